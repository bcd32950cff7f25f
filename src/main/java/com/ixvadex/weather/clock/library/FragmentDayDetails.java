/*
 * Shows one day's weather details: sunrise and sunset times, a sun moving along a curve across its
 * container, and a set of widget-style bitmaps rendered off the UI thread. The day index comes
 * from the host ActivityTabbedDayDetails in onCreate and is kept across recreation through the
 * saved state bundle. onCreateView inflates rootView. onResume then reads the cached weather,
 * fills the time labels, registers a layout listener and starts an IconLoadTask, which hands each
 * bitmap to its image view through publishProgress. startSunAnimation builds the path once and
 * starts a 30 ms timer; onSunAnimationTick stops that timer after frame 150, and onDestroy cancels
 * it.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextImageView;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

import java.util.Timer;
import theme.ThemeColorCalculator;

public class FragmentDayDetails extends Fragment
{

    /**
     * Set by startSunAnimation so the path and timer are built only once, even though global
     * layout callbacks can fire many times.
     */
    boolean initialized;
    Activity activity;
    Bitmap sunBitmap;
    ImageView sunriseAnimationView;
    WeatherHelper weatherApi = new WeatherHelper();
    WidgetBitmapRenderer styleHelper;
    com.ixvadex.weather.clock.library.WeatherHelper commonHelper = new com.ixvadex.weather.clock.library.WeatherHelper();

    /**
     * Index into getDays(); it stays -1 until onCreate copies it from the host activity, and
     * onResume indexes with it, so it must be valid by then.
     */
    int dayId = -1;
    /**
     * Compared against 150 in onSunAnimationTick to end the animation.
     */
    int animationFrame = 0;

    /**
     * Replaced by startSunAnimation with the timer that drives the frames; onDestroy cancels
     * whichever instance is current.
     */
    Timer animationTimer = new Timer();
    /**
     * startPoint, peakPoint and endPoint stay null until startSunAnimation runs after layout.
     */
    Point startPoint = null;

    Point peakPoint = null;
    Point endPoint = null;
    /**
     * Kept so that a later onResume can cancel the running task before starting a new one.
     */
    IconLoadTask iconLoadTask;

    /**
     * Inflated in onCreateView and read both on the UI thread and by IconLoadTask's background
     * work to find its target views.
     */
    private View rootView;
    private GeoCellWeather weather;

    /**
     * Loads the cached weather for the selected weather id on the first call and returns the same
     * object afterwards, so later cache changes are not seen here. A null result is not stored and
     * is looked up again on the next call.
     */
    private GeoCellWeather getWeather()
    {
	if (weather == null)
	{
	    weather = new WeatherHelper().getCachedWeatherByAppWidgetId(getActivity()
		    .getApplicationContext(),
		    com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(getActivity()
			    .getApplicationContext()));
	}
	return weather;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	styleHelper = new WidgetBitmapRenderer();
	// Casts the host activity, so this fragment can only be attached to ActivityTabbedDayDetails;
	// any other host makes the cast throw.
	dayId = ((ActivityTabbedDayDetails) getActivity()).selectedDayId;
	super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
	outState.putInt("dayId", dayId);
	super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
	super.onActivityCreated(savedInstanceState);

	// After recreation the saved index replaces the value taken from the activity, because
	// onActivityCreated runs after onCreate.
	if (savedInstanceState != null)
	{
	    dayId = savedInstanceState.getInt("dayId");
	}

    }

    @Override
    public void onStart()
    {
	super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState)
    {
	// Stored for IconLoadTask, which returns early while this is null.
	activity = getActivity();
	rootView = inflater.inflate(R.layout.fragment_daydetails, container,
		false);
	return rootView;
    }

    @Override
    public void onResume()
    {
	if (weatherApi == null)
	    weatherApi = new WeatherHelper();
	if (commonHelper == null)
	    commonHelper = new com.ixvadex.weather.clock.library.WeatherHelper();
	rootView.findViewById(R.id.linearLayoutFragmentContainer);
	GeoCellWeather weather = WeatherHelper.getCachedWeatherByAppWidgetId(
		getActivity(),
		com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(getActivity()));

	// Without cached weather, everything below is skipped, including the sun setup and the bitmap
	// task.
	if (weather != null)
	{
	    // Decoded before the layout listener is registered; startSunAnimation reads this bitmap's
	    // width and height.
	    sunBitmap = BitmapFactory.decodeResource(getResources(),
		    R.drawable.animation_sun_icon);
	    sunriseAnimationView = (ImageView) getView().findViewById(
		    R.id.imageViewSunriseSunsetAnimation);
	    LinearLayout renderLayout = (LinearLayout) getView()
		    .findViewById(R.id.linearLayoutSunriseSunsetContainer);
	    ViewTreeObserver observer = renderLayout.getViewTreeObserver();
	    observer.addOnGlobalLayoutListener(new DayDetailsLayoutListener(
		    FragmentDayDetails.this));

	    StyleTextImageView sunriseTextView = ((StyleTextImageView) getView()
		    .findViewById(R.id.textViewSunrise));
	    StyleTextImageView sunsetTextView = ((StyleTextImageView) getView()
		    .findViewById(R.id.textViewSunset));

	    // dayId must be a valid index into getDays() or this throws. A missing day, sunrise or
	    // sunset leaves the labels unchanged.
	    if (getWeather() != null && getWeather().getDays()[dayId] != null
		    && getWeather().getDays()[dayId].getSunrise() != null
		    && getWeather().getDays()[dayId].getSunset() != null)
	    {
		String sunriseViewText = "";
		String sunsetViewText = "";
		String sunrise = getWeather().getDays()[dayId].getSunrise() + "";
		String sunset = getWeather().getDays()[dayId].getSunset() + "";

		// In 24-hour mode a sunset of "06:45" becomes 6 + 12 = 18 followed by ":45", giving
		// "18:45". This needs at least five characters with two leading digits. The 12-hour branch
		// appends am and pm instead.
		if (DateFormat.is24HourFormat(getActivity()
			.getApplicationContext()))
		{
		    sunriseViewText = sunrise;
		    // sunset is stored as a 12-hour afternoon time, shift the hour for 24-hour display
		    sunsetViewText = (Integer.parseInt(getWeather().getDays()[dayId]
			    .getSunset().substring(0, 2)) + 12)
			    + getWeather().getDays()[dayId].getSunset()
				    .substring(2, 5);

		}
		else
		{
		    sunriseViewText = sunrise + " am";
		    sunsetViewText = sunset + " pm";
		}
		sunriseTextView.setText(sunriseViewText);

		sunsetTextView.setText(sunsetViewText);
		StyleTextImageView sunriseTitleTextView = ((StyleTextImageView) getView()
			.findViewById(R.id.textViewSunriseTitle));
		StyleTextImageView sunsetTitleTextView = ((StyleTextImageView) getView()
			.findViewById(R.id.textViewSunsetTitle));

		// One glow colour is used for both times and both titles.
		int sunTextColor = ActivityTabbedDayDetails
			.getCachedGlowColor(getActivity());

		sunriseTextView.setTextColor(sunTextColor);
		sunsetTextView.setTextColor(sunTextColor);
		sunriseTitleTextView.setTextColor(sunTextColor);
		sunsetTitleTextView.setTextColor(sunTextColor);

	    }

	    WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(getActivity(),
		    "main", "widget_text_graph_header.zip");
	    WidgetStyleEditor.setStyleTextColor(style,
		    ActivityTabbedDayDetails.getCachedGlowColor(getActivity()));

	    AppConstants.isUseMetricEnabled(getActivity());

	    // Cancelling the old task stops a repeated resume from leaving two tasks publishing into
	    // the same views.
	    if (iconLoadTask != null)
	    {
		iconLoadTask.cancel(true);
	    }
	    iconLoadTask = new IconLoadTask();
	    iconLoadTask.execute(weather);

	}

	super.onResume();
    }

    @Override
    public void onPause()
    {
	super.onPause();
    }

    @Override
    public void onStop()
    {
	super.onStop();
    }

    @Override
    public void onDestroy()
    {
	animationTimer.cancel();
	super.onDestroy();
    }

    /**
     * Blends three points with weights (1-t)^3, 5(1-t)^2 t and t^3: t=0 gives p0, t=1 gives p2,
     * and t=0.5 gives weights 0.125, 0.625 and 0.125. The first term is truncated to int, and each
     * += also truncates after adding.
     */
    public static Point bezierPoint(float t, Point p0, Point p1, Point p2)
    {
	float oneMinusT = 1 - t;
	float compo0 = oneMinusT * oneMinusT * oneMinusT;
	float compo1 = oneMinusT * oneMinusT * 5 * t;
	float compo2 = t * t * t;

	Point point = new Point();
	point.x = (int) (compo0 * p0.x);
	point.y = (int) (compo0 * p0.y);
	point.x += compo1 * p1.x;
	point.y += compo1 * p1.y;
	point.x += compo2 * p2.x;
	point.y += compo2 * p2.y;

	return point;
    }

    /**
     * Sets up the sun's path across the sunrise/sunset container once and
     * starts the timer that moves it.
     */
    static void startSunAnimation(FragmentDayDetails details)
    {
	// Only the first layout pass of this fragment builds the path and starts the timer.
	if (!details.initialized)
	{
	    details.initialized = true;
	    LinearLayout layout = (LinearLayout) details.getView()
		    .findViewById(R.id.linearLayoutSunriseSunsetContainer);
	    // With a 40x40 sun, a 200 px tall container and a 1080 px wide display, start is (-20,
	    // 180), end is (1080, 180) and peak is (540, -10). The path runs from half a sun off the
	    // left edge, along the container bottom, up to just above its top.
	    details.startPoint = new Point(-(details.sunBitmap.getWidth() / 2),
		    layout.getHeight() - details.sunBitmap.getHeight() / 2);
	    details.endPoint = new Point(details.getActivity().getWindowManager()
		    .getDefaultDisplay().getWidth(), layout.getHeight()
		    - details.sunBitmap.getHeight() / 2);
	    details.peakPoint = new Point(details.getActivity()
		    .getWindowManager().getDefaultDisplay().getWidth() / 2, -10);
	    details.animationTimer = new Timer();
	    DayDetailsUpdateTimerTask task = new DayDetailsUpdateTimerTask(details);
	    // First tick after 2 seconds, then every 30 ms.
	    details.animationTimer.schedule(task, 2000L, 30L);
	}
    }

    /**
     * Called on each animation tick: stops the timer after the last frame
     * and posts the view updates to the UI thread.
     */
    static void onSunAnimationTick(FragmentDayDetails details, Activity activity)
    {
	// Past frame 150 the timer is cancelled and the progress-hiding runnable is posted, but the
	// draw runnable is still posted on that same tick. A null activity skips every UI post.
	if (details.animationFrame > 150)
	{
	    Timer timer = details.animationTimer;
	    if (timer != null)
	    {
		timer.cancel();
	    }
	    if (activity == null)
	    {
		return;
	    }
	    activity.runOnUiThread(new HideProgressRunnable(details));
	}
	if (activity != null)
	{
	    activity.runOnUiThread(new SunriseDrawRunnable(details));
	}
    }

    /**
     * Renders the day's condition bitmap and nine mini bitmaps in the background and passes each
     * one to the UI thread as soon as it is ready.
     */
    private final class IconLoadTask extends AsyncTask
    {

	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected Object doInBackground(Object[] params)
	{

	    // activity is only set in onCreateView, so a task started before that draws nothing.
	    if (activity == null)
	    {
		return null;
	    }

	    GeoCellWeather weather = (GeoCellWeather) params[0];
	    if (weather == null)
	    {
		return null;
	    }
	    com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryGlowColor(activity);

	    boolean metric = AppConstants.isUseMetricEnabled(activity);

	    Activity context = activity;

	    WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(context,
		    "main", "widget_dailycondition.zip");
	    // Each style is offset by dayId * 25, so day 2 gives 50. The mini styles below use the
	    // same offset.
	    WidgetStyleEditor.applyHourIndex(style, dayId * 25);
	    AppConstants.clearCache();
	    AppConstants.clearCache();
	    AppConstants.refreshSettings();

	    int primaryColorGlow = ThemeColorCalculator.getThemeColor(
		    ApplicationMain.getGlowColor(context),
		    ApplicationMain.getLimit());
	    WidgetStyleEditor.setStyleTextColor(style, 0);
	    // The fixed colour in the style is swapped for the theme glow colour computed just above.
	    WidgetStyleEditor.replaceColor(style, 0xFF0084D0, primaryColorGlow);

	    Bitmap bitmap = FragmentBigIconZip.createWidgetBitmap(context,
		    weather, metric, style);
	    ImageView imageViewCurrent = (ImageView) rootView
		    .findViewById(R.id.imageViewDailyConditions);
	    ImageView view = imageViewCurrent;
	    // rootView.findViewById runs on this background thread, but setImageBitmap waits for
	    // onProgressUpdate on the UI thread.
	    publishProgress(new ViewBitmap(view, bitmap));

	    Activity miniContext = activity;
	    String[] bmpPaths =
	    { "widget_mini_feels_like.zip", "widget_mini_pressure.zip",
		    "widget_mini_wind.zip", "widget_mini_humidity.zip",
		    "widget_precip_probability.zip",
		    "widget_mini_precip.zip", "widget_mini_sunrise_sunset.zip",
		    "widget_mini_visibility.zip", "widget_mini_uvindex.zip" };
	    // Paired by index with bmpPaths: file i is drawn into viewIds[i]. The loop runs over
	    // bmpPaths.length, so both arrays must keep the same length and order.
	    int[] viewIds =
	    { R.id.imageViewMini1, R.id.imageViewMini2, R.id.imageViewMini3,
		    R.id.imageViewMini4, R.id.imageViewMini5,
		    R.id.imageViewMini6, R.id.imageViewMini7,
		    R.id.imageViewMini8, R.id.imageViewMini9 };
	    WidgetBitmapRenderer styleHelper = new WidgetBitmapRenderer();

	    for (int i = 0; i < bmpPaths.length; i++)
	    {
		View viewMini = rootView.findViewById(viewIds[i]);
		WidgetStyle styleMini = styleHelper.loadWidgetStyle(miniContext,
			"main", bmpPaths[i]);
		WidgetStyleEditor.applyHourIndex(styleMini, dayId * 25);

		Bitmap bitmapMini = FragmentBigIconZip.createWidgetBitmap(
			miniContext, weather, metric, styleMini);
		view = (ImageView) viewMini;
		publishProgress(new ViewBitmap(view, bitmapMini));

	    }

	    return null;
	}

	@Override
	protected void onProgressUpdate(Object[] object)
	{
	    // Each publishProgress call passes exactly one ViewBitmap, so only the first element is
	    // read.
	    ViewBitmap task = (ViewBitmap) object[0];
	    // Views that findViewById did not find are skipped.
	    if (task.view != null)
	    {
		task.view.setImageBitmap(task.bitmap);
	    }

	}

	@Override
	protected void onPostExecute(Object result)
	{
	}

    }

    /**
     * Carries a target view and its bitmap together from the background thread to
     * onProgressUpdate.
     */
    public final static class ViewBitmap
    {
	public ViewBitmap(ImageView view2, Bitmap bitmap)
	{
	    this.view = view2;
	    this.bitmap = bitmap;
	}

	ImageView view;
	Bitmap bitmap;
    }

}
