/*
 * Groups the elements of one design layer by kind (fonts, font images, analog clocks, batteries,
 * images and weather), together with the layer's z-index. Each list starts as null and is only
 * returned by its getter. A layer with no elements of one kind therefore yields null for that
 * kind, so callers must check before iterating.
 */
package com.ixvadex.widgetdesign.pojo;

import java.io.Serializable;
import java.util.List;

public class LayerObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private int zIndex;

    private List<FontObject> listFontObject = null;
    private List<WidgetObject> listFontImageObject = null;
    private List<WidgetObject> listAnalogClockObject = null;
    private List<WidgetObject> listBatteryObject = null;
    private List<ImageObject> listImageObject = null;
    private List<WeatherObject> listWeatherObject = null;

    public List<FontObject> getListFontObject() {
        return listFontObject;
    }

    public List<WidgetObject> getListFontImageObject() {
        return listFontImageObject;
    }

    public List<WidgetObject> getListAnalogClockObject() {
        return listAnalogClockObject;
    }

    public List<WidgetObject> getListBatteryObject() {
        return listBatteryObject;
    }

    public List<ImageObject> getListImageObject() {
        return listImageObject;
    }

    public List<WeatherObject> getListWeatherObject() {
        return listWeatherObject;
    }

    public int getzIndex() {
        return zIndex;
    }
}
