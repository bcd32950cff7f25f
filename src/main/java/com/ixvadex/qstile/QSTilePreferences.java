/*
 * Reads the icon id chosen for each of the two quick settings tiles from private shared
 * preferences. The check listeners write the same keys. When nothing is stored yet, the defaults
 * come from integer resources, one per tile.
 */
package com.ixvadex.qstile;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvadex.weather.nature.R;

public final class QSTilePreferences {

	/**
	 * Returns the first tile's 1-based icon id, or default_qstile_icon_id_1 if none is stored.
	 */
	public static int readIconId(Context applicationContext) {

		SharedPreferences sharedPreferencesForSettings = applicationContext.getSharedPreferences("qstile_shared_pref_name", Context.MODE_PRIVATE);

		return sharedPreferencesForSettings.getInt("selected_qstile_icon_id", applicationContext.getResources().getInteger(R.integer.default_qstile_icon_id_1));
	}
	
	/**
	 * Returns the second tile's id under its own key, falling back to default_qstile_icon_id_2.
	 */
	public static int readIconId2(Context applicationContext) {

		SharedPreferences sharedPreferencesForSettings = applicationContext.getSharedPreferences("qstile_shared_pref_name", Context.MODE_PRIVATE);

		return sharedPreferencesForSettings.getInt("selected_qstile_icon_id_2", applicationContext.getResources().getInteger(R.integer.default_qstile_icon_id_2));
	}
}
