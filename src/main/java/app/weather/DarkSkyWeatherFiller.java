/*
 * Converts a DarkSky JSON forecast response into the app's GeoCellWeather model, writing either
 * its regular fields or its "ForRemote" fields. Each public entry parses the response and builds
 * the current conditions. It then builds five Day objects, each with daily values and hourly
 * slots, and stamps the offset, observation time and provider id 2. Hourly slots are aligned to
 * local midnight using the local hour of the first hourly data point, and on day 0 the hours
 * already past get placeholder entries. Icon strings become numeric condition codes through
 * WeatherIconMapper, and those codes become icon resources through WorldWeatherIconMapper.
 */
package app.weather;

import android.content.Context;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.Current;
import com.ixvadex.weatherlibrary.weatherapi.Day;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.weatherlibrary.weatherapi.WeatherJsonToObject;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WeatherIconObject;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherIconMapper;
import com.ixvadex.weatherlibrary.weatherapi.darksky.pojo.Currently;
import com.ixvadex.weatherlibrary.weatherapi.darksky.pojo.Daily;
import com.ixvadex.weatherlibrary.weatherapi.darksky.pojo.DarkSky;
import com.ixvadex.weatherlibrary.weatherapi.darksky.pojo.DayData;
import com.ixvadex.weatherlibrary.weatherapi.darksky.pojo.Hourly;
import com.ixvadex.weatherlibrary.weatherapi.darksky.pojo.HourlyData;
import com.ixvadex.weatherlibrary.weatherapi.darksky.pojo.Minutely;
import com.ixvadex.weatherlibrary.weatherapi.darksky.pojo.MinutelyData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public final class DarkSkyWeatherFiller {

  /**
   * Fills the regular fields of geoCellWeather from the response and returns the same instance, or
   * null when parsing yields nothing or there is no "currently" block.
   */
  public static GeoCellWeather fillWeather(Context context, GeoCellWeather geoCellWeather, String response) {
    boolean debug = CommonLibrary.debug;
    WeatherHelper weatherHelper = new WeatherHelper();

    // These run before parsing, so the caller's object carries a new fetch time and is no longer
    // marked as fetching even when the method returns null.
    geoCellWeather.setFetchTime(System.currentTimeMillis());
    geoCellWeather.setFetching(false);

    // Parsing is delegated to WeatherHelper.parseJson; a null result ends the fill with nothing
    // else written.
    DarkSky darkSky = parseDarkSky(response);
    if (darkSky == null) {
      return null;
    }

    Current currentObject = createCurrent(context, darkSky);
    if (currentObject != null) {
      geoCellWeather.setCurrent(currentObject);
    } else {
      return null;
    }

    // The minutely block is optional: when it is absent, the minutely list on geoCellWeather is
    // left as it was.
    Minutely minutelyObject = darkSky.getMinutely();

    if (minutelyObject != null) {
      List<MinutelyData> minutelyDataList = minutelyObject.getData();

      // The list is replaced, not appended to, so each fill holds only this response's minutes,
      // copied field by field in feed order.
      geoCellWeather.setMinutely(new ArrayList<>(minutelyDataList.size()));

      for (MinutelyData minutelyData : minutelyDataList) {
        com.ixvadex.weatherlibrary.weatherapi.Minutely minutely = new com.ixvadex.weatherlibrary.weatherapi.Minutely();

        minutely.setPrecipIntensity(minutelyData.getPrecipIntensity());
        minutely.setPrecipIntensityError(minutelyData.getPrecipIntensityError());
        minutely.setPrecipProbability(minutelyData.getPrecipProbability());
        minutely.setPrecipType(minutelyData.getPrecipType());
        minutely.setTime(minutelyData.getTime());

        geoCellWeather.getMinutely().add(minutely);
      }
    }

    geoCellWeather.setDays(createDays(context, darkSky));

    // The offset is stored as its decimal string, for example 5.5 becomes "5.5".
    geoCellWeather.setTimeZoneOffset(darkSky.getOffset() + "");
    // The feed gives seconds, so it is multiplied by 1000 to give epoch milliseconds.
    geoCellWeather.setObservationTime(darkSky.getCurrently().getTime() * 1000);
    geoCellWeather.setWeatherProviderId(2);

    // The remote provider id is set to 2 only while WeatherHelper reports that the provider has
    // not been changed.
    if (!WeatherHelper.isWeatherProviderChanged(context)) {
      geoCellWeather.setWeatherProviderIdForRemote(2);
    }

    return geoCellWeather;
  }

  /**
   * Does the same work as fillWeather but writes the ForRemote fields and does not copy minutely
   * data. It shares the time zone offset field and always sets the remote provider id to 2.
   */
  public static GeoCellWeather fillWeatherForRemote(Context context, GeoCellWeather geoCellWeatherForRemote,
                                                    String response) {
    boolean debug = CommonLibrary.debug;
    com.ixvadex.weatherlibrary.weatherapi.WeatherHelper weatherHelper = new WeatherHelper();

    // As in fillWeather, the fetch markers are updated before parsing and stay updated on a null
    // return.
    geoCellWeatherForRemote.setFetchTimeForRemote(System.currentTimeMillis());
    geoCellWeatherForRemote.setFetchingForRemote(false);

    WeatherJsonToObject weatherJsonToObject = new WeatherJsonToObject();

    DarkSky darkSky = parseDarkSky(response);
    if (darkSky == null) {
      return null;
    }

    Current currentForRemoteObject = createCurrent(context, darkSky);
    if (currentForRemoteObject != null) {
      geoCellWeatherForRemote.setCurrentForRemote(currentForRemoteObject);
    } else {
      return null;
    }

    // The Day objects built here come from the same createDays path as the regular fill.
    geoCellWeatherForRemote.setDaysForRemote(createDays(context, darkSky));

    geoCellWeatherForRemote.setTimeZoneOffset(darkSky.getOffset() + "");
    geoCellWeatherForRemote.setObservationTimeForRemote(darkSky.getCurrently().getTime() * 1000);
    geoCellWeatherForRemote.setWeatherProviderIdForRemote(2);


    return geoCellWeatherForRemote;
  }

  /**
   * Returns null when the response has no "currently" block; otherwise it returns the Current
   * built by buildCurrent.
   */
  private static Current createCurrent(Context context, DarkSky darkSky) {
    Current current = null;

    Currently currentlyObject = darkSky.getCurrently();
    if (currentlyObject == null) {
      return null;
    }

    String log =
      " FetchWeatherTask fillWeatherFromWorldWeatherOnline currently.getTime(=" + currentlyObject.getTime();
    boolean debug = CommonLibrary.debug;

    current = buildCurrent(context, currentlyObject);

    return current;
  }

  /**
   * Always builds exactly five days, so the daily data list must have at least five entries, or
   * List.get throws. Each day gets its daily values first, then its 24 hourly slots, which
   * fillHourly writes through days[i].
   */
  private static Day[] createDays(Context context, DarkSky darkSky) {
    Daily darkSkyDaily = darkSky.getDaily();

    String[] dayNames = getDayNames(darkSkyDaily);

    // Index i doubles as the day offset used by fillHourly to pick hours 24*i onward.
    Day[] days = new Day[5];

    //we call hourly method for every 24 hours
    for (int i = 0; i < 5; i++) {
      days[i] = new Day();
      days[i].setDayName(dayNames[i]);

      // The same index i is used for names and daily data, so day i's name and values come from
      // the same daily entry.
      DayData dayData = darkSkyDaily.getData().get(i);
      fillDay(context, darkSky, days[i], dayData);
      fillHourly(context, days, i, darkSky);
    }

    return days;
  }

  /**
   * Formats the weekday name of each of the first five daily entries. It returns null as soon as
   * one of them is null.
   */
  private static String[] getDayNames(Daily darkSkyDaily) {
    String[] dayNames = new String[5];

    for (int i = 0; i < 5; i++) {
      DayData dayData = darkSkyDaily.getData().get(i);
      if (dayData == null) {
        boolean debug = CommonLibrary.debug;
        return null;
      } else {
        // The entry time is in seconds and is passed on through intValue as a long.
        dayNames[i] = WeatherHelper.formatDayOfWeek((long) dayData.getTime().intValue());
      }
    }

    return dayNames;
  }

  /**
   * Maps every field of the "currently" block into a new Current. Temperatures are truncated to
   * int before the Fahrenheit conversion, and the numeric fields are stored as strings.
   */
  private static Current buildCurrent(Context context, Currently currentlyObject) {
    Current current = new Current();

    // Humidity arrives as a fraction: 0.83 becomes "83", truncated, not rounded.
    current.setHumidity(((int) (currentlyObject.getHumidity() * 100)) + "");
    current.setTempatureCelcius(currentlyObject.getTemperature().intValue());
    current.setTempatureFahrenheit((int) WeatherHelper.celsiusToFahrenheit(currentlyObject.getTemperature().intValue()));
    current.setIcon(currentlyObject.getIcon());
    // Appending "000" to the seconds value turns it into a millisecond string, for example
    // 1500000000 becomes "1500000000000".
    current.setObservationTime(currentlyObject.getTime() + "000");
    current.setPressure(currentlyObject.getPressure().intValue() + "");
    // The condition code comes from the icon name, for example "rain" gives "302". The same code
    // then selects the icon set below.
    String iconCode = WeatherIconMapper.iconToWeatherCode(currentlyObject.getIcon()) + "";
    current.setCondition(iconCode);
    // A missing wind bearing is treated as 0 degrees, which toCompassPoint reports as "N".
    int windDirDegree = currentlyObject.getWindBearing() != null ? currentlyObject.getWindBearing() : 0;
    current.setWindDirDegree(windDirDegree);
    current.setWindDir(toCompassPoint(windDirDegree));

    // The last argument 0 is passed to every icon lookup in this file.
    WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, iconCode, 0);

    current.setIconFontId(weatherIconObject.getIconFontDayId());
    current.setIconFontNightId(weatherIconObject.getIconFontNightId());
    current.setIconResId(weatherIconObject.getIconResDayId());
    current.setIconResNightId(weatherIconObject.getIconResNightId());
    current.setIconLargeResId(weatherIconObject.getIconResDayId());
    current.setIconLargeResNightId(weatherIconObject.getIconResNightId());

    current.setFeelsLikeC(currentlyObject.getApparentTemperature().intValue() + "");
    current.setFeelsLikeF(((int) WeatherHelper.celsiusToFahrenheit(currentlyObject.getApparentTemperature().intValue())) + "");
    current.setWindSpeedKm(currentlyObject.getWindSpeed().intValue() + "");
    // The mile value is the truncated speed times 0.62137119, kept unrounded, for example 10 gives
    // "6.2137119".
    current.setWindSpeedMil((currentlyObject.getWindSpeed().intValue() * 0.62137119) + "");
    current.setPrecipMM(currentlyObject.getPrecipIntensity() + "");
    current.setVisibility(currentlyObject.getVisibility() + "");

    return current;
  }

  /**
   * Copies one daily entry into day, using the maximum apparent temperature as the feels-like
   * value. Sunrise and sunset are formatted in the response's offset.
   */
  private static void fillDay(Context context, DarkSky darkSky, Day day, DayData dayData) {
    String iconCode = WeatherIconMapper.iconToWeatherCode(dayData.getIcon()) + "";
    day.setIconFontNightId(iconCode);

    day.setFeelsLikeC(dayData.getApparentTemperatureMax().intValue() + "");
    day.setFeelsLikeF(WeatherHelper.celsiusToFahrenheit(dayData.getApparentTemperatureMax().intValue()) + "");
    day.setHumidity(((int) (dayData.getHumidity() * 100)) + "");
    day.setPrecip(dayData.getPrecipIntensity() + "");
    day.setWindDir16Point(dayData.getWindGust() + "");
    day.setWinddirDegree(dayData.getWindBearing() + "");
    day.setWindspeedKmph(dayData.getWindSpeed().intValue() + "");
    day.setWindspeedMiles((dayData.getWindSpeed().intValue() * .62137119) + "");
    day.setVisibility(dayData.getVisibility() + "");
    day.setPressure(dayData.getPressure() + "");
    day.setPrecipProbability(toPrecipPercent(dayData.getPrecipProbability()));

    // These stay "N/A" when the entry has no sunrise or sunset time.
    String sunrise = "N/A";
    String sunset = "N/A";

    if (dayData.getSunriseTime() != null) {
      // Seconds become milliseconds, and the fractional hour of the offset is added as
      // milliseconds, because formatTime's zone carries only whole hours.
      sunrise = formatTime(darkSky.getOffset().intValue(), dayData.getSunriseTime().intValue() * 1000L + getOffsetRemainderMillis(darkSky));
    }

    if (dayData.getSunsetTime() != null) {
      sunset = formatTime(darkSky.getOffset().intValue(), dayData.getSunsetTime().intValue() * 1000L + getOffsetRemainderMillis(darkSky));
    }

    // Only the first space-separated token is kept; the "hh:mm" output and "N/A" contain no space,
    // so each stays whole.
    String[] sunriseParts = sunrise.split(" ");
    String[] sunsetParts = sunset.split(" ");

    day.setSunrise(sunriseParts[0]);
    day.setSunset(sunsetParts[0]);

    Calendar calendar = Calendar.getInstance();
    int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

    day.setIconWeatherCode(iconCode);

    WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, day.getIconWeatherCode(), 0);
    day.setIconResId(weatherIconObject.getIconResDayId());
    day.setIconNightResId(weatherIconObject.getIconResNightId());

    day.setIconLargeResId(weatherIconObject.getIconResDayId());
    day.setIconLargeNightResId(weatherIconObject.getIconResNightId());

    day.setIconFontId(weatherIconObject.getIconFontDayId());
    day.setIconNightFontId(weatherIconObject.getIconFontNightId());

    // The day's display temperature is its maximum, so it matches the high value set below.
    day.setTempatureCelcius(dayData.getTemperatureMax().intValue());
    day.setTempatureFahrenheit((int) WeatherHelper.celsiusToFahrenheit(dayData.getTemperatureMax().intValue()));

    day.setHighCelcius(dayData.getTemperatureMax().intValue());
    day.setLowCelcius(dayData.getTemperatureMin().intValue());
    day.setHighFahrenheit((int) WeatherHelper.celsiusToFahrenheit(dayData.getTemperatureMax().intValue()));
    day.setLowFahrenheit((int) WeatherHelper.celsiusToFahrenheit(dayData.getTemperatureMin().intValue()));
    day.setCondition(WeatherIconMapper.iconToWeatherCode(dayData.getIcon()) + "");
    day.setUvIndex(dayData.getUvIndex());
  }

  /**
   * Fills day i with 24 hourly entries covering local hours 0 to 23. It also sets an 8-entry list
   * sampled every third hour. It leaves the day untouched when the hourly feed does not reach that
   * far.
   */
  private static void fillHourly (Context context, Day[] days, int i, DarkSky darkSky) {
    Hourly hourly = darkSky.getHourly();

    //we return if there are no more hour data
    if (24 * i >= hourly.getData().size()) {
      return;
    }

    // The 25-slot array has room for 24 hours behind an unused slot 0, and the 8-slot array holds
    // the three-hourly samples.
    com.ixvadex.weatherlibrary.weatherapi.Hourly[] hourliesInLessThanADay = new com.ixvadex.weatherlibrary.weatherapi.Hourly[8];
    com.ixvadex.weatherlibrary.weatherapi.Hourly[] hourliesInADay = new com.ixvadex.weatherlibrary.weatherapi.Hourly[25];

    HourlyData firstDataPoint = hourly.getData().get(0);
    // Gives the local hour of the first data point. Its entries are treated as the hours already
    // past today, the number the feed is short of local midnight.
    int pastHourCount = getHourOfDay(darkSky.getOffset().intValue(), firstDataPoint.getTime().intValue() * 1000L + getOffsetRemainderMillis(darkSky));
    // For example, if the first point is at 15:00 local, pastHourCount is 15, so day 0 spans -15
    // to 9 and day 1 spans 9 to 33. With a 49-entry feed, day 2 (33 to 57) is skipped.
    int hourBegin = 24 * i - pastHourCount;
    int hourEnd = hourBegin + 24;
    // likewise when the feed ends within this day (DarkSky usually sends 49 hours)
    if (hourEnd > hourly.getData().size()) {
      return;
    }

    List<HourlyData> hourlyDataList;

    // Only day 0 with pastHourCount above 0 has a negative begin.
    if (hourBegin < 0) {
      // The list is padded in front with pastHourCount entries so that index j lines up with local
      // hour j. With 15, the list holds 15 padding entries plus data[0..9), 24 in total. The
      // padding is replaced later by placeholders.
      hourlyDataList = new ArrayList(hourly.getData().subList(0, pastHourCount));
      hourlyDataList.addAll(hourly.getData().subList(0, hourEnd));
    } else {
      // This is a view over the feed list, not a copy; it is only read here.
      hourlyDataList = hourly.getData().subList(hourBegin, hourEnd);
    }

    for (int j = 0; j < 24; j++) {
      HourlyData hourlyData = hourlyDataList.get(j);
      com.ixvadex.weatherlibrary.weatherapi.Hourly hourly1 = new com.ixvadex.weatherlibrary.weatherapi.Hourly();

      hourly1.setTimeInterval(String.valueOf(j));
      hourly1.setTemperatureC(hourlyData.getTemperature().intValue() + "");
      hourly1.setTemperatureF(((int) WeatherHelper.celsiusToFahrenheit(hourlyData.getTemperature().intValue())) + "");

      String code = WeatherIconMapper.iconToWeatherCode(hourlyData.getIcon()) + "";

      WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, code, 0);

      // The numeric code is the one the icon lookup returns, while the condition string keeps the
      // code derived from the icon name.
      hourly1.setWeatherConditionCode(weatherIconObject.getWeatherCode());
      hourly1.setIconResId(weatherIconObject.getIconResDayId());
      hourly1.setIconNightResId(weatherIconObject.getIconResNightId());
      hourly1.setIconFontId(weatherIconObject.getIconFontDayId());
      hourly1.setIconFontNightId(weatherIconObject.getIconFontNightId());
      hourly1.setWeatherCondition(code);

      hourly1.setFeelsLikeC(hourlyData.getApparentTemperature().intValue() + "");
      hourly1.setFeelsLikeF(WeatherHelper.celsiusToFahrenheit(hourlyData.getApparentTemperature().intValue()) + "");
      hourly1.setPrecip(hourlyData.getPrecipIntensity() + "");
      hourly1.setHumidity(((int) (hourlyData.getHumidity() * 100)) + "");
      hourly1.setPressure(hourlyData.getPressure().intValue() + "");
      hourly1.setVisibility(hourlyData.getVisibility() + "");
      hourly1.setWindspeedKmph(hourlyData.getWindSpeed().intValue() + "");
      hourly1.setWindspeedMiles((hourlyData.getWindSpeed().intValue() * .62137119) + "");
      int windDirDegree = hourlyData.getWindBearing() != null ? hourlyData.getWindBearing() : 0;
      hourly1.setWindDir16Point(toCompassPoint(windDirDegree));
      hourly1.setWinddirDegree(String.valueOf(windDirDegree));
      hourly1.setPrecipType(getPrecipTypeCode(hourlyData));
      hourly1.setPrecipProbability(toPrecipPercent(hourlyData.getPrecipProbability()));

      // Slots are shifted by one, so slot 0 stays empty.
      hourliesInADay[j + 1] = hourly1;
    }

    // Runs after the loop, so for day 0 its placeholders overwrite slots 1 to pastHourCount.
    fillEmptyHourly(context, hourliesInADay, i, pastHourCount);

    // Slot k*3+1 holds local hour k*3, so the eight samples are hours 0, 3, 6, and so on up to 21.
    for(int k=0; k < 8; k++) {
      hourliesInLessThanADay[k]= hourliesInADay[k*3 + 1];
    }

    days[i].setHourly(hourliesInLessThanADay);
    days[i].setHourly24(hourliesInADay);
  }

  /**
   * Maps the precipitation type case-insensitively: rain to 1, snow to 2, sleet to 3. A null or
   * any other value gives 0.
   */
  private static int getPrecipTypeCode(HourlyData hourlyData) {
    int precipType = 0;
    if (hourlyData.getPrecipType() == null) {

    } else if (hourlyData.getPrecipType().equalsIgnoreCase("rain")) {
      precipType = 1;
    } else if (hourlyData.getPrecipType().equalsIgnoreCase("snow")) {
      precipType = 2;
    } else if (hourlyData.getPrecipType().equalsIgnoreCase("sleet")) {
      precipType = 3;
    }

    return precipType;
  }

  /**
   * Converts a fraction to a truncated percent, for example 0.37 gives 37. It unboxes, so a null
   * probability throws NullPointerException.
   */
  private static int toPrecipPercent(Double precipProbability) {
    return (int)(precipProbability * 100);
  }

  /**
   * Acts only on day 0 and only when hours have already passed. It puts zero-valued entries with
   * condition code -998 into slots 1 to pastHourCount.
   */
  private static void fillEmptyHourly(Context context, com.ixvadex.weatherlibrary.weatherapi.Hourly[] hourliesInADay, int i, int pastHourCount) {
    if (i > 0) {
      return;
    }

    if (pastHourCount <= 0) {
      return ;
    }

    for (int j = 0; j < pastHourCount; j++) {
      com.ixvadex.weatherlibrary.weatherapi.Hourly hourly1 = new com.ixvadex.weatherlibrary.weatherapi.Hourly();

      hourly1.setTimeInterval(String.valueOf(j));
      hourly1.setTemperatureC("0");
      hourly1.setTemperatureF(((int) WeatherHelper.celsiusToFahrenheit(0)) + "");

      // The same code string is used both for the icon lookup and as the stored condition.
      String code = -998 + "";

      WeatherIconObject weatherIconObject = WorldWeatherIconMapper.getWeatherIconObject(context, code, 0);

      hourly1.setWeatherConditionCode(weatherIconObject.getWeatherCode());
      hourly1.setIconResId(weatherIconObject.getIconResDayId());
      hourly1.setIconNightResId(weatherIconObject.getIconResNightId());
      hourly1.setIconFontId(weatherIconObject.getIconFontDayId());
      hourly1.setIconFontNightId(weatherIconObject.getIconFontNightId());
      hourly1.setWeatherCondition(code);

      hourly1.setFeelsLikeC("0");
      hourly1.setFeelsLikeF(WeatherHelper.celsiusToFahrenheit(0) + "");
      hourly1.setPrecip("0");
      hourly1.setHumidity("0");
      hourly1.setPressure("0");
      hourly1.setVisibility("0");
      hourly1.setWindspeedKmph("0");
      hourly1.setWindspeedMiles("0");
      hourly1.setWindDir16Point("0");
      hourly1.setWinddirDegree("0");

      hourliesInADay[j + 1] = hourly1;
    }

  }

  /**
   * Formats time value.
   *
   * @param offset
   *          the timezone offset in hours.
   * @param time
   *          the time value in milliseconds.
   * @return the formatted time string (e.g. "01:00").
   */
  private static String formatTime(int offset, long time) {
    // Builds a whole-hour GMT zone from offset and formats time in it as a 12-hour clock without
    // an AM/PM marker.
    SimpleDateFormat simpleDateFormat;
    String temp;

    // For a negative offset, its own minus sign yields, for example, "GMT-3:00". Positive values
    // get the plus sign added below. For 0 the id is "GMT0:00", which TimeZone.getTimeZone
    // resolves to GMT.
    String timeZone = "GMT";
    timeZone += offset + ":00";

    if (offset > 0) {
      timeZone = "GMT+" + offset + ":00";
    }

    TimeZone tz = TimeZone.getTimeZone(timeZone);

    Calendar donwloadedTimeCal = Calendar.getInstance(tz);
    donwloadedTimeCal.setTimeInMillis(time);

    // "hh" gives hours 01 to 12, so 13:05 is formatted as "01:05".
    simpleDateFormat = new SimpleDateFormat("hh:mm");
    simpleDateFormat.setTimeZone(tz);

    String formattedDate = simpleDateFormat.format(donwloadedTimeCal.getTime());

    return formattedDate;
  }

  /**
   * Uses the same zone-id rules as formatTime. The offset is a whole number of hours, although the
   * parameter name says seconds.
   */
  private static int getHourOfDay(int offsetSeconds, long time) {
    String timeZone = "GMT";
    timeZone += offsetSeconds + ":00";

    if (offsetSeconds > 0) {
      timeZone = "GMT+" + offsetSeconds + ":00";
    }

    TimeZone tz = TimeZone.getTimeZone(timeZone);

    Calendar donwloadedTimeCal = Calendar.getInstance(tz);
    donwloadedTimeCal.setTimeInMillis(time);

    return donwloadedTimeCal.get(Calendar.HOUR_OF_DAY);
  }

  /**
   * Returns the fractional hour of the offset in milliseconds, for example 5.5 gives 1800000 and
   * -3.5 gives -1800000. This keeps whole-hour zones accurate for half-hour offsets.
   */
  private static long getOffsetRemainderMillis(DarkSky darkSky) {
    return Math.round((darkSky.getOffset().doubleValue() - darkSky.getOffset().intValue()) * 3600000L);
  }

  /**
   * The result is cast to DarkSky, so parseJson must return an instance of the class it is given.
   */
  private static DarkSky parseDarkSky(String response) {
    return (DarkSky) WeatherHelper.parseJson(response, DarkSky.class);
  }

  /**
   * Maps a bearing in degrees to one of 16 compass points, each 22.5 degrees wide, for example 45
   * gives "NE". Values below 0 or above 360 give "?".
   */
  private static String toCompassPoint(int windDirDegree) {
    String windDir;

    // Shared boundaries go to the earlier branch, and 360 counts as "N".
    if (windDirDegree >= 348.75 && windDirDegree <= 360
      || windDirDegree >= 0 && windDirDegree <= 11.25) {
      windDir = "N";
    } else if (windDirDegree >= 11.25 && windDirDegree <= 33.75) {
      windDir = "NNE";
    } else if (windDirDegree >= 33.75 && windDirDegree <= 56.25) {
      windDir = "NE";
    } else if (windDirDegree >= 56.25 && windDirDegree <= 78.75) {
      windDir = "ENE";
    } else if (windDirDegree >= 78.75 && windDirDegree <= 101.25) {
      windDir = "E";
    } else if (windDirDegree >= 101.25 && windDirDegree <= 123.75) {
      windDir = "ESE";
    } else if (windDirDegree >= 123.75 && windDirDegree <= 146.25) {
      windDir = "SE";
    } else if (windDirDegree >= 146.25 && windDirDegree <= 168.75) {
      windDir = "SSE";
    } else if (windDirDegree >= 168.75 && windDirDegree <= 191.25) {
      windDir = "S";
    } else if (windDirDegree >= 191.25 && windDirDegree <= 213.75) {
      windDir = "SSW";
    } else if (windDirDegree >= 213.75 && windDirDegree <= 236.25) {
      windDir = "SW";
    } else if (windDirDegree >= 236.25 && windDirDegree <= 258.75) {
      windDir = "WSW";
    } else if (windDirDegree >= 258.75 && windDirDegree <= 281.25) {
      windDir = "W";
    } else if (windDirDegree >= 281.25 && windDirDegree <= 303.75) {
      windDir = "WNW";
    } else if (windDirDegree >= 303.75 && windDirDegree <= 326.25) {
      windDir = "NW";
    } else if (windDirDegree >= 326.25 && windDirDegree <= 348.75) {
      windDir = "NNW";
    } else {
      windDir = "?";
    }

    return windDir;
  }
}
