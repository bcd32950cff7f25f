package com.ixvadex.weather.clock.library;

/**
 * The main screen's layer over the animated (Unity scene) background; ActivityWeatherAbstract
 * builds on it.
 */
public abstract class ActivityAnimatedBackground extends ActivityMainAbstract {
}
