/*
 * An immutable snapshot of three integer sensor readings, set once by the constructor and only
 * read afterwards.
 */
package com.ixvadex.widgetdesign.pojo;

/**
 * One reading of the device's own sensors; NO_VALUE marks a sensor that gave none.
 */
public class SensorData {

    /**
     * Any of the three readings equal to this counts as absent, so a real reading can never be
     * -1000.
     */
    public static final int NO_VALUE = -1000;

    private final int thermo;
    private final int humidity;
    private final int pressure;

    public SensorData(int thermo, int humidity, int pressure) {
        this.thermo = thermo;
        this.humidity = humidity;
        this.pressure = pressure;
    }

    public int getThermo() {
        return thermo;
    }

    public int getHumidity() {
        return humidity;
    }

    public int getPressure() {
        return pressure;
    }
}
