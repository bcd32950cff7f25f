/*
 * When the first tab is clicked, moves the viewPager of ActivityTabbedDayDetails to page index 0.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener
{
    final ActivityTabbedDayDetails activity;

    FirstTabClickListener(ActivityTabbedDayDetails activity)
    {
        this.activity = activity;
    }

    @Override public final void onClick(View v)
    {
        activity.viewPager.setCurrentItem(0);

    }

}
