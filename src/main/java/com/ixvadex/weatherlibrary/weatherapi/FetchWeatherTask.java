/*
 * Fetches weather for geo cells through a queue that processes one cell at a time.
 * `startWeatherTask` adds a cell to a static sorted map keyed by geo cell id and, when no fetch is
 * running, launches a `FetchWeather` task. That task takes the first key and runs
 * `getWeatherInfo`, which checks device state, may geocode a location name, fetches from a chosen
 * provider with one fallback, and caches the result. `onPostExecute` removes the entry, notifies
 * that entry's listener, and starts the next task while entries remain. The static in-process flag
 * and the static context are shared by every instance.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.ixvadex.geocoderlibrary.LocationGeocoder;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherOnlineMapper;

import app.weather.DarkSkyWeatherFiller;
import weather.iconcode.AccuWeatherParser;
import weather.WunderGroundParser;
import weather.provider.AerisWeatherParser;

import java.util.concurrent.ConcurrentSkipListMap;

public class FetchWeatherTask
{
	/**
	 * Passed to every provider download, so each queued cell is fetched with the version code of
	 * the instance that started the current chain, not necessarily the one that queued it.
	 */
	String appVersionCode;
	/**
	 * Shared by all instances, so only one chain of `FetchWeather` tasks runs at a time across the
	 * whole process.
	 */
	static boolean isWeatherTaskInProcess;
	/**
	 * Pending requests keyed by geo cell id, and sorted by that key, so cells are fetched in key
	 * order rather than in the order they were queued. An entry stays here until `onPostExecute`
	 * removes it, which is what lets `startWeatherTask` reject a repeat while it is pending.
	 */
	private static ConcurrentSkipListMap<String, FetchWeatherTaskPojo> concurrentSkipListMapWeatherTask = new ConcurrentSkipListMap<String, FetchWeatherTaskPojo>();
	/**
	 * Overwritten by each accepted `startWeatherTask` call, so it holds the most recent caller's
	 * context. It is used for the version and expiry checks and for the network check between
	 * queued cells.
	 */
	static Context context;

	public FetchWeatherTask(Context context, WeatherCallback taskFinishedListener, GeoCellWeather geoCellWeather, String appVersionCode, boolean isFromRemote)
	{
		this.appVersionCode = appVersionCode;
		// Starts the work right away, so constructing an instance is enough to queue the cell.
		startWeatherTask(context, taskFinishedListener, geoCellWeather, isFromRemote);
	}

	/**
	 * Queues the geo cell for fetching and starts a fetch when none is running.
	 */
	public void startWeatherTask(Context context, WeatherCallback taskFinishedListener, GeoCellWeather geoCellWeather, boolean isFromRemote)
	{
		// A cell that is already pending is dropped, and its new listener is never called.
		if (concurrentSkipListMapWeatherTask.containsKey(geoCellWeather.getGeoCellId()))
		{
			return;
		}

		// A cell whose latitude and longitude are both exactly zero is never queued.
		if (geoCellWeather.getLatitude() == 0 && geoCellWeather.getLongitude() == 0)
		{
			return;
		}

		this.context = context;

		FetchWeatherTaskPojo fetchWeatherTaskPojo = new FetchWeatherTaskPojo(context, taskFinishedListener, geoCellWeather, geoCellWeather.getGeoCellId(), isFromRemote);
		concurrentSkipListMapWeatherTask.put(geoCellWeather.getGeoCellId(), fetchWeatherTaskPojo);

		// When a chain is already running, the new entry is picked up by that chain's
		// `onPostExecute` when it continues.
		if (!isWeatherTaskInProcess())
		{
			startFetchChain(isFromRemote);
		}
	}

	/**
	 * Marks a fetch as running before the task starts, so no second chain begins meanwhile.
	 * Remote requests use the default serial executor, while others run on the shared thread pool.
	 */
	private void startFetchChain(boolean isFromRemote)
	{
		setWeatherTaskInProcess(true);
		if (isFromRemote)
			new FetchWeather().execute(0);
		else
			new FetchWeather().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
	}

	public boolean isWeatherTaskInProcess()
	{
		return isWeatherTaskInProcess;
	}

	public void setWeatherTaskInProcess(boolean isWeatherTaskInProcess)
	{
		this.isWeatherTaskInProcess = isWeatherTaskInProcess;
	}

	/**
	 * Returns 1 when there is no geo cell, 3 when the network is down, and 0 otherwise.
	 * `getErrorMessage` maps these codes to text.
	 */
	public int getErrorCodeIfDeviceHaveAnyProblem(Context context, GeoCellWeather geoCellWeather)
	{
		new WeatherHelper();
		// no location set
		if (geoCellWeather == null)
			return 1;

		// no network available
		if (!WeatherHelper.isNetworkAvailable(context))
			return 3;

		return 0;
	}

	/**
	 * Only cells using the device location get a name lookup. It happens when the name is empty,
	 * more than a day old, or when `isGeoCellChanged` reports a change between the current cell
	 * and the one the name was made for, with 8 passed as its third argument.
	 */
	private boolean isLocationNameNeedsFetch(Context context, GeoCellWeather geoCellWeather)
	{
		if (!geoCellWeather.isUseMyLocationEnabled())
			return false;

		String locationName = geoCellWeather.getLocationName();
		if (locationName == null || locationName.equals(""))
			return true;

		if (isLocationNameFromDeviceLocationExpired(context, geoCellWeather))
			return true;

		return WeatherHelper.isGeoCellChanged(geoCellWeather.getGeoCell(), geoCellWeather.getGeoCellForLocationName(), 8);
	}

	/**
	 * Does nothing unless the network is up and either the GPS or the network location provider is
	 * enabled. On success it records the name together with the cell and time it was made for,
	 * which the checks in `isLocationNameNeedsFetch` use next time, and it saves the cell to
	 * preferences.
	 */
	private void setLocationName(Context context, GeoCellWeather geoCellWeather)
	{

		boolean isNetworkAvailable = new WeatherHelper().isNetworkAvailable(context);

		if (!isNetworkAvailable)
			return;

		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		boolean isLocationAvailable = isGpsProviderEnabled || isNetworkProviderEnabled ? true : false;

		if (isLocationAvailable)
		{
			new LocationGeocoder(context, geoCellWeather.getLatitude() + "," + geoCellWeather.getLongitude());
			geoCellWeather.setLocationName(LocationGeocoder.getPlaceName(context, geoCellWeather.getLatitude(), geoCellWeather.getLongitude()));
			geoCellWeather.setGeoCellForLocationName(geoCellWeather.getGeoCell());
			geoCellWeather.setFetchTimeForLocationName(System.currentTimeMillis());
			WeatherHelper.saveGeoCellWeatherToPrefs(context, geoCellWeather);
		}
	}

	/**
	 * Carries one queued request from `startWeatherTask` through `doInBackground` to
	 * `onPostExecute`: the listener to call, the context, the geo cell, and an error message set
	 * by `getWeatherInfo`.
	 */
	public class FetchWeatherTaskPojo
	{
		WeatherCallback taskFinishedListener;
		Context context;
		GeoCellWeather geoCellWeather;
		String errorMessage;
		private String geoCellId;
		boolean isFromRemote;

		public String getGeoCellId()
		{
			return geoCellId;
		}

		public boolean isFromRemote()
		{
			return isFromRemote;
		}

		public FetchWeatherTaskPojo(Context context, WeatherCallback taskFinishedListener, GeoCellWeather geoCellWeather, String geoCellId, boolean isFromRemote)
		{
			this.taskFinishedListener = taskFinishedListener;
			this.context = context;
			this.geoCellWeather = geoCellWeather;
			this.geoCellId = geoCellId;
			this.isFromRemote = isFromRemote;
		}

		public GeoCellWeather getGeoCellWeather()
		{
			return geoCellWeather;
		}

		public void setGeoCellWeather(GeoCellWeather geoCellWeather)
		{
			this.geoCellWeather = geoCellWeather;
		}
		

		public void setErrorMessage(String errorMessage)
		{
			this.errorMessage = errorMessage;
		}

		public Context getContext()
		{
			return context;
		}

		public WeatherCallback getTaskFinishedListener()
		{
			return taskFinishedListener;
		}

	}


	/**
	 * Runs on the background thread. On a device error it clears the fetching and manual-refresh
	 * flags and returns with the error message set, leaving the geo cell in place. Otherwise it
	 * may refresh the location name, fetches only when `isNeedFetchWeatherInfo` says so, and
	 * caches whatever cell results. The geo cell is not written back into the pojo, so the
	 * listener receives the cell the pojo already held.
	 */
	public FetchWeatherTaskPojo getWeatherInfo(FetchWeatherTaskPojo fetchWeatherTaskPojo)
	{
		Context context = fetchWeatherTaskPojo.getContext();
		GeoCellWeather geoCellWeather = fetchWeatherTaskPojo.getGeoCellWeather();
		String geoCellId = geoCellWeather.getGeoCellId();
		new WeatherHelper();

		int errorCodeIfDeviceHaveAnyProblemForNewWeather = getErrorCodeIfDeviceHaveAnyProblem(context, geoCellWeather);
		if (errorCodeIfDeviceHaveAnyProblemForNewWeather != 0)
		{
			String errorMessage = getErrorMessage(errorCodeIfDeviceHaveAnyProblemForNewWeather);
			geoCellWeather.setRefreshRequestedManually(false);
			geoCellWeather.setFetching(false);
			fetchWeatherTaskPojo.setErrorMessage(errorMessage);
			return fetchWeatherTaskPojo;
		}

		boolean isLocationNameNeedsFetch = isLocationNameNeedsFetch(context, geoCellWeather);
		if (isLocationNameNeedsFetch)
		{
			setLocationName(context, geoCellWeather);
		}

		boolean isNeedFetchWeatherInfo = isNeedFetchWeatherInfo(geoCellWeather, fetchWeatherTaskPojo.isFromRemote());

		// This can return null when the network is down or both providers fail. In that case
		// nothing is cached.
		if (isNeedFetchWeatherInfo)
			geoCellWeather = fillWeatherInfoWithGeoCellWeather(context, geoCellWeather, fetchWeatherTaskPojo.isFromRemote());
		else
			geoCellWeather.setFetching(false);

		if (geoCellWeather != null)
		{
			new WeatherHelper();
			WeatherHelper.cacheGeoCellWeather(context, geoCellWeather);
		}

		fetchWeatherTaskPojo.setErrorMessage("");
		return fetchWeatherTaskPojo;
	}

	class FetchWeather extends AsyncTask<Integer, Integer, FetchWeatherTaskPojo>
	{

		@Override
		protected void onPreExecute()
		{
		}

		@Override
		protected FetchWeatherTaskPojo doInBackground(Integer... params)
		{
			// Set again here because `onPostExecute` clears the flag before starting the next
			// task.
			setWeatherTaskInProcess(true);

			if (concurrentSkipListMapWeatherTask.isEmpty())
				return null;

			String geoCellId = null;
			try
			{
				// `firstKey` throws when the map has been emptied since the `isEmpty` check. The
				// catch leaves the id null, and the task then ends quietly.
				geoCellId = concurrentSkipListMapWeatherTask.firstKey();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			if (geoCellId == null)
				return null;

			FetchWeatherTaskPojo fetchWeatherTaskPojo = concurrentSkipListMapWeatherTask.get(geoCellId);
			// The entry can disappear between `firstKey` and `get`. The key is removed again so it
			// cannot block a later request for the same cell.
			if (fetchWeatherTaskPojo == null)
			{
				concurrentSkipListMapWeatherTask.remove(geoCellId);
				return null;
			}

			if (fetchWeatherTaskPojo == null)
				return null;
			try
			{
				fetchWeatherTaskPojo = getWeatherInfo(fetchWeatherTaskPojo);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Any failure in the fetch chain, including an exception from a fallback provider,
				// ends up as a null geo cell. `onPostExecute` treats that as a failed request.
				if (fetchWeatherTaskPojo != null)
					fetchWeatherTaskPojo.setGeoCellWeather(null);
			}

			return fetchWeatherTaskPojo;
		}

		@Override
		protected void onPostExecute(FetchWeatherTaskPojo fetchWeatherTaskPojo)
		{
			// A null result means nothing was dequeued, so only the flag is reset. Entries still
			// in the map wait until the next `startWeatherTask` call.
			if (fetchWeatherTaskPojo == null)
			{
				setWeatherTaskInProcess(false);
				return;
			}

			// Removed only now, so a new request for the same cell is still rejected while it is
			// being fetched.
			concurrentSkipListMapWeatherTask.remove(fetchWeatherTaskPojo.getGeoCellId());

			if (fetchWeatherTaskPojo.getGeoCellWeather() == null)
			{
				fetchWeatherTaskPojo.getTaskFinishedListener().onJsonReceived("weatherinfo is null");
				setWeatherTaskInProcess(false);
				// After a failure the chain continues without the network check that the success
				// path performs.
				if (!concurrentSkipListMapWeatherTask.isEmpty())
				{
					startFetchChain(fetchWeatherTaskPojo.isFromRemote());
				}
				return;
			}

			fetchWeatherTaskPojo.getTaskFinishedListener().onWeatherReceived(fetchWeatherTaskPojo.getGeoCellWeather());

			setWeatherTaskInProcess(false);
			if (concurrentSkipListMapWeatherTask.isEmpty())
				return;

			// Uses the shared static context. When the network is down, every pending request is
			// discarded and none of their listeners are called.
			if (!new WeatherHelper().isNetworkAvailable(context))
			{
				concurrentSkipListMapWeatherTask.clear();
				return;
			}

			// continue with the next queued geo cell
			if (!isWeatherTaskInProcess())
			{
				startFetchChain(fetchWeatherTaskPojo.isFromRemote());
			}
		}

	}

	/**
	 * Compares the elapsed time against 86,400,000 ms. A location name fetched 25 hours ago, for
	 * example, is expired.
	 */
	private boolean isLocationNameFromDeviceLocationExpired(Context context, GeoCellWeather geoCellWeather)
	{
		// location name is kept for one day
		return System.currentTimeMillis() - geoCellWeather.getFetchTimeForLocationName() >= 86400000L;
	}

	/**
	 * Checks are ordered from cheapest to most involved. The version check forces a refetch when
	 * the stored version code is lower than the running app's, for example stored 40 against app
	 * 41.
	 */
	private boolean isNeedFetchWeatherInfo(GeoCellWeather geoCellWeather, boolean isFromRemote)
	{
		if (geoCellWeather == null)
			return true;

		if (geoCellWeather.getLocationName() == null)
			return true;

		if (geoCellWeather.isRefreshRequestedManually())
			return true;

		if (geoCellWeather.getVersionCode() < CommonLibrary.getAppVersionCode(context))
			return true;

		if (isGeoCellWeatherExpired(context, geoCellWeather, isFromRemote))
			return true;

		return false;

	}

	/**
	 * After a successful fetch it stamps the cell with the current app version code and clears the
	 * manual-refresh flag, so the next `isNeedFetchWeatherInfo` call can return false until the
	 * data expires.
	 */
	private GeoCellWeather fillWeatherInfoWithGeoCellWeather(Context context, GeoCellWeather geoCellWeather, boolean isFromRemote)
	{
		boolean isNetworkAvailable = new WeatherHelper().isNetworkAvailable(context);
		if (!isNetworkAvailable)
			return null;

		if (isUsingForRemoteData(context, isFromRemote))
			geoCellWeather = fillWeatherInfoWithGeoCellWeatherForRemote(context, geoCellWeather);
		else
			geoCellWeather = fillWeatherInfoWithGeoCellWeatherForMain(context, geoCellWeather);

		if (geoCellWeather == null)
			return null;

		geoCellWeather.setVersionCode(CommonLibrary.getAppVersionCode(context));
		geoCellWeather.setRefreshRequestedManually(false);
		return geoCellWeather;
	}

	/**
	 * Selects a provider by id: 1, 2, 3, 5, 6 and 8 each have their own method, and any other id
	 * goes to the method that downloads with code 4. The down flag is cleared first and set again
	 * only when the fallback succeeds.
	 */
	private GeoCellWeather fillWeatherInfoWithGeoCellWeatherForMain(Context context, GeoCellWeather geoCellWeather)
	{
		GeoCellWeather geoCellWeatherReceived = null;

		int weatherProviderId = Constants.getWeatherProviderIdActivity(context);
		if (geoCellWeather != null)
			geoCellWeather.setDownWeatherProviderForMain(false);
		try
		{
			if (weatherProviderId == 1)
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForMain_WWO(context, geoCellWeather, false);
			else if (weatherProviderId == 2)
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForMain_DarkSky(context, geoCellWeather, false);
			else if (weatherProviderId == 3)
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForMain_WunderGround(context, geoCellWeather, false);
			else if (weatherProviderId == 5)
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForMain_WeatherUnlocked(context, geoCellWeather, false);
			else if (weatherProviderId == 6)
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForMain_Aeris(context, geoCellWeather, false);
			else if (weatherProviderId == 8)
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForMain_AccuWeather(context, geoCellWeather, false);
			else
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForMain_OpenWeatherMap(context, geoCellWeather, false);
		}
		catch (Exception e)
		{
			geoCellWeatherReceived = null;
			e.printStackTrace();
		}

		// fall back to another provider when the selected one fails
		if (geoCellWeatherReceived == null)
		{
			// The fallback runs outside the try block, so an exception here reaches
			// `doInBackground`. The fallback for id 1 is id 2, and for every other id it is id 1,
			// so a failure with id 2 falls back to id 1.
			if (weatherProviderId == 1)
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForMain_DarkSky(context, geoCellWeather, false);
			else
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForMain_WWO(context, geoCellWeather, false);

			if (geoCellWeatherReceived != null)
				geoCellWeatherReceived.setDownWeatherProviderForMain(true);
		}

		return geoCellWeatherReceived;
	}

	/**
	 * Each provider method passes that provider's code, the coordinates as strings, the version
	 * code and the remote flag to `getJsonStringFromUrl`. It then hands the returned string to
	 * that provider's parser, whose result becomes the cell returned up the chain.
	 */
	public GeoCellWeather fillWeatherInfoWithGeoCellWeatherForMain_WWO(Context context, GeoCellWeather geoCellWeather, boolean isFromRemote)
	{
		String appVersionCode = this.appVersionCode;
		WeatherJsonToObject jsonDownloader = new WeatherJsonToObject();
		String wwoUrlFinal = jsonDownloader.getJsonStringFromUrl(1, "" + geoCellWeather.getLatitude(), "" + geoCellWeather.getLongitude(), appVersionCode, false, isFromRemote);
		return WorldWeatherOnlineMapper.fillWeather(context, geoCellWeather, wwoUrlFinal);
	}

	public GeoCellWeather fillWeatherInfoWithGeoCellWeatherForMain_DarkSky(Context context, GeoCellWeather geoCellWeather, boolean isFromRemote)
	{

		String appVersionCode = this.appVersionCode;
		WeatherJsonToObject jsonDownloader = new WeatherJsonToObject();
		String wwoUrlFinal = jsonDownloader.getJsonStringFromUrl(2, "" + geoCellWeather.getLatitude(), "" + geoCellWeather.getLongitude(), appVersionCode, false, isFromRemote);

		return DarkSkyWeatherFiller.fillWeather(context, geoCellWeather, wwoUrlFinal);
	}

	public GeoCellWeather fillWeatherInfoWithGeoCellWeatherForMain_WunderGround(Context context, GeoCellWeather geoCellWeather, boolean isFromRemote)
	{

		String appVersionCode = this.appVersionCode;
		WeatherJsonToObject jsonDownloader = new WeatherJsonToObject();
		String wwoUrlFinal = jsonDownloader.getJsonStringFromUrl(3, "" + geoCellWeather.getLatitude(), "" + geoCellWeather.getLongitude(), appVersionCode, false, isFromRemote);
		return WunderGroundParser.parseWeather(context, geoCellWeather, wwoUrlFinal);
	}

	public GeoCellWeather fillWeatherInfoWithGeoCellWeatherForMain_OpenWeatherMap(Context context, GeoCellWeather geoCellWeather, boolean isFromRemote)
	{

		String appVersionCode = this.appVersionCode;
		WeatherJsonToObject jsonDownloader = new WeatherJsonToObject();
		// The download uses code 4, while the result is parsed by `DarkSkyWeatherFiller`.
		String wwoUrlFinal = jsonDownloader.getJsonStringFromUrl(4, "" + geoCellWeather.getLatitude(), "" + geoCellWeather.getLongitude(), appVersionCode, false,
				isFromRemote);

		return DarkSkyWeatherFiller.fillWeather(context, geoCellWeather, wwoUrlFinal);
	}

	public GeoCellWeather fillWeatherInfoWithGeoCellWeatherForMain_WeatherUnlocked(Context context, GeoCellWeather geoCellWeather, boolean isFromRemote)
	{

		String appVersionCode = this.appVersionCode;
		WeatherJsonToObject jsonDownloader = new WeatherJsonToObject();
		String wwoUrlFinal = jsonDownloader.getJsonStringFromUrl(5, "" + geoCellWeather.getLatitude(), "" + geoCellWeather.getLongitude(), appVersionCode, false,
				isFromRemote);

		return geoCellWeather;
	}

	public GeoCellWeather fillWeatherInfoWithGeoCellWeatherForMain_Aeris(Context context, GeoCellWeather geoCellWeather, boolean isFromRemote)
	{

		String appVersionCode = this.appVersionCode;
		WeatherJsonToObject jsonDownloader = new WeatherJsonToObject();
		String wwoUrlFinal = jsonDownloader.getJsonStringFromUrl(6, "" + geoCellWeather.getLatitude(), "" + geoCellWeather.getLongitude(), appVersionCode, false, isFromRemote);
		return AerisWeatherParser.populateWeather(context, geoCellWeather, wwoUrlFinal);
	}

	public GeoCellWeather fillWeatherInfoWithGeoCellWeatherForMain_AccuWeather(Context context, GeoCellWeather geoCellWeather, boolean isFromRemote)
	{

		String appVersionCode = this.appVersionCode;
		WeatherJsonToObject jsonDownloader = new WeatherJsonToObject();
		String wwoUrlFinal = jsonDownloader.getJsonStringFromUrl(8, "" + geoCellWeather.getLatitude(), "" + geoCellWeather.getLongitude(), appVersionCode, false, isFromRemote);

		return AccuWeatherParser.fillCurrentWeather(context, geoCellWeather, wwoUrlFinal);
	}

	/**
	 * This is the remote counterpart of the main selection and supports ids 1 and 6, with every
	 * other id going to the id 2 method. It uses the same fallback pattern, marking the result
	 * with the remote down flag instead of the main one.
	 */
	private GeoCellWeather fillWeatherInfoWithGeoCellWeatherForRemote(Context context, GeoCellWeather geoCellWeather)
	{

		GeoCellWeather geoCellWeatherReceived = null;

		int weatherProviderId = Constants.getWeatherProviderIdForRemote(context);
		if (geoCellWeather != null)
			geoCellWeather.setDownWeatherProviderForRemote(false);
		try
		{
			if (weatherProviderId == 1)
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForRemote_WWO(context, geoCellWeather);
			else if (weatherProviderId == 6)
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForRemote_Aeris(context, geoCellWeather);
			else
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForRemote_DarkSky(context, geoCellWeather);
		}
		catch (Exception e)
		{
			geoCellWeatherReceived = null;
			e.printStackTrace();
		}

		// fall back to another provider when the selected one fails
		if (geoCellWeatherReceived == null)
		{
			if (weatherProviderId == 1)
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForRemote_DarkSky(context, geoCellWeather);
			else
				geoCellWeatherReceived = fillWeatherInfoWithGeoCellWeatherForRemote_WWO(context, geoCellWeather);

			if (geoCellWeatherReceived != null)
				geoCellWeatherReceived.setDownWeatherProviderForRemote(true);
		}

		return geoCellWeatherReceived;
	}

	public GeoCellWeather fillWeatherInfoWithGeoCellWeatherForRemote_WWO(Context context, GeoCellWeather geoCellWeather)
	{
		String appVersionCode = this.appVersionCode;
		WeatherJsonToObject jsonDownloader = new WeatherJsonToObject();
		// Remote variants always pass true as the last argument and call the parser's remote
		// method.
		String wwoUrlFinal = jsonDownloader.getJsonStringFromUrl(1, "" + geoCellWeather.getLatitude(), "" + geoCellWeather.getLongitude(), appVersionCode, false,
				true);
		GeoCellWeather geoCellWeatherReceived = WorldWeatherOnlineMapper.fillRemoteWeather(context, geoCellWeather, wwoUrlFinal);
		return geoCellWeatherReceived;
	}

	public GeoCellWeather fillWeatherInfoWithGeoCellWeatherForRemote_Aeris(Context context, GeoCellWeather geoCellWeather)
	{
		String appVersionCode = this.appVersionCode;
		WeatherJsonToObject jsonDownloader = new WeatherJsonToObject();
		String wwoUrlFinal = jsonDownloader.getJsonStringFromUrl(6, "" + geoCellWeather.getLatitude(), "" + geoCellWeather.getLongitude(), appVersionCode, false, true);
		GeoCellWeather geoCellWeatherReceived = AerisWeatherParser.populateRemoteWeather(context, geoCellWeather, wwoUrlFinal);
		return geoCellWeatherReceived;
	}

	public GeoCellWeather fillWeatherInfoWithGeoCellWeatherForRemote_DarkSky(Context context, GeoCellWeather geoCellWeather)
	{

		String appVersionCode = this.appVersionCode;
		WeatherJsonToObject jsonDownloader = new WeatherJsonToObject();
		String wwoUrlFinal = jsonDownloader.getJsonStringFromUrl(2, "" + geoCellWeather.getLatitude(), "" + geoCellWeather.getLongitude(), appVersionCode, false, true);

		return DarkSkyWeatherFiller.fillWeatherForRemote(context, geoCellWeather, wwoUrlFinal);
	}

	/**
	 * Reads the refresh interval in hours and converts it to whole minutes, truncating any
	 * remainder. For example, 1.5 hours becomes 90 minutes and 0.01 hours becomes 0, and 0 makes
	 * any cell expire.
	 */
	public static boolean isGeoCellWeatherExpired(Context context, GeoCellWeather geoCellWeather, boolean isFromRemote)
	{
		if (geoCellWeather.isRefreshRequestedManually())
			return true;

		SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.getSharedPrefsName(), Context.MODE_PRIVATE);

		float refreshTimeInHours = 1.0F;
		try
		{
			refreshTimeInHours = sharedPreferences.getFloat("key_preference_refresh_time", 1.0F);

		}
		catch (Exception e)
		{
			// older versions stored the value as an int
			refreshTimeInHours = sharedPreferences.getInt("key_preference_refresh_time", 1);
		}

		return isGeoCellWeatherExpired(context, geoCellWeather, (int) (refreshTimeInHours * 60), isFromRemote);
	}

	/**
	 * Works like the fetch-time check but measures from the observation time, switching to the
	 * remote observation time only when `isUsingForRemoteData` is true.
	 */
	public static boolean isGeoCellWeatherObservationTimeExpired(Context context, GeoCellWeather geoCellWeather, int refreshTimeInMinutes, boolean isFromRemote)
	{
		long fetchTime = geoCellWeather.getObservationTime();
		long observationTimeUsing = fetchTime;
		if(isUsingForRemoteData(context, isFromRemote))
			observationTimeUsing = geoCellWeather.getObservationTimeForRemote();
		
		// The interval is multiplied out in int arithmetic. For example, 60 minutes gives
		// 3,600,000 ms, and values above 35,791 minutes wrap around.
		boolean isGeoCellWeatherObservationTimeExpired = System.currentTimeMillis() - observationTimeUsing >= refreshTimeInMinutes * 60 * 1000;

		if (isGeoCellWeatherObservationTimeExpired)
			return true;
		else
			return false;
	}

	/**
	 * When the provider setting has changed and the request is remote, a mismatch between the
	 * configured remote provider and the one stored on the cell forces a refetch, unless the cell
	 * was filled by a fallback. Otherwise the remote fetch time replaces the main one.
	 */
	public static boolean isGeoCellWeatherExpired(Context context, GeoCellWeather geoCellWeather, int refreshTimeInMinutes, boolean isFromRemote)
	{
		long fetchTime = geoCellWeather.getFetchTime();

		if (WeatherHelper.isWeatherProviderChanged(context))
		{
			if (isFromRemote)
			{
				if (Constants.getWeatherProviderIdForRemote(context) != geoCellWeather.getWeatherProviderIdForRemote())
					if (!geoCellWeather.isDownWeatherProviderForRemote())
						return true;

				fetchTime = geoCellWeather.getFetchTimeForRemote();
			}
		}

		// The elapsed milliseconds are compared against minutes times 60,000. For example, a cell
		// fetched 45 minutes ago with a 60-minute interval is not expired.
		boolean isGeoCellWeatherExpired = System.currentTimeMillis() - fetchTime >= refreshTimeInMinutes * 60 * 1000;

		if (isGeoCellWeatherExpired)
			return true;
		else
			return false;
	}

	/**
	 * Remote provider logic applies only to remote requests, and only while
	 * `isWeatherProviderChanged` reports true. Otherwise remote requests use the main provider
	 * path.
	 */
	public static boolean isUsingForRemoteData(Context context, boolean isFromRemote)
	{
		if (!isFromRemote)
			return false;

		if(!WeatherHelper.isWeatherProviderChanged(context))
			return false;

		return true;
	}

	public static long getFetchedMinutesAgo(GeoCellWeather geoCellWeather)
	{
		// Integer division drops partial minutes. For example, 150,000 ms ago gives 2.
		return (System.currentTimeMillis() - geoCellWeather.getFetchTime()) / (60 * 1000);
	}

	/**
	 * Uses a fixed limit independent of the refresh preference. A null cell counts as too old.
	 */
	public static boolean isGeoCellWeatherExpiredAndTooOld(Context context, GeoCellWeather geoCellWeather)
	{
		if (geoCellWeather == null)
			return true;

		// five hours
		float tooOldTimeInMillis = 1.8E7F;

		// The long difference is compared against a float limit of 18,000,000 ms. For example, a
		// cell fetched 5 hours and 1 second ago counts as too old.
		boolean isGeoCellWeatherExpired = System.currentTimeMillis() - geoCellWeather.getFetchTime() >= tooOldTimeInMillis;

		if (isGeoCellWeatherExpired)
			return true;
		else
			return false;
	}

	/**
	 * Every code other than 1 and 3 gets the last message, including 0.
	 */
	public String getErrorMessage(int errorCode)
	{
		if (errorCode == 1)
			return "No setted location";
		else if (errorCode == 3)
			return "No network available";
		else
			return "error. lat=0  long=0";
	}
}
