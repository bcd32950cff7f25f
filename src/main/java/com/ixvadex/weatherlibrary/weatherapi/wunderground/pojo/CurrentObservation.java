package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds current conditions. Several numeric readings, such as pressure, feels-like, visibility and
 * precipitation, are typed String, so callers parse them and must handle unparsable text.
 */
public class CurrentObservation {

    @a_2
    @c_2(a = "observation_epoch")
    private String observationEpoch;
    @a_2
    @c_2(a = "local_tz_offset")
    private String localTzOffset;
    @a_2
    @c_2(a = "icon")
    private String icon;
    @a_2
    @c_2(a = "temp_f")
    private Double tempF;
    @a_2
    @c_2(a = "temp_c")
    private Double tempC;
    @a_2
    @c_2(a = "relative_humidity")
    private String relativeHumidity;
    @a_2
    @c_2(a = "wind_dir")
    private String windDir;
    @a_2
    @c_2(a = "wind_degrees")
    private Integer windDegrees;
    @a_2
    @c_2(a = "wind_mph")
    private Double windMph;
    @a_2
    @c_2(a = "wind_kph")
    private Double windKph;
    @a_2
    @c_2(a = "pressure_mb")
    private String pressureMb;
    @a_2
    @c_2(a = "feelslike_f")
    private String feelslikeF;
    @a_2
    @c_2(a = "feelslike_c")
    private String feelslikeC;
    @a_2
    @c_2(a = "visibility_km")
    private String visibilityKm;
    /**
     * A primitive float, so it is 0.0 when never assigned and cannot tell "absent" apart from a
     * real zero, unlike the boxed fields around it.
     */
    @a_2
    @c_2(a = "UV")
    private float uV;
    @a_2
    @c_2(a = "precip_1hr_metric")
    private String precip1hrMetric;

    /**
     * Returned as text, not a number; callers must convert it before doing time arithmetic.
     */
    public String getObservationEpoch() {
        return observationEpoch;
    }

    public String getLocalTzOffset() {
        return localTzOffset;
    }

    /**
     * Boxed Double that may be null, so callers must check before unboxing.
     */
    public Double getTempF() {
        return tempF;
    }

    public Double getTempC() {
        return tempC;
    }


    public String getRelativeHumidity() {
        return relativeHumidity;
    }

    public String getWindDir() {
        return windDir;
    }

    /**
     * Boxed Integer that may be null, unlike the String degrees kept in Wdir.
     */
    public Integer getWindDegrees() {
        return windDegrees;
    }


    public Double getWindMph() {
        return windMph;
    }


    public Double getWindKph() {
        return windKph;
    }

    public String getPressureMb() {
        return pressureMb;
    }


    public String getFeelslikeF() {
        return feelslikeF;
    }


    public String getFeelslikeC() {
        return feelslikeC;
    }


    public String getVisibilityKm() {
        return visibilityKm;
    }

    public float getUV() {
        return uV;
    }

    public String getPrecip1hrMetric() {
        return precip1hrMetric;
    }

    public String getIcon() {
        return icon;
    }

}
