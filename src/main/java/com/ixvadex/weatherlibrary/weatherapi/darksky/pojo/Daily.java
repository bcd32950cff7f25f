package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

import java.util.List;

/**
 * Holds the daily data list; null if the key is absent.
 */
public class Daily {

    @JsonField(value = "data")
    @WidgetStyleRenderer
    private List<DayData> data;
    public List<DayData> getData() {
        return data;
    }
}
