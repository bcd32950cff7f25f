/*
 * Keeps one process-wide, lazily filled list of GeoCellWeather entries and serves lookups,
 * replacements and removals on it. The first read, or any read while the list is empty, builds it
 * from the app-widget id map and per-location prefs through WeatherHelper; later reads reuse the
 * cached list but recompute each entry's selection flag against the stored selected id or the
 * static orijinalGeoPointSourceId. Callers receive the cached list itself, and setGeoCellWeather
 * and removeGeoCellWeatherFromMemory change only that list.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class SingletonGeoCellWeather {
	private static SingletonGeoCellWeather INSTANCE = null;
	
	/**
	 * Null until the first read and reset to null by reLoadArrayListGeoCellWeather; an empty list
	 * also counts as not loaded.
	 */
	private ArrayList<GeoCellWeather> arrayListGeoCellWeather;

    private SingletonGeoCellWeather(){
    		}   
    
	public static synchronized SingletonGeoCellWeather getInstance(){
	        if(INSTANCE == null){
	           INSTANCE = new SingletonGeoCellWeather();	       
	        }
	        return INSTANCE;
	    }

/**
 * Public and static, so any code can set it; on widget reads an entry's widget flag becomes true
 * only when its listAppWidgetIds contains this value.
 */
public static int orijinalGeoPointSourceId = -1;
	
	/**
	 * Synchronized on the singleton, so the load check and the read do not interleave with the
	 * other synchronized methods.
	 */
	public synchronized ArrayList<GeoCellWeather> getArrayListGeoCellWeather(Context context,boolean isFromWidget) {

		if (CommonLibrary.isDebug) {
			String logMessage = "getArrayListWeatherPoint= context=" + context + " isFromWidget=" + isFromWidget;
		}
		if (CommonLibrary.isDebug) {

			System.currentTimeMillis();
		}

		// Example: with three cached entries and selected_weather_id 5, the entry whose
		// listAppWidgetIds holds 5 gets isSelectedWeather true and the other two false; with
		// isFromWidget true only the widget flag changes.
		if(arrayListGeoCellWeather!=null && arrayListGeoCellWeather.size()>0)
		{
			int selectedWeatherId = getSelectedWeatherId(context);

			for(int i=0;i<arrayListGeoCellWeather.size();i++)
			{
				processGeoCellWeatherSelection(context, arrayListGeoCellWeather.get(i), isFromWidget, selectedWeatherId);
			}

		}else{
			// An empty result is cached as well, so the next call reads the prefs again.
			arrayListGeoCellWeather=readArrayListGeoCellWeather(context,isFromWidget);
		}
		return arrayListGeoCellWeather;
	}

	public synchronized void reLoadArrayListGeoCellWeather(Context context,boolean isFromWidget) {
		// Clearing first forces getArrayListGeoCellWeather into the read branch instead of only
		// refreshing flags.
		arrayListGeoCellWeather=null;

		arrayListGeoCellWeather = getArrayListGeoCellWeather(context,isFromWidget);
	}

	private synchronized ArrayList<GeoCellWeather> readArrayListGeoCellWeather(Context context,boolean isFromWidget) {

		if (CommonLibrary.isDebug) {
			String logMessage = "getArrayListWeatherPoint= context=" + context + " isFromWidget=" + isFromWidget;
		}
		long now = System.currentTimeMillis();

			WeatherHelper weatherHelper = new WeatherHelper();
			ArrayList<GeoCellWeather> arrayListGeoCellWeather = new ArrayList<GeoCellWeather>();

			int selectedWeatherId = getSelectedWeatherId(context);
			LinkedHashMap<Integer, String> appWidgetIdMap = WeatherHelper.readAppWidgetIdMap(context);

			// A null map yields an empty list rather than null.
			if (appWidgetIdMap == null)
				return arrayListGeoCellWeather;

			Iterator<Integer> it = appWidgetIdMap.keySet().iterator();

			int i = 0;
			GeoCellWeather geoCellWeather;
			Integer appWidgetId;
			String weatherPointId;

			// collect the distinct location ids stored under negative keys
			ArrayList<String> arrayListUniqueIds = new ArrayList<String>();
			// Only negative keys count; a location id stored under several keys is kept once in
			// first-seen order, so -1 to a, -2 to b, -3 to a give [a, b], since the map keeps
			// insertion order.
			while (it.hasNext()) {
				appWidgetId = it.next();
				if (appWidgetId < 0) {
					weatherPointId = appWidgetIdMap.get(appWidgetId);
					if (!arrayListUniqueIds.contains(weatherPointId)) {
						arrayListUniqueIds.add(i, weatherPointId);
						i++;
					}
				}
			}
			i = 0;
			for (String locationId : arrayListUniqueIds) {
				// Null ids and ids whose prefs give no object are skipped, so the list can be
				// shorter than the unique id list.
				if (locationId == null) {
					continue;
				}
				geoCellWeather = WeatherHelper.readGeoCellWeatherFromPrefs(context, locationId);
				if (geoCellWeather == null) {
					continue;
				}

				if (CommonLibrary.isDebug) {
					String logMessage = "getArrayListWeatherPoint= geoCellWeather UseMyLocationEnabled=" + geoCellWeather.isUseMyLocationEnabled();
				}

				processGeoCellWeatherSelection(context, geoCellWeather, isFromWidget, selectedWeatherId);

				arrayListGeoCellWeather.add(i, geoCellWeather);
				i++;
			}

			if (CommonLibrary.isDebug) {
				String sizeMessage = "MainFragment getArrayListWeatherInfos arrayList lenght=" + arrayListGeoCellWeather.size();
				String timeMessage = "getArrayListWeatherInfos operation 1 time" + (System.currentTimeMillis() - now);
			}
			return arrayListGeoCellWeather;
	}



	/**
	 * Entries lacking days or current return after parseDummyWeather, keeping their previous
	 * flags; all others need a non-null listAppWidgetIds.
	 */
	private void processGeoCellWeatherSelection(Context context, GeoCellWeather geoCellWeather, boolean isFromWidget, int selectedWeatherId) {
		if (geoCellWeather.getDays() == null || geoCellWeather.getCurrent() == null) {
			WeatherHelper.parseDummyWeather(context, geoCellWeather);
			return;
		}

		if (CommonLibrary.isDebug) {
			String logMessage = "MainFragment getArrayListWeatherInfos city=" + geoCellWeather.getLocationName();
		}

		ArrayList<Integer> listOfAppwidgetIds = geoCellWeather.getListAppWidgetIds();

		if (isFromWidget) {
			// Widget reads compare against the static orijinalGeoPointSourceId and ignore
			// selectedWeatherId.
			geoCellWeather.setSelectedWeatherForWidget((listOfAppwidgetIds.contains(SingletonGeoCellWeather.orijinalGeoPointSourceId)));
		} else {
			geoCellWeather.setSelectedWeather((listOfAppwidgetIds.contains(selectedWeatherId)));
		}
	}

	public static int getSelectedWeatherId(Context context) {

		SharedPreferences spWeatherFcstPrefs = context.getSharedPreferences(Constants.SHARED_PREFS_NAME_FOR_WEATHERCLOCK, Context.MODE_PRIVATE);
		// -1 when nothing is stored, so with no selection only an entry whose list contains -1 is
		// marked selected.
		int selectedWeatherId = spWeatherFcstPrefs.getInt("selected_weather_id", -1);
		if (CommonLibrary.isDebug) {
			String logMessage = "MainFragment getSelectedWeatherId selectedWeatherId=" + selectedWeatherId;
		}
		return selectedWeatherId;
	}

	public GeoCellWeather getGeoCellWeather(Context context,String geoCellIdToBeRetrieved){
	
		ArrayList<GeoCellWeather> arrayListGeoCellWeather=getArrayListGeoCellWeather(context, false);
		// Locks the list itself, not the singleton; equals is called on the argument, so a null id
		// throws. The first match is returned, otherwise null.
		synchronized(arrayListGeoCellWeather){
			
		for (GeoCellWeather geoCellWeather2 : arrayListGeoCellWeather) {
			if(geoCellIdToBeRetrieved.equals(geoCellWeather2.getGeoCellId()))
			{
				return geoCellWeather2;
			}
		}
		}
		return null;
	}
	
	/**
	 * Replaces the first entry with an equal geoCellId in place, keeping its position; otherwise
	 * appends to the end.
	 */
	public void setGeoCellWeather(Context context,GeoCellWeather geoCellWeatherToBeSet){
		boolean isFound=false;
		ArrayList<GeoCellWeather> arrayListGeoCellWeather=getArrayListGeoCellWeather(context, false);

		for(int i=0;i<arrayListGeoCellWeather.size();i++)
		{
			if(arrayListGeoCellWeather.get(i).getGeoCellId().equals(geoCellWeatherToBeSet.getGeoCellId()))
			{
				arrayListGeoCellWeather.set(i, geoCellWeatherToBeSet);
				isFound = true;
				break;
			}
		}
		if(!isFound)
		arrayListGeoCellWeather.add(geoCellWeatherToBeSet);
	}

	/**
	 * Removes only the first matching entry; j is used only when a match was found.
	 */
	public void removeGeoCellWeatherFromMemory(Context context,GeoCellWeather geoCellWeatherToBeRemoved){
		boolean isFound=false;
		int j=0;
		ArrayList<GeoCellWeather> arrayListGeoCellWeather=getArrayListGeoCellWeather(context, false);

		for(int i=0;i<arrayListGeoCellWeather.size();i++)
		{
			if(arrayListGeoCellWeather.get(i).getGeoCellId().equals(geoCellWeatherToBeRemoved.getGeoCellId()))
			{
				j = i;
				isFound = true;
				break;
			}
		}
		if(isFound)
		arrayListGeoCellWeather.remove(j);
	}
}
