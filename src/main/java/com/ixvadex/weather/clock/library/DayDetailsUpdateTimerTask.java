/*
 * Timer task that advances the day-details sun animation by one tick each time it runs.
 */
package com.ixvadex.weather.clock.library;

import java.util.TimerTask;

class DayDetailsUpdateTimerTask extends TimerTask {
    private final FragmentDayDetails fragment;

    DayDetailsUpdateTimerTask(FragmentDayDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // run() executes on the Timer's background thread. getActivity() is read at each tick, so
        // it is null once the fragment is detached.
        FragmentDayDetails.onSunAnimationTick(fragment, fragment.getActivity());
    }
}
