/*
 * Carries the current-conditions block of the weather response, filled by Gson through the
 * @SerializedName keys. There are no setters, so values arrive only through deserialization and
 * the getters hand them back as read. Pressure, feels-like temperatures, visibility and hourly
 * precipitation stay as raw JSON strings, so callers must parse them before doing arithmetic. A
 * boxed field stays null when its key is absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentObservation {

    /**
     * Epoch and time-zone offset are kept as text, so any conversion to a time value is left to
     * the caller.
     */
    @Expose
    @SerializedName(value = "observation_epoch")
    private String observationEpoch;
    @Expose
    @SerializedName(value = "local_tz_offset")
    private String localTzOffset;
    @Expose
    @SerializedName(value = "icon")
    private String icon;
    /**
     * Temperatures and wind speeds are Double, so Gson parses them as numbers, and a non-numeric
     * value in the JSON makes the whole parse fail.
     */
    @Expose
    @SerializedName(value = "temp_f")
    private Double tempF;
    @Expose
    @SerializedName(value = "temp_c")
    private Double tempC;
    @Expose
    @SerializedName(value = "relative_humidity")
    private String relativeHumidity;
    @Expose
    @SerializedName(value = "wind_dir")
    private String windDir;
    @Expose
    @SerializedName(value = "wind_degrees")
    private Integer windDegrees;
    @Expose
    @SerializedName(value = "wind_mph")
    private Double windMph;
    @Expose
    @SerializedName(value = "wind_kph")
    private Double windKph;
    @Expose
    @SerializedName(value = "pressure_mb")
    private String pressureMb;
    @Expose
    @SerializedName(value = "feelslike_f")
    private String feelslikeF;
    @Expose
    @SerializedName(value = "feelslike_c")
    private String feelslikeC;
    @Expose
    @SerializedName(value = "visibility_km")
    private String visibilityKm;
    /**
     * This is a primitive float, so an absent or null UV key leaves 0.0, which looks the same as a
     * real reading of zero.
     */
    @Expose
    @SerializedName(value = "UV")
    private float uV;
    @Expose
    @SerializedName(value = "precip_1hr_metric")
    private String precip1hrMetric;

    public String getObservationEpoch() {
        return observationEpoch;
    }

    public String getLocalTzOffset() {
        return localTzOffset;
    }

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
