/*
 * Converts an Aeris JSON response into a GeoCellWeather: the JSON is parsed into AerisWeather, the
 * first observation becomes a Current whose UV index is then replaced by the first hourly period's
 * UVI, and seven Day objects are built from the daily periods. For each day a 25-slot hourly array
 * is sliced out of the shared hourly forecast, shifted by the local hour of its first period, with
 * placeholder and observation entries written into its early slots, and every third slot is copied
 * into an 8-slot summary. Every condition string passes through AerisConditionMapper and then
 * WorldWeatherIconMapper to obtain icon ids. populateWeather writes the main fields and
 * populateRemoteWeather the ForRemote ones; both return null when parsing yields null or there is
 * no observation.
 */
package weather.provider;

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
import com.ixvadex.weatherlibrary.weatherapi.aeris.pojo.AerisWeather;
import com.ixvadex.weatherlibrary.weatherapi.aeris.pojo.Ob;
import com.ixvadex.weatherlibrary.weatherapi.aeris.pojo.Observation;
import com.ixvadex.weatherlibrary.weatherapi.aeris.pojo.Period;
import com.ixvadex.weatherlibrary.weatherapi.aeris.pojo.ResponseEndPoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses Aeris weather payloads into the framework's shared models.
 */
public final class AerisWeatherParser {

    /**
     * Takes the UVI of the first period of the first hourly response; both lists must be non-empty
     * or get(0) throws IndexOutOfBoundsException. Callers use it to overwrite the value
     * buildCurrentFromOb set.
     */
    private static int getHourlyUvIndex(AerisWeather weather) {
        List<ResponseEndPoint> forecastHourlyResponse = weather.getForecastHourly().getResponse();
        Period hourPeriod = forecastHourlyResponse.get(0).getPeriods().get(0);
        return hourPeriod.getUvi();
    }


    /**
     * A missing observation block returns null, which makes both entry points return null before
     * any day is built; otherwise only the first response's ob is used.
     */
    private static Current buildCurrent(Context context, AerisWeather weather) {
        Observation observation = weather.getObservation();
        if (observation == null) {
            return null;
        }
        List<ResponseEndPoint> observationResponse = observation.getResponse();
        Ob ob = observationResponse.get(0).getOb();
        if (CommonLibrary.isDebug) {
        }
        return buildCurrentFromOb(context, ob);
    }


    /**
     * Needs at least seven daily periods and at least one hourly response. fillHourlyForDay
     * receives the whole array and the index because it stores the hourly arrays on days[i]
     * itself, and each call re-reads the full hourly period list.
     */
    private static Day[] buildDays(Context context, AerisWeather weather) {
        ResponseEndPoint forecastDailyEndPoint = weather.getForecastDaily().getResponse().get(0);
        String[] dayOfWeekArray = getDayNames(forecastDailyEndPoint);
        Day[] days = new Day[7];
        for (int i = 0; i < 7; i++) {
            days[i] = new Day();
            days[i].setDayName(dayOfWeekArray[i]);
            Period day = forecastDailyEndPoint.getPeriods().get(i);
            fillDay(context, days[i], day);
            fillHourlyForDay(context, days, i, weather);
        }
        return days;
    }

    /**
     * Returns null as soon as one of the first seven periods is null, so buildDays needs all seven
     * to be present.
     */
    private static String[] getDayNames(ResponseEndPoint forecastDailyEndPoint) {
        String[] dayNames = new String[7];
        for (int i = 0; i < 7; i++) {
            Period day = forecastDailyEndPoint.getPeriods().get(i);
            if (day == null) {
                if (CommonLibrary.isDebug) {
                }
                return null;
            }
            dayNames[i] = WeatherHelper.formatDayOfWeek(day.getTimestamp());
        }
        return dayNames;
    }

