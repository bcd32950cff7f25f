package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvadex.weather.nature.R;

public class FragmentDaysReplacable extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.main_fragment_days_replaceable, container, false);
        return v;
    }

    public void refreshDayFragment(Activity context) {

        android.app.FragmentManager fm = getFragmentManager();

        Fragment rootFragment = fm.findFragmentById(R.id.root_frame);
        // Nothing is refreshed when no fragment is in the root frame yet.
        if (rootFragment == null) {
            return;
        } else {
            // The root frame holds either the four-day or the ten-day fragment; anything else in
            // it would fail the cast below.
            if (Fragment4DayZip.class.isInstance(rootFragment)) {

                Fragment4DayZip fragment4DayZip = (Fragment4DayZip) rootFragment;
                fragment4DayZip.refreshDayFragment(context);

            } else {
                Fragment10DayZip fragment10DayZip = (Fragment10DayZip) rootFragment;
                fragment10DayZip.loadWeather(context);

            }
        }

    }
}
