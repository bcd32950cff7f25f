/*
 * Builds a weather dashboard from the cached weather of the selected widget id. onCreateView
 * inflates the layout and calls updateViews, which shows or hides the main container and renders
 * the hourly and minutely graph backgrounds on the calling thread. It also starts an IconLoadTask
 * that renders the condition, last-refresh, optional GWeather and nine mini-widget bitmaps in the
 * background, each handed to its ImageView on the UI thread. Last comes a HourlyForecastTask,
 * which appends one row bitmap per hour and then cross-fades a temperature chart in. rootView,
 * iconTask and hourlyTask are shared, and each new update cancels the previous task of the same
 * kind.
 */
package com.ixvadex.weather.clock.library;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

import java.util.Arrays;
import theme.ThemeColorCalculator;

public class FragmentBigIconZip extends Fragment {
	/**
	 * Set to 1 in onCreate and replaced by the "num" argument only when the fragment has
	 * arguments.
	 */
	private int pageNumber ;
	/**
	 * The imported WeatherHelper is the weatherapi one, so the unqualified name means that class
	 * throughout the file. The app-local WeatherHelper below must always be written fully
	 * qualified.
	 */
	WeatherHelper weatherRepository = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
	com.ixvadex.weather.clock.library.WeatherHelper settings = new com.ixvadex.weather.clock.library.WeatherHelper();
	/**
	 * Assigned in onCreateView. updateViews returns early while it is null, but
	 * refreshLastRefresh, hideGWeatherIcon, refreshGWeather and both tasks call findViewById on it
	 * directly, so they need onCreateView to have run first.
	 */
	private View rootView;
	Activity activity;
	/**
	 * The icon task currently in flight. updateViews cancels it before starting a new one, so
	 * bitmaps for an older weather stop arriving once AsyncTask marks it cancelled.
	 */
	IconLoadTask iconTask;
	boolean layoutHidden = false;
	/**
	 * The hourly row task in flight, replaced by loadHourlyForecast after cancelling the old one.
	 */
	HourlyForecastTask hourlyTask;
	int alpha = 220;
	private ArgbEvaluator argbEvaluator;
	private int transparentColor ;
	private int overlayColor ;

    public void onCreate(Bundle savedInstanceState) {
    	pageNumber = 1;
        // Arguments are read before super.onCreate. Without arguments the default of 1 set just
        // above stays.
        if (getArguments() != null) 
        	pageNumber = getArguments().getInt("num");     	        
        
		super.onCreate(savedInstanceState);
	}
	
    public void onStart() {
		super.onStart();
	}
    
