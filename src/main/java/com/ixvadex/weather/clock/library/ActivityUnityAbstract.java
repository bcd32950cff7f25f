/*
 * Embeds the Unity player in the app's layout and drives its scene with UnitySendMessage calls to
 * named scene objects: sound state, time of day and location, wind speed, cloud level and
 * precipitation type. The static path starts at applyConfiguredWeather. It either sends the cached
 * live weather through applyCurrentWeather, applyWeather and applyWeatherData, or sends the saved
 * manual settings. Both paths share sendTimeOfDay, getCloudCode and setSnowIntensity. The player
 * is taken from f() or, when that is null, from the live wallpaper service, and the weather
 * messages are skipped when neither yields one.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valmetra.unity.livewallpaper.activities.LiveWallpaperCompatibleUnityPlayerActivity;
import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WeatherIconObject;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherIconMapper;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class ActivityUnityAbstract extends LiveWallpaperCompatibleUnityPlayerActivity {
	/**
	 * Frame in the layout that holds the player's surface; it is assigned each time c() runs.
	 */
	FrameLayout unityContainer; 

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
    }
    
    /**
     * Inflates the main layout and adds a new SurfaceView to its Unity frame, then returns that
     * surface. addView with explicit sizes replaces the weighted LinearLayout params with the
     * frame's own params, so the surface fills the frame both ways. The method is final, so
     * subclasses keep this layout.
     */
    @Override
    protected final SurfaceView c() {
    	
	setContentView(R.layout.activity_main);
	this.unityContainer = (FrameLayout)this.findViewById(R.id.framelayoutForUnity);
	SurfaceView unityView = new SurfaceView(this);
	
	unityView.setLayoutParams(new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	
	
	this.unityContainer.addView(unityView,LinearLayout.LayoutParams.
			MATCH_PARENT,LinearLayout.LayoutParams.
			MATCH_PARENT);
        return unityView;
    }
    
	@Override
	protected void onResume() {
		super.onResume();    
		
		// When the wallpaper service is already running, onSceneLoaded is called directly here, so
		// the loading overlay is hidden on resume.
		boolean isUnityRunnig = LiveWallpaperServiceWithUnity.isServiceRunning(this);
		
		if(isUnityRunnig)
			this.onSceneLoaded();

		// Falls back to the wallpaper service's player when f() yields null; with neither, no
		// sound message is sent.
		UnityPlayer player = this.f();
        if(player == null)
        	player =  LiveWallpaperServiceWithUnity.getUnityPlayer();            	
        
        if (player != null){
        	// This reads the app sound setting, while applyConfiguredWeather reads the separate
        	// wallpaper sound setting.
        	if(AppConstants.isSoundEnabled(this))
        		UnityPlayer.UnitySendMessage("Main Camera", "soundOn", "");
        	else
        		UnityPlayer.UnitySendMessage("Main Camera", "soundOff", "");
        }
	}
	
	/**
	 * Posts the runnable through runOnUiThread, so a caller on any thread reaches the UI thread;
	 * on the UI thread itself the runnable runs at once.
	 */
	public void onSceneLoaded() {		
		this.runOnUiThread(new HideUnityLoadingRunnable(this));
	}
	
    @Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();		
	}
    
    /**
     * Sends the cached weather stored for the selected weather id, passing it through
     * applyWeather's player check first.
     */
    private static void applyCurrentWeather(Context context){
    	WeatherHelper weatherHelper = new WeatherHelper();
    	GeoCellWeather currentWeather;
    	// A null result here makes applyWeatherData return before sending anything.
    	currentWeather = WeatherHelper.getCachedWeatherByAppWidgetId(context, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(context));
    
    	applyWeather(context, currentWeather);
    }
    
	protected static void applyWeather(Context context, GeoCellWeather geoCellWeather){
		
    		
    		// Without a player nothing can receive the messages, so the method returns without
    		// reading the weather.
    		UnityPlayer player = f();
    		if(player == null)
    			player = LiveWallpaperServiceWithUnity.getUnityPlayer();
    		if(player == null)
            	return;

            applyWeatherData(context, geoCellWeather);
		
	}

	/**
	 * The forced current-weather flag overrides every saved setting. Otherwise the saved sound,
	 * clouds, precipitation and wind are sent, unless current weather is enabled in the
	 * settings.
	 */
	public static void applyConfiguredWeather(Context context){
		// The forced flag is checked before any player lookup; on that path applyWeather does its
		// own lookup.
		if(ApplicationMain.forceCurrentWeather)
		{
			applyCurrentWeather(context);
		}else{    			
		
    		UnityPlayer player = f();
    		if(player == null)
    			player = LiveWallpaperServiceWithUnity.getUnityPlayer();
    		if(player == null)
            	return;
    		
    		// Sound is sent before the service check below, so it reaches the player even when the
    		// manual settings are not applied.
    		if(AppConstants.isLwpSoundEnabled(context))
    			UnityPlayer.UnitySendMessage("Main Camera", "soundOn", "");
    		else
    			UnityPlayer.UnitySendMessage("Main Camera", "soundOff", "");
			if(AppConstants.isLwpUseSelectedCity(context)){
				applyCurrentWeather(context);
			}else{
			
				// The manual settings are sent only while the wallpaper service runs, a check the
				// live-weather path does not make.
				boolean isUnityRunnig = LiveWallpaperServiceWithUnity.isServiceRunning(context);
				
				if(!isUnityRunnig)
	    			return;
					
				// With null weather, sendTimeOfDay builds its calendar from
				// getLocationCalendar(null) and sends no latitude, longitude or day flag.
				sendTimeOfDay(null);
		
				int windLevel = AppConstants.getLwpWindLevel(context);
		
				// The wind level setting drives the wind zone. Codes 0, 1 and 2 map to 2, 5 and 14;
				// any other code keeps 1.
				int windSpeed = 1;
		
				if (windLevel == 0) {
				    // slow
				    windSpeed = 2;
				}
		
				if (windLevel == 1) {
				    windSpeed = 5;
				}
		
				if (windLevel == 2) {
				    windSpeed = 14;
				}
		
				UnityPlayer.UnitySendMessage("WindZone", "setWindSpeed",	String.valueOf(windSpeed));
		
				// Codes 0, 1 and 2 give clear, partly_cloudy and cloudy; any other code keeps
				// clear, so this path never sends very_cloudy.
				int cloudSettingCode = AppConstants.getLwpCloudLevel(context);
				String cloudSetting = "clear";
		
				if (cloudSettingCode == 0) {
				    cloudSetting = "clear";
				}
		
				if (cloudSettingCode == 1) {
				    cloudSetting = "partly_cloudy";
				}
		
				if (cloudSettingCode == 2) {
				    cloudSetting = "cloudy";
				}
				
				// The scene gets the cloud level twice: ConfigurationCanvas as a number from
				// getCloudCode (cloudy becomes 2), Main Camera as the name itself.
				UnityPlayer.UnitySendMessage("ConfigurationCanvas", "changeClouds", "" + getCloudCode(cloudSetting));
		
				UnityPlayer.UnitySendMessage("Main Camera", "changeClouds",	String.valueOf(cloudSetting));
		
				// Codes 0, 1 and 2 give none, rain and snow; any other code keeps none.
				int precipSettingCode = AppConstants.getLwpPrecipType(context);
				String preciptSetting = "none";
		
				if (precipSettingCode == 0) {
				    preciptSetting = "none";
				}
		
				if (precipSettingCode == 1) {
				    preciptSetting = "rain";
				}
		
				if (precipSettingCode == 2) {
				    preciptSetting = "snow";
				}
		
				UnityPlayer.UnitySendMessage("Main Camera",	"changePrecipType", preciptSetting);
				setSnowIntensity(preciptSetting);
	    	}
		}
	}

	/**
	 * Turns the current condition into a cloud name and a precipitation name by comparing the
	 * mapper's condition text with string resources in order. The first equal one wins, and text
	 * that matches none falls to very_cloudy with precipitation clear. It then sends time of day,
	 * clouds, precipitation, snow intensity and wind.
	 */
	private static void applyWeatherData(Context context, GeoCellWeather geoCellWeather) {

		String clouds = "clear";
		
		// Null weather sends nothing at all, not even the time of day.
		if (geoCellWeather == null) {
		    return;
	
		}
	
		String precip = "none";
	
		// getCurrent() must be non-null here and again for the wind speed below.
		WeatherIconObject weatherIconObj = WorldWeatherIconMapper
			.getWeatherIconObject(context, geoCellWeather.getCurrent()
				.getCondition(), 0);
	
		String weatherConditionText = weatherIconObj
			.getWeatherConditionText();
	
		if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_clear_sunny))) {
		    clouds = "clear";
		    precip = "none";
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_partly_cloudy))) {
		    clouds = "partly_cloudy";
		    precip = "none";
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_cloudy))) {
		    clouds = "cloudy";
		    precip = "none";
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_overcast))) {
		    clouds = "very_cloudy";
		    precip = "none";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_mist))) {
		    clouds = "clear";
		    precip = "clear";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_patchy_rain_nearby))) {
		    clouds = "cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_patchy_snow_nearby))) {
		    clouds = "cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_patchy_sleet_nearby))) {
		    clouds = "cloudy";
		    precip = "sleet";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_patchy_freezing_drizzle_nearby))) {
		    clouds = "cloudy";
		    precip = "hail";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_thundery_outbreaks_in_nearby))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_blowing_snow))) {
		    clouds = "cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_blizzard))) {
		    clouds = "very_cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText
			.equals(context.getString(R.string.weather_condition_fog))) {
		    clouds = "cloudy";
		    precip = "none";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_freezing_fog))) {
		    clouds = "cloudy";
		    precip = "none";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_patchy_light_drizzle))) {
		    clouds = "cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_light_drizzle))) {
		    clouds = "cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_freezing_drizzle))) {
		    clouds = "very_cloudy";
		    precip = "hail";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_heavy_freezing_drizzle))) {
		    clouds = "very_cloudy";
		    precip = "hail";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_patchy_light_rain))) {
		    clouds = "cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_light_rain))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_moderate_rain_at_times))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_moderate_rain))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_heavy_rain_at_times))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_heavy_rain))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_light_freezing_rain))) {
		    clouds = "very_cloudy";
		    precip = "hail";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_moderate_or_heavy_freezing_rain))) {
		    clouds = "very_cloudy";
		    precip = "hail";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_light_sleet))) {
		    clouds = "cloudy";
		    precip = "sleet";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_moderate_or_heavy_sleet))) {
		    clouds = "very_cloudy";
		    precip = "sleet";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_patchy_light_snow))) {
		    clouds = "very_cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_light_snow))) {
		    clouds = "very_cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_patchy_moderate_snow))) {
		    clouds = "very_cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_moderate_snow))) {
		    clouds = "very_cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_patchy_heavy_snow))) {
		    clouds = "very_cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_heavy_snow))) {
		    clouds = "very_cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_ice_pellets))) {
		    clouds = "very_cloudy";
		    precip = "hail";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_light_rain_shower))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_moderate_or_heavy_rain_shower))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_torrential_rain_shower))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_light_sleet_showers))) {
		    clouds = "very_cloudy";
		    precip = "sleet";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_moderate_or_heavy_sleet_showers))) {
		    clouds = "very_cloudy";
		    precip = "sleet";
	
		} else if (weatherConditionText.equals(context
			.getString(R.string.weather_condition_light_snow_showers))) {
		    clouds = "cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_moderate_or_heavy_snow_showers))) {
		    clouds = "very_cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_light_showers_of_ice_pellets))) {
		    clouds = "cloudy";
		    precip = "hail";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_moderate_or_heavy_showers_of_ice_pellets))) {
		    clouds = "very_cloudy";
		    precip = "hail";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_patchy_light_rain_in_area_with_thunder))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_moderate_or_heavy_rain_in_area_with_thunder))) {
		    clouds = "very_cloudy";
		    precip = "rain";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_patchy_light_snow_in_area_with_thunder))) {
		    clouds = "very_cloudy";
		    precip = "snow";
	
		} else if (weatherConditionText
			.equals(context
				.getString(R.string.weather_condition_moderate_or_heavy_snow_in_area_with_thunder))) {
		    clouds = "very_cloudy";
		    precip = "snow";
	
		} else {
		    clouds = "very_cloudy";
		    precip = "clear";
	
		}

		// Time of day and location go first, before the cloud and precipitation messages.
		sendTimeOfDay(geoCellWeather);
		
		UnityPlayer.UnitySendMessage("ConfigurationCanvas", "changeClouds", "" + getCloudCode(clouds));
	
	    UnityPlayer.UnitySendMessage("Main Camera", "changeClouds",	String.valueOf(clouds));
	    UnityPlayer.UnitySendMessage("Main Camera", "changePrecipType", precip);
	    setSnowIntensity(precip);

		// An absent, empty or literal "null" wind speed becomes "1"; any other text that is not a
		// number makes parseFloat throw.
		String windSpeedStr = geoCellWeather.getCurrent().getWindSpeedKm();
	
		if (windSpeedStr == null || windSpeedStr.length() == 0
			|| windSpeedStr.equals("null")) {
		    windSpeedStr = "1";
		}
	
		int speed = (int) Float.parseFloat(windSpeedStr);
	
		// The speed is truncated, then bucketed in steps of 5: 23.7 gives 23, and 23 / 5 = 4, so
		// level 5; anything below 5 gives level 1.
		int windSpeed = (speed / 5) + 1;

		// The same level goes to WindZone and Main Camera, and the precipitation name goes to a
		// third scene object.
		UnityPlayer.UnitySendMessage("WindZone", "setWindSpeed", String.valueOf(windSpeed));
		UnityPlayer.UnitySendMessage("CreepyCatAnimations", "changePrecipType",	String.valueOf(precip));
		UnityPlayer.UnitySendMessage("Main Camera", "setWindSpeed",	String.valueOf(windSpeed));
	}
    
	/**
	 * Snow gets a positive auto-intensity multiplier of 0.1; every other precipitation name,
	 * including none, gets -0.1.
	 */
	private static void setSnowIntensity(String preciptSetting){
		String autoIntensity = "-0.1";
		
		if(preciptSetting.equals("snow"))
			autoIntensity = "0.1";

	    UnityPlayer.UnitySendMessage("FullScreenSnowOverlay", "setAutoIntensityMultiplier", autoIntensity);
	}
	
	/**
	 * Sends the location's clock to the scene: seconds since midnight, the date and the time-zone
	 * offset. Latitude, longitude and whether the sun is up are sent only when weather is given.
	 */
	protected static void sendTimeOfDay(GeoCellWeather geoCellWeather){
    	
		// getLocationCalendar receives the weather, possibly null, and supplies the calendar that
		// every field below is read from.
		Calendar now = WidgetUtils.getLocationCalendar(geoCellWeather);
	    	

		int currentHour = now.get(Calendar.HOUR_OF_DAY);
		int currentYear = now.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so January becomes 1.
		int currentMonth = now.get(Calendar.MONTH) + 1;
		int currentDay = now.get(Calendar.DAY_OF_MONTH);
				
		boolean sunIsUp = true;
		
		// Seconds since midnight, with the seconds field ignored: 14:30 gives (14 × 60 + 30) × 60
		// = 52200.
		int timeInSeconds = (currentHour * 60 + now.get(Calendar.MINUTE)) * 60;
		
		// getOffset includes daylight saving time, so this matches the offset the clock actually
		// shows.
		int timeZoneInSeconds = now.getTimeZone().getOffset(now.getTimeInMillis())/1000;
		UnityPlayer.UnitySendMessage("Main Camera", "setTimeOfDayinSeconds", String.valueOf(timeInSeconds));
		UnityPlayer.UnitySendMessage("ConfigurationCanvas", "setTimeOfDay", String.valueOf(timeInSeconds));
		UnityPlayer.UnitySendMessage("ConfigurationCanvas", "setYear", String.valueOf(currentYear));
		UnityPlayer.UnitySendMessage("ConfigurationCanvas", "setMonth", String.valueOf(currentMonth));
		UnityPlayer.UnitySendMessage("ConfigurationCanvas", "setDay", String.valueOf(currentDay));
		// The offset is sent in seconds: a zone three hours ahead of UTC gives 10800.
		UnityPlayer.UnitySendMessage("ConfigurationCanvas", "setTimeZoneOffsetSeconds", String.valueOf(timeZoneInSeconds));
		
		if(geoCellWeather != null){
	    	
			UnityPlayer.UnitySendMessage("ConfigurationCanvas", "setLatitude", "" + geoCellWeather.getLatitude());
	    	
			UnityPlayer.UnitySendMessage("ConfigurationCanvas", "setLongitude", "" + geoCellWeather.getLongitude());			
			
			// Uses the first day's sunrise and sunset, so getDays() must hold at least one entry.
			sunIsUp = WidgetUtils.isWithinSunHours(geoCellWeather.getDays()[0].getSunrise(), geoCellWeather.getDays()[0].getSunset(), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));	    
			
			// The day flag goes to the same scene object that receives the precipitation name in
			// applyWeatherData.
			UnityPlayer.UnitySendMessage("CreepyCatAnimations", "setDay", String.valueOf(sunIsUp));		
		}
    }
    
	/**
	 * Maps clear, partly_cloudy, cloudy and very_cloudy to 0 through 3; any other name gives 0.
	 */
	private static int getCloudCode(String cloudSetting)
	{
	    int cloudCode = 0;
	
	    if(cloudSetting.equals("clear"))
       	cloudCode = 0;

	    if(cloudSetting.equals("partly_cloudy"))
	       	cloudCode = 1;
	    	
	    if(cloudSetting.equals("cloudy"))
	       	cloudCode = 2;
	    
	    if(cloudSetting.equals("very_cloudy"))
	       	cloudCode = 3;

	    return cloudCode;
	}
}
