/*
 * When the third tab is clicked, moves the viewPager of ActivityTabbedDayDetails to page index 2.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class ThirdTabClickListener implements View.OnClickListener
{
    final ActivityTabbedDayDetails activity;

    ThirdTabClickListener(ActivityTabbedDayDetails activity)
    {
        this.activity = activity;
    }

    @Override public final void onClick(View v)
    {
        activity.viewPager.setCurrentItem(2);

    }

}
