package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

import java.util.List;

/**
 * Holds the current conditions; the reading is in the ob of a response entry.
 */
public class Observation {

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
