package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

import java.util.ArrayList;

/**
 * Runs the one-time hint scroll of the pager on phones.
 */
final class PagerScrollRunnable implements Runnable {

    final MainFragmentActivity activity;

    PagerScrollRunnable(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // Tablets never get the hint scroll.
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            return;
        }

        // A pager that is not shown (no city yet) has no width to drag, and a failed fake drag
        // leaves it unable to lay out its pages.
        if (activity.viewPager == null || !activity.viewPager.isShown()) return;

        // The hint runs only from the first page and only once at least one city exists.
        if (activity.viewPager.getCurrentItem() == 0) {
            ArrayList<GeoCellWeather> weathers = WeatherHelper.getArrayListGeoCellWeather(activity, false);
            if (weathers == null) return;
            if (weathers.size() == 0) return;

            SharedPreferences prefs = activity.getSharedPreferences("Init", Context.MODE_PRIVATE);
            // The hint is skipped once the "isPagerScrolled" flag in "Init" preferences is true.
            boolean isPagerScrolled = prefs.getBoolean("isPagerScrolled", false);
            if (!isPagerScrolled) {
                activity.animatePagerHint(activity.viewPager, activity.scrollHintOffset, activity.scrollHintDuration);
            }
        }
    }
}
