package com.ixvadex.weather.clock.library;

import android.support.v4.view.ViewPager;

final class DayDetailsPageChangeListener implements ViewPager.e_2
{
    final ActivityTabbedDayDetails activity;

    DayDetailsPageChangeListener(ActivityTabbedDayDetails activity)
    {
        this.activity = activity;
    }

    @Override
    public final void a(int position, float positionOffset)
    {
    }

    @Override
    public final void a(int position)
    {
        activity.updateTabIcons(position);

    }

    @Override
    public final void b(int state)
    {
    }
}
