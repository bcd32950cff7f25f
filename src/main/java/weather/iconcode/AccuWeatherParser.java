/*
 * Turns an AccuWeather JSON response into the app's GeoCellWeather model, filling in the caller's
 * object. fillCurrentWeather builds a Current from the first observation and stores it. It then
 * calls buildDays for five daily forecasts. For days 0 and 1, buildDays also calls
 * fillHourlyForDay, which lays forecast hours into slots 1 to 24 and pads gaps with placeholder
 * hours. Icon numbers go through WeatherCodeMapper and then WorldWeatherIconMapper, which gives
 * the resource and font ids. UTC offsets are read in whole hours from ISO date strings.
 */
package weather.iconcode;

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
import com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo.AccuWeather;
import com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo.AirAndPollen;
import com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo.DailyForecast;
import com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo.ForecastHourly;
import com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo.Observation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Weather compatability for accuweather.com API
 * 
 */
public final class AccuWeatherParser {

	public static GeoCellWeather fillCurrentWeather(
			Context context,
			GeoCellWeather geoCellWeather,
			String json) {
		if (CommonLibrary.isDebug)
		    {
		    }

		WeatherHelper wh = new WeatherHelper();
		// Fetch time and the fetching flag are set before parsing, so they change even when the
		// method returns null.
		geoCellWeather.setFetchTime(System.currentTimeMillis());
		geoCellWeather.setFetching(false);

		AccuWeather weatherJsonObject = null;
		WeatherJsonToObject jsonToObject = new WeatherJsonToObject();
		weatherJsonObject = (AccuWeather) WeatherHelper.parseJson(json,
		    AccuWeather.class);
		// When parsing fails, null is returned and no current conditions or days are set on
		// geoCellWeather.
		if (weatherJsonObject == null)
		    {
			return null;
		    }

		AccuWeather pojo = weatherJsonObject;
		Current current = null;
		if (pojo != null)
		    {
			if (pojo.getObservation() != null)
			    {
				// Only the first observation is read.
				Observation pojoCurrentCondition = pojo.getObservation()
				    .get(0);
				if (pojoCurrentCondition != null)
				    {
					current = new Current();
					current.setHumidity(pojoCurrentCondition.getRelativeHumidity()
					    + "");
					current.setTempatureCelcius(pojoCurrentCondition.getTemperature()
					    .getMetric().getValue().intValue());
					current
					    .setTempatureFahrenheit(pojoCurrentCondition.getTemperature()
					        .getImperial().getValue().intValue());
					current.setWindDirDegree(pojoCurrentCondition.getWind()
					    .getDirection().getDegrees());
					current.setWindDir(pojoCurrentCondition.getWind()
					    .getDirection().getEnglish());
					current.setIcon(pojoCurrentCondition.getWeatherIcon() + "");

					// Epoch seconds become milliseconds by appending three zeros to the decimal
					// string. Example: 1234 becomes "1234000", which is parsed back to a long
					// further down.
					current.setObservationTime(pojoCurrentCondition.getEpochTime()
					    + "000");

					String presureStr = pojoCurrentCondition.getPressure()
					    .getMetric().getValue()
					    + "";
					if (presureStr == null)
					    {
						current.setPressure("");
					    } else
					    {
						// Pressure is truncated to a whole number. Example: "1013.7" becomes
						// "1013".
						current.setPressure(((int) Double
						    .parseDouble(presureStr)) + "");
					    }
					// The condition code comes from the icon number and cloud cover together. Its
					// decimal string is the key the icon mapper looks up.
					String condition = WeatherCodeMapper.getIconCode(
					          pojoCurrentCondition
					            .getWeatherIcon(), pojoCurrentCondition
					                .getCloudCover())
					      + "";
					current.setCondition(condition);
					WeatherIconObject wio = WorldWeatherIconMapper
					    .getWeatherIconObject(context, condition, 0);
					current.setIconFontId(wio.getIconFontDayId());
					current.setIconFontNightId(wio.getIconFontNightId());
					current.setIconResId(wio.getIconResDayId());
					current.setIconResNightId(wio.getIconResNightId());
					// Large icons reuse the normal day and night resource ids.
					current.setIconLargeResId(wio.getIconResDayId());
					current.setIconLargeResNightId(wio.getIconResNightId());
					current.setFeelsLikeC(pojoCurrentCondition
					    .getRealFeelTemperature().getMetric().getValue() + "");
					current.setFeelsLikeF(pojoCurrentCondition
					    .getRealFeelTemperature().getImperial().getValue()
					    + "");
					current.setWindSpeedKm(pojoCurrentCondition.getWind()
					    .getSpeed().getMetric().getValue() + "");
					current.setWindSpeedMil(pojoCurrentCondition.getWind()
					    .getSpeed().getImperial().getValue() + "");
					current.setPrecipMM(pojoCurrentCondition
					    .getPrecipitationSummary().getPrecipitation().getMetric()
					    .getValue() + "");
					current.setVisibility(pojoCurrentCondition.getVisibility()
					    .getMetric().getValue() + "");
					current.setUvIndex(pojoCurrentCondition.getUVIndex());
				    }
			    }
		    }
		if (current == null)
		    {
			return null;
		    }

		// Replaces the observation's UV index with the first hourly forecast's value.
		current.setUvIndex(pojo.getForecastHourly().get(0).getUVIndex());

		// Must come before buildDays, because fillHourlyForDay reads current conditions back from
		// geoCellWeather for day 0.
		geoCellWeather.setCurrent(current);
		Day[] days = buildDays(context, pojo, geoCellWeather);
		// Day 0 takes the current UV index, overriding any value buildDays set from air and pollen
		// data.
		days[0].setUvIndex(current.getUvIndex());
		geoCellWeather.setDays(days);

		// The offset is taken from the first daily forecast's date. Example: a date ending
		// "T07:00:00+02:00" is stored as "2".
		geoCellWeather
		    .setTimeZoneOffset(String
		        .valueOf(parseUtcOffset(pojo
		            .getForecastDaily()
		            .getDailyForecasts()
		            .get(0)
		            .getDate())));
		geoCellWeather.setObservationTime(Long.parseLong(current
		    .getObservationTime()));

		geoCellWeather.setWeatherProviderId(8);

		if (!wh.isWeatherProviderChanged(context))
		    {
			// The remote provider id is only updated when isWeatherProviderChanged reports false.
			geoCellWeather.setWeatherProviderIdForRemote(8);
		    }
		return geoCellWeather;
	    }

