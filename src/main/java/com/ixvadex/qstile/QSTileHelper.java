/*
 * Supplies what a quick settings tile shows for one stored weather location. The icon comes whole
 * from the notification bitmap code with the caller's three unit flags passed through, and the
 * label is built from the current conditions that WeatherHelper returns for the given id. The two
 * methods share no state and can be called in either order.
 */
package com.ixvadex.qstile;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixvadex.notificationlibrary.NotificationHelper2;
import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weatherlibrary.weatherapi.Current;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherIconMapper;

/**
 * Icon and label of the quick settings tiles, from the weather stored for a location. The tile
 * icons are the notification icon styles (n_icon).
 */
public final class QSTileHelper {

	/**
	 * Icon style iconId drawn with the location's weather; null when the style cannot be drawn.
	 */
	public static Bitmap getQSTileBitmap(Context context, int weatherId, int iconId, boolean useMetricUnits,
			boolean useMetricDistance, boolean useMetricPressure) {
		return NotificationHelper2.getNotificationBitmapForIcon(context, weatherId, iconId, null, useMetricUnits,
				useMetricDistance, useMetricPressure);
	}

	/**
	 * Current temperature and condition, for example "21° Sunny"; null without stored weather, so
	 * the tile keeps its own label.
	 */
	public static String getWeatherText(Context context, int weatherId) {
		// The tile's weatherId is the id under which the weather was stored for an app widget.
		GeoCellWeather weather = WeatherHelper.getCachedWeatherByAppWidgetId(context, weatherId);
		if (weather == null || weather.getCurrent() == null) {
			return null;
		}
		Current current = weather.getCurrent();
		// Only the Celsius setting picks the unit here; the distance and pressure settings play no
		// part in a temperature. The degree sign is appended to whatever the getter returns, so
		// "21" becomes "21°".
		String text = (AppConstants.isUseMetricEnabled(context) ? current.getTempatureCelcius()
				: current.getTempatureFahrenheit()) + "°";
		// Without a condition the label is the temperature alone, e.g. "21°"; with one, a space
		// and the mapped condition text follow.
		if (current.getCondition() != null) {
			text = text + " " + WorldWeatherIconMapper.getWeatherIconObject(context, current.getCondition(), 0)
					.getWeatherConditionText();
		}
		return text;
	}
}
