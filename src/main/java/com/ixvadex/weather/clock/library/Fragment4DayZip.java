/*
 * Shows four square day icons for the selected location's forecast, each rendered from zipped
 * widget styles. refreshDayFragment loads the cached weather, finds the four ImageViews and starts
 * a DayIconLoader task. That task renders a normal and a pressed bitmap per day on a background
 * thread and hands each finished pair back as a StateListDrawable. Tapping an icon goes through
 * DayItemClickListener, which works with the static helpers here: getDayIndex maps a view tag to a
 * day, getDayName turns it into a weekday, and showDayDetailsDialog renders a larger dialog for
 * that day. The arrays and the weather field are shared between the UI thread and the loader task.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextImageButton;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

import java.util.Calendar;

import theme.ThemeColorCalculator;

public class Fragment4DayZip extends FragmentDaysReplacable {
    WeatherHelper weatherHelper = new WeatherHelper();
    com.ixvadex.weather.clock.library.WeatherHelper helper = new com.ixvadex.weather.clock.library.WeatherHelper();
    Context context;
    DayIconLoader loaderTask;
    private View rootView;
    private int dayNum;
    /**
     * Slot i belongs to day i+1. The loader reads these views when it publishes each drawable.
     */
    private ImageView[] dayIcons = new ImageView[4];
    /**
     * Filled by the loader's first pass and read by its second pass, where each one becomes the
     * default (unpressed) state of a drawable.
     */
    private Bitmap[] normalBitmaps = new Bitmap[4];
    private Bitmap[] pressedBitmaps = new Bitmap[4];
    /**
     * Set by refreshDayFragment. The loader reads it for rendering, and each DayItemClickListener
     * receives it.
     */
    GeoCellWeather weather;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String tag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.debugEnabled;

        if (this.getArguments() != null) {
            // Falls back to 1 when the fragment was created without arguments.
            dayNum = this.getArguments().getInt("num");
        } else {
            dayNum = 1;
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        String tag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.debugEnabled;

        super.onStart();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = this.getActivity();
        rootView = inflater.inflate(
                R.layout.main_fragment_4days, container, false);

        // Runs only after rootView is set; before that, refreshDayFragment returns early.
        refreshDayFragment(getActivity());
        return rootView;
    }


    @Override
    public void onResume() {
        String tag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.debugEnabled;
        if (weatherHelper == null) {
            weatherHelper = new WeatherHelper();
        }
        if (helper == null) {
            helper = new com.ixvadex.weather.clock.library.WeatherHelper();
        }

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onStop() {


        super.onStop();
    }


    @Override
    public final void refreshDayFragment(Activity activity) {
        String tag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.debugEnabled;

        if (activity == null) {
            return;
        }

        if (rootView == null) {
            String nullTag = AppConstants.LOG_TAG;
            boolean nullDebug = CommonLibrary.debugEnabled;
            return;
        }

        LinearLayout fragmentContainer = (LinearLayout) rootView.findViewById(R.id.linearLayoutFragmentContainer);

        this.weather = WeatherHelper.getCachedWeatherByAppWidgetId(activity, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activity));

        // With no cached weather the container is hidden and no loader starts, so the icons keep
        // whatever they last showed.
        if (this.weather == null) {
            fragmentContainer.setVisibility(View.GONE);

            return;
        }

        fragmentContainer.setVisibility(View.VISIBLE);
        dayIcons[0] = (ImageView) rootView.findViewById(R.id.imageViewDay1Condition);
        dayIcons[1] = (ImageView) rootView.findViewById(R.id.imageViewDay2Condition);
        dayIcons[2] = (ImageView) rootView.findViewById(R.id.imageViewDay3Condition);
        dayIcons[3] = (ImageView) rootView.findViewById(R.id.imageViewDay4Condition);

        // Cancels a loader that is still running so two tasks never write into the same bitmap
        // arrays or icons. The running task notices through isCancelled and leaves its loops.
        if (loaderTask != null) {
            loaderTask.cancel(true);
        }
        loaderTask = new DayIconLoader();
        loaderTask.execute(0);
    }

    /**
     * Maps the tag string on a clicked view to a 1-based day number; for example,
     * "imageViewDay2Condition" gives 2. Any other tag, including the fourth icon's, gives 4. The
     * view must carry a non-null tag.
     */
    static int getDayIndex(View view) {
        String viewTag = view.getTag().toString();
        int dayIndex = 0;
        if (viewTag.equals("imageViewDay1Condition")) {
            dayIndex = 1;
        } else if (viewTag.equals("imageViewDay2Condition")) {
            dayIndex = 2;
        } else if (viewTag.equals("imageViewDay3Condition")) {
            dayIndex = 3;
        } else {
            dayIndex = 4;
        }
        return dayIndex;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds and shows a modal day-details dialog while hiding the main container. The activity
     * must be a MainFragmentActivity. The button colors are written into static fields of
     * StyleTextImageButton before the layout is set, so the dialog's buttons are created with
     * them.
     */
    static void showDayDetailsDialog(Fragment4DayZip fragment, Activity activity, GeoCellWeather weather, int day) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Dialog_with_TranslucentNavigation);
        ((MainFragmentActivity) activity).setMainContainerVisible(false);
        AppConstants.getTextColor();
        StyleTextImageButton.secondaryColor = ApplicationMain.getSecondaryColor(activity);
        StyleTextImageButton.primaryColor = ApplicationMain.getMainColor(activity);
        dialog.setContentView(R.layout.dialog_day_details);
        WidgetBitmapRenderer generator = new WidgetBitmapRenderer();
        WidgetStyle style = WidgetStyleEditor.applyHourIndex(WidgetBitmapRenderer.loadWidgetStyle(activity,
                "main", "widget_dialog_day_details.zip"), day * 25);
        AppConstants.getTextColor();
        AppConstants.getTextColor();
        AppConstants.getSecondaryTextColor();
        int selectedColor = ThemeColorCalculator.getThemeColor(ApplicationMain.getMainColor(activity), ApplicationMain.getLimit());
        WidgetStyleEditor.setStyleTextColor(style, 0);
        // Clears the text color, then replaces the fixed color constant in the zipped style with
        // the theme color computed from the main color and limit.
        WidgetStyleEditor.replaceColor(style, 0xFF0084D0, selectedColor);
        // The metric setting is read through fragment.context, which is only set once that
        // fragment's onCreateView has run.
        Bitmap bitmap = generator.renderBitmap(activity, style, AppConstants.isUseMetricEnabled(fragment.context), weather);
        ((ImageView) dialog.findViewById(R.id.imageViewForWidgetZip)).setImageBitmap(bitmap);
        StyleTextImageButton button = (StyleTextImageButton) dialog.findViewById(R.id.styleTextImageButtonYes);
        AppConstants.getTextColor();
        AppConstants.getTextColor();
        AppConstants.getTextColor();
        AppConstants.getSecondaryTextColor();
        button.setOnClickListener(new DismissDialogClickListener(fragment, dialog, activity));
        // Closing the dialog triggers ActivityRefreshOnDismissListener, which receives the
        // fragment and activity.
        dialog.setOnDismissListener(new ActivityRefreshOnDismissListener(fragment, activity));
        dialog.show();
    }

    /**
     * Computes a weekday as the location calendar's DAY_OF_WEEK plus the clicked day's index minus
     * the weather's today index. It wraps once by 7. For example, a Friday (6) with tag day 3 and
     * today index 1 gives 8, which wraps to 1. Only values above 7 are wrapped; others pass
     * through unchanged.
     */
    static String getDayName(GeoCellWeather weather, View view) {
        int weatherDay = WidgetUtils.getTodayIndex(weather);
        Calendar calendar = WidgetUtils.getLocationCalendar(weather);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) + getDayIndex(view) - weatherDay;
        return com.ixvadex.weather.clock.library.WeatherHelper.getDayName(calendar, dayOfWeek > 7 ? dayOfWeek - 7 : dayOfWeek);
    }

    /**
     * Carries one target view and its finished drawable from the background thread to
     * onProgressUpdate.
     */
    public final class DayDrawableHolder {
        ImageView image;
        StateListDrawable drawable;

        public DayDrawableHolder(ImageView image, StateListDrawable drawable) {
            this.image = image;
            this.drawable = drawable;
        }
    }

    /**
     * Renders all four icons off the UI thread and publishes each one as soon as its pressed
     * version is ready. It stops between days once cancelled.
     */
    final class DayIconLoader extends AsyncTask<Object, DayDrawableHolder, Object> {

        @Override
        protected final void onPreExecute() {
        }

        @Override
        protected final Object doInBackground(Object... params) {
            WidgetBitmapRenderer generator = new WidgetBitmapRenderer();
            // Despite its name, enableDebug holds the metric-units setting, which is passed as the
            // third argument to every renderBitmap call.
            boolean enableDebug = AppConstants.isUseMetricEnabled(context);
            WidgetStyle descStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main", "widget_days_kare_cerceve.zip");
            descStyle.setZipAssetFolderName("main");

            // The frame style gets an opacity level and is prepared on the same generator before
            // the day styles are rendered.
            WidgetStyleEditor.setOpacityLevel(descStyle, 0x09);

            generator.prepareStyle(context, descStyle);


            // Returns null once the fragment is detached, and then all rendering is skipped.
            Activity activity = getActivity();

            if (activity != null) {

                WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_days_kare.zip");
                style.setZipAssetFolderName("main");
                AppConstants.getTextColor();
                AppConstants.getTextColor();
                AppConstants.getTextColor();

                AppConstants.getSecondaryTextColor();
                int selectedColor = ThemeColorCalculator.getThemeColor(ApplicationMain.getMainColor(activity), ApplicationMain.getLimit());

                WidgetStyleEditor.setStyleTextColor(style, 0);
                // First pass: clears the text color and swaps the fixed color constant for the
                // main theme color.
                WidgetStyleEditor.replaceColor(style, 0xFF0084D0, selectedColor);
                for (int i = 0; i < 4; i++) {

                    // Checked before each day; a break leaves the remaining slots holding bitmaps
                    // from an earlier run, or null.
                    if (!isCancelled()) {
                        // The result is reassigned, so each day's index is applied to the style
                        // returned for the previous day; for days 1 to 4 the values are 25, 50, 75
                        // and 100.
                        style = WidgetStyleEditor.applyHourIndex(style, (i + 1) * 25);
                        normalBitmaps[i] = generator.renderBitmap(context, style, enableDebug, weather);
                    } else {
                        break;
                    }

                }

                // second pass renders the pressed-state images
                AppConstants.getTextColor();
                AppConstants.getSecondaryTextColor();

                int backgroundColor = ApplicationMain.getSecondaryColor(activity);

                int foregroundColor = ThemeColorCalculator.getThemeColor(ApplicationMain.getMainColor(activity), ApplicationMain.getLimit());

                selectedColor = ThemeColorCalculator.getThemeColor(backgroundColor, ApplicationMain.getLimit());
                WidgetStyleEditor.setStyleTextColor(style, 0);
                // Swaps the main theme color, which the first pass wrote in, for a theme color
                // derived from the secondary color; this produces the pressed look.
                WidgetStyleEditor.replaceColor(style, foregroundColor, selectedColor);
                for (int i = 0; i < 4; i++) {
                    if (!isCancelled()) {
                        AppConstants.getTextColor();
                        style = WidgetStyleEditor.applyHourIndex(style, (i + 1) * 25);
                        Bitmap activeCondition = generator.renderBitmap(context, style, enableDebug, weather);
                        StateListDrawable states = new StateListDrawable();
                        // The pressed state is added first because a StateListDrawable uses the
                        // first matching state; the wildcard entry is the fallback for every other
                        // state.
                        states.addState(new int[]{
                                android.R.attr.state_pressed}, new BitmapDrawable(context.getResources(), activeCondition));
                        states.addState(StateSet.WILD_CARD, new BitmapDrawable(context.getResources(),
                                normalBitmaps[i]));
                        // Hands the drawable to the UI thread, since the ImageView may only be
                        // changed there.
                        publishProgress(new DayDrawableHolder(dayIcons[i], states));
                    } else {
                        break;
                    }

                }


            }
            return null;
        }

        @Override
        protected final void onProgressUpdate(DayDrawableHolder... values) {
            super.onProgressUpdate(values);
            DayDrawableHolder holder = values[0];
            // Each publish carries exactly one holder, so only the first value is read.
            holder.image.setImageDrawable(holder.drawable);
            // Every refresh installs a fresh listener that receives the weather current at this
            // moment.
            holder.image.setOnClickListener(new DayItemClickListener(Fragment4DayZip.this, weather));

        }

        @Override
        protected final void onPostExecute(Object result) {
            Bitmap finalImage = (Bitmap) result;
            String tag = AppConstants.LOG_TAG;
            boolean debug = CommonLibrary.debugEnabled;
            if (finalImage == null) {
                String nullTag = AppConstants.LOG_TAG;
                boolean nullDebug = CommonLibrary.debugEnabled;
            }
        }
    }
}
