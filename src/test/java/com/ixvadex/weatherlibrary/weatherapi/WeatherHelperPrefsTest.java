/*
 * Saves one city's weather to preferences and reads it back by its geocell id. The test compares
 * the location name, the current temperature and one late hourly value.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Saves weather and widget mappings to preferences and reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherHelperPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedWeatherReadsBackFromPreferences() {
        GeoCellWeather weather = new GeoCellWeather();
        weather.setGeoCellId("saved");
        weather.setLocationName("Oslo");
        WeatherHelper.addListAppWidgetId(weather, -1);
        // parseDummyWeather returns the weather filled with days and hours, and that result is
        // what gets saved.
        weather = WeatherHelper.parseDummyWeather(context, weather);
        WeatherHelper.saveGeoCellWeatherToPrefs(context, weather);

        GeoCellWeather read = WeatherHelper.readGeoCellWeatherFromPrefs(context, "saved");
        assertEquals("Oslo", read.getLocationName());
        assertEquals(weather.getCurrent().getTempatureCelcius(), read.getCurrent().getTempatureCelcius());
        // Compares the 25th hourly entry of the fifth day, so the full day and hour arrays must
        // survive the round trip.
        assertEquals(weather.getDays()[4].getHourly24()[24].getTemperatureC(), read.getDays()[4].getHourly24()[24].getTemperatureC());
    }

}
