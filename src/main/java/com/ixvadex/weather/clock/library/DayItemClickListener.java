/*
 * Opens the details for a tapped forecast day. It returns early if the weather, its day array or
 * the chosen day is missing. For provider id 8 it shows an in-place dialog; for other providers it
 * starts ActivityTabbedDayDetails. After a successful open it may also show an interstitial ad.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.weatherlibrary.weatherapi.Day;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

class DayItemClickListener implements View.OnClickListener {
    private final Fragment4DayZip fragment;
    private final GeoCellWeather weather;

    DayItemClickListener(Fragment4DayZip fragment, GeoCellWeather weather) {
        this.fragment = fragment;
        this.weather = weather;
    }

    @Override
    public void onClick(View v) {
        // Both guards are needed before days[dayIndex] can be read below.
        if (weather == null || weather.getDays() == null) {
            return;
        }

        Activity activity = fragment.getActivity();
        int weatherProviderIdActivity = Constants
                .getWeatherProviderIdActivity(activity);
        // The day index comes from the clicked view and is used directly as an index into days, so
        // it must lie within the array.
        int dayIndex = Fragment4DayZip.getDayIndex(v);
        Day[] days = weather.getDays();

        if (days[dayIndex] == null) {
            return;
        }

        // The dialog path needs no hourly data, but the activity path below requires getHourly24()
        // to be non-null. When it is null, the method also returns before the ad step.
        if (weatherProviderIdActivity == 8) {
            Fragment4DayZip.showDayDetailsDialog(fragment, activity, weather, dayIndex);
        } else {
            if (days[dayIndex].getHourly24() == null) {
                return;
            }
            // The extra keys day_id and day_name are the same ones OpenDayDetailsClickListener
            // sends, so the target activity receives the same data from both entry points.
            Intent intent = new Intent(fragment.getActivity(), ActivityTabbedDayDetails.class);
            intent.putExtra("day_id", dayIndex);
            intent.putExtra("day_name", Fragment4DayZip.getDayName(weather, v));

            fragment.startActivity(intent);
        }

        // The interstitial is shown only when the stored flag isActiveFullAdsDayDetails is true.
        // The flag defaults to false, and the activity must be a MainFragmentActivity for the
        // cast.
        if (activity != null) {
            MainFragmentActivity mainFragmentActivity = (MainFragmentActivity) activity;
            SharedPreferences settings = mainFragmentActivity.activityContext
                    .getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            if (settings.getBoolean("isActiveFullAdsDayDetails", false)) {
                InterstitialAdManager.getInstance();
                InterstitialAdManager.showInterstitialAd(mainFragmentActivity);
            }
        }
    }
}