	private static Day[] buildDays(
	    Context context,
	    AccuWeather pojo,
	    GeoCellWeather geoCellWeather) {

		String[] days = new String[5];
		List<DailyForecast> forecasts = pojo.getForecastDaily()
		    .getDailyForecasts();

		// Exactly five daily forecasts are read, by index 0 to 4.
		for (int i = 0; i < 5; i++)
		    {
			if (forecasts == null)
			    {
				if (CommonLibrary.isDebug)
				    {
				    }
				days = null;
				break;
			    }
			long epochDay = forecasts.get(i).getEpochDate();
			days[i] = WeatherHelper.formatDayOfWeek(epochDay);
		    }
		Day[] parsedDays = new Day[5];
		for (int i = 0; i < 5; i++)
		    {
			parsedDays[i] = new Day();
			parsedDays[i].setDayName(days[i]);

			com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo.DailyForecast forecast = forecasts
			    .get(i);

			com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo.Day day = forecast
			    .getDay();

			String icon = WeatherCodeMapper.getIconCode(
			    day.getIcon(),
			    day.getCloudCover())
			    + "";

			// This holds the icon code only until the mapper's night font id replaces it further
			// down.
			parsedDays[i].setIconFontNightId(icon);
			parsedDays[i].setHumidity("");
			parsedDays[i].setPrecip(day
			    .getTotalLiquid()
			    .getValue() + "");
			parsedDays[i].setWindDir16Point(day
			    .getWind()
			    .getDirection().getEnglish() + "");
			parsedDays[i].setWinddirDegree(day
			    .getWind()
			    .getDirection()
			    .getDegrees() + "");
			parsedDays[i].setWindspeedKmph(day
			    .getWind()
			    .getSpeed()
			    .getValue() + "");
			// Converts km/h to mph and truncates. Example: 20 km/h gives 12.43, stored as "12".
			parsedDays[i]
			    .setWindspeedMiles(((int) (day
			        .getWind()
			        .getSpeed()
			        .getValue() * 0.62137119)) + "");
			parsedDays[i]
			    .setPrecipProbability(day.getPrecipitationProbability());

			String sunrise = formatSunTime(forecast.getSun().getRise());
			String sunset = formatSunTime(forecast.getSun().getSet());

			List<AirAndPollen> airAndPollen = forecast.getAirAndPollen();
			// A day's UV index is set only when there are at least six air-and-pollen entries and
			// the sixth is named "UVIndex".
			if (airAndPollen != null && airAndPollen.size() >= 6)
			    {
				String uvName = airAndPollen.get(5).getName();
				if (uvName.equals("UVIndex"))
				    {
					parsedDays[i].setUvIndex(airAndPollen
					    .get(5)
					    .getValue());
				    }

			    }

			parsedDays[i].setSunrise(sunrise);
			parsedDays[i].setSunset(sunset);
			Calendar calendar = Calendar.getInstance();
			int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
			parsedDays[i].setIconWeatherCode(icon);
			WeatherIconObject wio = WorldWeatherIconMapper
			    .getWeatherIconObject(
			        context,
			        parsedDays[i].getIconWeatherCode(),
			        0);
			parsedDays[i].setIconResId(wio.getIconResDayId());
			parsedDays[i].setIconNightResId(wio.getIconResNightId());
			parsedDays[i].setIconLargeResId(wio.getIconResDayId());
			parsedDays[i].setIconLargeNightResId(wio.getIconResNightId());
			parsedDays[i].setIconFontId(wio.getIconFontDayId());
			parsedDays[i].setIconNightFontId(wio.getIconFontNightId());
			parsedDays[i].setTempatureCelcius(-999);
			parsedDays[i].setTempatureFahrenheit(-999);
			parsedDays[i].setHighCelcius(forecast
			    .getTemperature()
			    .getMaximum()
			    .getValue()
			    .intValue());
			parsedDays[i].setLowCelcius(forecast
			    .getTemperature()
			    .getMinimum()
			    .getValue()
			    .intValue());
			// Fahrenheit is derived from the Celsius value after truncation. Example: 21.8 becomes
			// 21, then 69.8, stored as 69.
			parsedDays[i].setHighFahrenheit((int) (WeatherHelper
			    .celsiusToFahrenheit(forecast
			        .getTemperature()
			        .getMaximum()
			        .getValue()
			        .intValue())));
			parsedDays[i].setLowFahrenheit((int) (WeatherHelper
			    .celsiusToFahrenheit(forecast
			        .getTemperature()
			        .getMinimum()
			        .getValue()
			        .intValue())));
			parsedDays[i].setCondition(WeatherCodeMapper.getIconCode(
			    day.getIcon(), day.getCloudCover())
			    + "");

			// Called for every day, but returns at once for days after the second.
			fillHourlyForDay(context, parsedDays, i, pojo, geoCellWeather);
		}
		return parsedDays;
	}

