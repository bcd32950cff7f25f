package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

import java.util.List;

/**
 * One element of an Aeris response list; observation entries fill ob and forecast entries fill
 * periods, leaving the other null.
 */
public class ResponseEndPoint {

    @JsonField(value = "ob")
    @WidgetStyleRenderer
    private Ob ob;

    public Ob getOb() {
        return ob;
    }
    @JsonField(value = "periods")
    @WidgetStyleRenderer
    private List<Period> periods = null;

    /**
     * Null when the JSON has no periods key.
     */
    public List<Period> getPeriods() {
        return periods;
    }
}
