package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

/**
 * Root of the parsed Aeris payload; each section may be null when its key is absent from the JSON.
 */
public class AerisWeather {

    @JsonField(value = "observation")
    @WidgetStyleRenderer
    private Observation observation;
    public Observation getObservation() {
        return observation;
    }
    @JsonField(value = "forecastDaily")
    @WidgetStyleRenderer
    public ForecastDaily forecastDaily;
    public ForecastDaily getForecastDaily() {
        return forecastDaily;
    }
    @JsonField(value = "forecastHourly")
    @WidgetStyleRenderer
    public ForecastHourly forecastHourly;
    public ForecastHourly getForecastHourly() {
        return forecastHourly;
    }
}