	/**
	 * Reads the three characters before the last colon as a sign and two hour digits; offset
	 * minutes are ignored. Example: "T06:15:00-05:30" gives "-05", so -5.
	 */
	private static int parseUtcOffset(String dateTime) {

		int index = dateTime.lastIndexOf(":");
		String utcOffset = dateTime.substring(index - 3, index);
		int hourOffset = Integer.parseInt(utcOffset.substring(1));
		if (utcOffset.contains("+"))
		    {
			return hourOffset;
		    } else
		    {
			return -hourOffset;
		    }
	    }

	/**
	 * A null time gives "N/A" and a parse failure gives null. Times are shown in the location's
	 * own offset.
	 */
	private static String formatSunTime(String time) {
		if (time == null)
		    {
			return "N/A";
		    }

		int utcOffset = parseUtcOffset(time);

		SimpleDateFormat simpleDateFormat_A = new SimpleDateFormat(
		    "yyyy-MM-dd'T'HH:mm:ssX", Locale.US);

		Calendar cal = WeatherHelper.getCalendarForTimeZoneOffset(utcOffset);
		try
		    {
			cal.setTimeInMillis(simpleDateFormat_A.parse(time).getTime());

			int minutes = cal.get(Calendar.MINUTE);
			String minutesStr = "0" + minutes;
			if (minutes > 9)
			    {
				minutesStr = minutes + "";
			    }
			int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
			String hourOfDayStr = hourOfDay + "";
			// Hours 0 to 11 are left unpadded, while 12 to 23 become "0" plus the hour minus 12.
			// Examples: 9:07 gives "9:07", 18:05 gives "06:05" and 12:30 gives "00:30".
			if (hourOfDay > 11)
			    {
				hourOfDayStr = "0" + (hourOfDay - 12);
			    }
			return hourOfDayStr + ":" + minutesStr;

		    } catch (ParseException e)
		    {
			e.printStackTrace();
			return null;
		    }
	    }