    @Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after super so the whole inflated tree is walked once the view is being torn down.
		recycleViews(rootView);
  	}
    
    /*
     * This is to free up memory.  
     */
    private void recycleViews(View view) {
    	
    	// Stops the recursion on a missing root, for example when onDestroyView runs before any
    	// view was created.
    	if (view == null)
    		return;
	    
        Drawable d=view.getBackground();
        
        // Clearing the callback means the background drawable no longer calls back into this view.
        if (d !=null )
           d.setCallback(null);  

	    // AdapterView is excluded because its removeAllViews throws UnsupportedOperationException.
	    // Children are recursed first, and removal happens only after the loop, so getChildCount
	    // stays stable while iterating.
	    if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
	        	recycleViews(((ViewGroup) view).getChildAt(i));
	        
		    ((ViewGroup) view).removeAllViews();
	    } 

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		
    	final View viewLayout = inflater.inflate(R.layout.main_big_icon_zip, container, false);		
		viewLayout.setOnTouchListener(new NoOpTouchListener(this));
		// Must be assigned before updateViews, which returns without doing anything while rootView
		// is null.
		rootView = viewLayout;
  
		
		updateViews(getActivity());
		return viewLayout;
	}
	

	public void onResume() {
		// The helpers are recreated if they were cleared, then only the last-refresh image is
		// redrawn, on the UI thread and before super.onResume.
		if(weatherRepository == null)
			weatherRepository = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
		
		if(settings == null)
			settings = new com.ixvadex.weather.clock.library.WeatherHelper();
		
		activity =  getActivity();

		refreshLastRefresh(activity);			
		super.onResume();
	}	

	public void onPause() {
		super.onPause();
	}

	public void onStop() {
		super.onStop();
	}

	public void onDetach() {
		super.onDetach();
	}

	public void onDestroy(){
		super.onDestroy();
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}	

	
	/**
	 * Takes one GeoCellWeather, publishes ImageBitmapHolder pairs as progress and always returns
	 * null. Rendering happens in doInBackground, and each finished bitmap goes through
	 * publishProgress so onProgressUpdate can set it on its view on the UI thread.
	 */
	private final class IconLoadTask extends AsyncTask<GeoCellWeather, ImageBitmapHolder, Object> {

		protected final void onPreExecute() {
			
		}
		/**
		 * Publishes each bitmap together with its target view as soon as it is rendered.
		 */
		@Override
		protected final Object doInBackground(GeoCellWeather... params) {
			// With no activity or a null weather nothing is rendered and no view changes.
			if (activity != null && params[0] != null) {
				
				GeoCellWeather weather = params[0];
				com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryGlowColor(activity);
				boolean metric = AppConstants.isUseMetricEnabled(activity);

				ImageBitmapHolder imageBitmapHolder;
				Bitmap tempBitmap;
				ImageView imageView; 

				imageView = (ImageView)rootView.findViewById(R.id.imageViewCurrentCondition);
				// Order of publication: current condition, last refresh, the conditional GWeather
				// image, then the mini widgets.
				tempBitmap = createCurrentConditionBitmap(activity, weather, metric);
				imageBitmapHolder = new ImageBitmapHolder(imageView, tempBitmap);
				publishProgress(imageBitmapHolder);
				
				imageView = (ImageView)rootView.findViewById(R.id.imageViewLastRefresh);
				tempBitmap = createLastRefreshBitmap(activity, weather, metric);
				imageBitmapHolder = new ImageBitmapHolder(imageView, tempBitmap);
				publishProgress(imageBitmapHolder);

				// The GWeather bitmap is rendered whenever location use is on and GWeather data
				// exists. The shared preference checked in updateViews only decides visibility, so
				// the bitmap may land on a GONE view.
				if(weather.isUseMyLocationEnabled() && weather.getCurrentForGWeather() != null ){

					imageView = (ImageView)rootView.findViewById(R.id.imageViewGWeather);
					tempBitmap = createGWeatherBitmap(activity, weather, metric);
					imageBitmapHolder = new ImageBitmapHolder(imageView, tempBitmap);
					publishProgress(imageBitmapHolder);
				}			
				
				new WidgetBitmapRenderer();

				// Parallel to ids below: widgetZips[i] is drawn into the view ids[i]. The loop
				// bound is widgetZips.length, so both arrays must stay the same length (nine
				// each).
				String [] widgetZips = new String [] {"widget_mini_feels_like.zip","widget_mini_pressure.zip","widget_mini_wind.zip","widget_mini_humidity.zip","widget_precip_probability.zip","widget_mini_precip.zip","widget_mini_sunrise_sunset.zip","widget_mini_visibility.zip","widget_mini_uvindex.zip"};

				int [] ids = new int [] {R.id.imageViewMini1,R.id.imageViewMini2,R.id.imageViewMini3,R.id.imageViewMini4,R.id.imageViewMini5,R.id.imageViewMini6,R.id.imageViewMini7,R.id.imageViewMini8,R.id.imageViewMini9};

				for (int i = 0; i < widgetZips.length; i++) {
					// Cancellation is checked once per mini widget. The three earlier renders run
					// to completion even after cancel.
					if(this.isCancelled()){ 
						return null; 
					}
					imageView =  (ImageView)rootView.findViewById(ids[i]);
					tempBitmap = createWidgetBitmap(activity, weather, metric, widgetZips[i]);
					imageBitmapHolder = new ImageBitmapHolder(imageView, tempBitmap);					
					publishProgress(imageBitmapHolder);
				}

			}	

			return null;
		}

		@Override
		protected final void onProgressUpdate(ImageBitmapHolder...imageBitmapHolderArray) {
			
			// Each publishProgress call above passes exactly one holder, so index 0 is the only
			// element.
			ImageBitmapHolder imageBitmapHolder = imageBitmapHolderArray[0];
			
			// findViewById gives null when the layout lacks the id, and that bitmap is then
			// dropped.
			if (imageBitmapHolder.view != null) {
				imageBitmapHolder.view.setImageBitmap(imageBitmapHolder.bitmap);
			}
		}

		protected final void onPostExecute(Object result) {
			
		}
	}
	
	
	/**
	 * Pairs a target ImageView with its bitmap so the UI-thread progress callback knows where each
	 * image goes.
	 */
	public static final class ImageBitmapHolder {
		ImageView view;
		Bitmap bitmap;

		public ImageBitmapHolder(ImageView view, Bitmap bitmap) {
			this.view = view;
			this.bitmap = bitmap;
		}
	}

	public final void updateViews(Activity activity) {
		if (activity == null) {
			return;
		}
		
		// Called from onCreateView after rootView is set. Any earlier call is ignored.
		if(rootView == null) {
			return;
		}
		
		layoutHidden = false;
		LinearLayout linearLayoutFragmentContainer = (LinearLayout)rootView.findViewById(R.id.linearLayoutFragmentContainer);
		
		if(linearLayoutFragmentContainer == null ) {
			return;
		}
		
		int selectedAppWidgetId = com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activity);
		
		// Unqualified, this is the weatherapi helper reading cached weather for the selected id.
		// With no cached weather the whole container is hidden and no task is started.
		GeoCellWeather weather = WeatherHelper.getCachedWeatherByAppWidgetId(activity, selectedAppWidgetId);
		
		if (weather == null) {
			linearLayoutFragmentContainer.setVisibility(View.GONE);
			return;
		} 
		
		linearLayoutFragmentContainer.setVisibility(View.VISIBLE);

		boolean metric = AppConstants.isUseMetricEnabled(activity);

		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences spref = activity.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME,
				0);
		boolean isGoogleEnabledForMainActivity = spref.getBoolean(
				"isGoogleEnabledForMainActivity", false);
		ImageView imageViewGWeather = (ImageView) rootView.findViewById(R.id.imageViewGWeather);

		// GWeather is shown only when the preference, location use and GWeather data all hold. Any
		// one missing hides it.
		if (isGoogleEnabledForMainActivity && weather.isUseMyLocationEnabled() && weather.getCurrentForGWeather() != null) {
			imageViewGWeather.setVisibility(View.VISIBLE);
		} else {
			imageViewGWeather.setVisibility(View.GONE);	
		}
		
        // cancel(true) also requests interruption of the old task's thread before a fresh task is
        // created. An AsyncTask instance can only be executed once.
        if(iconTask != null) 
        	iconTask.cancel(true);

        iconTask = new IconLoadTask();
        
        iconTask.execute(weather);
        
        ImageView imageViewWeatherConditionIcon = (ImageView)rootView.findViewById(R.id.imageViewWeatherConditionIcon);
    	
        AppConstants.getHighlightColor();
        // The condition icon view is always hidden here.
        imageViewWeatherConditionIcon.setVisibility(View.GONE);
        AppConstants.getFontName();
        
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView)rootView.findViewById(R.id.horizontalScrollViewHourlyGraph);

        
        // Both graph backgrounds are rendered synchronously on the calling thread, while the icon
        // task runs in the background.
        Bitmap horizontalScrollViewBitmap = createHourlyGraphBitmap(activity, weather, metric);
        
        BitmapDrawable ob = new BitmapDrawable(getResources(), horizontalScrollViewBitmap);
        
        horizontalScrollView.setBackground(ob);
        
        LinearLayout linearLayoutMinutelyContainer = (LinearLayout)rootView.findViewById(R.id.linearLayoutMinutelyContainer);

        LinearLayout linearLayoutMinutely = (LinearLayout)rootView.findViewById(R.id.linearLayoutMinutely);
        
        Bitmap linearLayoutMinutelyBitmap = createMinutelyGraphBitmap(activity, weather, metric);
        
        BitmapDrawable obMinutely = new BitmapDrawable(getResources(), linearLayoutMinutelyBitmap);
        
        linearLayoutMinutelyContainer.setBackground(obMinutely);
        
        // Emptied first so repeated updateViews calls do not stack precipitation charts.
        linearLayoutMinutely.removeAllViews();
        
        ForecastChartBuilder forecastChartBuilder = new ForecastChartBuilder();
    	
        View precipitationChartView = forecastChartBuilder.buildPrecipitationChart(activity);
 
        // The precipitation chart is built regardless of provider but shown only when the provider
        // id is 2 and the chart is non-null. Otherwise both the row and its container are hidden.
        if(Constants.getWeatherProviderIdActivity(activity)  == 2) {
 
	        if (precipitationChartView != null) {
	        	
	        	linearLayoutMinutely.setVisibility(View.VISIBLE);
	        	linearLayoutMinutelyContainer.setVisibility(View.VISIBLE);
	        	linearLayoutMinutely.addView(precipitationChartView);
	
			} else {
				linearLayoutMinutely.setVisibility(View.GONE);
				linearLayoutMinutelyContainer.setVisibility(View.GONE);
			}
        } else {
        	linearLayoutMinutely.setVisibility(View.GONE);
        	linearLayoutMinutelyContainer.setVisibility(View.GONE);
        }
        
        // Uses getActivity() rather than the activity parameter, so the fragment must be attached.
        initColors();

        
		// Started last. It cancels any running hourly task itself and does nothing if the weather
		// lacks day or hourly data.
		loadHourlyForecast(activity, weather);

	}
	

	/**
	 * Fades out oldsContainer and fades in newContainer
	 */
	public static void crossFade(Context c, final LinearLayout oldsContainer, final View newContainer ) {
		
    	// Both animations come from the framework's android.R.anim resources.
    	Animation animationOut = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
    	Animation animationIn = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
			
    	// Only the old container is animated here. What follows the fade-out is left to
    	// AddViewAnimationListener, which is handed the old container, the new view and the
    	// fade-in animation.
    	animationOut.setAnimationListener(new AddViewAnimationListener(oldsContainer, newContainer, animationIn));

		oldsContainer.startAnimation(animationOut);
	}
	
	private static Bitmap createGWeatherBitmap(Activity activity,GeoCellWeather weather, boolean metric) {
		new WidgetBitmapRenderer();

		// Follows the same steps as the other bitmap builders: load a style from "main", derive a
		// theme color, apply a style value of 0, pass the fixed color and theme color to
		// replaceColor, then render. Here the static createWeatherBitmap is used instead of
		// renderBitmap.
		WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_gweather.zip");

		AppConstants.getFontName();
		AppConstants.getFontName();
		AppConstants.getHighlightColor();

		// The theme color is derived from the app's main color and its limit. Each builder
		// recomputes it on every call.
		int highlightcolor = ThemeColorCalculator.getThemeColor(ApplicationMain.getMainColor(activity), ApplicationMain.getLimit());

		int cutOutColorComplementary1 = 0;

		WidgetStyleEditor.applyStyleValue(widgetStyle, cutOutColorComplementary1);

		WidgetStyleEditor.replaceColor(widgetStyle, 0xFF0084D0, highlightcolor);

		Bitmap imageViewGWeatherBitmap = WidgetBitmapRenderer.createWeatherBitmap(activity, widgetStyle, null, weather, metric,false, false, true, false);
		return imageViewGWeatherBitmap;
	}

	private static Bitmap createLastRefreshBitmap(Activity activity, GeoCellWeather weather, boolean metric) {
		WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();

		WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_lastrefresh_and_provider.zip");

		AppConstants.getFontName();
		AppConstants.getFontName();
		AppConstants.getHighlightColor();

		int highlightcolor = ThemeColorCalculator.getThemeColor(ApplicationMain.getMainColor(activity), ApplicationMain.getLimit());

		int cutOutColorComplementary1 = 0;

		WidgetStyleEditor.applyStyleValue(widgetStyle, cutOutColorComplementary1);

		WidgetStyleEditor.replaceColor(widgetStyle, 0xFF0084D0, highlightcolor);

		// Uses the four-argument renderBitmap, which receives only the metric flag and not the
		// separate distance and pressure unit settings.
		Bitmap imageViewGWeatherBitmap = widgetBitmapRenderer.renderBitmap(activity, widgetStyle, metric, weather);
		return imageViewGWeatherBitmap;
	}

	private static Bitmap createCurrentConditionBitmap(Activity activity, GeoCellWeather weather, boolean metric) {
		WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();

		WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_currentcondition.zip");

		AppConstants.getFontName();
		AppConstants.getFontName();
		AppConstants.getHighlightColor();

		int highlightcolor = ThemeColorCalculator.getThemeColor(ApplicationMain.getMainColor(activity), ApplicationMain.getLimit());

		int cutOutColorComplementary1 = 0;

		WidgetStyleEditor.applyStyleValue(widgetStyle, cutOutColorComplementary1);

		WidgetStyleEditor.replaceColor(widgetStyle, 0xFF0084D0, highlightcolor);

		Bitmap bitmap = widgetBitmapRenderer.renderBitmap(activity, widgetStyle, metric, weather);
		return bitmap;
	}

	
	/**
	 * Loads the named style from "main" and delegates to the WidgetStyle overload. IconLoadTask
	 * calls it once per mini-widget zip.
	 */
	public static Bitmap createWidgetBitmap(Activity activity,GeoCellWeather weather, boolean metric, String widgetZipName) {
		
		WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", widgetZipName);
		
		return createWidgetBitmap(activity, weather, metric, widgetStyle);
	}


	/**
	 * The style object passed in is handed to applyStyleValue and replaceColor before rendering.
	 * Callers reusing a style should not assume it is unchanged.
	 */
	public static Bitmap createWidgetBitmap(Activity activity,GeoCellWeather weather, boolean metric, WidgetStyle widgetStyle) {
		
		WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
		
		AppConstants.getFontName();
		AppConstants.getFontName();
		AppConstants.getHighlightColor();

		int highlightcolor = ThemeColorCalculator.getThemeColor(ApplicationMain.getMainColor(activity), ApplicationMain.getLimit());

		int cutOutColorComplementary1 = 0;

		WidgetStyleEditor.applyStyleValue(widgetStyle, cutOutColorComplementary1);

		WidgetStyleEditor.replaceColor(widgetStyle, 0xFF0084D0, highlightcolor);

		// Unlike the other builders, this render also receives the distance and pressure unit
		// preferences alongside the general metric flag.
		Bitmap bitmap = widgetBitmapRenderer.renderBitmap(activity, widgetStyle, weather, metric, AppConstants.isUnitMetricDistance(activity), AppConstants.isUnitMetricPressure(activity));
		return bitmap;
	}
	

	private static Bitmap createHourlyGraphBitmap(Activity activity,GeoCellWeather weather, boolean metric) {
		
		WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();

		WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_hourly_graph_background.zip");
		AppConstants.getFontName();
		AppConstants.getFontName();
		AppConstants.getHighlightColor();

		int highlightcolor = ThemeColorCalculator.getThemeColor(ApplicationMain.getMainColor(activity), ApplicationMain.getLimit());

		
		// Here replaceColor runs before applyStyleValue, and the value passed is 34000 rather than
		// the 0 used by the icon builders.
		WidgetStyleEditor.replaceColor(widgetStyle, 0xFF0084D0, highlightcolor);
		
		int widgetWidth = 34000;
		
		WidgetStyleEditor.applyStyleValue(widgetStyle, widgetWidth);
		
		Bitmap imageViewGWeatherBitmap = widgetBitmapRenderer.renderBitmap(activity, widgetStyle, weather, metric, AppConstants.isUnitMetricDistance(activity), AppConstants.isUnitMetricPressure(activity));
		return imageViewGWeatherBitmap;
	}


	/**
	 * Not static, because getString needs the fragment's resources, so it must be called while the
	 * fragment is attached.
	 */
	private Bitmap createMinutelyGraphBitmap(Activity activity,GeoCellWeather weather, boolean metric) {
		
		WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
		
		WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_minutely_graph_background.zip");
		
		String precip = getString(R.string.precip);
		String sForHour = "1 " + getString(R.string.hour);
		String unit = null;
		
		// Unit text follows the distance preference. For example, with strings "Precip" and "hour"
		// and metric distance, title becomes "Precip 1 hour (mm)".
		if(AppConstants.isUnitMetricDistance(activity)) {
			unit = " (" + "mm" + ")";
		} else {
			unit = " (" + "inches" + ")";
		}
		
		
		String title = precip + " " + sForHour + unit;
		
		AppConstants.getFontName();
		AppConstants.getFontName();
		AppConstants.getFontName();
		AppConstants.getHighlightColor();

		int highlightcolor = ThemeColorCalculator.getThemeColor(ApplicationMain.getMainColor(activity), ApplicationMain.getLimit());
		
		WidgetStyleEditor.replaceColor(widgetStyle, 0xFF0084D0, highlightcolor);
		
		int widgetWidth = 34000;
		
		WidgetStyleEditor.applyStyleValue(widgetStyle, widgetWidth);
		
		Bitmap imageViewGWeatherBitmap = widgetBitmapRenderer.renderBitmap(activity, widgetStyle, weather, metric, AppConstants.isUnitMetricDistance(activity), AppConstants.isUnitMetricPressure(activity));
		return imageViewGWeatherBitmap;
	}
	
	/**
	 * Redraws only the last-refresh image, synchronously on the calling thread. It returns quietly
	 * when there is no activity or cached weather.
	 */
	public final void refreshLastRefresh(Activity activity) {
		if(activity == null) {
			return;
		}
		
		new WeatherHelper();
		
		GeoCellWeather weather = WeatherHelper.getCachedWeatherByAppWidgetId(activity, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activity));

		if(weather == null) {
			return;
		}
		
		boolean metric = AppConstants.isUseMetricEnabled(activity);

		ImageView imageViewLastRefresh = (ImageView) rootView.findViewById(R.id.imageViewLastRefresh);
		
		imageViewLastRefresh.setImageBitmap(createLastRefreshBitmap(activity, weather, metric));

	}
	
	public final void hideGWeatherIcon() {
		// Requires rootView, so it is only valid after onCreateView.
		ImageView imageViewGWeather = (ImageView) rootView.findViewById(R.id.imageViewGWeather);
		imageViewGWeather.setVisibility(View.GONE);
		
	}
	
	/**
	 * Unlike updateViews, this does not check the isGoogleEnabledForMainActivity preference. It
	 * makes the view visible whenever location use is on and GWeather data exists.
	 */
	public final void refreshGWeather(Activity activity) {
		if(activity == null) {
			return;
		}
		new WeatherHelper();
		
		GeoCellWeather weather = WeatherHelper.getCachedWeatherByAppWidgetId(activity, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activity));
		
		if(weather == null ) {
			return;
		}
		
		if(!weather.isUseMyLocationEnabled()) {
			return;
		}		
		
		if(!(weather.getCurrentForGWeather() != null)) {
			return;
		}		
		
		
		boolean metric = AppConstants.isUseMetricEnabled(activity);
		ImageView imageViewGWeather = (ImageView) rootView.findViewById(R.id.imageViewGWeather);
		imageViewGWeather.setImageBitmap(createGWeatherBitmap(activity, weather, metric));
		imageViewGWeather.setVisibility(View.VISIBLE);
	
	}
	
    private void loadHourlyForecast(Activity activity, GeoCellWeather  weather) {
		// Each guard covers one link of weather.getDays()[0].getHourly24(). If any link is
		// missing, the rows from a previous run stay and no task starts.
		if (weather == null) {
			return;
		}
		
		if(weather.getDays() == null) {
			return;
		}
		
		if(weather.getDays()[0] == null) {
			return;
		}
		
		if(weather.getDays()[0].getHourly24() == null) {
			return;
		}		
			
		// A task already cancelled is not cancelled again. Either way the field is replaced below.
		if (hourlyTask != null && !hourlyTask.isCancelled()) {
			hourlyTask.cancel(true);
		}	
		
		/* The task holds the activity and weather itself, so no parameters are passed. */
		hourlyTask = new HourlyForecastTask(activity, weather);
        hourlyTask.execute(new Integer[0]);
	}

    /**
     * Wraps a bitmap in a centered layout of the bitmap's size.
     */
	public static View wrapBitmapInView(Context context, Bitmap bitmap) {
		
		// Reads the bitmap's width and height, so bitmap must be non-null. With the container and
		// image both sized exactly to the bitmap, CENTER_CROP leaves it unscaled.
		LinearLayout container = new LinearLayout(context);
        container
        		.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        container.setGravity(Gravity.CENTER);
        
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap
				.getHeight()));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
		container.addView(imageView);

		return container;
	}
	
	/**
	 * A raw AsyncTask. onPreExecute empties both containers on the UI thread, doInBackground
	 * renders one row per hour, onProgressUpdate appends each row in order, and onPostExecute
	 * sizes the temperature container and cross-fades the chart into it.
	 */
	final class HourlyForecastTask extends AsyncTask {
		Activity activity;
		GeoCellWeather  weather; 
		LinearLayout hourlyContainer;
		LinearLayout temperatureContainer;

		public HourlyForecastTask(Activity activity, GeoCellWeather  weather) {
			super();
			this.activity = activity;
			this.weather = weather;
		}

		@Override
		protected final void onPreExecute() {
			// Cached in fields because the later UI-thread callbacks add to these same containers.
			hourlyContainer = (LinearLayout) rootView.findViewById(R.id.linearLayout24HoursHorizontal);
			hourlyContainer.removeAllViews();
			
			temperatureContainer = (LinearLayout) rootView.findViewById(R.id.linearLayoutForNext24Temperature);
			
			/* Remove the current fragment view to move the next one in */
			temperatureContainer.removeAllViews();
		}


		@Override
		protected final Object doInBackground(Object[] params) {
			boolean metric = AppConstants.isUseMetricEnabled(activity);
			WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
			
			int numberOfHours = 24;
			
			// Provider 8 gets 13 rows instead of 24. The container width in onPostExecute is
			// switched on the same id and must stay in step.
			if(Constants.getWeatherProviderIdActivity(activity) == 8) {
				numberOfHours = 13;
            }

			WidgetStyle widgetStyle;

			Bitmap bitmap;
			
			for (int i = 0; i < numberOfHours; i++) {	
				if(this.isCancelled()){ 
					return null; 
				}
				
				// Reloaded each iteration so every hour starts from a freshly loaded style,
				// without the previous hour's index or color.
				widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_row_hr_next24_.zip");
				AppConstants.getFontName();
				// Row color comes from MainFragmentActivity rather than the ThemeColorCalculator
				// used by the other bitmaps.
				int selectedcolor = MainFragmentActivity.getHighlightColor(activity);
					 
				WidgetStyleEditor.applyStyleValue(widgetStyle, selectedcolor);

				/* Icon id starts from 1000 */
				widgetStyle = WidgetStyleEditor.applyHourIndex(widgetStyle, 1000 + i);

				// Worked example: hour 0 renders with index 1000, and the last row is 1023 for 24
				// hours or 1012 for 13.
				bitmap = widgetBitmapRenderer.renderBitmap(activity, widgetStyle, metric, weather);
				
				publishProgress(new Bitmap[] {bitmap});
			}
			
			return null;
		}
		
		@Override
		protected final void onProgressUpdate(Object[] values) {
			super.onProgressUpdate(values);
			
			// Because the task is raw, the Bitmap[] passed to publishProgress arrives as the
			// varargs array itself, so the cast succeeds and element 0 is the row.
			Bitmap bitmap = ((Bitmap[])values)[0];

			hourlyContainer
					.addView(FragmentBigIconZip.wrapBitmapInView(activity, bitmap));
		}

		@Override
		protected final void onPostExecute(Object result) {
	        /* Creates a graphical forecast representation of the next 24 hours */
	        
	        ForecastChartBuilder forecastChartBuilder = new ForecastChartBuilder();
	        
	        View temperatureChartView = forecastChartBuilder.buildTemperatureChart(activity, weather);
	        
        	// 1185 pairs with 24 rows and 637 with 13, both passed on as dp widths.
        	int temperatureContainerLength = 1185; 
	        
	        if(Constants.getWeatherProviderIdActivity(activity) == 8) {
	        	temperatureContainerLength = 637;
            }

        	// Sized before the cross-fade so the chart fades into a container of its final width.
        	FragmentBigIconZip.setContainerSize(activity, temperatureContainer, temperatureContainerLength);
            
			FragmentBigIconZip.crossFade(activity, temperatureContainer, temperatureChartView);
		}

		@Override
		protected final void onCancelled() {
			super.onCancelled();
			// Both cancel callbacks clear the containers, so a cancelled run leaves no partial set
			// of rows.
			clearContainers();
		}
		
	    private void clearContainers() {
		// Re-reads both containers from rootView and null-checks each, so clearing does not depend
		// on onPreExecute having assigned the fields.
		hourlyContainer = (LinearLayout)rootView.findViewById(R.id.linearLayout24HoursHorizontal);
		
		if (hourlyContainer != null)
			hourlyContainer.removeAllViews();
		
		temperatureContainer = (LinearLayout)rootView.findViewById(R.id.linearLayoutForNext24Temperature);
		
		if (temperatureContainer != null)
			temperatureContainer.removeAllViews();
	}
		@Override
		protected final void onCancelled(Object result) {
			super.onCancelled((Bitmap)result);
			clearContainers();
		}
	}

	/*
	 * Sets the size of the container in dp, so it does not change with dpi.
	 */
	private static void setContainerSize(Context context, View container,
			int imageWidthInInteger) {
		// Width and height both go through dipToPixels, with the height fixed at 100.
		int width = com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, imageWidthInInteger);

		int height = com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context,
				100);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

 
		container.setLayoutParams(params);
	}
	
	private void initColors() {
		argbEvaluator = new android.animation.ArgbEvaluator();
		// Uses getActivity(), so this fails if the fragment is detached. The transparent color
		// comes from the framework resource.
		transparentColor = getActivity().getResources().getColor(android.R.color.transparent);
		overlayColor = 0xCC000000;

		Arrays.asList(new ColorTransition.AnimStateSequence[] {
				new ColorTransition.AnimStateSequence(),
				new ColorTransition.AnimStateSequence(),
				new ColorTransition.AnimStateSequence()});
	}
}
