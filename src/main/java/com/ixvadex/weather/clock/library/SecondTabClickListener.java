/*
 * When the second tab is clicked, moves the viewPager of ActivityTabbedDayDetails to page index 1.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener
{
    final ActivityTabbedDayDetails activity;

    SecondTabClickListener(ActivityTabbedDayDetails activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.viewPager.setCurrentItem(1);

    }

}