	private static void fillHourlyForDay(
	    Context context,
	    Day[] parsedDays,
	    int dayOfTheWeek,
	    AccuWeather pojo,
	    GeoCellWeather geoCellWeather) {

		// Hourly slots are built only for days 0 and 1.
		if (dayOfTheWeek > 1)
		    {
			return;
		    }
		List<ForecastHourly> hourlies = pojo.getForecastHourly();
		Hourly[] eightHours = new Hourly[8];
		Hourly[] twentyFourHours = new Hourly[25];

		int size = hourlies.size();

		String hourDate = hourlies.get(0).getDateTime();
		int utcOffset = parseUtcOffset(hourDate);

		long currentEpochTimeMilli = hourlies.get(0)
		    .getEpochDateTime() * 1000L;

		String tzStringStart = "GMT" + "+" + utcOffset + ":" + "00";
		// A zero or negative offset already carries its own sign. Examples: -5 gives "GMT-5:00"
		// and 3 gives "GMT+3:00".
		if (utcOffset <= 0)
		    {
			tzStringStart = "GMT" + utcOffset + ":00";
		    }
		TimeZone tz = TimeZone.getTimeZone(tzStringStart);

		Calendar cal = Calendar.getInstance(tz);// creates calendar
		cal.setTimeInMillis(currentEpochTimeMilli); // sets calendar time/date
		// This is the hour of the first hourly entry in the location's zone. Midnight is treated
		// as 24 so that it maps to slot 24.
		int currentHour24 = cal.get(Calendar.HOUR_OF_DAY); // gets hour in 24h format

		if (currentHour24 == 0)
		    {
			currentHour24 = 24;
		    }
		// Example on day 0 at hour 15: startHour is -15 and endHourExcl is 9. The filler below
		// takes 12 entries plus 3 entries plus hourlies 0 to 8, which is 24 in all. Slots 1 to 14
		// become placeholders, slot 15 becomes current conditions, and slots 16 to 24 get hourlies
		// 0 to 8.
		int startHour = 24 * dayOfTheWeek - currentHour24;
		int endHourExcl = startHour + 24;
		// Gives up when the list is too short for the day to start within it.
		if (24 * dayOfTheWeek > size + currentHour24)
		    {
			return;
		    }
		if (endHourExcl > size)
		    {
			endHourExcl = size;
		    }
		List<ForecastHourly> hourliestPart;
		if (startHour < 0)
		    {

			// On day 0, the first currentHour24 entries are only filler so that the real forecast
			// lands at index currentHour24 + 1. The filler slots are overwritten later.
			if (currentHour24 > 12)
			    {
				hourliestPart = new ArrayList<ForecastHourly>(
				    hourlies.subList(0, 12));
				hourliestPart
				    .addAll(hourlies.subList(0, currentHour24 - 12));
			    } else
			    {
				hourliestPart = new ArrayList<ForecastHourly>(
				    hourlies.subList(0, currentHour24));

			    }
			hourliestPart.addAll(hourlies.subList(0, endHourExcl));
		    } else
		    {
			// Example on day 1 at hour 15 with 12 entries: entries 9 to 11 go into slots 1 to 3.
			hourliestPart = hourlies.subList(startHour, endHourExcl);
		    }

		int index = 0;
		for (ForecastHourly h : hourliestPart)
		    {

			Hourly hour = new Hourly();
			hour.setTimeInterval(index + "");

			hour.setTemperatureC(h.getTemperature().getValue()
			    .intValue() + "");
			hour.setTemperatureF((int) (WeatherHelper
			    .celsiusToFahrenheit(h.getTemperature().getValue()
			        .intValue()))
			    + "");
			String weatherCode = WeatherCodeMapper.getIconCode(
			    h.getWeatherIcon(),
			    h.getCloudCover())
			    + "";
			WeatherIconObject wio = WorldWeatherIconMapper
			    .getWeatherIconObject(context, weatherCode, 0);
			hour.setWeatherConditionCode(wio.getWeatherCode());
			hour.setIconResId(wio.getIconResDayId());
			hour.setIconNightResId(wio.getIconResNightId());
			hour.setIconFontId(wio.getIconFontDayId());
			hour.setIconFontNightId(wio.getIconFontNightId());
			hour.setWeatherCondition(weatherCode);
			hour.setFeelsLikeC(h.getRealFeelTemperature().getValue() + "");
			hour.setFeelsLikeF(WeatherHelper.celsiusToFahrenheit(h
			    .getRealFeelTemperature().getValue().doubleValue()) + "");
			hour.setPrecip(h.getTotalLiquid().getValue() + "");
			hour.setHumidity("");
			hour.setWindDir16Point(h.getWind().getDirection().getEnglish()
			    + "");
			hour.setWindspeedKmph(h.getWind().getSpeed().getValue() + "");
			// Unlike the daily value, the hourly mph value is not truncated.
			hour.setWindspeedMiles((h.getWind().getSpeed().getValue() * 0.62137119)
			    + "");
			hour.setWinddirDegree(h.getWind().getDirection().getDegrees()
			    + "");

			// Rain and snow count as present when their values are non-zero.
			boolean existsSnow = h.getSnow().getValue() != 0;
			boolean existsRain = h.getRain().getValue() != 0;
			// 0 none, 1 rain, 2 snow, 3 rain and snow
			int precipType = 0;
			if (existsRain && existsSnow)
			    {
				precipType = 3;
			    } else if (existsRain)
			    {
				precipType = 1;
			    } else if (existsSnow)
			    {
				precipType = 2;
			    }

			hour.setPrecipType(precipType);

			hour.setPressure("");
			hour.setPrecipProbability(h.getPrecipitationProbability());

			index++;

			// The index is incremented before storing, so slots 1 to 24 are filled and slot 0
			// stays empty.
			twentyFourHours[index] = hour;

		    }

		fillLeadingHours(context, twentyFourHours, dayOfTheWeek, currentHour24);
		fillTrailingHours(context, twentyFourHours, dayOfTheWeek, currentHour24);

		// currentHour24 is 1..24 here, so on day 0 the current hour's slot is always replaced with
		// current conditions.
		if (dayOfTheWeek == 0 && currentHour24 > 0)
		    {
			// Replaces the current hour's slot with current conditions, which is why setCurrent
			// has to run before buildDays.
			Hourly hourCurrent = new Hourly();
			Current cur = geoCellWeather.getCurrent();
			hourCurrent.setTimeInterval(currentHour24 + "");
			hourCurrent.setTemperatureC(cur.getTempatureCelcius() + "");
			hourCurrent.setTemperatureF(cur.getTempatureFahrenheit() + "");
			hourCurrent.setIconResId(cur.getIconResId());
			hourCurrent.setIconNightResId(cur.getIconResNightId());
			hourCurrent.setIconFontId(cur.getIconFontId());
			hourCurrent.setIconFontNightId(cur.getIconFontNightId());
			hourCurrent.setWeatherCondition(cur.getCondition());
			hourCurrent.setFeelsLikeC(cur.getFeelsLikeC() + "");
			hourCurrent.setFeelsLikeF(cur.getFeelsLikeF() + "");
			hourCurrent.setPrecip(cur.getPrecipMM() + "");
			hourCurrent.setHumidity(cur.getHumidity() + "");
			hourCurrent.setWindDir16Point(cur.getWindDir() + "");
			hourCurrent.setWindspeedKmph(cur.getWindSpeedKm() + "");
			hourCurrent.setWindspeedMiles(cur.getWindSpeedMil() + "");
			hourCurrent.setVisibility(cur.getVisibility() + "");
			hourCurrent.setWinddirDegree(cur.getWindDirDegree() + "");
			hourCurrent.setTimeInterval(currentHour24 + "");
			hourCurrent.setPressure(cur.getPressure() + "");
			twentyFourHours[currentHour24] = hourCurrent;

		    }

		// Takes every third slot: 1, 4, 7 and so on up to 22.
		for (int i = 0; i < 8; i++)
		    {
			eightHours[i] = twentyFourHours[i * 3 + 1];

		    }

		parsedDays[dayOfTheWeek].setHourly(eightHours);
		parsedDays[dayOfTheWeek].setHourly24(twentyFourHours);
	    }

