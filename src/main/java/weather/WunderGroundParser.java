/*
 * Turns a Weather Underground JSON response into the GeoCellWeather model. parseWeather decodes
 * the string and fills a Current from the current observation. buildDays then creates ten Day
 * records, and fillHourly gives each one a 25-slot hourly array and an 8-slot three-hourly array.
 * Every icon name passes through ConditionCodes and then WorldWeatherIconMapper to get the code,
 * font and drawable ids. fillEmptyHours pads the first day's early slots with placeholder rows,
 * and parseIntSafe turns missing or malformed integers into -999.
 */
package weather;

import android.content.Context;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.Current;
import com.ixvadex.weatherlibrary.weatherapi.Day;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.weatherlibrary.weatherapi.WeatherJsonToObject;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WeatherIconObject;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherIconMapper;
import com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo.CurrentObservation;
import com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo.Forecast;
import com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo.Forecastday_;
import com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo.HourlyForecast;
import com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo.WunderGround;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class WunderGroundParser {

    /**
     * Updates the given GeoCellWeather in place and returns it, or returns null when the JSON does
     * not parse or has no current observation.
     */
    public static GeoCellWeather parseWeather(Context context, GeoCellWeather geoCellWeather, String str) {
        Current current = null;
        boolean bool = CommonLibrary.isDebug;
        new WeatherHelper();
        // These two fields are set before parsing, so they change even when the method later
        // returns null.
        geoCellWeather.setFetchTime(System.currentTimeMillis());
        geoCellWeather.setFetching(false);
        new WeatherJsonToObject();
        WunderGround wunderGround = (WunderGround) WeatherHelper.parseJson(str, WunderGround.class);
        if (wunderGround == null) {
            return null;
        }
        CurrentObservation currentObservation = wunderGround.getCurrentObservation();
        if (currentObservation != null) {
            bool = CommonLibrary.isDebug;
            current = new Current();
            String relativeHumidity = currentObservation.getRelativeHumidity();
            if (relativeHumidity != null) {
                relativeHumidity = relativeHumidity.replace("%", "");
            }
            current.setHumidity(relativeHumidity);
            // intValue truncates toward zero, so a reading of 21.7 is stored as 21.
            current.setTempatureCelcius(currentObservation.getTempC().intValue());
            current.setTempatureFahrenheit(currentObservation.getTempF().intValue());

            current.setWindDirDegree(currentObservation.getWindDegrees());
            current.setWindDir(currentObservation.getWindDir());
            current.setIcon(currentObservation.getIcon());
            // Appending three zeros turns the epoch seconds string into milliseconds, which is
            // later parsed back with Long.parseLong.
            current.setObservationTime(currentObservation.getObservationEpoch() + "000");
            String pressureMb = currentObservation.getPressureMb();
            if (pressureMb == null) {
                pressureMb = "";
            }
            // The decimal point becomes a comma, so "1013.5" is stored as "1013,5".
            pressureMb = pressureMb.replace(".", ",");
            current.setPressure(pressureMb);

            String weatherCode =  ConditionCodes.toConditionCode(currentObservation.getIcon()) + "";

            current.setCondition(weatherCode);

            // The code is passed as a string; the returned object supplies both day and night ids,
            // and the day drawable id is reused for the large icon.
            WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, weatherCode, 0);

            current.setIconFontId(weatherIconObject.getIconFontDayId());
            current.setIconFontNightId(weatherIconObject.getIconFontNightId());
            current.setIconResId(weatherIconObject.getIconResDayId());
            current.setIconResNightId(weatherIconObject.getIconResNightId());
            current.setIconLargeResId(weatherIconObject.getIconResDayId());
            current.setIconLargeResNightId(weatherIconObject.getIconResNightId());

            current.setFeelsLikeC(currentObservation.getFeelslikeC()+"");
            current.setFeelsLikeF(currentObservation.getFeelslikeF()+"");
            current.setWindSpeedKm(currentObservation.getWindKph().intValue()+"");
            current.setWindSpeedMil(currentObservation.getWindMph().intValue()+"");
            current.setPrecipMM(currentObservation.getPrecip1hrMetric() + "");
            current.setVisibility(currentObservation.getVisibilityKm()+"");
            current.setUvIndex((int) currentObservation.getUV());
        }
        // Without a current observation nothing further is built, so no days or time zone are set.
        if (current == null) {
            return null;
        }
        geoCellWeather.setCurrent(current);

        Day[] days = buildDays(context, wunderGround);

        // Only the first day gets a UV index, taken from the current observation.
        days[0].setUvIndex(current.getUvIndex());
        geoCellWeather.setDays(days);
        // The plus sign is stripped before parsing; an offset written as hours and minutes is
        // divided by 100 to keep whole hours, so "+0530" becomes 530 and then 5, and "-0800"
        // becomes -8, while a value already between -99 and 99 is kept.
        int timezoneOffset = parseIntSafe((wunderGround.getCurrentObservation().getLocalTzOffset() + "").replace("+", ""));
        if (timezoneOffset >= 100 || timezoneOffset <= -100) {
            timezoneOffset = timezoneOffset / 100;
        }
        geoCellWeather.setTimeZoneOffset(String.valueOf(timezoneOffset));
        geoCellWeather.setObservationTime(Long.parseLong(current.getObservationTime()));
        // The provider id for remote use is written only when WeatherHelper reports that the
        // provider has not changed.
        geoCellWeather.setWeatherProviderId(3);
        if (!WeatherHelper.isWeatherProviderChanged(context)) {
            geoCellWeather.setWeatherProviderIdForRemote(3);
        }
        return geoCellWeather;
    }

    /**
     * Expects at least ten entries in the simple forecast list, since get(i) is called for indexes
     * 0 through 9 in both loops.
     */
    private static Day[] buildDays(Context context, WunderGround wunderGround) {
        Forecast forecast = wunderGround.getForecast();
        String[] strArr = new String[10];
        for (int i = 0; i < 10; i++) {
            Forecastday_ forecastday = (Forecastday_) forecast.getSimpleforecast().getForecastday().get(i);
            if (forecastday == null) {
                boolean bool = CommonLibrary.isDebug;
                strArr = null;
                break;
            }
            // The epoch string is parsed as an int and widened to long before it is formatted into
            // a day name.
            strArr[i] = WeatherHelper.formatDayOfWeek((long) Integer.parseInt(forecastday.getDate().getEpoch()));
        }
        Day[] days = new Day[10];

        for (int i = 0; i < 10; i++) {
            days[i] = new Day();
            days[i].setDayName(strArr[i]);
            Forecastday_ forecastday = (Forecastday_) forecast.getSimpleforecast().getForecastday().get(i);
            String weatherCode = ConditionCodes.toConditionCode(forecastday.getIcon()) + "";
            days[i].setIconFontNightId(weatherCode);
            days[i].setHumidity(forecastday.getAvehumidity() + "");
            days[i].setPrecip(forecastday.getQpfAllday().getMm() + "");
            days[i].setWindDir16Point(forecastday.getAvewind().getDir() + "");
            days[i].setWinddirDegree(forecastday.getAvewind().getDegrees() + "");
            days[i].setWindspeedKmph(forecastday.getAvewind().getKph() + "");
            days[i].setWindspeedMiles(forecastday.getAvewind().getMph() + "");
            days[i].setPrecipProbability(forecastday.getPop());
            // Sunrise and sunset come from the single sun phase object, so all ten days receive
            // the same pair.
            int intValue = Integer.parseInt(wunderGround.getSunPhase().getSunset().getHour());
            String str = wunderGround.getSunPhase().getSunrise().getHour() + ":" + wunderGround.getSunPhase().getSunrise().getMinute();
            String str2 = intValue + ":" + wunderGround.getSunPhase().getSunset().getMinute();
            // Hours from 12 upward are reduced by 12 and prefixed with a zero, so a sunset at hour
            // "19", minute "45" becomes "07:45", while the sunrise string is kept as given, such
            // as "6:12".
            if (intValue > 11) {
                intValue -= 12;
                str2 = "0" + intValue + ":" + wunderGround.getSunPhase().getSunset().getMinute();
            }
            days[i].setSunrise(str);
            days[i].setSunset(str2);
            Calendar.getInstance().get(11);
            days[i].setIconWeatherCode(weatherCode);
            WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, days[i].getIconWeatherCode(), 0);
            days[i].setIconResId(weatherIconObject.getIconResDayId());
            days[i].setIconNightResId(weatherIconObject.getIconResNightId());
            days[i].setIconLargeResId(weatherIconObject.getIconResDayId());
            days[i].setIconLargeNightResId(weatherIconObject.getIconResNightId());
            days[i].setIconFontId(weatherIconObject.getIconFontDayId());
            days[i].setIconNightFontId(weatherIconObject.getIconFontNightId());
            // parseIntSafe yields -999 for a missing or non-integer value, so such a temperature
            // is stored as -999 rather than throwing.
            days[i].setTempatureCelcius(parseIntSafe(forecastday.getHigh().getCelsius()));
            days[i].setTempatureFahrenheit(parseIntSafe(forecastday.getHigh().getFahrenheit()));
            days[i].setHighCelcius(parseIntSafe(forecastday.getHigh().getCelsius()));
            days[i].setLowCelcius(parseIntSafe(forecastday.getLow().getCelsius()));
            days[i].setHighFahrenheit(parseIntSafe(forecastday.getHigh().getFahrenheit()));
            days[i].setLowFahrenheit(parseIntSafe(forecastday.getLow().getFahrenheit()));
            days[i].setCondition(ConditionCodes.toConditionCode(forecastday.getIcon()) + "");
            // Hourly data is attached per day after the day's own fields are filled, using the day
            // index to choose the window.
            fillHourly(context, days, i, wunderGround);
        }
        return days;
    }

    /**
     * Fills days[i] from the hourly forecast list, whose entries are assumed to be consecutive
     * hours starting at the hour of the first entry.
     */
    private static void fillHourly(Context context, Day[] days, int i, WunderGround wunderGround) {
        int intValue;
        Hourly hourly;
        List hourlyForecast = wunderGround.getHourlyForecast();
        int size = hourlyForecast.size();
        // Each day starts 24 entries after the previous one; a day whose start lies beyond the
        // list is left without hourly arrays.
        int i2 = i * 24;
        if (i2 >= size) {
            return;
        }
        Hourly[] hourlyArr = new Hourly[8];
        Hourly[] hourlyArr2 = new Hourly[25];
        // A first hour of 0 is treated as 24, so the window arithmetic below never starts at the
        // hour itself.
        int hour = ((HourlyForecast) hourlyForecast.get(0)).getFCTTIME().getHour();
        if (hour == 0) {
            hour = 24;
        }
        // Worked case with first hour 15 and 240 entries: day 0 gets start -15 and end 9, and day
        // 1 gets entries 9 to 32.
        intValue = i2 - hour;
        int i3 = intValue + 24;
        if (i3 > size) {
            i3 = size;
        }
        List arrayList;
        // For a negative start, entries 0 to hour-1 are followed by entries 0 to end-1, giving 15
        // plus 9 = 24 rows when the first hour is 15.
        if (intValue < 0) {
            arrayList = new ArrayList(hourlyForecast.subList(0, hour));
            arrayList.addAll(hourlyForecast.subList(0, i3));
        } else {
            // subList returns a view, which is only read here.
            arrayList = hourlyForecast.subList(intValue, i3);
        }
        int size2 = arrayList.size();
        // Rows go into slots 1 to 24 of the 25-slot array; slot 0 is never filled.
        for (int i4 = 0; i4 < size2; i4++) {
            HourlyForecast hourlyForecast2 = (HourlyForecast) arrayList.get(i4);
            hourly = new Hourly();
            hourly.setTimeInterval(String.valueOf(i4));
            hourly.setTemperatureC(hourlyForecast2.getTemp().getMetric() + "");
            hourly.setTemperatureF(hourlyForecast2.getTemp().getEnglish() + "");
            String str = ConditionCodes.toConditionCode(hourlyForecast2.getIcon()) + "";
            WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, str, 0);
            hourly.setWeatherConditionCode(weatherIconObject.getWeatherCode());
            hourly.setIconResId(weatherIconObject.getIconResDayId());
            hourly.setIconNightResId(weatherIconObject.getIconResNightId());
            hourly.setIconFontId(weatherIconObject.getIconFontDayId());
            hourly.setIconFontNightId(weatherIconObject.getIconFontNightId());
            hourly.setWeatherCondition(str);
            hourly.setFeelsLikeC(hourlyForecast2.getFeelslike().getMetric() + "");
            hourly.setFeelsLikeF(hourlyForecast2.getFeelslike().getEnglish() + "");
            hourly.setPrecip(hourlyForecast2.getQpf().getMetric() + "");
            hourly.setHumidity(hourlyForecast2.getHumidity() + "");
            hourly.setWindDir16Point(hourlyForecast2.getWdir().getDir() + "");
            hourly.setWindspeedKmph(hourlyForecast2.getWspd().getMetric() + "");
            hourly.setWindspeedMiles(hourlyForecast2.getWspd().getEnglish() + "");
            hourly.setWinddirDegree(hourlyForecast2.getWdir().getDegrees() + "");
            // Precipitation type is 0 for none, 1 for rain only, 2 for snow only and 3 for both.
            // The test is a string comparison against "0", so a value such as "0.0" counts as
            // non-zero.
            boolean z = !hourlyForecast2.getSnow().getMetric().equals("0");
            boolean z2 = !hourlyForecast2.getQpf().getMetric().equals("0");
            int i5 = 0;
            if (z2 && z) {
                i5 = 3;
            } else if (z2) {
                i5 = 1;
            } else if (z) {
                i5 = 2;
            }
            hourly.setPrecipType(i5);
            String metric = hourlyForecast2.getMslp().getMetric();
            if (metric == null) {
                metric = "";
            }
            metric = metric.replace(".", ",");
            hourly.setPressure(metric);
            hourly.setPrecipProbability(parseIntSafe(hourlyForecast2.getPop()));
            hourlyArr2[i4 + 1] = hourly;
        }

        // For day 0 this overwrites slots 1 to hour-1, so with first hour 15, slots 1 to 14 hold
        // placeholders instead of the forecast rows placed there above.
        fillEmptyHours(context, hourlyArr2, i, hour);

        // Whenever hour is positive, slot hour is replaced by a row built from the current
        // observation; with first hour 15 that is slot 15, and slots 16 to 24 keep forecast
        // entries 0 to 8.
        if (hour > 0) {
            CurrentObservation currentObservation = wunderGround.getCurrentObservation();
            hourly = new Hourly();
            hourly.setTimeInterval(String.valueOf(hour));
            hourly.setTemperatureC(currentObservation.getTempC().intValue() + "");
            hourly.setTemperatureF(currentObservation.getTempF().intValue() + "");
            String str = ConditionCodes.toConditionCode(currentObservation.getIcon()) + "";
            WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, str, 0);
            hourly.setWeatherConditionCode(weatherIconObject.getWeatherCode());
            hourly.setIconResId(weatherIconObject.getIconResDayId());
            hourly.setIconNightResId(weatherIconObject.getIconResNightId());
            hourly.setIconFontId(weatherIconObject.getIconFontDayId());
            hourly.setIconFontNightId(weatherIconObject.getIconFontNightId());
            hourly.setWeatherCondition(str);
            hourly.setFeelsLikeC(currentObservation.getFeelslikeC());
            hourly.setFeelsLikeF(currentObservation.getFeelslikeF());
            hourly.setPrecip(currentObservation.getPrecip1hrMetric() + "");
            // A null humidity stays null, as in the checked read in parseWeather.
            String relativeHumidity = currentObservation.getRelativeHumidity();
            hourly.setHumidity(relativeHumidity == null ? null : relativeHumidity.replace("%", ""));
            hourly.setWindDir16Point(currentObservation.getWindDir() + "");
            hourly.setWindspeedKmph(currentObservation.getWindKph() + "");
            hourly.setWindspeedMiles(currentObservation.getWindMph() + "");
            hourly.setPressure(currentObservation.getPressureMb() + "");
            hourly.setVisibility(currentObservation.getVisibilityKm() + "");
            hourly.setWinddirDegree(currentObservation.getWindDegrees() + "");
            hourlyArr2[hour] = hourly;
        }

        // The three-hourly view takes slots 1, 4, 7 and so on up to 22, so its eighth element
        // comes from slot 22.
        for (intValue = 0; intValue < 8; intValue++) {
            hourlyArr[intValue] = hourlyArr2[(intValue * 3) + 1];
        }
        days[i].setHourly(hourlyArr);
        days[i].setHourly24(hourlyArr2);
    }

    /**
     * Acts only on day 0 with a positive cutoff, writing placeholder rows into slots 1 to
     * cutoffHour-1 that use zero values and condition 113.
     */
    private static void fillEmptyHours(Context context, Hourly[] hourlys, int dayIndex, int cutoffHour) {
        if (dayIndex > 0) {
            return;
        }
        if (cutoffHour <= 0) {
            return;
        }
        for (int hour = 1; hour < cutoffHour; ++hour) {
            Hourly hh = new Hourly();
            hh.setTimeInterval(String.valueOf(hour));
            hh.setTemperatureC("0");
            // Fahrenheit for zero Celsius comes from WeatherHelper and is cut to an int here,
            // while the feels-like Fahrenheit below keeps the double's string form.
            hh.setTemperatureF((int) WeatherHelper.celsiusToFahrenheit(0.0) + "");
            String str = "113";
            WeatherIconObject iObj = WorldWeatherIconMapper.getWeatherIconObject(context, str, 0);
            hh.setWeatherConditionCode(iObj.getWeatherCode());
            hh.setIconResId(iObj.getIconResDayId());
            hh.setIconNightResId(iObj.getIconResNightId());
            hh.setIconFontId(iObj.getIconFontDayId());
            hh.setIconFontNightId(iObj.getIconFontNightId());
            hh.setWeatherCondition(str);
            hh.setFeelsLikeC("0");
            hh.setFeelsLikeF(WeatherHelper.celsiusToFahrenheit(0.0) + "");
            hh.setPrecip("0");
            hh.setHumidity("0");
            hh.setWindDir16Point("0");
            hh.setWindspeedKmph("0");
            hh.setWindspeedMiles("0");
            hh.setPressure("0");
            hh.setVisibility("0");
            hh.setWinddirDegree("0");
            hourlys[hour] = hh;
        }
    }

    /**
     * Returns -999 for null, empty or unparsable text, so "12" gives 12 but "12.5" or " 12" gives
     * -999 after printing the stack trace.
     */
    private static int parseIntSafe(String value) {
        int result;

        result = -999;

        if (value == null) {
            return result;
        } else if (value.length() == 0) {
            return result;
        }
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return result;
    }
}
