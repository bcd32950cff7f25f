/*
 * Declares the two ways a weather request can report back: a parsed GeoCellWeather or the complete
 * raw JSON string.
 */
package com.ixvadex.weatherlibrary.weatherapi;

public interface WeatherCallback {
	public void onWeatherReceived(GeoCellWeather weatherResult);
	public void onJsonReceived(String wholeJsonWeather);
}