	private static void fillLeadingHours(
	    Context context,
	    Hourly[] twentyFourHours,
	    int dayOfTheWeek,
	    int currentHour24) {
		// On day 0, slots 1 to currentHour24 - 1 are past hours and become placeholders; the
		// current slot is left for the caller.
		if (dayOfTheWeek > 0)
		    {
			return;
		    }

		if ((currentHour24 <= 0))
		    {
			return;
		    }
		Hourly hour;

		for (int currentHour = 1; currentHour < currentHour24; currentHour++)
		    {
			hour = getEmptyHourly(context, currentHour);
			twentyFourHours[currentHour] = hour;
		    }

	    }

	private static void fillTrailingHours(
	    Context context,
	    Hourly[] twentyFourHours,
	    int dayOfTheWeek,
	    int currentHour24) {

		Hourly hour;

		if (dayOfTheWeek == 0)
		    {

			// Example on day 0 at hour 5: slots 18 to 24 become placeholders. From hour 12 on,
			// nothing is padded.
			if (currentHour24 > 11)
			    {
				return;
			    }

			for (int i = currentHour24 + 13; i <= 24; i++)
			    {
				hour = getEmptyHourly(context, i);
				twentyFourHours[i] = hour;
			    }
		    }

		if (dayOfTheWeek == 1)
		    {
			// Example on day 1 at hour 15: startingHour is 4, so slots 4 to 23 become placeholders
			// and slot 24 is untouched.
			int startingHour = (13 - (24 - currentHour24));

			for (int i = startingHour; i < 24; i++)
			    {
				hour = getEmptyHourly(context, i);
				twentyFourHours[i] = hour;
			    }
		    }

	    }

