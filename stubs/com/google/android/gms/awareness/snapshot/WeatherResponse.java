// Stand-in for Google Awareness' WeatherResponse (not served by any registry).
package com.google.android.gms.awareness.snapshot;

import com.google.android.gms.awareness.state.Weather;

/** The answer of a weather snapshot query. */
public class WeatherResponse {
    private final Weather weather;

    public WeatherResponse(Weather weather) {
        this.weather = weather;
    }

    public Weather getWeather() {
        return weather;
    }
}
