/*
 * Static helpers that widget drawing code uses to decide what a style needs and to turn weather
 * data into display values. Style queries test bits of the style's code or scan each layer's
 * FontObjects for given type constants, and the sensor checks ask SensorManager for a default
 * sensor of a type. The time helpers start from getLocationCalendar, which sets the clock to the
 * weather location's whole-hour offset. isDaytime, getTodayIndex and the forecast builders then
 * index the weather's Day array and compare against sunrise and sunset strings. The unit helpers
 * convert numeric strings and truncate the result to a whole number.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.ixvadex.weatherlibrary.weatherapi.Day;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.LayerObject;
import com.ixvadex.widgetdesign.pojo.WeatherObject;
import com.ixvadex.widgetdesign.pojo.WidgetObject;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

final public class WidgetUtils {

    /**
     * What a FontObject shows (its typeFontObject). TEXT keeps the style's own itemText; every
     * other type is filled by WidgetBitmapRenderer when it draws: the time, the date, a day or hour
     * label, a weather value of the day or hour that the font's hourId names, or a sensor reading.
     */
    public static final int TEXT = 0;
    public static final int CLOCK_MINUTE = 1;
    public static final int DATE = 2;
    public static final int DAY_NAME = 3;
    public static final int HOUR = 4;
    public static final int LOCATION = 5;
    public static final int LAST_REFRESH = 6;
    public static final int TEMPERATURE = 7;
    public static final int CONDITION = 8;
    public static final int HUMIDITY = 9;
    public static final int PRESSURE = 10;
    public static final int WIND = 11;
    public static final int PRECIP = 12;
    public static final int PRECIP_PROBABILITY = 13;
    public static final int FEELS_LIKE = 14;
    public static final int UV_INDEX = 15;
    public static final int VISIBILITY = 16;
    public static final int SUNRISE_SUNSET = 17;
    public static final int SENSOR_THERMO = 18;
    public static final int SENSOR_HUMIDITY = 19;
    public static final int SENSOR_PRESSURE = 20;

    /**
     * A null style or a code of 0 gives false; otherwise any shared bit counts, so a flag of 12
     * matches a code of 4.
     */
    public static boolean hasFlag(WidgetStyle mStyle, int flag) {
        if (mStyle == null) return false;
        if (mStyle.getBitwiseContainsCode() == 0) return false;
        return (mStyle.getBitwiseContainsCode() & flag) != 0;
    }

    public static boolean hasAnySensorFlag(WidgetStyle mStyle) {
        if (mStyle == null) return false;

        if (mStyle.getBitwiseContainsCode() > 0) {

            // Bits 4 (pressure), 8 (humidity) and 16 (temperature) ask for sensors. The outer "> 0"
            // check means a negative code reports none even if those bits are set.
            boolean needsHumidity = hasFlag(mStyle, 8);
            boolean needsPressure = hasFlag(mStyle, 4);
            boolean needsThermo = hasFlag(mStyle, 16);
            return needsPressure | needsHumidity | needsThermo;
        }
        return false;
    }


    /**
     * True as soon as any FontObject in any layer has a type in typeList; layers with a null font
     * list are skipped.
     */
    public static boolean hasFontOfType(WidgetStyle mStyle, int[] typeList) {
        for (LayerObject layer : mStyle.getListLayerObject()) {
            if (layer.getListFontObject() != null) {
                List<WidgetObject> widgetObjects = new ArrayList<>();
                widgetObjects.addAll(layer.getListFontObject());
                if (listHasFontOfType(widgetObjects, typeList) == true) {
                    return true;
                }
            }
        }

        return false;

    }

    private static boolean listHasFontOfType(List<WidgetObject> widgetObjects, int[] typeList) {

        for (int i = 0; i < widgetObjects.size(); i++) {
            // Entries that are not FontObject are ignored, whatever their type value.
            if (FontObject.class.isInstance(widgetObjects.get(i))) {
                FontObject font = (FontObject) widgetObjects.get(i);
                for (int j = 0; j < typeList.length; j++)
                    if (font.getTypeFontObject() == typeList[j]) {
                        return true;
                    }
            }
        }

        return false;
    }


    /**
     * Non-numeric text and imperial mode return the input unchanged.
     */
    public static String toMetricPressure(String value, boolean imperial) {
        if (imperial)
            return value;

        if (!isNumeric(value)) {
            return value;
        }

        // The parsed value is truncated, then the compound assignment multiplies as double and
        // truncates back to int: "1013.9" gives 1013, then 759.
        int result = (int) Float.parseFloat(value);
        result *= 0.7500615613;
        return "" + result;
    }

    /**
     * Null or the literal "null" gives "N/A". Imperial input is returned as is; otherwise a
     * numeric value is scaled by 0.621371 and truncated, so "10" gives "6".
     */
    public static String toImperialDistance(String value, boolean imperial) {
        if (value == null || value.equals("null")) {
            return "N/A";
        }
        if (imperial)
            return value;


        if (!isNumeric(value)) {
            return value;
        }

        int result = (int) Float.parseFloat(value);
        result *= 0.621371;
        return "" + result;
    }

    /**
     * Accepts an optional sign, digits and at most one decimal point followed by at least one
     * digit: "12.5" and "-.5" pass, while "12." and "1e3" do not.
     */
    private static boolean isNumeric(String num) {
        if (num == null || !num.matches("[-+]?\\d*\\.?\\d+")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when SensorManager reports a default ambient temperature sensor; any exception,
     * such as a missing service, gives false.
     */
    public static boolean hasAmbientTemperatureSensor(Context c) {
        SensorManager sensorManager;
        Sensor TEMPERATURESensor;

        boolean isAmbientTemperatureSensorAbailable;
        try {
            sensorManager = (SensorManager) c
                    .getSystemService(Context.SENSOR_SERVICE);
            TEMPERATURESensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
            if (TEMPERATURESensor != null) {
                isAmbientTemperatureSensorAbailable = true;
                return isAmbientTemperatureSensorAbailable;
            } else {
                isAmbientTemperatureSensorAbailable = false;
                return isAmbientTemperatureSensorAbailable;
            }
        } catch (Exception e) {
            isAmbientTemperatureSensorAbailable = false;
            return isAmbientTemperatureSensorAbailable;
        }


    }

    /**
     * Same check as the temperature one, for a relative humidity sensor.
     */
    public static boolean hasHumiditySensor(Context c) {
        SensorManager sensorManager;
        Sensor HUMIDITYSensor;

        boolean isHumiditySensorAbailable;
        try {
            sensorManager = (SensorManager) c
                    .getSystemService(Context.SENSOR_SERVICE);
            HUMIDITYSensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
            if (HUMIDITYSensor != null) {
                isHumiditySensorAbailable = true;
                return isHumiditySensorAbailable;
            } else {
                isHumiditySensorAbailable = false;
                return isHumiditySensorAbailable;
            }
        } catch (Exception e) {
            isHumiditySensorAbailable = false;
            return isHumiditySensorAbailable;
        }


    }


    /**
     * Same check for a pressure sensor, with the result returned once after the try block.
     */
    public static boolean hasPressureSensor(Context c) {
        SensorManager sensorManager;
        Sensor PRESSURESensor;

        boolean isPressureSensorAbailable;
        try {
            sensorManager = (SensorManager) c
                    .getSystemService(Context.SENSOR_SERVICE);
            PRESSURESensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_PRESSURE);
            if (PRESSURESensor != null) {
                isPressureSensorAbailable = true;
            } else {
                isPressureSensorAbailable = false;
            }
        } catch (Exception e) {
            isPressureSensorAbailable = false;
        }

        return isPressureSensorAbailable;
    }

    /**
     * Device time is used for a null weather object, when "my location" is enabled, or when no
     * offset is set.
     */
    public static Calendar getLocationCalendar(GeoCellWeather weather) {

        Calendar samsungTime = null;
        samsungTime = Calendar.getInstance();
        if (weather == null) {

            return samsungTime;
        }

        if (weather.isUseMyLocationEnabled()) {
            return samsungTime;
        }
        if (weather.getTimeZoneOffset() == null || weather.getTimeZoneOffset().equals("")) {
            return samsungTime;
        }

        String timeZoneOffset = weather.getTimeZoneOffset();

        if (timeZoneOffset != null && !timeZoneOffset.equals("")) {
            timeZoneOffset = timeZoneOffset.trim();

            // Only the whole-hour part before the dot is used, so "5.5" gives GMT+5 and the half
            // hour is dropped. A non-numeric part throws NumberFormatException, which is not
            // caught here.
            String[] offsetArray = timeZoneOffset.split("\\.");
            // Negative values already carry their own '-', so only positive ones need "+" added:
            // "-3" gives "GMT-3".
            if (Integer.parseInt(offsetArray[0]) > 0) {
                TimeZone tz = TimeZone.getTimeZone("GMT+" + offsetArray[0]);
                samsungTime = new GregorianCalendar(tz);

            } else {
                TimeZone tz = TimeZone.getTimeZone("GMT" + offsetArray[0]);
                samsungTime = new GregorianCalendar(tz);

            }
        }
        return samsungTime;
    }

    /**
     * Reads hourId from a WeatherObject or FontObject; other objects keep -1 and are judged at the
     * current time. Every path except the current-time one indexes weather.getDays(), which must
     * then be present.
     */
    public static boolean isDaytime(GeoCellWeather weather, WidgetObject object) {
        Calendar samsungTime = getLocationCalendar(weather);
        int hour = samsungTime.get(Calendar.HOUR_OF_DAY);
        samsungTime.get(Calendar.MINUTE);

        int hourId = -1;
        if (WeatherObject.class.isInstance(object)) {
            hourId = ((WeatherObject) object).getHourId();
        }
        if (FontObject.class.isInstance(object)) {
            hourId = ((FontObject) object).getHourId();
        }
        boolean isDaytime = false;
        boolean isNowDaytime = false;
        boolean isTomorrowDaytime = false;
        boolean isDay2Daytime = false;
        boolean skipSunRiseSet = false;
        int dayIndex = 0;
        // the range of hourId selects how its remainder is read as an hour
        if (hourId == -1) {
            isDaytime = true;
            hourId = 0;

        } else if (hourId < 1000) {
            // Below 1000 the value packs a day and an hour: 52 gives day index 2 and hour 2. An
            // hour of 0 falls back to the current time.
            isTomorrowDaytime = true;
            dayIndex = hourId / 25;
            hourId = hourId % 25;

            if (hourId == 0) {
                skipSunRiseSet = true;
            }

        } else if (hourId < 2000) {
            // From 1000 to 1999 the remainder is an offset from now on day 0: 1003 at 22:00 checks
            // hour (3 + 22) % 24 = 1.
            hourId = hourId % 25;
            dayIndex = 0;
            isDay2Daytime = true;

            if (hourId == 0) {
                skipSunRiseSet = true;
            }

        } else if (hourId < 3000) {
            // From 2000 to 3999 the remainder, for example 2010 giving 10, is read as a 12-hour
            // clock value by the code at the end.
            hourId = hourId % 25;
            dayIndex = 0;
            if (hourId == 0) {
                skipSunRiseSet = true;
            } else {
                isDaytime = false;
            }

        } else if (hourId < 4000) {
            dayIndex = 0;
            hourId = hourId % 25;
            if (hourId == 0) {
                skipSunRiseSet = true;
            } else {
                isDaytime = false;
            }

        } else if (hourId < 5000) {
            // From 4000 to 5999 the hour is the distance past 4001 or 5000, also read by the code
            // at the end.
            hourId = hourId - 4001;
            dayIndex = 0;
            if (hourId == 0) {
                skipSunRiseSet = true;
            } else {
                isDaytime = false;
            }

        } else if (hourId < 6000) {
            hourId = hourId - 5000;
            dayIndex = 0;
            if (hourId == 0) {
                skipSunRiseSet = true;
            } else {
                isDaytime = false;
            }

        } else {
            // Values of 6000 and above are checked as hour 0 through the code at the end.
            hourId = 0;
        }

        if (isDaytime) {
            isNowDaytime = isDaytimeNow(weather);
            return isNowDaytime;
        }

        if (isTomorrowDaytime) {
            if (skipSunRiseSet) {
                isNowDaytime = isDaytimeNow(weather);
                return isNowDaytime;
            }

            // Tomorrow's check uses minute 1, so an hour equal to the sunrise hour counts as day
            // only when the sunrise minute is 0.
            Day tomorrow = weather.getDays()[dayIndex];
            isTomorrowDaytime = isWithinSunHours(tomorrow.getSunrise(), tomorrow.getSunset(), hourId, 1);
            return isTomorrowDaytime;

        }

        if (isDay2Daytime) {
            Day dayAfterTomorrow = weather.getDays()[dayIndex];

            int hours = hourId + hour;
            int hour2 = hours % 24;
            isDay2Daytime = isWithinSunHours(dayAfterTomorrow.getSunrise(), dayAfterTomorrow.getSunset(), hour2, 1);
            return isDay2Daytime;
        }

        Day today = weather.getDays()[dayIndex];
        boolean pm = false;
        int currentHour = samsungTime.get(Calendar.HOUR_OF_DAY);
        // The value becomes the next time that 12-hour clock reading comes round. At 09:00, 10
        // stays 10 and 8 becomes 20; at 15:00, 2 stays 2 and 4 becomes 16.
        if ((currentHour <= hourId && currentHour < 12) || ((currentHour - 12) > hourId && currentHour >= 12))
            pm = true;
        if (!pm)
            hourId += 12;

        isDaytime = isWithinSunHours(today.getSunrise(), today.getSunset(), hourId, 1);
        return isDaytime;
    }

    /**
     * Missing weather or days count as daytime; otherwise today's (index 0) sunrise and sunset are
     * checked at the current location hour and minute.
     */
    private static boolean isDaytimeNow(GeoCellWeather weather) {
        if (weather == null)
            return true;

        if (weather.getDays() == null)
            return true;

        Calendar samsungTime = getLocationCalendar(weather);
        int currentHour = samsungTime.get(Calendar.HOUR_OF_DAY);
        int currentMinute = samsungTime.get(Calendar.MINUTE);

        Day today = weather.getDays()[0];
        return isWithinSunHours(today.getSunrise(), today.getSunset(), currentHour, currentMinute);
    }

    /**
     * Sunrise is read as a 24-hour "h:mm" value and sunset as a 12-hour PM value, with 12 added.
     * With "6:45" and "7:30" the span is 06:45 to 19:30: 6:50 is day and 19:30 is not. A non-digit
     * hour part counts as day, and a non-numeric minute part counts as night.
     */
    public static boolean isWithinSunHours(String sunrise, String sunset, int hour, int minute) {
        String[] sunriseParts = sunrise.split(":");
        if (!TextUtils.isDigitsOnly(sunriseParts[0])) {
            return true;
        }

        int sunriseHour, sunsetHour, sunriseMinutes, sunsetMinutes;
        sunriseHour = Integer.parseInt(sunriseParts[0]);
        // A sunrise minute that is not numeric ("12 AM") is caught like the sunset one below.
        try {
            sunriseMinutes = Integer.parseInt(sunriseParts[1]);
        } catch (NumberFormatException e) {
            return false;
        }

        String[] sunsetParts = sunset.split(":");
        if (!TextUtils.isDigitsOnly(sunsetParts[0])) {
            return true;
        }
        try {
            sunsetHour = Integer.parseInt(sunsetParts[0]) + 12;
        } catch (NumberFormatException e) {
            return false;
        }

        try {
            sunsetMinutes = Integer.parseInt(sunsetParts[1]);
        } catch (NumberFormatException e) {
            return false;
        }

        if (hour > sunsetHour || hour < sunriseHour) {
            return false;
        } else {
            if (hour == sunriseHour) {
                return minute > sunriseMinutes;
            }

            if (hour == sunsetHour) {
                return minute < sunsetMinutes;
            }

            return true;

        }

    }

    /**
     * Formats the month in the default locale; a non-ASCII abbreviation containing this escaped
     * text is replaced by its ASCII spelling.
     */
    public static String getShortMonthName() {
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        Date currenttime_1 = new Date();

        String result = month_date.format(currenttime_1);
        if (!isAlphabetic(result) && result.contains("\u015eub")) {
            return "Sub";
        }
        return result;
    }

    private static boolean isAlphabetic(String s) {

        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps 1 to Monday through 6 to Saturday and 7 to Sunday, in Calendar.DAY_OF_WEEK terms; any
     * other value gives Monday.
     */
    public static String getShortDayName(int di, Calendar samsungTime) {
        int day;
        if (di == 1) {
            day = 2;
        } else if (di == 2) {
            day = 3;
        } else if (di == 3) {
            day = 4;
        } else if (di == 4) {
            day = 5;

        } else if (di == 5) {
            day = 6;
        } else if (di == 6) {
            day = 7;
        } else if (di == 7) {
            day = 1;
        } else {
            day = 2;
        }

        // The caller's Calendar is moved to that weekday, so the caller sees the change.
        samsungTime.set(Calendar.DAY_OF_WEEK, day);

        SimpleDateFormat shortDay = new SimpleDateFormat("E");
        String result = shortDay.format(samsungTime.getTime());
        // Both cedilla letters are swapped for plain 'c' and 'C' in the locale-formatted name.
        if (result.contains("\u00e7")) {
            result = result.replaceAll("\u00e7", "c");
        }
        if (result.contains("\u00c7")) {
            result = result.replaceAll("\u00c7", "C");
        }

        return result;
    }

    /**
     * Compares the location's "yyyy-MM-dd" date with the first five days. A null date stops the
     * search at that index; no match gives 0. The Day array must hold at least five entries.
     */
    public static int getTodayIndex(GeoCellWeather weather) {
        Calendar samsungTime = getLocationCalendar(weather);

        SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        myDateFormat.setTimeZone(samsungTime.getTimeZone());

        String currentTime = myDateFormat.format(samsungTime.getTime());
        int todayIndex = 0;
        for (int i = 0; i < 5; i++) {
            String date = weather.getDays()[i].getDate();
            if (date == null) {
                todayIndex = i;
                break;
            }
            if (date.equals(currentTime)) {
                todayIndex = i;
                break;
            }
        }
        return todayIndex;
    }

    /**
     * Hour of day, 0 to 23, at the weather location.
     */
    public static int getCurrentHour(GeoCellWeather weather) {
        int currentHour;
        Calendar samsungTime = getLocationCalendar(weather);
        currentHour = samsungTime.get(Calendar.HOUR_OF_DAY);
        return currentHour;
    }

    public static Hourly[] getHourlyForecast(GeoCellWeather weather) {
        if (weather == null) {
            return null;
        }
        if (weather.getDays() == null) {
            return null;
        }
        if (weather.getDays()[0] == null) {
            return null;
        }
        if (weather.getDays()[0].getHourly24() == null) {
            return null;
        }


        Hourly[] hourly = new Hourly[24];

        int currentHour = getCurrentHour(weather);
        int todayIndex = getTodayIndex(weather);

        // Capping at 3 keeps todayIndex + 1 inside a five-day array.
        if (todayIndex > 3) {
            todayIndex = 3;
        }
        Day today = weather.getDays()[todayIndex];
        Day tomorrow = weather.getDays()[todayIndex + 1];

        for (int i = 0; i < 24; i++) {
            Day dayRef = today;

            // The counter starts at the current hour and rises once per slot, so reaching 24
            // switches to tomorrow's list.
            int dayDif = currentHour / 24;
            if (dayDif == 1) {
                dayRef = tomorrow;
            }
            // The slot index is one past the counter's hour, 1 to 24, so each hourly24 array is
            // read at indexes up to 24. At 22:00 the slots read today[23], today[24], then
            // tomorrow[1].
            int forecastHour = (currentHour % 24) + 1;

            Hourly[] hourly24 = dayRef.getHourly24();
            // A missing hourly list leaves this slot null, and the counter is not advanced for it.
            if (hourly24 == null) {
                continue;
            }

            Hourly hr = hourly24[forecastHour];

            currentHour++;
            hourly[i] = hr;
        }
        return hourly;
    }

    /**
     * Returns null whenever the 24-hour forecast does, and otherwise spreads its first 12 entries
     * over a 12-hour dial.
     */
    public static Hourly[] getHalfDayForecast(GeoCellWeather weather) {
        Hourly[] fullHours = getHourlyForecast(weather);
        if (fullHours == null) {
            return null;
        }
        Hourly[] halfDay = new Hourly[12];

        int currentHour = getCurrentHour(weather);
        for (int i = 0; i < 12; i++) {
            // Entries are placed by clock position: at 14:00 fullHours[0] goes to slot 2 and
            // fullHours[11] to slot 1.
            halfDay[(currentHour + i) % 12] = fullHours[i];
        }
        return halfDay;
    }

}
