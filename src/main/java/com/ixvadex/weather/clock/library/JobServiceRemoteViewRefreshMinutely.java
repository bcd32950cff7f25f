/*
 * When the job starts, it broadcasts the minutely refresh action to this app's own package and
 * reports that no work is still running. A stop request does not ask for a reschedule.
 */
package com.ixvadex.weather.clock.library;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobServiceRemoteViewRefreshMinutely extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // log tag and debug flag are read without further use
        String logTag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;

        Intent intent = new Intent(AppConstants.getRefreshMinutelyAction(this));

        // Limiting the intent to getPackageName() means only receivers inside this app get the
        // broadcast.
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

        // Returning false tells the scheduler the job is finished, because nothing is left running
        // once the broadcast has been sent.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        String logTag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;

        // Returning false asks the scheduler not to retry this job after an early stop.
        return false;
    }
}