	/**
	 * Builds a placeholder hour with zero values and the fixed code "-998", which goes through the
	 * icon mapper like a real code.
	 */
	private static Hourly getEmptyHourly(Context context, int currentHour24) {
		Hourly hour = new Hourly();
		hour.setTimeInterval(currentHour24 + "");
		hour.setTemperatureC("0");
		hour.setTemperatureF("0");

		String weatherCode = "-998";
		WeatherIconObject wio = WorldWeatherIconMapper
		    .getWeatherIconObject(context, weatherCode, 0);
		hour.setWeatherConditionCode(wio.getWeatherCode());
		hour.setIconResId(wio.getIconResDayId());
		hour.setIconNightResId(wio.getIconResNightId());
		hour.setIconFontId(wio.getIconFontDayId());
		hour.setIconFontNightId(wio.getIconFontNightId());
		hour.setWeatherCondition(weatherCode);
		hour.setFeelsLikeC("0");
		hour.setFeelsLikeF("0");
		hour.setPrecip("0");
		hour.setHumidity("0");
		hour.setWindDir16Point("0");
		hour.setWindspeedKmph("0");
		hour.setWindspeedMiles("0");

		hour.setPressure("0");
		hour.setVisibility("0");

		hour.setWinddirDegree("0");

		return hour;

	    }
    }
