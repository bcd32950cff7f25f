// Stand-in for Google Awareness' Weather state (not served by any registry).
package com.google.android.gms.awareness.state;

/** Weather at the device's location. */
public interface Weather {
    int FAHRENHEIT = 1;
    int CELSIUS = 2;

    int[] getConditions();

    float getTemperature(int unit);

    float getFeelsLikeTemperature(int unit);

    int getHumidity();
}
