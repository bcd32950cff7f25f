/*
 * Maps weather icon name strings to numeric condition codes; day and night variants share a code,
 * and any unrecognised name yields the default 113.
 */
package app.weather;

public final class WeatherIconMapper {
  public static int iconToWeatherCode(String icon) {
    int weatherCode = 113;

    // A null icon throws NullPointerException, since equals is called on it.
    if (icon.equals("clear-day")) {
      weatherCode = 113;
    } else if (icon.equals("clear-night")) {
      weatherCode = 113;
    } else if (icon.equals("rain")) {
      weatherCode = 302;
    } else if (icon.equals("snow")) {
      weatherCode = 332;
    } else if (icon.equals("sleet")) {
      weatherCode = 320;
    } else if (icon.equals("wind")) {
      weatherCode = 113;
    } else if (icon.equals("fog")) {
      weatherCode = 248;
    } else if (icon.equals("cloudy")) {
      weatherCode = 119;
    } else if (icon.equals("partly-cloudy-day")) {
      weatherCode = 116;
    } else if (icon.equals("partly-cloudy-night")) {
      weatherCode = 116;
    }

    return weatherCode;
  }
}
