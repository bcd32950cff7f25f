package com.ixvadex.weather.clock.library;

import java.util.TimerTask;

/**
 * Periodic task that restarts the fragment's weather load.
 */
class RefreshWeatherTimerTask extends TimerTask {
    private final FragmentAnalogClockZip fragment;

    RefreshWeatherTimerTask(FragmentAnalogClockZip fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // A running load is cancelled first so at most one ClockLoadTask is active.
            if (fragment.loadTask != null) {
                fragment.loadTask.cancel(true);
            }
            fragment.loadTask = fragment.new ClockLoadTask();
            fragment.loadTask.execute(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
