package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Constants;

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

    @Override
    public void onResume() {
        super.onResume();
        // The holder page (not its four-day subclass) shows the four-day forecast, or the ten-day
        // one for providers 3 and 6 (the rule of MainFragmentActivity.onResume).
        if (getClass() != FragmentDaysReplacable.class) {
            return;
        }
        int providerId = Constants.getWeatherProviderIdActivity(getActivity());
        Class<?> daysClass = providerId != 3 && providerId != 6 ? Fragment4DayZip.class : Fragment10DayZip.class;
        // The pager rebuilds this page's view after detaching it, so the forecast is put in again
        // when its view is not in this page.
        Fragment days = getFragmentManager().findFragmentById(R.id.root_frame);
        if (!daysClass.isInstance(days) || days.getView() == null || days.getView().getParent() != getView()) {
            getFragmentManager().beginTransaction().replace(R.id.root_frame,
                    Fragment.instantiate(getActivity(), daysClass.getName())).commit();
        }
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
