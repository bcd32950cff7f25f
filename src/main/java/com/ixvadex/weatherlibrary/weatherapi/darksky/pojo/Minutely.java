package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

import java.util.List;

/**
 * Holds the per-minute data list; null if the key is absent.
 */
public class Minutely{
    @JsonField(value = "data")
    @WidgetStyleRenderer
    private List<MinutelyData> data;
    public List<MinutelyData> getData() {
        return data;
    }
}
