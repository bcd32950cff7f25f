/*
 * Shows the saved locations with their weather in a list, fills it off the main thread and wires
 * the action buttons around it. onCreateView inflates the layout, sizes a bitmap cache from the VM
 * heap and calls setupLayout. setupLayout prepares the list, the tinted bitmaps and the click
 * listeners. It then starts CityListLoader, whose result reaches showCities to build the adapter,
 * and ButtonImageLoader, which fetches button drawables in the background. refreshCities shifts
 * stored weather entries between app widget ids, reloads the shared weather list and then either
 * notifies the host activity or rebuilds the layout. Which buttons show depends on whether the
 * host is MainFragmentActivity, ActivitySearch or another activity.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixvadex.weather.clock.library.widget.WidgetLocationConfigureActivity;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.SingletonGeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextImageView;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

import java.util.ArrayList;

public class FragmentCityListZip extends Fragment implements ContextIdListener {

    WeatherHelper cityWeatherStore = new WeatherHelper();
    AdapterCityListZip adapter;
    ListView listView;
    static boolean isLoading = false;
    static boolean isRefreshing = false;
    /**
     * Replaced with a new ResultCallbackForZipFragment on every showCities call and handed to that
     * call's adapter.
     */
    ContextIdListener adapterListener = null;

    /**
     * deleteIcon and the two bitmaps below are rebuilt on every setupLayout call, tinted with the
     * host's main text color.
     */
    public StateListDrawable deleteIcon;

    public Bitmap selectedIconBitmap;
    public Bitmap loadingBitmap;
    /**
     * Created in onCreateView, emptied in onResume and refreshCities, and shared with each adapter
     * built in showCities.
     */
    public LruCache<String, Bitmap>         bitmapCache;
    com.ixvadex.weather.clock.library.WeatherHelper helper = new com.ixvadex.weather.clock.library.WeatherHelper();
    AlertDialog dialog;

    private int pageNumber;

    public FragmentCityListZip() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; with no arguments bundle the page number defaults to 1.
        pageNumber = getArguments() != null ? getArguments().getInt(
                "num") : 1;

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.main_fragment_1, container,
                false);
        MainFragmentActivity.getSecondaryTextColor(rootView.getContext());
        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // Worked example: with a 256 MB heap, maxMemory is 262144 KB and the cache gets 32768 KB.
        bitmapCache = new BitmapLruCache(this,cacheSize);

        // Must follow the inflate above, because setupLayout returns without doing anything while
        // rootView is null.
        setupLayout(getActivity());

        return rootView;
    }

    @Override
    public void onResume() {
        if (cityWeatherStore == null) {
            cityWeatherStore = new WeatherHelper();
        }
        if (helper == null) {
            helper = new com.ixvadex.weather.clock.library.WeatherHelper();
        }
        // Drops every cached bitmap on each resume; this relies on onCreateView having created the
        // cache first.
        bitmapCache.evictAll();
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

    private static void initButtons(Context context, View view) {

        view.findViewById(R.id.imageViewAddButtonContainer);

        com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryHue(context);
        AppConstants.getPrimaryDarkColor();

        if (MainFragmentActivity.class.isInstance(context)) {
            view.findViewById(R.id.imageViewWidgetButtonContainer);
            view.findViewById(R.id.imageViewNotificationButtonContainer);
        }

    }

    /**
     * Rebuilds the whole list screen and is called again from refreshCities. It returns early
     * without an activity or before onCreateView has set rootView.
     */
    public void setupLayout(Activity activity) {
        if(activity==null){
            return;
        }
        long firstOperationStarted = System.currentTimeMillis();

        if (rootView == null) {
            return;
        }

        // Closes any dialog still showing before the views are set up again.
        if(dialog!=null){
            dialog.cancel();
        }

        // This color is used for the list divider and for tinting both rendered bitmaps.
        int primaryHue = MainFragmentActivity.getMainTextColor(activity);

        listView = (ListView) rootView.findViewById(R.id.listViewLocationList);
        // The ListView switches to this view by itself whenever its adapter has no rows.
        listView.setEmptyView(rootView.findViewById(R.id.emptyView));

        rootView.findViewById(R.id.progressBarEmptyView);

        LinearLayout linearLayoutEmptyViewAddLocation = (LinearLayout) rootView.findViewById(R.id.linearLayoutEmptyViewAddLocation);
        // The add-location hint stays hidden here; showCities shows it only once the loaded list
        // turns out to be empty.
        linearLayoutEmptyViewAddLocation.setVisibility(View.GONE);

        final ColorDrawable color = new ColorDrawable(primaryHue);

        listView.setDivider(color);

        this.deleteIcon = com.ixvadex.weather.clock.library.WeatherHelper.getStateListDrawable(activity, "widget_icon_delete_city.zip");

        this.selectedIconBitmap = createSelectedIconBitmap(activity, primaryHue);
        this.loadingBitmap = createLoadingBitmap(activity, primaryHue);

        listView.setOnItemClickListener(new CityItemClickListener(
                this, activity));
        listView.setOnItemLongClickListener(new CityItemLongClickListener(this));

        // True only when the host is neither MainFragmentActivity nor ActivitySearch. The loader
        // receives it as showWidgetReminder.
        boolean isMainActivity = !MainFragmentActivity.class.isInstance(activity);
        if (ActivitySearch.class.isInstance(activity)) {
            isMainActivity = false;
        }

        // Runs asynchronously, so the list is filled later, when CityListLoader finishes and calls
        // showCities.
        loadCities(activity, isMainActivity);

        setupEmptyView();

        initButtons((Context) activity, rootView);

        // Drawables are set from this task while the setup calls below attach listeners and
        // visibility synchronously.
        ButtonImageLoader buttonImageLoader = new ButtonImageLoader();
        buttonImageLoader.execute();
        setupAddButton(activity, rootView);
        setupWidgetButton(activity, rootView);
        setupNotificationButton(activity, rootView);
        setupQsTileButton(activity, rootView);
        setupProviderButton(activity, rootView);
    }

    /**
     * Renders the text "Loading..." from a bundled style archive, colored with glowColor.
     */
    private static Bitmap createLoadingBitmap(Activity activity, int glowColor) {
        WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
        WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_text_midsize_left.zip");
        WidgetStyleEditor.setStyleTextColor(widgetStyle, glowColor);
        WidgetStyleEditor.setStyleText(widgetStyle, "Loading...");
        return widgetBitmapRenderer.renderBitmap(activity, widgetStyle);
    }

    /**
     * Renders the selected-location marker from its style archive, colored with glowColor.
     */
    private static Bitmap createSelectedIconBitmap(Activity activity, int glowColor) {
        WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
        WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_icon_page_point_location_selected.zip");

        AppConstants.getStyleScale();
        AppConstants.getStyleScale();
        WidgetStyleEditor.setStyleTextColor(widgetStyle, glowColor);

        return widgetBitmapRenderer.renderBitmap(activity, widgetStyle);
    }

    /**
     * Always attaches a listener; for hosts other than MainFragmentActivity,
     * ButtonImageLoader.onPostExecute hides this button later.
     */
    private void setupProviderButton(Activity activity, View view) {
        ImageView openMarketButton = (ImageView) view
                .findViewById(R.id.imageViewWidgetButtonProvider);
        openMarketButton.setOnClickListener(new OpenProviderClickListener(this, activity));
    }

    private void setupAddButton(Activity activity, View view) {
        ImageView addActionButton = (ImageView) view
                .findViewById(R.id.imageViewAddButtonContainer);
        // The search screen gets no add button; every other host gets the click handler.
        if (ActivitySearch.class.isInstance(activity)) {
            addActionButton.setVisibility(View.GONE);
        } else {
            addActionButton.setOnClickListener(new MainActivityActionClickListener(this, activity));
        }
    }

    private void setupWidgetButton(Activity activity, View view) {
        ImageView addWidgetButton = (ImageView) view
                .findViewById(R.id.imageViewWidgetButtonContainer);
        // The widget button is only offered inside MainFragmentActivity.
        if (!MainFragmentActivity.class.isInstance(activity)) {
            addWidgetButton.setVisibility(View.GONE);
        } else {

            addWidgetButton.setOnClickListener(new AddWidgetClickListener(this, activity));
        }

    }

    private void setupNotificationButton(Activity activity, View view) {
        ImageView openNotificationSettings = (ImageView) view
                .findViewById(R.id.imageViewNotificationButtonContainer);
        if (!MainFragmentActivity.class.isInstance(activity)) {
            openNotificationSettings.setVisibility(View.GONE);
        } else {
            openNotificationSettings.setOnClickListener(new OpenNotificationSettingsClickListener(this, activity));
        }

    }

    private void setupQsTileButton(Activity activity, View view) {
        ImageView openQsTileSettings = (ImageView) view
                .findViewById(R.id.imageViewQSTileButtonContainer);
        // Quick settings tiles need API 24 (N), so older devices hide the button whatever the host
        // is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            openQsTileSettings.setVisibility(View.GONE);
        } else {
            if (!MainFragmentActivity.class.isInstance(activity)) {
                openQsTileSettings.setVisibility(View.GONE);
            } else {
                openQsTileSettings.setOnClickListener(new OpenQsTileSettingsClickListener(this, activity));
            }
        }

    }

    /**
     * Shifts the stored weather of every following id up by one slot, then reloads shared state
     * and refreshes the UI.
     */
    public void refreshCities(Context context, int currentAppWidgetId) {
        bitmapCache.evictAll();
        // Move every following city one id up to close the gap of the removed one.
        for (int appWidgetIdIterator = currentAppWidgetId; appWidgetIdIterator > AppWidgetManager.INVALID_APPWIDGET_ID - 50; appWidgetIdIterator--) {
            // Trace: with entries at -4 and -5 and none at -6, a start of -3 copies -4's geocell
            // to -3, then -5's to -4, then finds nothing at -6 and clears -5.
            GeoCellWeather geocell = WeatherHelper.loadWeatherByAppWidgetId(context, appWidgetIdIterator - 1);
            if (geocell != null) {
                WeatherHelper.saveGeoCellIdForAppWidgetId(context, appWidgetIdIterator, geocell.getGeoCellId());
                // Pick the first negative id, or the last id when there is none.
                int randomId = 0;
                // An empty id list leaves randomId at 0.
                for (Integer appWidgetId : geocell.getListAppWidgetIds()
                ) {
                    randomId = appWidgetId;
                    if (randomId < 0) {
                        break;
                    }
                }
                ArrayList<Integer> listAppWidgetIds = geocell.getListAppWidgetIds();
                // Integer.valueOf makes this remove(Object), so the matching value is removed and
                // not the element at that index.
                listAppWidgetIds.remove(Integer.valueOf(randomId));
                listAppWidgetIds.add(appWidgetIdIterator);
                // Saves the geocell so its edited id list is kept.
                WeatherHelper.saveGeoCellWeatherToPrefs(context, geocell);
            } else {
                // The first empty slot ends the shift. This slot's entry was already copied one id
                // up, so removing it here avoids a duplicate.
                WeatherHelper.removeAppWidgetId(context, appWidgetIdIterator);
                break;
            }
        }
        SingletonGeoCellWeather singletonGeoCellWeather = SingletonGeoCellWeather.getInstance();
        // Rebuilds the shared singleton list from storage so that later readers see the shifted
        // ids.
        singletonGeoCellWeather.reLoadArrayListGeoCellWeather(context, false);
        // Clears the selection, because the old selected id may now hold a different location.
        com.ixvadex.weather.clock.library.WeatherHelper.setSelectedWeatherId(context, -1);
        // Both the adapter field and whatever adapter the list currently holds are told to redraw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                ((BaseAdapter) listAdapter).notifyDataSetChanged();
            }
        }
        // MainFragmentActivity refreshes itself through these two callbacks, in this order. Other
        // hosts rebuild this fragment's layout instead.
        if (MainFragmentActivity.class.isInstance(getActivity())) {

            ((MainFragmentActivity) getActivity()).onSelectingWeather();

            ((MainFragmentActivity) getActivity()).onWeatherSelectionComplete();
        } else if (ActivitySearch.class.isInstance(getActivity())) {
            setupLayout(getActivity());
        } else {
            setupLayout(getActivity());
            // Outside the main and search screens, the geopoint source id is also reset to -1.
            WidgetLocationConfigureActivity.setGeoPointSourceId(-1);
        }
        // With no weather cached under id -1, all notifications are cancelled and the per-minute
        // updates stop; otherwise every view is refreshed.
        if(WeatherHelper.getCachedWeatherByAppWidgetId(context, -1)==null){
            NotificationManager nMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancelAll();
            new OneMinuteBroadcastReceiver();
            OneMinuteBroadcastReceiver.stopUpdates(context,false);
        }else{
            com.ixvadex.weather.clock.library.WeatherHelper.refreshAllViews(context);
        }

    }

    /**
     * Called on the UI thread from CityListLoader.onPostExecute. It falls back to the current
     * activity only when none was passed.
     */
    public void showCities(Activity activity, ArrayList<GeoCellWeather> arrayListGeoCellWeather) {
        if (activity == null) {
            activity = getActivity();
        }
        if (activity == null) {
            return;
        }
        if (listView != null) {
            // An empty result swaps the progress bar for the add-location hint inside the list's
            // empty view.
            if (arrayListGeoCellWeather.size() == 0) {
                ProgressBar progressBarEmptyView = (ProgressBar) rootView.findViewById(R.id.progressBarEmptyView);

                LinearLayout linearLayoutEmptyViewAddLocation = (LinearLayout) rootView.findViewById(R.id.linearLayoutEmptyViewAddLocation);
                linearLayoutEmptyViewAddLocation.setVisibility(View.VISIBLE);

                progressBarEmptyView.setVisibility(View.GONE);
            }
        }

        // Tells the main activity a list is ready each time cities are shown.
        if (MainFragmentActivity.class.isInstance(activity)) {
            ((MainFragmentActivity) activity).onWeatherSelected();
        }
        adapterListener = new ResultCallbackForZipFragment(this);
        // Same host rule as in setupLayout: true only outside MainFragmentActivity and
        // ActivitySearch.
        boolean isMainActivity = !MainFragmentActivity.class.isInstance(activity);
        if (ActivitySearch.class.isInstance(activity)) {
            isMainActivity = false;
        }
        // A new adapter is built on every call, reusing the shared bitmap cache.
        adapter = new AdapterCityListZip(activity, this, arrayListGeoCellWeather, bitmapCache, adapterListener, isMainActivity);

        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the add button and text inside the empty view; the add-location layout is shown or
     * hidden elsewhere.
     */
    private void setupEmptyView() {
        ImageView imageViewAddButtonContainerInEmptyView = (ImageView) rootView.findViewById(R.id.imageviewAddButtonContainerInEmptyView);

        StyleTextImageView emptyTextView = (StyleTextImageView) rootView.findViewById(R.id.emptyTextView);
        AppConstants.getTextSize();

        imageViewAddButtonContainerInEmptyView.setVisibility(View.GONE);

        emptyTextView.setVisibility(View.GONE);
    }

    @Override
    public void onIdChanged(Context context, int id) {

    }

    /**
     * Pairs a target view with its drawable so ButtonImageLoader can hand both from the background
     * thread to the UI thread.
     */
    public static final class DrawableUpdate {
        ImageView view;
        StateListDrawable drawable;

        public DrawableUpdate(ImageView v, StateListDrawable d) {
            view = v;
            drawable = d;
        }
    }

    /**
     * Loads button drawables in doInBackground and sends each one through publishProgress, so
     * onProgressUpdate applies it on the UI thread.
     */
    private final class ButtonImageLoader extends AsyncTask {
        private ButtonImageLoader() {
        }

        @Override
        protected final void onPreExecute() {

        }

        @Override
        protected final Object doInBackground(Object... params) {
            // Returns null once the fragment is detached, and then the task loads nothing.
            final Activity activity = getActivity();
            if (activity != null) {
                com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryGlowColor(activity);

                AppConstants.getChartTitleColor(activity);

                final ImageView imageViewAddButtonContainer = (ImageView) rootView
                        .findViewById(R.id.imageViewAddButtonContainer);
                final ImageView imageViewWidgetButtonContainer = (ImageView) rootView
                        .findViewById(R.id.imageViewWidgetButtonContainer);

                @SuppressWarnings("deprecation")
                StateListDrawable addButtonStateListItem = com.ixvadex.weather.clock.library.WeatherHelper
                        .getStateListDrawable(activity,

                        "widget_addbutton.zip"

                );

                @SuppressWarnings("deprecation")
                StateListDrawable widgetButtonStateListItem = com.ixvadex.weather.clock.library.WeatherHelper
                        .getStateListDrawable(activity,

                        "widget_widgetbutton.zip"

                );

                publishProgress(new DrawableUpdate[]{new DrawableUpdate(imageViewAddButtonContainer,
                        addButtonStateListItem)});

                publishProgress(new DrawableUpdate[]{new DrawableUpdate(
                        imageViewWidgetButtonContainer, widgetButtonStateListItem)});

                final ImageView imageViewProviderButtonContainer = (ImageView) rootView
                        .findViewById(R.id.imageViewWidgetButtonProvider);
                final ImageView imageViewNotificationButtonContainer = (ImageView) rootView
                        .findViewById(R.id.imageViewNotificationButtonContainer);
                final ImageView imageViewQSTileButtonContainer = (ImageView) rootView
                        .findViewById(R.id.imageViewQSTileButtonContainer);

                // The provider, notification and quick settings drawables are loaded only for
                // MainFragmentActivity.
                if (MainFragmentActivity.class.isInstance(activity)) {

                    @SuppressWarnings("deprecation")
                    StateListDrawable providerButtonStateListItem = com.ixvadex.weather.clock.library.WeatherHelper
                            .getStateListDrawable(activity,

                            "widget_button_provider.zip"
                    );

                    publishProgress(new DrawableUpdate[]{new DrawableUpdate(imageViewProviderButtonContainer,
                            providerButtonStateListItem)});

                    @SuppressWarnings("deprecation")
                    StateListDrawable notificationButtonStateListItem = com.ixvadex.weather.clock.library.WeatherHelper
                            .getStateListDrawable(activity,

                            "widget_notificationbutton.zip"

                    );
                    publishProgress(new DrawableUpdate[]{new DrawableUpdate(
                            imageViewNotificationButtonContainer, notificationButtonStateListItem)});
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        imageViewQSTileButtonContainer.setVisibility(View.GONE);
                    } else {
                        @SuppressWarnings("deprecation")
                        StateListDrawable qsTileButtonStateListItem = com.ixvadex.weather.clock.library.WeatherHelper
                                .getStateListDrawable(getActivity(),

                                "widget_button_qstile.zip"

                        );
                        // Only the quick settings drawable is checked for null before it is
                        // published.
                        if (qsTileButtonStateListItem != null) {
                            publishProgress(new DrawableUpdate[]{new DrawableUpdate(
                                    imageViewQSTileButtonContainer, qsTileButtonStateListItem)});
                        }
                    }

                }

            }

            return null;

        }

        @Override
        protected final void onProgressUpdate(Object[] values) {
            // Every publishProgress call passes a one-element array, so only index 0 is read.
            final DrawableUpdate update = ((DrawableUpdate[]) values)[0];
            // Skips updates whose view lookup found nothing in the layout.
            if (update.view != null) {
                update.view.setImageDrawable(update.drawable);
            }
        }

        /**
         * Runs on the UI thread after loading ends. For hosts other than MainFragmentActivity it
         * hides the three buttons whose drawables were never loaded.
         */
        @Override
        protected final void onPostExecute(Object widget) {
            final Activity activity = getActivity();
            if (activity != null) {
                final ImageView imageViewProviderButtonContainer = (ImageView) rootView
                        .findViewById(R.id.imageViewWidgetButtonProvider);
                final ImageView imageViewNotificationButtonContainer = (ImageView) rootView
                        .findViewById(R.id.imageViewNotificationButtonContainer);
                final ImageView imageViewQSTileButtonContainer = (ImageView) rootView
                        .findViewById(R.id.imageViewQSTileButtonContainer);

                AppConstants.getStyleScale();
                AppConstants.getStyleScale();

                if (!MainFragmentActivity.class.isInstance(activity)) {
                    imageViewQSTileButtonContainer.setVisibility(View.GONE);
                    imageViewNotificationButtonContainer.setVisibility(View.GONE);
                    imageViewProviderButtonContainer.setVisibility(View.GONE);

                }
            }

        }
    }

    /**
     * Keeps the activity given at start instead of calling getActivity, and passes it on to
     * showCities.
     */
    private final class CityListLoader extends AsyncTask {
        public Activity activity = null;

        public CityListLoader(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected final void onPreExecute() {

        }

        @Override
        protected final Object doInBackground(Object... params) {

            final Activity loaderActivity = activity;
            // params[0] must be a Boolean; loadCities always supplies it.
            final boolean showWidgetReminder = (Boolean) params[0];
            ArrayList<GeoCellWeather> arrayListGeoCellWeather = com.ixvadex.weather.clock.library.WeatherHelper.getArrayListGeoCellWeather(loaderActivity, showWidgetReminder);

            return arrayListGeoCellWeather;

        }

        @Override
        protected final void onPostExecute(Object arrayListGeoCellWeatherObject) {

            // The unchecked cast holds because doInBackground always returns the ArrayList built
            // above.
            ArrayList<GeoCellWeather> arrayListGeoCellWeather = (ArrayList<GeoCellWeather>) arrayListGeoCellWeatherObject;
            showCities(activity, arrayListGeoCellWeather);

        }
    }

    public void loadCities(final Activity activity, final boolean showWidgetReminder) {
        CityListLoader cityListLoader = new CityListLoader(activity);
        // THREAD_POOL_EXECUTOR lets the list load run in parallel instead of queuing behind tasks
        // started with execute(), such as ButtonImageLoader.
        cityListLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, showWidgetReminder);

    }

}