    /**
     * Numeric observation fields are turned into strings by concatenation with "", so the model
     * holds text such as "65" rather than numbers.
     */
    private static Current buildCurrentFromOb(Context context, Ob ob) {
        Current current = new Current();
        String humidityStr = ob.getHumidity() + "";
        if (humidityStr != null) {
            // Strips any "%" so the stored humidity is the bare number.
            humidityStr = humidityStr.replace("%", "");
        }

        current.setHumidity(humidityStr);
        // intValue truncates toward zero, so 21.7 becomes 21; Fahrenheit is passed on without that
        // conversion.
        current.setTempatureCelcius(ob.getTempC().intValue());
        current.setTempatureFahrenheit(ob.getTempF());

        if (ob.getWindDirDEG() != null) {
            current.setWindDirDegree(ob.getWindDirDEG());
        }
        current.setWindDir(ob.getWindDir());
        current.setIcon(ob.getIcon());
        // Appending "000" turns the seconds timestamp into a milliseconds string, e.g. 1700000000
        // becomes "1700000000000"; the entry points later read it back with Long.parseLong.
        current.setObservationTime(ob.getTimestamp() + "000");

        String pressureTemp = ob.getPressureMB() + "";
        if (pressureTemp == null) {
            current.setPressure("");
        } else {
            // Parsed as a double and cast, which truncates, so "1013.6" is stored as "1013".
            pressureTemp = (int) Double.parseDouble(pressureTemp) + "";
            current.setPressure(pressureTemp);
        }
        // The same mapped code string drives both the stored condition and the icon lookup below.
        String weatherCode = AerisConditionMapper.getConditionCode(ob.getWeatherPrimaryCoded(), ob.getCloudsCoded()) + "";
        current.setCondition(weatherCode);
        WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, weatherCode, 0);
        current.setIconFontId(weatherIconObject.getIconFontDayId());
        current.setIconFontNightId(weatherIconObject.getIconFontNightId());

        current.setIconResId(weatherIconObject.getIconResDayId());
        current.setIconResNightId(weatherIconObject.getIconResNightId());

        // The large icons reuse the regular day and night resource ids.
        current.setIconLargeResId(weatherIconObject.getIconResDayId());
        current.setIconLargeResNightId(weatherIconObject.getIconResNightId());

        current.setFeelsLikeC(ob.getFeelslikeC() + "");
        current.setFeelsLikeF(ob.getFeelslikeF() + "");
        if (ob.getWindSpeedKPH() != null) {
            current.setWindSpeedKm(ob.getWindSpeedKPH() + "");
        }
        if (ob.getWindSpeedMPH() != null) {
            current.setWindSpeedMil(ob.getWindSpeedMPH() + "");
        }
        current.setPrecipMM(ob.getPrecipMM() + "");
        current.setVisibility(ob.getVisibilityKM() + "");
        // Both entry points replace this value with getHourlyUvIndex right after buildCurrent
        // returns.
        current.setUvIndex(ob.getSolradWM2());

