/*
 * Receives lifecycle events for every activity of the application and turns them into four
 * app-level events for one AppStateListener. startedCount tracks activities between start and
 * stop, resumedCount those between resume and pause, and paused records a pause not yet followed
 * by a resume or stop. Created, destroyed and save-state events are ignored.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Counts started and resumed activities to tell when the app as a whole starts, stops,
// comes to the foreground or goes to the background.
public final class ForegroundLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private int startedCount;
    private int resumedCount;
    private boolean paused;
    private AppStateListener listener;

    public ForegroundLifecycleCallbacks(final AppStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        // A start is reported only on the 0 to 1 transition; switching from activity A to B starts
        // B before A stops, so the count goes 1, 2, 1 and no second start is sent.
        if (this.startedCount == 0 && this.listener != null) {
            this.listener.onAppStarted();
        }
        ++this.startedCount;
    }

    public final void onActivityResumed(final Activity activity) {
        // During that switch A's pause sets paused and drops resumedCount to 0, so B's resume is
        // not reported as a foreground.
        if (this.resumedCount == 0) {
            if (!this.paused && this.listener != null) {
                this.listener.onAppForegrounded();
            }
        }
        this.paused = false;
        ++this.resumedCount;
    }

    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }

    public final void onActivityPaused(final Activity activity) {
        this.paused = true;
        --this.resumedCount;
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        // Stop is sent only when the last started activity stops; background also needs a pending
        // pause and no resumed activity.
        if (this.startedCount == 1 && this.listener != null) {
            if (this.paused && this.resumedCount == 0) {
                this.listener.onAppBackgrounded();
            }
            this.listener.onAppStopped();
        }
        // Clearing paused here lets the next resume after the app restarts be reported as a
        // foreground.
        this.paused = false;
        --this.startedCount;
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
    }

    public interface AppStateListener {
        void onAppStopped();

        void onAppStarted();

        void onAppBackgrounded();

        void onAppForegrounded();
    }
}
