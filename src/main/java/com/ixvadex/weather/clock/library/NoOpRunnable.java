/*
 * Runnable holding the main activity whose run method does nothing when it is executed.
 */
package com.ixvadex.weather.clock.library;

final class NoOpRunnable implements Runnable {
    final ActivityMainAbstract activity;

    NoOpRunnable(final ActivityMainAbstract activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
