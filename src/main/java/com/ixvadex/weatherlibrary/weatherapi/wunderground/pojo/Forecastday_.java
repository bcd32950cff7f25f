package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds one day of the daily forecast. pop is Integer here but String in HourlyForecast, so code
 * shared between the two must convert it.
 */
public class Forecastday_ {

    @a_2
    @c_2(a = "date")
    private Date date;
    @a_2
    @c_2(a = "high")
    private High high;
    @a_2
    @c_2(a = "low")
    private Low low;
    @a_2
    @c_2(a = "icon")
    private String icon;
    /**
     * Boxed Integer; stays null unless assigned, so callers check it before arithmetic.
     */
    @a_2
    @c_2(a = "pop")
    private Integer pop;
    @a_2
    @c_2(a = "qpf_allday")
    private QpfAllday qpfAllday;
    @a_2
    @c_2(a = "avewind")
    private Avewind avewind;
    @a_2
    @c_2(a = "avehumidity")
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