        return current;
    }


    private static int getPeriodUtcOffset(Period period) {
        String dateTimeISO = period.getDateTimeISO();
        return parseUtcOffset(dateTimeISO);
    }


    // Reads the whole-hour UTC offset from the "+HH:MM" / "-HH:MM" suffix of an ISO date.
    private static int parseUtcOffset(String dateTimeISO) {
        // For a suffix such as "T06:45:00-05:00", the last colon is the one inside the offset, the
        // three characters before it are "-05", and their digits give 5, negated because no '+' is
        // present, so the result is -5; minutes in the offset are dropped, so "+05:30" yields 5.
        int i = dateTimeISO.lastIndexOf(":");
        String hour = dateTimeISO.substring(i - 3, i);
        String j = hour.substring(1);
        char c = '+';
        int k;
        if (hour.contains(c + "")) {
            k = Integer.parseInt(j);
        } else {
            k = -Integer.parseInt(j);
        }
        return k;
    }


    private static String formatLocalTime(String isoTimeString) {
        int offset = parseUtcOffset(isoTimeString);

        // The X pattern accepts offsets written as "-05:00"; parsing gives an absolute instant,
        // which the calendar built by WeatherHelper for that offset then reads back as local
        // fields.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US);
        Calendar localCalendar = WeatherHelper.getCalendarForTimeZoneOffset(offset);
        try {
            Date date = format.parse(isoTimeString);
            localCalendar.setTimeInMillis(date.getTime());

            int dateTemp = localCalendar.get(Calendar.MINUTE);
            // Minutes are zero-padded to two digits: 5 becomes "05", 42 stays "42".
            String minutes = "0" + dateTemp;
            if (dateTemp > 9) {
                minutes = dateTemp + "";
            }
            dateTemp = localCalendar.get(Calendar.HOUR_OF_DAY);

            String hour = dateTemp + "";

            // Hours from 12 on have 12 subtracted and a "0" prefixed, so 18 gives "06"; hours
            // below 12 are not padded, so 6:05 gives "6:05".
            if (dateTemp > 11) {
                hour = "0" + (dateTemp - 12) + "";
            }
            String dateStr = hour + ":" + minutes;
            return dateStr;
        } catch (ParseException e) {
            // On a parse failure the trace is printed and null is returned, so the day's sunrise
            // or sunset is set to null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Copies one daily period into a Day, mapping its condition once for the icon fields and again
     * for setCondition at the end.
     */
    private static void fillDay(Context context, Day dailyWeather, Period day) {
        String weatherCode = AerisConditionMapper.getConditionCode(day.getWeatherPrimaryCoded(), day.getCloudsCoded()) + "";

        dailyWeather.setIconFontNightId(weatherCode);
        // intValue unboxes directly, so the average feels-like and pressure values must be
        // present, unlike the average temperatures below, which fall back to -999.
        dailyWeather.setFeelsLikeC(day.getAvgFeelslikeC().intValue() + "");
        dailyWeather.setFeelsLikeF(day.getAvgFeelslikeF().intValue() + "");
        dailyWeather.setHumidity(day.getHumidity() + "");
        dailyWeather.setPrecip(day.getPrecipMM() + "");
        dailyWeather.setWindDir16Point(day.getWindDir() + "");
        dailyWeather.setWinddirDegree(day.getWindDirDEG() + "");
        dailyWeather.setWindspeedKmph(day.getWindSpeedKPH() + "");
        dailyWeather.setWindspeedMiles(day.getWindSpeedMPH() + "");
        dailyWeather.setPressure(day.getPressureMB().intValue() + "");
        dailyWeather.setPrecipProbability(day.getPop());

        String sunrise = formatLocalTime(day.getSunriseISO());
        String sunset = formatLocalTime(day.getSunsetISO());
        dailyWeather.setSunrise(sunrise);
        dailyWeather.setSunset(sunset);

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        dailyWeather.setIconWeatherCode(weatherCode);
        // The icon lookup reads the code back from the Day, so setIconWeatherCode must come first.
        WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, dailyWeather.getIconWeatherCode(), 0);
        dailyWeather.setIconResId(weatherIconObject.getIconResDayId());
        dailyWeather.setIconNightResId(weatherIconObject.getIconResNightId());
        dailyWeather.setIconLargeResId(weatherIconObject.getIconResDayId());
        dailyWeather.setIconLargeNightResId(weatherIconObject.getIconResNightId());
        dailyWeather.setIconFontId(weatherIconObject.getIconFontDayId());
        dailyWeather.setIconNightFontId(weatherIconObject.getIconFontNightId());

        dailyWeather.setTempatureCelcius(day.getAvgTempC() != null ? day.getAvgTempC().intValue() : -999);
        dailyWeather.setTempatureFahrenheit(day.getAvgTempF() != null ? day.getAvgTempF().intValue() : -999);
        dailyWeather.setHighCelcius(day.getMaxTempC());
        dailyWeather.setLowCelcius(day.getMinTempC());
        dailyWeather.setHighFahrenheit(day.getMaxTempF());
        dailyWeather.setLowFahrenheit(day.getMinTempF());
        dailyWeather.setCondition(AerisConditionMapper.getConditionCode(day.getWeatherPrimaryCoded(), day.getCloudsCoded()) + "");
    }


    /**
     * Fills days[day] with a 25-slot hourly24 array and an 8-slot summary. Slots 1 to n take
     * consecutive hourly periods starting at day*24 minus the local hour of the first period, with
     * 0 counted as 24. Example with first local hour 5: day 0 starts at -5, so periods 0 to 4 and
     * then 0 to 18 fill slots 1 to 24, after which padding overwrites slots 1 to 4 and the
     * observation overwrites slot 5; day 1 uses periods 19 to 42.
     */
    private static void fillHourlyForDay(Context context, Day[] days, int day, AerisWeather weather) {
        List<ResponseEndPoint> forecastHourlyEndPoints = weather.getForecastHourly().getResponse();
        ResponseEndPoint forecastHourlyEndPoint = forecastHourlyEndPoints.get(0);
        List<Period> forecastHourlyPeriods = forecastHourlyEndPoint.getPeriods();

        Hourly[] hourly = new Hourly[8];
        Hourly[] hourly24 = new Hourly[25];

        final int hourPeriodsSize = forecastHourlyPeriods.size();

        int startHourIDtemp = (day) * 24;

        Period paddingPeriod = forecastHourlyPeriods.get(0);
        final int timeZoneOffset = getPeriodUtcOffset(paddingPeriod);

        // Local hour of the first forecast period; the slots before it are filled with padding.
        final int utcOffsetDiffFirstHourTZOffset = getLocalHour(timeZoneOffset, paddingPeriod.getTimestamp() * 1000l);

        // A local hour of 0 is counted as 24, so a midnight start shifts a whole day of slots
        // instead of none.
        final int utcOffsetDiffFirstHourTZOffsetNew = utcOffsetDiffFirstHourTZOffset == 0 ? 24 : utcOffsetDiffFirstHourTZOffset;

        // Days whose start lies past the available periods are skipped and keep no hourly arrays;
        // with 120 periods and a first hour of 5, day 5 gets periods 115 to 119 and day 6 returns
        // here since 144 is at least 125.
        if (startHourIDtemp >= hourPeriodsSize + utcOffsetDiffFirstHourTZOffsetNew) {
            return;
        }

        startHourIDtemp -= utcOffsetDiffFirstHourTZOffsetNew;

        int endHourIDtemp = startHourIDtemp + 24;

        // The end is capped at the list size, so the last day can get fewer than 24 periods and
        // its higher slots stay null.
        endHourIDtemp = endHourIDtemp <= hourPeriodsSize ? endHourIDtemp : hourPeriodsSize;

        List<Period> hourPeriods = null;
        // With a negative start the first slots are taken from the head of the list so the real
        // forecast begins after them; this needs at least as many periods as the shift, or subList
        // throws.
        if (startHourIDtemp < 0) {
            hourPeriods = new ArrayList<>(forecastHourlyPeriods.subList(0, utcOffsetDiffFirstHourTZOffsetNew));
            hourPeriods.addAll(forecastHourlyPeriods.subList(0, endHourIDtemp));
        } else {
            // subList here is a view on the hourly list, not a copy.
            hourPeriods = (forecastHourlyPeriods.subList(startHourIDtemp, endHourIDtemp));
        }

        final int hourPeriodsSizeForThisDay = hourPeriods.size();

        for (int i = 0; i < hourPeriodsSizeForThisDay; i++) {
            final Period hourlyPeriod = hourPeriods.get(i);
            Hourly block = new Hourly();
            block.setTimeInterval(String.valueOf(i));
            block.setTemperatureC(hourlyPeriod.getTempC() + "");
            block.setTemperatureF(hourlyPeriod.getTempF() + "");

            String weatherCode = AerisConditionMapper.getConditionCode(hourlyPeriod.getWeatherPrimaryCoded(),
                    hourlyPeriod.getCloudsCoded()) + "";
            WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, weatherCode, 0);
            block.setWeatherConditionCode(weatherIconObject.getWeatherCode());
            block.setIconResId(weatherIconObject.getIconResDayId());
            block.setIconNightResId(weatherIconObject.getIconResNightId());
            block.setIconFontId(weatherIconObject.getIconFontDayId());
            block.setIconFontNightId(weatherIconObject.getIconFontNightId());
            block.setWeatherCondition(weatherCode);

            block.setFeelsLikeC(hourlyPeriod.getFeelslikeC() + "");
            block.setFeelsLikeF(hourlyPeriod.getFeelslikeF() + "");
            block.setPrecip(hourlyPeriod.getPrecipMM() + "");
            block.setHumidity(hourlyPeriod.getHumidity() + "");
            block.setWindDir16Point(hourlyPeriod.getWindDir() + "");
            if (hourlyPeriod.getWindSpeedKPH() != null) {
                block.setWindspeedKmph(hourlyPeriod.getWindSpeedKPH() + "");
            }
            if (hourlyPeriod.getWindSpeedMPH() != null) {
                block.setWindspeedMiles(hourlyPeriod.getWindSpeedMPH() + "");
            }
            block.setWinddirDegree(hourlyPeriod.getWindDirDEG() + "");
            block.setPrecipType(getPrecipType(hourlyPeriod));

            String pressureTemp = hourlyPeriod.getPressureMB() + "";
            if (pressureTemp == null) {
                block.setPressure("");
            } else {
                pressureTemp = (int) Double.parseDouble(pressureTemp) + "";
                block.setPressure(pressureTemp);
            }
            block.setPrecipProbability(hourlyPeriod.getPop());
            // Slot 0 is never written, so entries sit one above i while timeInterval holds the
            // zero-based position.
            hourly24[i + 1] = block;
        }
        // Order matters: padding and the observation are written after the forecast loop so that
        // they replace those early slots.
        fillPaddingHourly(context, hourly24, day, utcOffsetDiffFirstHourTZOffsetNew);

        // fillObservationHourly runs for every day, so each day's slot at the shift index holds
        // the current observation, not only day 0's.
        fillObservationHourly(context, hourly24, utcOffsetDiffFirstHourTZOffsetNew, weather);

        // Every third hour goes into the 8-slot summary.
        for (int i = 0; i < 8; i++) {
            // Picks slots 1, 4, 7 and so on up to 22; a slot that was never filled yields a null
            // summary entry.
            int bindex = i * 3 + 1;
            hourly[i] = hourly24[bindex];
        }

        days[day].setHourly(hourly);
        days[day].setHourly24(hourly24);
    }


    /**
     * Writes the observation into the slot whose index equals the shift, just after the padding; a
     * shift of 0 or less writes nothing.
     */
    private static void fillObservationHourly(Context context, Hourly[] hourly, int utcOffsetDiffFirstHourTZOffset, AerisWeather weather) {
        if (utcOffsetDiffFirstHourTZOffset <= 0) {
            return;
        }

        hourly[utcOffsetDiffFirstHourTZOffset] = buildObservationHourly(context, weather, utcOffsetDiffFirstHourTZOffset);
    }


    /**
     * Requires an observation response with an ob; buildCurrent returns null earlier when the
     * observation block is missing, so days are only built when it exists. Wind speed comes from
     * getWindKPH and getWindMPH, not the getWindSpeed getters used for Current.
     */
    private static Hourly buildObservationHourly(Context context, AerisWeather weather, int i) {
        Hourly paddingHourlyObject = new Hourly();

        List<ResponseEndPoint> observationResponse = weather.getObservation().getResponse();

        ResponseEndPoint responseEndPoint = observationResponse.get(0);
        Ob ob = responseEndPoint.getOb();

        paddingHourlyObject.setTimeInterval(String.valueOf(i));
        paddingHourlyObject.setTemperatureC(ob.getTempC().intValue() + "");
        paddingHourlyObject.setTemperatureF(ob.getTempF().intValue() + "");

        String weatherCode = AerisConditionMapper.getConditionCode(ob.getWeatherPrimaryCoded(),
                ob.getCloudsCoded()) + "";
        WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, weatherCode, 0);
        paddingHourlyObject.setWeatherConditionCode(weatherIconObject.getWeatherCode());
        paddingHourlyObject.setIconResId(weatherIconObject.getIconResDayId());
        paddingHourlyObject.setIconNightResId(weatherIconObject.getIconResNightId());
        paddingHourlyObject.setIconFontId(weatherIconObject.getIconFontDayId());
        paddingHourlyObject.setIconFontNightId(weatherIconObject.getIconFontNightId());
        paddingHourlyObject.setWeatherCondition(weatherCode);

        paddingHourlyObject.setFeelsLikeC(ob.getFeelslikeC() + "");
        paddingHourlyObject.setFeelsLikeF(ob.getFeelslikeF() + "");
        paddingHourlyObject.setPrecip(ob.getPrecipMM() + "");
        paddingHourlyObject.setHumidity(ob.getHumidity() + "");
        paddingHourlyObject.setWindDir16Point(ob.getWindDir() + "");
        if (ob.getWindKPH() != null) {
            paddingHourlyObject.setWindspeedKmph(ob.getWindKPH() + "");
        }
        if (ob.getWindMPH() != null) {
            paddingHourlyObject.setWindspeedMiles(ob.getWindMPH() + "");
        }
        paddingHourlyObject.setVisibility(ob.getVisibilityKM() + "");
        paddingHourlyObject.setWinddirDegree(ob.getWindDirDEG() + "");
        String pressureTemp = ob.getPressureMB() + "";
        if (pressureTemp == null) {
            paddingHourlyObject.setPressure("");
        } else {
            pressureTemp = (int) Double.parseDouble(pressureTemp) + "";
            paddingHourlyObject.setPressure(pressureTemp);
        }
        return paddingHourlyObject;
    }


    // 0 = none, 1 = rain, 2 = snow, 3 = both.
    private static int getPrecipType(Period hourlyPeriod) {
        boolean hasPrecip = false, hasSnow = false;
        // Any non-zero amount counts, e.g. 1.2 mm of precipitation with 0 cm of snow gives 1, and
        // both non-zero give 3.
        if (hourlyPeriod.getSnowCM() != 0) {
            hasSnow = true;
        }

        if (hourlyPeriod.getPrecipMM() != 0) {
            hasPrecip = true;
        }

        if (hasPrecip && hasSnow) {
            return 3;
        } else if (hasPrecip) {
            return 1;
        } else if (hasSnow) {
            return 2;
        } else {
            return 0;
        }
    }


    /**
     * Only day 0 is padded: slots 1 up to shift-1 get placeholder entries with condition "-998"
     * and every numeric field "0", e.g. a shift of 5 fills slots 1 to 4, leaving slot 5 for the
     * observation.
     */
    private static void fillPaddingHourly(Context context, Hourly[] hourly, int dayId, int utcOffsetDiffFirstHourTZOffset) {
        if (dayId > 0) {
            return;
        }
        if (utcOffsetDiffFirstHourTZOffset <= 0) {
            return;
        }

        for (int i = 1; i < utcOffsetDiffFirstHourTZOffset; i++) {
            Hourly paddingHourlyObject = new Hourly();

            paddingHourlyObject.setTimeInterval(String.valueOf(i));
            paddingHourlyObject.setTemperatureC("0");
            paddingHourlyObject.setTemperatureF("0");

            String weatherCode = "-998";
            WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, weatherCode, 0);
            paddingHourlyObject.setWeatherConditionCode(weatherIconObject.getWeatherCode());
            paddingHourlyObject.setIconResId(weatherIconObject.getIconResDayId());
            paddingHourlyObject.setIconNightResId(weatherIconObject.getIconResNightId());
            paddingHourlyObject.setIconFontId(weatherIconObject.getIconFontDayId());
            paddingHourlyObject.setIconFontNightId(weatherIconObject.getIconFontNightId());
            paddingHourlyObject.setWeatherCondition(weatherCode);

            paddingHourlyObject.setFeelsLikeC("0");
            paddingHourlyObject.setFeelsLikeF("0");
            paddingHourlyObject.setPrecip("0");
            paddingHourlyObject.setHumidity("0");
            paddingHourlyObject.setWindDir16Point("0");
            paddingHourlyObject.setWindspeedKmph("0");
            paddingHourlyObject.setWindspeedMiles("0");
            paddingHourlyObject.setPressure("0");
            paddingHourlyObject.setVisibility("0");
            paddingHourlyObject.setWinddirDegree("0");

            hourly[i] = paddingHourlyObject;
        }
    }


    /**
     * Builds a custom id such as "GMT+5:00" or "GMT-3:00"; for 0 the id is "GMT0:00", and whether
     * TimeZone accepts it or falls back to GMT the offset is zero. The timestamp must be in
     * milliseconds.
     */
    private static int getLocalHour(int timeZoneOffset, long timeInMillisGMT) {
        String timeZoneId = "GMT+" + timeZoneOffset + ":00";
        if (timeZoneOffset <= 0) {
            timeZoneId = "GMT" + timeZoneOffset + ":00";
        }

        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);

        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeInMillisGMT);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }


    /**
     * Fetch time and the fetching flag are set before parsing, so they change even when null is
     * returned.
     */
    public static GeoCellWeather populateWeather(Context context, GeoCellWeather geoCellWeather, String json) {

        if (CommonLibrary.isDebug) {
        }
        WeatherHelper weatherHelper = new WeatherHelper();

        geoCellWeather.setFetchTime(System.currentTimeMillis());
        geoCellWeather.setFetching(false);

        WeatherJsonToObject weatherJsonToObject = new WeatherJsonToObject();
        AerisWeather aerisWeather = parseAerisWeather(json);

        if (aerisWeather == null) {
            return null;
        }

        Current current = buildCurrent(context, aerisWeather);

        if (current == null) {
            return null;
        }

        int hourlyUvIndex = getHourlyUvIndex(aerisWeather);
        current.setUvIndex(hourlyUvIndex);

        geoCellWeather.setCurrent(current);

        Day[] days = buildDays(context, aerisWeather);
        // Day 0 takes the hourly UVI that was just written to Current.
        days[0].setUvIndex(current.getUvIndex());
        geoCellWeather.setDays(days);

        Period firstDayAerisPeriod = aerisWeather.getForecastDaily().getResponse().get(0).getPeriods().get(0);
        // The offset comes from the first daily period's ISO date.
        int timeZoneOffset = getPeriodUtcOffset(firstDayAerisPeriod);

        geoCellWeather.setTimeZoneOffset(String.valueOf(timeZoneOffset));
        // Reads back the millisecond string built in buildCurrentFromOb.
        geoCellWeather.setObservationTime(Long.parseLong(current.getObservationTime()));

        geoCellWeather.setWeatherProviderId(6);
        // The remote provider id is set here only when WeatherHelper.isWeatherProviderChanged
        // returns false.
        if (!WeatherHelper.isWeatherProviderChanged(context)) {
            geoCellWeather.setWeatherProviderIdForRemote(6);
        }
        return geoCellWeather;
    }


    private static AerisWeather parseAerisWeather(String json) {
        // The result of WeatherHelper.parseJson is cast; a null result makes both entry points
        // return null.
        AerisWeather aerisWeather = (AerisWeather) WeatherHelper.parseJson(json, AerisWeather.class);
        return aerisWeather;
    }

    /**
     * Same steps as populateWeather, writing the ForRemote fetch, current, days and observation
     * fields, but the time zone offset goes into the shared setTimeZoneOffset field and the remote
     * provider id is always set to 6.
     */
    public static GeoCellWeather populateRemoteWeather(Context context, GeoCellWeather geoCellWeather, String json) {
        if (CommonLibrary.isDebug) {
        }
        WeatherHelper weatherHelper = new WeatherHelper();

        geoCellWeather.setFetchTimeForRemote(System.currentTimeMillis());
        geoCellWeather.setFetchingForRemote(false);
        AerisWeather aerisWeather = parseAerisWeather(json);

        if (aerisWeather == null) {
            return null;
        }

        Current current = buildCurrent(context, aerisWeather);

        if (current == null) {
            return null;
        }

        int hourlyUvIndex = getHourlyUvIndex(aerisWeather);
        current.setUvIndex(hourlyUvIndex);
        geoCellWeather.setCurrentForRemote(current);

        Day[] days = buildDays(context, aerisWeather);
        days[0].setUvIndex(current.getUvIndex());
        geoCellWeather.setDaysForRemote(days);

        Period firstDayAerisPeriod = aerisWeather.getForecastDaily().getResponse().get(0).getPeriods().get(0);
        int timeZoneOffset = getPeriodUtcOffset(firstDayAerisPeriod);

        geoCellWeather.setTimeZoneOffset(String.valueOf(timeZoneOffset));
        geoCellWeather.setObservationTimeForRemote(Long.parseLong(current.getObservationTime()));
        geoCellWeather.setWeatherProviderIdForRemote(6);
        return geoCellWeather;
    }
}
