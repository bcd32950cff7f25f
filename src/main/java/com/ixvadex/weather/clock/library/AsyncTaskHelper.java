/*
 * Separates background work from its follow-up: a subclass computes a result, and run() hands that
 * result to the main looper, so the UI step always runs on the main thread.
 */
package com.ixvadex.weather.clock.library;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the task base for jobs handed to an Executor.
 */
final class AsyncTaskHelper {

    /**
     * A Runnable in two steps: doInBackground runs on the executor's thread, then onPostExecute
     * gets its result on the main thread.
     */
    abstract static class AsyncTaskBase implements Runnable {

        protected abstract Object doInBackground();

        protected abstract void onPostExecute(Object result);

        @Override
        public final void run() {
            // Runs on whatever thread calls run(), and if it throws, nothing is posted.
            final Object result = doInBackground();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onPostExecute(result);
                }
            });
        }
    }
}
