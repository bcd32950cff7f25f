/*
 * Turns a WorldWeatherOnline JSON response into a GeoCellWeather. parseWeatherResponse
 * deserializes the text through WeatherHelper.parseJson. buildCurrent maps the first
 * current_condition entry into a Current, and buildDays maps the first five daily entries, with
 * their hourly data, into Day objects. getObservationTimeMillis turns the observation clock time
 * into epoch milliseconds. fillWeather writes the local fields and fillRemoteWeather writes the
 * ForRemote fields. Both return the object they were given, or null when a step yields null, and
 * malformed numeric strings surface as NumberFormatException.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline;

import android.content.Context;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.Current;
import com.ixvadex.weatherlibrary.weatherapi.Day;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo.Current_condition;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo.Data;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo.Weather;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo.WorldWeatherOnline;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public final class WorldWeatherOnlineMapper
{
    /**
     * Returns the same weather instance after filling it, or null. A null return can still leave
     * the fields set before the failing step.
     */
    public static GeoCellWeather fillWeather(Context context, GeoCellWeather weather, String json)
    {
        boolean isDebug = CommonLibrary.isDebug;

        new WeatherHelper();
        // The fetch time and fetching flag are set before any parsing, so a failed parse still
        // marks the fetch as finished.
        weather.setFetchTime(System.currentTimeMillis());

        weather.setFetching(false);

        WorldWeatherOnline worldWeatherOnline = parseWeatherResponse(json);
        if (worldWeatherOnline == null)
        {
            return null;
        }

        Data data = worldWeatherOnline.getData();
        if (data == null)
        {
            return null;
        }

        Current current = buildCurrent(context, data);

        if (current == null)
        {
            return null;
        }
        // Current is stored before the days are built, so a null from buildDays leaves weather
        // with a new current but old days.
        weather.setCurrent(current);

        Day[] days = buildDays(context, data);

        if (days == null)
        {
            return null;
        }

        weather.setDays(days);

        // Only the first time_zone entry is read. A null or empty list throws here instead of
        // returning null.
        String timezoneOfLocationOfRetrievedData = data.getTime_zone().get(0).getUtcOffset();
        weather.setTimeZoneOffset(timezoneOfLocationOfRetrievedData);

        // Passing true tries today's date first. getObservationTimeMillis itself falls back to
        // yesterday when that puts the observation in the future.
        long observationTimeMillis = getObservationTimeMillis(timezoneOfLocationOfRetrievedData, current.getObservationTime(), true);
        weather.setObservationTime(observationTimeMillis);

        // Setting weatherProviderId according to weatherprovider of that weather
        weather.setWeatherProviderId(1);

        // Also set weatherProviderIdForRemote unless the weather provider was changed
        if (!WeatherHelper.isWeatherProviderChanged(context))
        {
            weather.setWeatherProviderIdForRemote(1);
        }

        return weather;
    }

    /**
     * Mirrors fillWeather on the ForRemote setters. The time zone offset still goes through the
     * shared setTimeZoneOffset.
     */
    public static GeoCellWeather fillRemoteWeather(Context context, GeoCellWeather remoteWeather, String json)
    {
        boolean isDebug = CommonLibrary.isDebug;

        new WeatherHelper();

        // As in fillWeather, the fetch stamp and flag are set before parsing and survive a null
        // return.
        remoteWeather.setFetchTimeForRemote(System.currentTimeMillis());
        remoteWeather.setFetchingForRemote(false);

        WorldWeatherOnline worldWeatherOnline = parseWeatherResponse(json);
        if (worldWeatherOnline == null)
        {
            return null;
        }

        Data data = worldWeatherOnline.getData();
        if (data == null)
        {
            return null;
        }

        Current current = buildCurrent(context, data);
        if (current == null)
        {
            return null;
        }
        remoteWeather.setCurrentForRemote(current);

        Day[] days = buildDays(context, data);

        if (days == null)
        {
            return null;
        }

        remoteWeather.setDaysForRemote(days);

        String timezoneOfLocationOfRetrievedData = data.getTime_zone().get(0).getUtcOffset();
        remoteWeather.setTimeZoneOffset(timezoneOfLocationOfRetrievedData);

        long observationTimeMillis = getObservationTimeMillis(timezoneOfLocationOfRetrievedData, current.getObservationTime(), true);
        remoteWeather.setObservationTimeForRemote(observationTimeMillis);

        // Unlike fillWeather, the remote provider id is set without checking
        // isWeatherProviderChanged.
        remoteWeather.setWeatherProviderIdForRemote(1);

        return remoteWeather;
    }

    /**
     * Needs at least five daily entries and returns null with fewer; entries past the fifth are
     * ignored. Each of the five must also have at least 25 hourly entries and one astronomy entry,
     * or a get call throws IndexOutOfBoundsException.
     */
    private static Day[] buildDays(Context context, Data data)
    {
        List<Weather> weatherList = data.getWeather();
        if (weatherList == null)
        {
            return null;
        }

        if (weatherList.size() < 5)
        {
            return null;
        }

        String[] dayNames = new String[5];
        // This first pass checks all five entries for null before any Day is built, so a null
        // entry aborts without partial work.
        for (int i = 0; i < 5; i++)
        {
            Weather currentWeather = weatherList.get(i);

            if (currentWeather == null)
            {
                boolean isDebug = CommonLibrary.isDebug;
                return null;
            }

            String dateString = currentWeather.getDate();

            // The empty string is the fallback, so a date that fails to parse gives an empty day
            // name rather than null.
            dayNames[i] = new String();

            Date date = null;
            try
            {
                // Parses with the default time zone and formats with the default locale, so the
                // short weekday name, such as "Mon", follows the device language.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

            if (date != null)
            {
                dayNames[i] = new SimpleDateFormat("EEE").format(date);
            }
        }

        Day[] forecasts = new Day[5];
        for (int i = 0; i < 5; i++)
        {
            forecasts[i] = new Day();
            forecasts[i].setDayName(dayNames[i]);
            Weather weather = data.getWeather().get(i);

            forecasts[i].setDate(weather.getDate());

            String sunrise = weather.getAstronomy().get(0).getSunrise();
            String sunset = weather.getAstronomy().get(0).getSunset();

            // Only the text before the first space is kept, so "06:42 AM" becomes "06:42" and the
            // AM/PM marker is dropped.
            String[] parts = sunrise.split(" ");

            forecasts[i].setSunrise(parts[0]);

            parts = sunset.split(" ");
            forecasts[i].setSunset(parts[0]);

            Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

            Hourly[] hourlies = new Hourly[8];

            // Holds 25 entries with indexes 0 to 24. Each entry's time interval is its index as a
            // string.
            Hourly[] hourly24 = new Hourly[25];

            for (int hourlyCount = 0; hourlyCount < 25; hourlyCount++)
            {
                com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo.Hourly h = weather.getHourly().get(hourlyCount);

                Hourly hourly = new Hourly();

                hourly.setTimeInterval(String.valueOf(hourlyCount));
                hourly.setTemperatureC(h.getTempC());
                hourly.setTemperatureF(h.getTempF());

                // Every hourly icon is looked up with the same third argument, 0.
                WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, h.getWeatherCode(), 0);

                hourly.setWeatherConditionCode(weatherIconObject.getWeatherCode());
                hourly.setIconResId(weatherIconObject.getIconResDayId());
                hourly.setIconNightResId(weatherIconObject.getIconResNightId());
                hourly.setIconFontId(weatherIconObject.getIconFontDayId());
                hourly.setIconFontNightId(weatherIconObject.getIconFontNightId());
                hourly.setWeatherCondition(h.getWeatherCode());
                hourly.setFeelsLikeC(h.getFeelsLikeC());
                hourly.setFeelsLikeF(h.getFeelsLikeF());
                hourly.setPrecip(h.getPrecipMM());
                hourly.setHumidity(h.getHumidity());
                hourly.setPressure(h.getPressure());
                hourly.setVisibility(h.getVisibility());
                hourly.setWindspeedKmph(h.getWindspeedKmph());
                hourly.setWindspeedMiles(h.getWindspeedMiles());
                hourly.setWindDir16Point(h.getWinddir16Point());
                hourly.setWinddirDegree(h.getWinddirDegree());

                // 1 = rain, 2 = snow, 0 = none
                hourly.setPrecipType(Integer.parseInt(h.getChanceofrain()) > 0 ? 1 : Integer.parseInt(h.getChanceofsnow()) > 0 ? 2 : 0);

                // Rain takes precedence over snow. A chance of rain of "30" with snow at "80"
                // gives type 1 and probability 30, and both at "0" give type 0 and probability 0.
                int precipProbability = 0;

                if (Integer.parseInt(h.getChanceofrain()) > 0)
                {
                    precipProbability = Integer.parseInt(h.getChanceofrain());
                }
                else if (Integer.parseInt(h.getChanceofsnow()) > 0)
                {
                    precipProbability = Integer.parseInt(h.getChanceofsnow());
                }

                hourly.setPrecipProbability(precipProbability);

                hourly24[hourlyCount] = hourly;
            }

            for (int hourCount = 0; hourCount < 8; hourCount++)
            {
                // Samples every third hour from index 1, which gives indexes 1, 4, 7, 10, 13, 16,
                // 19 and 22.
                hourlies[hourCount] = hourly24[hourCount * 3 + 1];
            }

            forecasts[i].setHourly(hourlies);
            forecasts[i].setHourly24(hourly24);

            // The day's icon and condition come from hourly entry 0, not from a daily field.
            String iconWeatherCode = weather.getHourly().get(0).getWeatherCode();

            forecasts[i].setIconWeatherCode(iconWeatherCode);

            WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, forecasts[i].getIconWeatherCode(), 0);

            forecasts[i].setIconResId(weatherIconObject.getIconResDayId());
            forecasts[i].setIconNightResId(weatherIconObject.getIconResNightId());
            forecasts[i].setIconLargeResId(weatherIconObject.getIconResDayId());
            forecasts[i].setIconLargeNightResId(weatherIconObject.getIconResNightId());
            forecasts[i].setIconFontId(weatherIconObject.getIconFontDayId());
            forecasts[i].setIconNightFontId(weatherIconObject.getIconFontNightId());

            int tempC = 0;

            // The day's current temperatures and precipitation probability are all taken from
            // hourly24[0].
            Hourly myCurrentForecast = forecasts[i].getHourly24()[0];

            tempC = Integer.parseInt(myCurrentForecast.getTemperatureC());

            forecasts[i].setTempatureCelcius(tempC);

            int tempF = 0;

            tempF = Integer.parseInt(myCurrentForecast.getTemperatureF());

            forecasts[i].setTempatureFahrenheit(tempF);

            // The high and low come from the daily strings. Non-integer text throws
            // NumberFormatException.
            int maxTempC = Integer.parseInt(weather.getMaxtempC());
            forecasts[i].setHighCelcius(maxTempC);

            int minTempC = Integer.parseInt(weather.getMintempC());
            forecasts[i].setLowCelcius(minTempC);

            int maxTempF = Integer.parseInt(weather.getMaxtempF());
            forecasts[i].setHighFahrenheit(maxTempF);

            int minTempF = Integer.parseInt(weather.getMintempF());
            forecasts[i].setLowFahrenheit(minTempF);

            String weatherCode = weather.getHourly().get(0).getWeatherCode();
            forecasts[i].setCondition(weatherCode);

            int uvIndex = Integer.parseInt(weather.getUvIndex());

            forecasts[i].setUvIndex(uvIndex);

            forecasts[i].setPrecipProbability(myCurrentForecast.getPrecipProbability());
        }

        return forecasts;
    }

    /**
     * Maps only the first current_condition entry. A null list returns null, but an empty list
     * throws IndexOutOfBoundsException.
     */
    private static Current buildCurrent(Context context, Data data)
    {
        List<Current_condition> weatherList = data.getCurrent_condition();
        if (weatherList == null)
        {
            return null;
        }

        Current_condition current_Condition = weatherList.get(0);

        Current current = new Current();
        current.setHumidity(current_Condition.getHumidity());
        // The temperature strings must hold integers, or NumberFormatException escapes to the fill
        // methods.
        int tempForecastC = Integer.parseInt(current_Condition.getTemp_C());
        current.setTempatureCelcius(tempForecastC);

        int tempForecastF = Integer.parseInt(current_Condition.getTemp_F());
        current.setTempatureFahrenheit(tempForecastF);

        current.setWindDirDegree(current_Condition.getWinddirDegree());
        String winddir16Point = current_Condition.getWinddir16Point();

        current.setWindDir(winddir16Point);

        // The icon field gets the first weather description text. The numeric code goes to the
        // condition and the icon lookup below.
        current.setIcon(current_Condition.getWeatherDesc().get(0).getValue());

        String observation_time = current_Condition.getObservation_time();

        current.setObservationTime(observation_time);

        String pressure = current_Condition.getPressure();

        current.setPressure(pressure);

        current.setCondition(current_Condition.getWeatherCode());

        WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, current_Condition.getWeatherCode(), 0);
        current.setIconFontId(weatherIconObject.getIconFontDayId());
        current.setIconFontNightId(weatherIconObject.getIconFontNightId());

        current.setIconResId(weatherIconObject.getIconResDayId());
        current.setIconResNightId(weatherIconObject.getIconResNightId());
        current.setIconLargeResId(weatherIconObject.getIconResDayId());
        current.setIconLargeResNightId(weatherIconObject.getIconResNightId());

        current.setFeelsLikeC(current_Condition.getFeelsLikeC());
        current.setFeelsLikeF(current_Condition.getFeelsLikeF());

        current.setWindSpeedKm(current_Condition.getWindspeedKmph());
        current.setWindSpeedMil(current_Condition.getWindspeedMiles());

        current.setPrecipMM(current_Condition.getPrecipMM());

        current.setVisibility(current_Condition.getVisibility());

        StringBuilder b = new StringBuilder();
        b = b.append("");
        b.append(" FetchWeatherTask fillWeatherFromWorldWeatherOnline ");
        b.append("current_Condition.getObservation_time()=");
        b.append(current_Condition.getObservation_time());

        boolean isDebug = CommonLibrary.isDebug;

        return current;
    }

    /**
     * Joins a GMT calendar date with timeString and parses the result as GMT. With isUseToday
     * false the date is yesterday's. If parsing fails, it returns the current time.
     */
    private static long getObservationTimeMillis(String timeZoneOffset, String timeString, boolean isUseToday)
    {
        TimeZone timezone2 = TimeZone.getTimeZone("GMT-0:00");
        SimpleDateFormat zoneFormatter = new SimpleDateFormat("yyyy-MM-dd");
        zoneFormatter.setTimeZone(timezone2);

        String todayDateStringForCurrentZone;
        if (isUseToday)
        {
            todayDateStringForCurrentZone = zoneFormatter.format(System.currentTimeMillis());
        }
        else
        {
            // Yesterday is now minus 86,400,000 ms, formatted as a GMT date.
            todayDateStringForCurrentZone = zoneFormatter.format(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
        }

        StringBuilder b = new StringBuilder();
        b = b.append("");
        b.append("FetchWeatherTask getObversationTimeLongFromStringTime ");
        b.append("timeZoneOffset=");
        b.append(timeZoneOffset);
        b.append(" timeString=");
        b.append(timeString);
        b.append(" todayDate=");
        b.append(todayDateStringForCurrentZone);
        b.append(" isUseToday=");
        b.append(isUseToday);

        boolean isDebug = CommonLibrary.isDebug;

        TimeZone timezone = TimeZone.getTimeZone("GMT-0:00");
        // "hh" with "aaa" expects a 12-hour clock with an AM/PM marker, as in "09:15 AM". The
        // marker text is parsed in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm aaa");
        format.setTimeZone(timezone);
        try
        {
            String todayDate = todayDateStringForCurrentZone;

            String dateString = todayDate + " " + timeString;
            Date date;

            date = format.parse(dateString);
            long obversationTimeLong = date.getTime();

            long nowTimeLongForTimezone = new GregorianCalendar(TimeZone.getTimeZone("GMT-0:00")).getTimeInMillis();

            // Integer division truncates toward zero, so the retry below needs the observation to
            // be at least two whole hours ahead. For example, at 00:30 GMT an observation of
            // "11:45 PM" parsed with today's date is 23.25 hours ahead, giving -23. The retry then
            // yields yesterday 23:45, which is 0.75 hours before now.
            long differenceHourNowAndObversationTime = (nowTimeLongForTimezone - obversationTimeLong) / (1000 * 60 * 60);

            b = new StringBuilder();
            b = b.append("");
            b.append("FetchWeatherTask getObversationTimeLongFromStringTime");
            b.append("date obversationTimeLong=");
            b.append(obversationTimeLong);
            b.append(" differenceHourNowAndObversationTime=");
            b.append(differenceHourNowAndObversationTime);

            isDebug = CommonLibrary.isDebug;

            // An observation time more than an hour ahead belongs to yesterday
            if (isUseToday && differenceHourNowAndObversationTime < -1)
            {
                // The retry passes false, so the method recurses at most once.
                return getObservationTimeMillis(timeZoneOffset, timeString, false);
            }
            else
            {
                return obversationTimeLong;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return System.currentTimeMillis();
    }

    /**
     * Returns null when WeatherHelper.parseJson returns null, and otherwise casts the result to
     * WorldWeatherOnline.
     */
    private static WorldWeatherOnline parseWeatherResponse(String json)
    {
        Object object = WeatherHelper.parseJson(json, WorldWeatherOnline.class);
        if (object != null)
        {
            WorldWeatherOnline worldWeatherOnline = (WorldWeatherOnline) object;
            return worldWeatherOnline;
        }
        else
        {
            return null;
        }
    }

}
