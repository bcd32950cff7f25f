/*
 * Gson fills this root object from one JSON document holding the current observation plus daily
 * and hourly forecasts, each wrapping a list of response entries.
 */
package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class AerisWeather {

    @SerializedName(value = "observation")
    @Expose
    private Observation observation;
    public Observation getObservation() {
        return observation;
    }
    /**
     * Like observation, this stays null whenever its key is absent from the JSON, so check it
     * before calling getResponse.
     */
    @SerializedName(value = "forecastDaily")
    @Expose
    public ForecastDaily forecastDaily;
    public ForecastDaily getForecastDaily() {
        return forecastDaily;
    }
    @SerializedName(value = "forecastHourly")
    @Expose
    public ForecastHourly forecastHourly;
    public ForecastHourly getForecastHourly() {
        return forecastHourly;
    }
}
