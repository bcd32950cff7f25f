/*
 * Handles check changes for the first tile's 12 radio buttons. When a button becomes checked, it
 * reads the 1-based icon id from the button's String tag and unchecks every other button in the
 * group. It then stores the id in the static field and in shared preferences, and asks for a quick
 * tile refresh.
 */
package com.ixvadex.qstile;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.ixvadex.weather.clock.library.WeatherHelper;

final class QSTileFirstCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ActivityQSTileSettings activity;

	QSTileFirstCheckListener(ActivityQSTileSettings activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Unchecking the other buttons calls this listener again with isChecked false, and those
		// calls are ignored here.
		if (isChecked) {

			String iconIdString = (String)buttonView.getTag();
			
			// The tag must be a numeric String such as "3", otherwise parseInt throws
			// NumberFormatException.
			int iconId = Integer.parseInt(iconIdString);
			
			for (int i = 0; i < activity.firstRadioButtons.length; i++) {

				// For id 3 every index except 2 is cleared, which keeps the group to a single
				// checked button.
				if ((iconId - 1) != i) {
					
					activity.firstRadioButtons[i].setChecked(false);	
				}

			}


			Context applicationContext = this.activity.getApplicationContext();

			ActivityQSTileSettings.selectedIconId = iconId;

			SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("qstile_shared_pref_name", Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = sharedPreferences.edit();
			// This uses the same file and key that QSTilePreferences.readIconId reads.
			editor.putInt("selected_qstile_icon_id", ActivityQSTileSettings.selectedIconId);

			// commit writes synchronously, so the new id is stored before the tile update is
			// requested.
			editor.commit();
			
			WeatherHelper.requestQuickTileUpdate(applicationContext);
		}
	}
}
