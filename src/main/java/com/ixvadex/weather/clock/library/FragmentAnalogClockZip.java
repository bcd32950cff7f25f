/*
 * Shows an analog-clock page whose face, second hand and centre dot are drawn from zip-packaged
 * widget styles and whose data is the cached weather for the currently selected id. onResume calls
 * loadWidgetContent, which renders the second-hand bitmap, looks up the weather, and either hides
 * the clock or shows a progress bar and starts a one-shot Timer. ClockLoadTask renders the face in
 * the background, then on the UI thread shows the views, hides the progress bar and, while
 * resumed, schedules the next refresh for the start of the coming minute. Visibility changes start
 * or stop the second-hand rotation. The fragment's lifecycle methods and the task share rootView,
 * secondHandView, geoCellWeather, resumed and refreshTimer.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Timer;
import theme.ThemeColorCalculator;

public class FragmentAnalogClockZip extends Fragment
{
    static boolean flag;
    public static int styleOne = 1;
    public static int styleTwo = 2;
    public static int styleThree = 3;
    public static int styleFour = 4;
    Bitmap dotBitmap;
    ImageView secondHandView;
    private View rootView;
    /**
     * Holds the Timer from the most recent scheduleRefresh call; onDestroy cancels it.
     */
    private Timer refreshTimer;

    ClockLoadTask loadTask;
    WeatherHelper weatherService = new WeatherHelper();
    com.ixvadex.weather.clock.library.WeatherHelper widgetHelper = new com.ixvadex.weather.clock.library.WeatherHelper();
    Hashtable<Integer, Object> objectCache = new Hashtable<Integer, Object>();
    private int pageNumber;
    /**
     * Weather for the selected id, set by loadWidgetContent or lazily by getGeoCellWeather, and
     * used for the location calendar that sets the second hand and the refresh delay.
     */
    private GeoCellWeather geoCellWeather;
    /**
     * True from onResume until onPause or onStop, and also set by loadWidgetContent when weather
     * exists; onPostExecute starts a new timer only while it is true.
     */
    boolean resumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // getting the argument value
        pageNumber = getArguments() != null ? getArguments().getInt("num") : 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the views are looked up, so updateVisibility does nothing
        // until loadWidgetContent has set secondHandView.
        updateVisibility(isVisibleToUser);
    }

    /**
     * Visible pages get a fresh rotation through startClockAnimation; hidden ones lose the
     * animation and the hand view, so off-screen pages do not keep animating.
     */
    private void updateVisibility(boolean isVisibleToUser) {
        if(secondHandView != null){
            if (isVisibleToUser) {
                startClockAnimation(secondHandView);
            } else {
                secondHandView.clearAnimation(); // Stop hidden animations
                secondHandView.setVisibility(View.INVISIBLE); // Hide view
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is still referenced here, so the released tree is the one inflated in
        // onCreateView.
        releaseViewTree(rootView);
    }

    /**
     * Walks the tree depth first, clearing each background drawable's callback so it no longer
     * points back to its view. AdapterView is skipped because its removeAllViews throws
     * UnsupportedOperationException.
     */
    private void releaseViewTree(View view) {
        if (view == null) {
            return;
        }

        // Detach background drawables
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        // Recursively clear children
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseViewTree(group.getChildAt(i));
            }
            // Runs after the loop so each child is released before being detached from its parent.
            group.removeAllViews(); // Detach all children
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment returns the view and the container only
        // supplies layout parameters.
        rootView = inflater.inflate(R.layout.main_fragment_analog_clock, container, false);

        return rootView;
    }

    @Override
    public void onResume()
    {
        resumed = true;
        if (weatherService == null)
        {
            weatherService = new WeatherHelper();
        }
        if (widgetHelper == null)
        {
            widgetHelper = new com.ixvadex.weather.clock.library.WeatherHelper();
        }
        // Reloading on every resume picks up a changed selected weather id or text color.
        loadWidgetContent(getActivity());
        // Reapplies the current hint, since an earlier setUserVisibleHint may have run while
        // secondHandView was still null.
        updateVisibility(getUserVisibleHint());
        super.onResume();
    }

    @Override
    public void onPause()
    {
        resumed = false;

        //Stop the second hand animation
        ImageView imageViewHour=(ImageView)rootView.findViewById(R.id.imageViewNext12HourWeatherConditionSecond);
        imageViewHour.clearAnimation();      
        super.onPause();
    }

    @Override
    public void onStop()
    {
        resumed = false;
        super.onStop();
    }

    /**
     * Returns without changes when there is no activity or no view, from the field or from
     * getView. The dot and second-hand bitmaps are always refreshed; the rest depends on whether
     * cached weather exists.
     */
    public final void loadWidgetContent(final Activity activity) {
        if (rootView == null) {
            rootView = getView();
        }
        if (activity == null) {
            return;
        }
        if (rootView == null) {
            return;
        }

        dotBitmap = MainFragmentActivity.getPagePointBitmap(activity);

        final ImageView layerFront = (ImageView) rootView.findViewById(R.id.imageViewNext12HourWeatherCondition);
        secondHandView = (ImageView) rootView.findViewById(R.id.imageViewNext12HourWeatherConditionSecond);
        final ImageView layerDot = (ImageView) rootView.findViewById(R.id.imageViewNext12HourWeatherConditionSecondDot);

        ImageButton imageViewTodayDetails = (ImageButton)rootView.findViewById(R.id.imageButtonTodayInformation);
        layerDot.setImageBitmap(dotBitmap);

        // Load and render widget bitmap
        WidgetBitmapRenderer bitmapRenderer = new WidgetBitmapRenderer();
        WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(
                getActivity(), "main", "widget_image_clock_second.zip");
        // The color is applied before rendering, so the second-hand bitmap uses the main text
        // color.
        WidgetStyleEditor.setStyleTextColor(widgetStyle, MainFragmentActivity.getMainTextColor(activity));

        Bitmap widgetBitmap = bitmapRenderer.renderBitmap(activity, widgetStyle);
        secondHandView.setImageBitmap(widgetBitmap);

        // Looked up again on every call, overwriting the field, so getGeoCellWeather returns this
        // value afterwards.
        geoCellWeather = WeatherHelper.getCachedWeatherByAppWidgetId(activity, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activity));

        if (geoCellWeather == null)
        {
            layerFront.setVisibility(View.GONE);
            secondHandView.setVisibility(View.INVISIBLE);
            secondHandView.clearAnimation(); // Stop animation immediately
            layerDot.setVisibility(View.GONE);
            imageViewTodayDetails.setVisibility(View.GONE);
        }
        else {
            LinearLayout linearLayoutProgressbar = (LinearLayout) rootView.findViewById(R.id.linearLayoutMainFragment3ProgressBarContainer);
            // The only code here that hides this progress bar again is
            // ClockLoadTask.onPostExecute.
            linearLayoutProgressbar.setVisibility(View.VISIBLE);
            resumed = true;

            // A delay of 1 ms; java.util.Timer runs the task once on its own background thread,
            // not the UI thread.
            scheduleRefresh(1); // Schedule the first sync immediately
            imageViewTodayDetails.setImageDrawable(com.ixvadex.weather.clock.library.WeatherHelper.getStateListDrawable(activity, "widget_button_today_details.zip"));
            imageViewTodayDetails.setOnClickListener(new OpenDayDetailsClickListener(this, activity));
        }
    }

    /**
     * The hand's resting angle comes from the location's current second at 6 degrees per second,
     * e.g. second 15 gives 90 degrees. The RotateAnimation then adds 0 to 360 degrees on top of
     * that rotation each minute, so at second 15 the hand starts at 90 and is back at 90 (450)
     * after 60000 ms.
     */
    private void startClockAnimation(ImageView view) {
        if (view == null) return;
        view.setDrawingCacheEnabled(true);
        // A hardware layer lets each frame rotate the cached layer instead of redrawing the
        // bitmap.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Drops any running animation first, since this runs on every resume and on every
        // visibility change.
        view.clearAnimation();

        // 1. Get the current second
        Calendar cal = WidgetUtils.getLocationCalendar(geoCellWeather);
        int currentSecond = cal.get(java.util.Calendar.SECOND);

        // 2. Static Rotation: 6 degrees per second
        float startAngle = (float) currentSecond * 6.0f;

        // 3. Create Rotation (1 full circle per minute)
        RotateAnimation rotate = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(60000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        // A linear interpolator keeps the hand moving at a constant 6 degrees per second; the
        // default one would speed up and slow down within each minute.
        rotate.setInterpolator(new LinearInterpolator());

        // 4. Set the initial rotation point
        view.setRotation(startAngle);

        // 5. Fade-in Alpha Animation
        // Hands will start at the correct rotation but transparent, fading in over 1000ms
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1000);

        // 6. Combine into an AnimationSet
        AnimationSet set = new AnimationSet(true);
        set.setFillEnabled(true);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(rotate);
        set.addAnimation(fadeIn);

        // 7. Start the animation
        view.startAnimation(set);

        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call creates a new Timer with a single one-shot task that gets this fragment; delayMs
     * is in milliseconds.
     */
    private void scheduleRefresh(long delayMs) {
        refreshTimer = new Timer();
        RefreshWeatherTimerTask refreshTask = new RefreshWeatherTimerTask(this);
        refreshTimer.schedule(refreshTask, delayMs);
    }

    @Override
    public void onDestroy() {
        // Null when loadWidgetContent never found weather, because only that path and
        // onPostExecute call scheduleRefresh.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Loads only when the field is null and then keeps returning the same object until
     * loadWidgetContent reassigns it.
     */
    public final GeoCellWeather getGeoCellWeather(Activity activity)
    {
        if (geoCellWeather == null)
        {
            final WeatherHelper weatherService = new WeatherHelper();

            geoCellWeather = WeatherHelper.getCachedWeatherByAppWidgetId(activity, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activity));
        }

        return geoCellWeather;
    }

    /**
     * Renders the clock face with the current weather off the UI thread; a null result means
     * nothing is shown.
     */
    final class ClockLoadTask extends AsyncTask<Object, Void, Bitmap>
    {

        @Override
        protected final void onPreExecute()
        {

        }

        @Override
        protected final Bitmap doInBackground(Object... args)
        {
            android.app.Activity activity = getActivity();

            // A fragment that is no longer added has no activity to render with, so returning null
            // makes onPostExecute do nothing.
            if (!isAdded())
            {
                return null;
            }

            if (activity == null)
            {
                return null;
            }


            if (weatherService == null)
            {
                weatherService = new WeatherHelper();
            }

            GeoCellWeather geoCellWeather = getGeoCellWeather(activity);

            if (geoCellWeather == null)
            {
                return null;
            }

            // Both the weather object and its current conditions are needed to render the face.
            if (geoCellWeather.getCurrent() == null)
            {
                return null;
            }

            // Load and render widget bitmap
            WidgetBitmapRenderer bitmapRenderer = new WidgetBitmapRenderer();
            WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(
                    activity, "widget44", "widget_4.zip");
            widgetStyle.setZipAssetFolderName("widget44");

            AppConstants.getBackgroundStyle();
            AppConstants.getBackgroundStyle();
            AppConstants.getPrimaryColor();

            int backgroundColor = ThemeColorCalculator.getThemeColor(ApplicationMain.getSecondaryColor(activity), ApplicationMain.getLimit());

            WidgetStyleEditor.setStyleTextColor(widgetStyle,0);
            // Every use of the fixed color -16743216 in the style is replaced by the theme color
            // computed above.
            WidgetStyleEditor.replaceColor(widgetStyle, -16743216, backgroundColor);

            // The metric flag makes the face use the units the user chose.
            Bitmap widgetBitmap =  bitmapRenderer.renderBitmap(activity, widgetStyle, AppConstants.isUseMetricEnabled(activity), geoCellWeather);
            return widgetBitmap;
        }

        @Override
        protected final void onPostExecute(Bitmap widgetBitmap)
        {
            if (widgetBitmap == null)
            {
                return;
            }

            // The null check skips the update when the layout no longer holds the face view.
            final ImageView layerFront = (ImageView) rootView.findViewById(R.id.imageViewNext12HourWeatherCondition);

            if (layerFront != null)
            {
                secondHandView = (ImageView) rootView.findViewById(R.id.imageViewNext12HourWeatherConditionSecond);
                final ImageView layerDot = (ImageView) rootView.findViewById(R.id.imageViewNext12HourWeatherConditionSecondDot);
                ImageButton imageViewTodayDetails = (ImageButton)rootView.findViewById(R.id.imageButtonTodayInformation);

                layerFront.setImageBitmap(widgetBitmap);

                layerFront.setVisibility(View.VISIBLE);
                secondHandView.setVisibility(View.VISIBLE);
                layerDot.setVisibility(View.VISIBLE);
                imageViewTodayDetails.setVisibility(View.VISIBLE);
                LinearLayout linearLayoutProgressbar = (LinearLayout) rootView.findViewById(R.id.linearLayoutMainFragment3ProgressBarContainer);
                linearLayoutProgressbar.setVisibility(View.GONE);

                // Calculate delay to top-of-minute
                int sec = WidgetUtils.getLocationCalendar(geoCellWeather).get(java.util.Calendar.SECOND);

                // No new timer is started after onPause or onStop, so refreshes stop once the
                // fragment leaves the foreground.
                if (resumed)
                {
                    scheduleRefresh((60 - sec) * 1000); // Schedule sync to top-of-minute
                }
            }
        }
    }
}
