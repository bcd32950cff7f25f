/*
 * Forwards page selection in the day-details ViewPager to ActivityTabbedDayDetails.updateTabIcons,
 * so the tab icons follow swipes; the scroll callbacks are left empty.
 */
package com.ixvadex.weather.clock.library;

import android.support.v4.view.ViewPager;

final class DayDetailsPageChangeListener implements ViewPager.OnPageChangeListener
{
    final ActivityTabbedDayDetails activity;

    DayDetailsPageChangeListener(ActivityTabbedDayDetails activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        activity.updateTabIcons(position);

    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }
}
