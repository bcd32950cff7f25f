/*
 * Holds one weather element of a widget design: icon code, day, hour, weather set and an optional
 * old-to-new colour pair. The constructor fixes the image name, icon code and day; the icon code
 * and hour can change later through their setters.
 */
package com.ixvadex.widgetdesign.pojo;

import java.io.Serializable;

public class WeatherObject extends WidgetObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private int weatherSetId;

    private String weatherIconCode;

    /**
     * -1 (now) is the initial value until setHourId is called.
     */
    private int hourId = -1;

    private int dayId;

    private int additionalTolerance = 0;

    /**
     * Boxed, so null when no colour pair was set.
     */
    private Integer colorOld;
    private Integer colorNew;



    /**
     * The image name goes to the inherited menu image name rather than to a field of this class.
     */
    public WeatherObject(String imageFileName, String weatherIconCode, int dayId) {

        setMenuImageName(imageFileName);

        this.weatherIconCode = weatherIconCode;

        this.dayId = dayId;
    }

    public int getAdditionalTolerance() {
        return additionalTolerance;
    }

    public String getWeatherIconCode() {
        return weatherIconCode;
    }

    public void setWeatherIconCode(String weatherIconCode) {
        this.weatherIconCode = weatherIconCode;
    }

    public int getDayId() {
        return dayId;
    }

    public int getWeatherSetId() {
        return weatherSetId;
    }

    public int getHourId() {
        return hourId;
    }

    public void setHourId(int hourId) {
        this.hourId = hourId;
    }

    public Integer getColorOld() {
        return colorOld;
    }

    public Integer getColorNew() {
        return colorNew;
    }

}
