package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

import java.util.List;

/**
 * Holds the hourly forecast; same shape as the daily one, with periods per entry.
 */
public class ForecastHourly {

    @JsonField(value = "response")
    @WidgetStyleRenderer
    private List<ResponseEndPoint> response;
    /**
     * May be null or empty if the key is missing; check before indexing.
     */
    public List<ResponseEndPoint> getResponse() {
        return response;
    }
}
