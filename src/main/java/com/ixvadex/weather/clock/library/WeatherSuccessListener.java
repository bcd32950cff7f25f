/*
 * Turns an Awareness snapshot weather response into the library's Current conditions for one cell,
 * then refreshes the big icon fragment. It maps the first reported condition to a
 * WorldWeatherOnline condition code and looks up day and night icons for that code. It copies the
 * Celsius and Fahrenheit temperatures, feels-like values and humidity, and stores the result with
 * setCurrentForGWeather. The fetch time is recorded even when the response carries no weather.
 */
package com.ixvadex.weather.clock.library;

import com.google.android.gms.awareness.snapshot.WeatherResponse;
import com.google.android.gms.awareness.state.Weather;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.Current;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WeatherIconObject;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherIconMapper;

final class WeatherSuccessListener implements OnSuccessListener {
    final MainFragmentActivity activity;
    final GeoCellWeather geoCellWeather;

    WeatherSuccessListener(MainFragmentActivity activity, GeoCellWeather geoCellWeather) {
        this.activity = activity;
        this.geoCellWeather = geoCellWeather;
    }

    @Override
    public final void onSuccess(Object weatherResponse) {
        final Weather weather = ((WeatherResponse) weatherResponse).getWeather();

        // With no target cell the response is discarded before any fetch time is recorded.
        if (geoCellWeather == null)
            return;

        MainFragmentActivity context = activity;
        boolean debug = CommonLibrary.isDebug;
        WeatherHelper weatherHelper = new WeatherHelper();
        geoCellWeather.setFetchTimeForGWeather(System.currentTimeMillis());
        if (weather != null) {

            Current current = new Current();
            final StringBuilder conditionStringBuilder = new StringBuilder();
            // Only the first condition in the array is used; e.g. a 6 becomes 302, which is stored
            // as the string "302".
            final int conditionInt = weather.getConditions()[0];
            // Maps the awareness condition code to a WorldWeatherOnline condition code
            int condition;
            // Any code not listed, such as 10, falls back to 113, the same result as 1.
            if (1 == conditionInt) condition = 113;
            else if (6 == conditionInt) condition = 302;
            else if (7 == conditionInt) condition = 332;
            else if (3 == conditionInt) condition = 248;
            else if (4 == conditionInt) condition = 248;
            else if (2 == conditionInt) condition = 119;
            else if (5 == conditionInt) condition = 119;
            else if (8 == conditionInt) condition = 119;
            else if (9 == conditionInt) condition = 119;
            else if (0 == conditionInt) condition = 119;
            else condition = 113;

            String conditionCode = conditionStringBuilder.append(condition).toString();
            current.setCondition(conditionCode);

            // Write weather icon
            WeatherIconObject weatherIconResponse = WorldWeatherIconMapper.getWeatherIconObject(context, conditionCode, 0);
            current.setIconFontId(weatherIconResponse.getIconFontDayId());
            current.setIconFontNightId(weatherIconResponse.getIconFontNightId());
            current.setIconResId(weatherIconResponse.getIconResDayId());
            current.setIconResNightId(weatherIconResponse.getIconResNightId());

            // Small and large icons take the same day and night resource ids from the one lookup.
            current.setIconLargeResId(weatherIconResponse.getIconResDayId());
            current.setIconLargeResNightId(weatherIconResponse.getIconResNightId());

            // 2 is Celsius, 1 is Fahrenheit
            current.setTempatureCelcius((int) weather.getTemperature(2));
            current.setTempatureFahrenheit((int) weather.getTemperature(1));

            // Feels-like values are cut to whole degrees and stored as text, e.g. 21.7 becomes
            // "21".
            current.setFeelsLikeC("" + (int) weather.getFeelsLikeTemperature(2));
            current.setFeelsLikeF("" + (int) weather.getFeelsLikeTemperature(1));

            // Humidity is stored as the text form of the value the response returns.
            current.setHumidity("" + weather.getHumidity());


            geoCellWeather.setCurrentForGWeather(current);
        }
        // The fragment is refreshed whether or not weather was present, but only while it is
        // attached to the activity.
        if (activity.bigIconFragment != null) {
            if (activity.bigIconFragment.isAdded()) {
                activity.bigIconFragment.refreshGWeather(activity);
            }
        }
    }
}
