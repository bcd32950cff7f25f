/*
 * Callback that delivers one integer sensor reading to its receiver.
 */
package com.ixvadex.weather.clock.library;

public interface SensorValueListener {
    void onValueReceived(int value);
}
