package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

import java.util.List;

/**
 * Holds the hourly data list; null if the key is absent.
 */
public class Hourly {

    @JsonField(value = "data")
    @WidgetStyleRenderer
    private List<HourlyData> data;

    public List<HourlyData> getData() {
        return data;
    }
}
