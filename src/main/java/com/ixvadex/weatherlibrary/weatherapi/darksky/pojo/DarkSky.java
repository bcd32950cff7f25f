package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

/**
 * A DarkSky forecast response; offset is the place's UTC offset in hours.
 */
public class DarkSky {

    @JsonField(value = "offset")
    @WidgetStyleRenderer
    private Double offset;

    @JsonField(value = "currently")
    @WidgetStyleRenderer
    private Currently currently;

    @JsonField(value = "minutely")
    @WidgetStyleRenderer
    private Minutely minutely;

    @JsonField(value = "hourly")
    @WidgetStyleRenderer
    private Hourly hourly;

    @JsonField(value = "daily")
    @WidgetStyleRenderer
    private Daily daily;

    public Double getOffset() {
        return offset;
    }

    public Currently getCurrently() {
        return currently;
    }

    public Minutely getMinutely() {
        return minutely;
    }

    public Hourly getHourly() {
        return hourly;
    }

    public Daily getDaily() {
        return daily;
    }
}
