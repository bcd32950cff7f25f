/*
 * Sets the notification status from the position of the checked button in a radio group. Position
 * 0 stores status 0 and disables the notification, and position 1 stores 1 and enables it. Any
 * other position, including -1 when nothing is checked, stores 2 and enables it.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.widget.RadioGroup;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

final class WeatherSourceRadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final Activity activity;
    final RadioGroup group;

    WeatherSourceRadioCheckedListener(RadioGroup radioGroup, Activity activity) {
        this.group = radioGroup;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int checkedRadioButtonId = this.group.getCheckedRadioButtonId();
        int indexOfChild = this.group.indexOfChild(this.group.findViewById(checkedRadioButtonId));
        String tag;
        boolean logEnabled;
        if (indexOfChild == 0) {
            tag = AppConstants.LOG_TAG;
            logEnabled = CommonLibrary.isLogEnabled;
            WeatherHelper.setNotificationStatus(this.activity, 0);
            ActivitySettings.disableNotification(this.activity);
            // Only the first two positions then call keepNotificationForWidgets with the group;
            // the last branch returns right after enabling the notification.
            ActivitySettings.keepNotificationForWidgets(this.activity, this.group);
            return;
        } else if (indexOfChild == 1) {
            tag = AppConstants.LOG_TAG;
            logEnabled = CommonLibrary.isLogEnabled;
            WeatherHelper.setNotificationStatus(this.activity, 1);
            ActivitySettings.enableNotification(this.activity);
            ActivitySettings.keepNotificationForWidgets(this.activity, this.group);
            return;
        } else {
            tag = AppConstants.LOG_TAG;
            logEnabled = CommonLibrary.isLogEnabled;
            WeatherHelper.setNotificationStatus(this.activity, 2);
            ActivitySettings.enableNotification(this.activity);
            return;
        }
    }
}
