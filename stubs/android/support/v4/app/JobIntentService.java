// Stand-in for support-compat's JobIntentService, which support-v4 r7 (the support library the app
// builds on) does not have. The app's enqueueWork takes no job id and onHandleWork no intent.
package android.support.v4.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that does its work off the main thread; the work stops the service itself.
 */
public abstract class JobIntentService extends Service {

    /** Starts the service class with the work intent. */
    public static void enqueueWork(Context context, Class cls, Intent work) {
        context.startService(new Intent(work).setComponent(new ComponentName(context, cls)));
    }

    protected abstract void onHandleWork();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start runs on a new thread, so works can overlap; the real class runs them one at a
        // time.
        new Thread(new Runnable() {
            public void run() {
                onHandleWork();
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
