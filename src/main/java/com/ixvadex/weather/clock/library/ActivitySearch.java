/*
 * Drives a place search screen with two sources of a location. Typed text goes through a city-only
 * autocomplete adapter. The device position comes from the fused location client, and
 * handleLocation reverse-geocodes it into GeocoderResultListener. selectWeatherLocation checks a
 * chosen GeoCellWeather, stores it under the first free widget index, shows the static progress
 * dialog and prepares a FetchWeatherTask reporting to WeatherTaskListener. finishWithResult closes
 * the dialog and returns RESULT_OK. Location updates are requested in setupLocation and onResume
 * and removed in onPause. A permission grant runs setupLocation again, so the client exists once
 * access is allowed.
 */
package com.ixvadex.weather.clock.library;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixvadex.geocoderlibrary.LocationGeocoder;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.FetchWeatherTask;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherCallback;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextImageButton;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Lets the user search for a city or use the device location, then fetches weather for the choice.
 * onPermissionsGranted and onPermissionsDenied receive the permission grant and denial callbacks.
 */
public class ActivitySearch extends ActivityAbstractIxvadex implements
		EasyPermissions.PermissionCallbacks {

	ArrayList<GeoCellWeather> geoCellWeathers;
	CharSequence[] addressItems;

	 /**
	  * Inputs to createLocationRequest: updates about every 10000 ms, never faster than every 5000
	  * ms, and only after moving at least 3000 m.
	  */
	 private static int locationIntervalMilliSeconds =
	 10000;
	 private static int locationFastestIntervalMilliSeconds =
	 5000;
	 private static int locationSmallestDisplacementMeters =
	 3000;

	private boolean permissionPending = false;
	private FusedLocationProviderClient fusedLocationClient;

	AutoCompleteTextView searchTextView = null;

	/**
	 * Static so dismissProgressDialog can reach it without an instance; it holds the most recent
	 * dialog created by showProgressDialog.
	 */
	static ProgressDialog progressDialog;

	private LocationCallback locationCallback;


	com.ixvadex.weather.clock.library.WeatherHelper helper = new com.ixvadex.weather.clock.library.WeatherHelper();
	/**
	 * The same request code is used for the fine location request in both requestLocationUpdates
	 * and requestLocationPermission.
	 */
	int permissionRequestCode = 257;
	StateListDrawable deleteIconDrawable;
	StateListDrawable searchIconDrawable;

	protected GeoDataClient geoDataClient;
	LocationRequest locationRequest;

	/**
	 * Shows nothing when the activity is null or finishing. A BadTokenException from the window is
	 * printed and swallowed, so progressDialog keeps its previous value.
	 */
	public static void showProgressDialog(Activity activity) {
		if (activity == null) {
			return;
		}

		if (activity.isFinishing()) {
			return;
		}
		try {
			progressDialog = android.app.ProgressDialog.show(activity, "",
					activity.getString(R.string.loading_progress_dialog), true);
		} catch (WindowManager.BadTokenException e1) {
			e1.printStackTrace();
			return;
		}
	}

	/**
	 * Any exception from dismiss is swallowed. progressDialog is not cleared, so a later call
	 * targets the same dialog again.
	 */
	public static void dismissProgressDialog() {
		try {
			if (progressDialog == null) {
				return;
			}
			progressDialog.dismiss();
		} catch (Exception e) {
		}

	}

	/**
	 * Replaced by a new WeatherTaskListener on each selection that passes selectWeatherLocation's
	 * checks.
	 */
	WeatherCallback weatherCallback;

	/** The typed-text search started by the search button; its results open the choice dialog. */
	LocationGeocoder.ForwardGeocodeTask findGeoCellTask;

	/** Stops a running text search, so its results cannot replace the city chosen meanwhile. */
	final void cancelFindGeoCellTask() {
		if (findGeoCellTask != null) {
			findGeoCellTask.cancel(true);
		}
	}

	// Sentinel value meaning the color has not been loaded yet.
	private static int cachedStyleResId = 2132143243;
	/**
	 * Only used by onDestroy, which resets it together with the cache.
	 */
	private static int defaultStyleResId = 2132143243;

	/**
	 * Fills the static cache from getPrimaryMainColor on the first call and returns the stored
	 * value afterwards. A color equal to the sentinel would be fetched again on every call.
	 */
	private static int getCachedStyleId(Context context) {
		if (cachedStyleResId == 2132143243) {
			cachedStyleResId = com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryMainColor(context);
		}
		return cachedStyleResId;
	}

	@Override
	public void onDestroy() {
		// Resetting the statics makes the next instance reload the color instead of reusing the
		// one cached by an earlier activity.
		cachedStyleResId = 2132143243;
		defaultStyleResId = 2132143243;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_zip);

		findViewById(R.id.linearLayoutActivitySearchMainContainer);

		AppConstants.getWidgetDimension();
		AppConstants.getWidgetDimension();
		AppConstants.getWidgetDimension();

		// Created before the adapter because both the adapter and onPredictionSelected use it to
		// look up places.
		geoDataClient = Places.getGeoDataClient(this);

		int intStyleTextResourceIdTitles = getCachedStyleId(this);
		ImageView textViewSettingsHeader = (ImageView) findViewById(R.id.textViewSettingsHeader);
		WidgetBitmapRenderer widgetBitmapRenderer2 = new WidgetBitmapRenderer();
		WidgetStyle widgetStyle = WidgetBitmapRenderer
				.loadWidgetStyle(this, "main", "widget_text_settings_header_big.zip");
		WidgetStyleEditor.setStyleTextColor(widgetStyle, intStyleTextResourceIdTitles);
		String textToRender = (String) textViewSettingsHeader.getTag();
		WidgetStyleEditor.setStyleText(widgetStyle, textToRender);
		Bitmap bitmap = widgetBitmapRenderer2.renderBitmap(this, widgetStyle);
		textViewSettingsHeader.setImageBitmap(bitmap);

		ImageView textViewSearchLocation = (ImageView) findViewById(R.id.textViewSearchLocation);
		ImageView textViewCurrentLocation = (ImageView) findViewById(R.id.textViewCurrentLocation);

		widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(
				this, "main", "widget_text_settings_titles.zip");
		WidgetStyleEditor.setStyleTextColor(widgetStyle, intStyleTextResourceIdTitles);

		applyStyledImage(textViewSearchLocation, widgetStyle,
						widgetBitmapRenderer2);

		applyStyledImage(textViewCurrentLocation, widgetStyle,
						widgetBitmapRenderer2);
		trackScreen("screen_activity_search");

		// Runs after the headings are drawn; it builds the callback and request even without
		// permission, so later update requests find them ready.
		setupLocation();

		searchTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

		AppConstants.getWidgetDimension();
		AppConstants.getWidgetDimension();
		AppConstants.getElementGapSize();

		Context context = this.getApplicationContext();
		String fontFileName = "ARIAL.TTF";
		Typeface typeface = TypefaceCache.getInstance().getTypeface(context,"fonts/" + fontFileName);
		
		searchTextView.setTypeface(typeface);
		searchTextView.setTextColor(Color.WHITE);
		searchTextView.setHintTextColor(Color.WHITE);
		searchTextView
				.setBackgroundResource(R.drawable.edittext_background_black);

		AppConstants.getWidgetDimension();
		AppConstants.getWidgetDimension();
		AppConstants.getWidgetDimension();
		AppConstants.getElementGapSize();
		
		int colorUI = com.ixvadex.weather.clock.library.WeatherHelper.getPrimarySecondaryColor(this);
		
		searchTextView.setBackgroundColor(colorUI);
		
		

		// change the southwest and northeast coordinates depending on the
		// location of the search
		LatLngBounds BOUNDS_GREATER_SYDNEY = new LatLngBounds(new LatLng(
				-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));

		AutocompleteFilter filter = new AutocompleteFilter.Builder()
				.setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES)
				.build();

		// Suggestions are restricted to cities, biased toward the given bounds and colored with
		// the cached color.
		PlacesAutoCompleteAdapterNoCacheServer mPlacesAutocompleteAdapter = new PlacesAutoCompleteAdapterNoCacheServer(
				this, geoDataClient, BOUNDS_GREATER_SYDNEY, filter,
				getCachedStyleId(this));

		searchTextView.setAdapter(mPlacesAutocompleteAdapter);

		// Two text watchers run on the same field: SearchTextWatcher, and ClearButtonTextWatcher,
		// which receives the clear button it controls.
		searchTextView.addTextChangedListener(new SearchTextWatcher(this));

		searchTextView.setOnItemClickListener(new SearchItemClickListener(this));

		ImageButton buttonSearch = (ImageButton) findViewById(R.id.buttonSearch);

		buttonSearch.setOnClickListener(new SearchButtonClickListener(this));

		final ImageButton imageButtonClear = (ImageButton) findViewById(R.id.imageButtonClear);

		searchTextView.addTextChangedListener(new ClearButtonTextWatcher(this,imageButtonClear));

		final ImageButton imageButtonAddMyLocationCity = (ImageButton) findViewById(R.id.imageButtonAddMyLocationCity);

		// When a my-location weather entry already exists, the whole use-my-location row is
		// removed. Otherwise only the add button is made INVISIBLE, so it still keeps its place in
		// the layout.
		Boolean isAutoDetectEnabledTemp = com.ixvadex.weather.clock.library.WeatherHelper.hasMyLocationWeather(this);

		if (isAutoDetectEnabledTemp) {
			LinearLayout linearLayoutUseMyLocation = (LinearLayout) findViewById(R.id.linearLayoutUseMyLocation);
			linearLayoutUseMyLocation.setVisibility(View.GONE);
		} else {

			imageButtonAddMyLocationCity.setVisibility(View.INVISIBLE);
		}

		updateLocationUi();

		deleteIconDrawable = com.ixvadex.weather.clock.library.WeatherHelper.getStateListDrawable(this,
				"widget_icon_delete_city.zip");

		searchIconDrawable = com.ixvadex.weather.clock.library.WeatherHelper.getStateListDrawable(this,
				"widget_icon_search.zip");

		// This is the same view as buttonSearch; it gets the search icon while the clear button
		// gets the delete icon.
		final ImageButton imageViewdeleteIcon = (ImageButton) findViewById(R.id.buttonSearch);

		final ImageView imageButtonClearTemp = (ImageView) findViewById(R.id.imageButtonClear);

		imageButtonClearTemp.setImageDrawable(deleteIconDrawable);

		imageViewdeleteIcon.setImageDrawable(searchIconDrawable);


		AppConstants.getElementGapSize();

		getFragmentManager()
				.findFragmentById(R.id.fragmentCityListZip);

		// Asks only on a first visit, when the permission is neither granted nor recorded as
		// already requested.
		if (!hasLocationPermission() && !com.ixvadex.weather.clock.library.WeatherHelper.wasLocationPermissionRequested(this)) {
			requestLocationPermission();
		}
	}

	/**
	 * Without permission it returns after building the callback and request, leaving
	 * fusedLocationClient null. With permission, the last known location goes to
	 * SearchLocationListener, and continuous updates start only if location services are on.
	 */
	@SuppressLint("MissingPermission")
	private void setupLocation() {
		locationCallback = new SearchLocationCallback(this);

		createLocationRequest();

		if (!hasLocationPermission()) {
			return;
		}

		fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

		fusedLocationClient.getLastLocation()
				.addOnSuccessListener(this, new SearchLocationListener(this));

		if (hasLocationPermission() && WeatherHelper.isLocationEnabled(this)) {
			requestLocationUpdates();
		}
	}

	/**
	 * Checks the permission again and asks for it if missing. It does nothing when
	 * fusedLocationClient is still null, which is the case when setupLocation ran before
	 * permission was granted.
	 */
	@SuppressLint("MissingPermission")
	private void requestLocationUpdates() {
		String[] permissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };
		boolean isPermissed = EasyPermissions.hasPermissions(this, permissions);

		if (!isPermissed) {
			EasyPermissions.requestPermissions(this,
					getString(R.string.permission_description_location),
					permissionRequestCode, permissions);

			return;
		}

		if (fusedLocationClient == null) {
			return;
		}

		fusedLocationClient.requestLocationUpdates(locationRequest,
				locationCallback);
	}

	/**
	 * Same rendering as ActivityProvider's helper: the tag must be a String, and the style is left
	 * holding this view's text.
	 */
	private void applyStyledImage(ImageView view, WidgetStyle widgetStyle,
			WidgetBitmapRenderer widgetBitmapRenderer) {
		String textToRender = (String) view.getTag();

		WidgetStyleEditor.setStyleText(widgetStyle, textToRender);

		Bitmap bitmap = widgetBitmapRenderer
				.renderBitmap(this, widgetStyle);
		view.setImageBitmap(bitmap);
	}

	@Override
	public void onResume() {
		// The helper is recreated when it has been cleared.
		if(helper == null){
			helper = new com.ixvadex.weather.clock.library.WeatherHelper();
		}
		

		// Focuses the search field and asks for the keyboard on every resume, then restarts the
		// location updates that onPause removed.
		searchTextView.requestFocus();
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchTextView, InputMethodManager.SHOW_IMPLICIT);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		if (hasLocationPermission() && WeatherHelper.isLocationEnabled(this)) {
			requestLocationUpdates();
		}


		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Callback called when an item in the autocomplete suggestions has been
	 * selected
	 */
	public final void onPredictionSelected(AdapterView<?> adapterView, int i) {
		// The place id of the selected prediction is resolved asynchronously. Its details go to
		// PlaceCompleteListener, so nothing is chosen when this method returns.
		final AutocompletePrediction item = (AutocompletePrediction) adapterView
				.getItemAtPosition(i);
		String placeId = item.getPlaceId();
		CharSequence primaryText = item.getPrimaryText(null);

		String testString = "Autocomplete item selected: " + primaryText;

		geoDataClient.getPlaceById(placeId).addOnCompleteListener(new PlaceCompleteListener(this));

		testString = "Called getPlaceById to get Place details for "
				+ placeId;
	}

	/**
	 * A null list yields the single label "No Result", while an empty list yields an empty array.
	 * Two cells yield their two addresses in order. If reading one element throws, the exception
	 * is printed and the later slots stay null.
	 */
	public static CharSequence[] toAddressArray(
			List<GeoCellWeather> geoCellWeathers) {
		CharSequence[] result = new CharSequence[1];

		result[0] = "No Result";

		if (geoCellWeathers == null) {
			return result;
		}

		CharSequence[] transformedResult = new CharSequence[geoCellWeathers
				.size()];

		try {

			for (int i = 0; i < geoCellWeathers.size(); i++) {
				transformedResult[i] = geoCellWeathers.get(i).getAddress();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return transformedResult;
	}

	/**
	 * Clearing the focus as well keeps the emptied field from holding input focus.
	 */
	private void clearSearchText() {

		if (searchTextView != null) {
			searchTextView.setText("");

			searchTextView.clearFocus();

		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Both objects must exist: the callback is null before setupLocation, and the client stays
		// null when permission was missing.
		if (fusedLocationClient != null && locationCallback != null) {
			fusedLocationClient
					.removeLocationUpdates(locationCallback);
		}

	}


	/**
	 * Switches between the location container and a disabled-state button, depending on both
	 * permission and location services. In the disabled state the button is colored and given a
	 * settings listener. It also runs from handleLocation, so the UI follows later changes.
	 */
	private void updateLocationUi() {
		final LinearLayout linearLayoutLocationEnabledContainer = (LinearLayout) findViewById(R.id.linearLayoutLocationEnabledContainer);
		final StyleTextImageButton styleTextImageButtonLocationDisabled = (StyleTextImageButton) findViewById(R.id.styleTextImageButtonLocationDisabled);

		if (hasLocationPermission() && WeatherHelper.isLocationEnabled(this)) {
			linearLayoutLocationEnabledContainer.setVisibility(View.VISIBLE);
			styleTextImageButtonLocationDisabled.setVisibility(View.GONE);
		} else {
			linearLayoutLocationEnabledContainer.setVisibility(View.GONE);
			styleTextImageButtonLocationDisabled.setVisibility(View.VISIBLE);

			AppConstants.getWidgetDimension();
			AppConstants.getWidgetDimension();

			styleTextImageButtonLocationDisabled
					.setMainColor(getCachedStyleId(this));

			styleTextImageButtonLocationDisabled
					.setOnClickListener(new LocationSettingsClickListener(this));
		}
	}

	/**
	 * Requests the permission only when it is missing; when it is already granted the call does
	 * nothing.
	 */
	public final void requestLocationPermission() {

		String[] permissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };

		if (!EasyPermissions.hasPermissions(this, permissions)) {

			EasyPermissions.requestPermissions(this,
							getString(R.string.permission_description_location),
							permissionRequestCode, permissions);
			return;
		}
	}

	private boolean hasLocationPermission() {
		if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
			return true;
		}

		return false;
	}

	private void createLocationRequest() {

		// Uses balanced power accuracy with the interval, fastest interval and displacement fields
		// above.
		locationRequest = new LocationRequest();

		locationRequest.setInterval((long) locationIntervalMilliSeconds);

		locationRequest.setFastestInterval(locationFastestIntervalMilliSeconds);

		locationRequest
				.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

		locationRequest.setSmallestDisplacement((float) locationSmallestDisplacementMeters);
	}

	public final void handleLocation(Location location) {

		// The UI is refreshed before the null check, so even an empty location result updates the
		// enabled and disabled state.
		updateLocationUi();
		if (location == null) {
			return;
		}


		// The reverse lookup runs as a task. Its result goes to GeocoderResultListener, which also
		// keeps the original location.
		LocationGeocoder geocoder = new LocationGeocoder(this, "");

		geocoder.addressCallback = new GeocoderResultListener(this, location);
		geocoder.new ReverseGeocodeTask().execute(location);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Forwarding the result lets EasyPermissions call onPermissionsGranted or
		// onPermissionsDenied.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
				grantResults, this);
	}

	@Override
	public final void onPermissionsGranted() {
		// Rechecks the fine location permission before running setupLocation again, so the fused
		// client gets created.
		if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
			setupLocation();
		}
	}

	@Override
	public final void onPermissionsDenied() {
	}
	
	/**
	 * The search text is cleared first. The method then stops when the location was set before, is
	 * null, or has both coordinates exactly 0. For example, latitude 0 with longitude 10 passes,
	 * while 0 with 0 is rejected. Otherwise it applies the theme prefix and takes the first index
	 * from getFirstIndex as the widget id. It records the location and its geo cell id under that
	 * id, then shows the progress dialog before building the fetch task.
	 */
	public final void selectWeatherLocation(final GeoCellWeather geoCellWeather) {

		clearSearchText();
		
		if(com.ixvadex.weather.clock.library.WeatherHelper.isLocationSettedBefore(this, geoCellWeather)){
			return;
		}
		
		if (geoCellWeather == null) {
			return;
		}

		if (geoCellWeather.getLatitude() == 0d
				&& geoCellWeather.getLongitude() == 0d) {
			return;
		}
		
		String theme_name_prefix = AppConstants.getThemeNamePrefix(this);
		
		AppConstants.applyThemeNamePrefix(this, theme_name_prefix);
		
		WeatherHelper weatherHelper = new WeatherHelper();
		
		int taskId = com.ixvadex.weather.clock.library.WeatherHelper.getFirstIndex(this);
		
		WeatherHelper.addListAppWidgetId(geoCellWeather, taskId);
		
		WeatherHelper.saveGeoCellIdForAppWidgetId(this,taskId,geoCellWeather.getGeoCellId());

		weatherCallback = new WeatherTaskListener(this);

		showProgressDialog(this);

		FetchWeatherTask fetchWeatherTask = new FetchWeatherTask(
				this.getApplicationContext(), weatherCallback,
				geoCellWeather, AppConstants.getFetchOptions(), false);		
	}

	/**
	 * Closes the progress dialog and clears the field, then returns RESULT_OK with an empty
	 * "result" extra before finishing.
	 */
	public final void finishWithResult() {
		dismissProgressDialog();
		clearSearchText();

		Intent intent3 = new Intent();
		intent3.putExtra("result", "");

		setResult(RESULT_OK, intent3);
		finish();		
	}

	/**
	 * Built when the activity is constructed and kept for the city choice dialog.
	 */
	DialogInterface.OnClickListener dialogClickListener = new CityChoiceDialogListener(this);

	// Hides the soft keyboard for the currently focused view of the activity.
	static void hideSoftKeyboard(Activity activity) {
		// Does nothing when the activity is null or no view has focus.
		if (activity != null && activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}
}
