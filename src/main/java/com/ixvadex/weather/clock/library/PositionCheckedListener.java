/*
 * Selects the notification icon whose position is stored as the tag of the button that became
 * checked.
 */
package com.ixvadex.weather.clock.library;

import android.widget.CompoundButton;

final class PositionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SelectNotificationWeatherClockActivity activity;

    PositionCheckedListener(SelectNotificationWeatherClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The tag must be a String of digits, e.g. "3" selects position 3; unchecking does
            // nothing.
            final int position = Integer.parseInt((String) buttonView.getTag());
            SelectNotificationWeatherClockActivity.selectNotificationIcon(activity, position);
        }
    }
}
