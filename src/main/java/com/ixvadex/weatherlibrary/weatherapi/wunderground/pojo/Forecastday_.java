/*
 * Describes one day in the daily forecast list: its date, its high and low, an icon name, pop,
 * all-day precipitation, average wind and average humidity. Gson builds each nested block as its
 * own class, so a day's high in celsius is read as getHigh().getCelsius().
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Forecastday_ {

    @Expose
    @SerializedName(value = "date")
    private Date date;
    @Expose
    @SerializedName(value = "high")
    private High high;
    @Expose
    @SerializedName(value = "low")
    private Low low;
    @Expose
    @SerializedName(value = "icon")
    private String icon;
    /**
     * This is an Integer here, while the hourly entry keeps its pop as a String.
     */
    @Expose
    @SerializedName(value = "pop")
    private Integer pop;
    @Expose
    @SerializedName(value = "qpf_allday")
    private QpfAllday qpfAllday;
    @Expose
    @SerializedName(value = "avewind")
    private Avewind avewind;
    @Expose
    @SerializedName(value = "avehumidity")
    private Integer avehumidity;

    public Date getDate() {
        return date;
    }

    public High getHigh() {
        return high;
    }

    public Low getLow() {
        return low;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getPop() {
        return pop;
    }

    public QpfAllday getQpfAllday() {
        return qpfAllday;
    }

    public Avewind getAvewind() {
        return avewind;
    }

    public Integer getAvehumidity() {
        return avehumidity;
    }

}
