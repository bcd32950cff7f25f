/*
 * AsyncTask that redraws the notification off the main thread, using the Context passed as its
 * first parameter; its pre and post steps do nothing.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.os.AsyncTask;

final class NotificationUpdateTask extends AsyncTask {

    @Override
    protected final Object doInBackground(Object[] params) {
        Context[] context = (Context[]) params;
        NotificationUpdater.updateNotification(context[0]);
        return "";
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onPostExecute(Object result) {
    }
}
