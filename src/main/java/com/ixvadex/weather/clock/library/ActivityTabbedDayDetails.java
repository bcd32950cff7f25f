/*
 * Shows the forecast for one day of the cached weather as three pages in a ViewPager (details,
 * graph and hourly list), with an image-button tab for each. onCreate reads the day from the
 * day_id intent extra and loads the weather for the selected id. It then renders the title plus a
 * selected and an unselected bitmap per tab icon, and creates all three fragments up front through
 * the adapter. onResume highlights the current tab and attaches the tab and page listeners. Theme
 * colours are kept in static fields shared by all instances, computed on first use and reset in
 * onDestroy.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

import java.util.Hashtable;
import theme.ThemeColorCalculator;

public class ActivityTabbedDayDetails extends Activity {

    /**
     * 2132143243 marks a cache field as not yet computed. Each cached colour is filled the first
     * time it is needed and set back to this marker in onDestroy, so the next instance computes it
     * again.
     */
    private static int cachedGlowColor = 2132143243;
    private static int cachedPrimaryHue = 2132143243;
    private static int cachedThemeColorPrimary = 2132143243;
    private static int cachedExtraValue = 2132143243;
    private static int cachedThemeColorPrimaryAccent = 2132143243;

    DayPagerAdapter pagerAdapter;
    ViewPager viewPager;

    Hashtable<Integer, Fragment> fragmentCache = new Hashtable<Integer, Fragment>();

    /**
     * -1 means no day was given. Both the day_id intent extra and the saved dayId value write this
     * field.
     */
    int selectedDayId = -1;

    FragmentDayDetails dayDetailsFragment;
    FragmentDayGraph dayGraphFragment;
    FragmentHourlyDetails hourlyDetailsFragment;

    Bitmap listIconUnselected, graphIconUnselected, detailsIconUnselected;
    Bitmap listIconSelected, graphIconSelected, detailsIconSelected;

    ImageButton detailsTabButton;
    ImageButton graphTabButton;
    ImageButton listTabButton;

    private GeoCellWeather weather;

    /**
     * The array order defines pager positions: 0 details, 1 graph, 2 hourly. The casts in onCreate
     * and the switch in instantiateItem depend on it.
     */
    String fragmentClassNames[] = { FragmentDayDetails.class.getName(),
            FragmentDayGraph.class.getName(),
            FragmentHourlyDetails.class.getName() };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (cachedThemeColorPrimary == 2132143243) {

            cachedThemeColorPrimary = com.ixvadex.weather.clock.library.WeatherHelper
                    .getColorPrimary(this);

        }

        if (cachedThemeColorPrimaryAccent == 2132143243) {

            cachedThemeColorPrimaryAccent = com.ixvadex.weather.clock.library.WeatherHelper
                    .getColorPrimaryAccent(this);

        }

        if (cachedPrimaryHue == 2132143243) {

            cachedPrimaryHue = com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryHue(this);

        }

        setContentView(R.layout.activity_tabbed);

        detailsTabButton = (ImageButton) findViewById(R.id.imageButtonTabDetails);
        graphTabButton = (ImageButton) findViewById(R.id.imageButtonTabGraph);
        listTabButton = (ImageButton) findViewById(R.id.imageButtonTabList);

        AppConstants.getPreferenceKey();
        AppConstants.getPreferenceKey();
        AppConstants.getPreferenceKey();

        Intent intent = getIntent();

        if (intent != null) {

            selectedDayId = intent.getIntExtra("day_id", -1);

        }

        GeoCellWeather chosenWeather = loadWeather();

        // Without cached weather, the title, icons and pager are never set up and the screen keeps
        // only its bare layout.
        if (chosenWeather == null) {

            return;

        }

        ImageView widgetTitle = (ImageView) findViewById(R.id.imageViewForZip);

        WidgetBitmapRenderer wbr = new WidgetBitmapRenderer();

        com.ixvadex.widgetdesign.pojo.WidgetStyle widgetStyle = WidgetBitmapRenderer
                .loadWidgetStyle(this, "main",
                        "widget_activity_title_daydetails.zip");

        WidgetStyleEditor.setGlowColor(widgetStyle,
                getCachedGlowColor(this));

        // The index passed is the day id times 25: day 2 gives 50, and the default -1 gives -25.
        WidgetStyleEditor.applyHourIndex(widgetStyle,
        		this.selectedDayId * 25);

        // loadWeather is called a second time here, but it returns the instance already stored in
        // the weather field.
        Bitmap titleBitmap = wbr.renderBitmap(this, widgetStyle,
                AppConstants.isUseMetricEnabled(this), loadWeather());

        widgetTitle.setImageBitmap(titleBitmap);
        
        WidgetBitmapRenderer wbr_2 = new WidgetBitmapRenderer();
        com.ixvadex.widgetdesign.pojo.WidgetStyle widgetStyle_2 = WidgetBitmapRenderer
                .loadWidgetStyle(this, "main",
                        "widget_icon_tab_details.zip");

        com.ixvadex.widgetdesign.pojo.WidgetStyle widgetStyle_3 = WidgetBitmapRenderer
        		.loadWidgetStyle(this, "main",
        				"widget_icon_tab_list.zip");

        com.ixvadex.widgetdesign.pojo.WidgetStyle widgetStyle_4 = WidgetBitmapRenderer
        		.loadWidgetStyle(this, "main",
        				"widget_icon_tab_graph.zip");

        AppConstants.getSizeKey();

        // This one colour, derived from the main colour and ApplicationMain.getLimit, replaces the
        // marked colours in all three tab icon styles.
        int mainBackgroundColor_2 = ThemeColorCalculator.getThemeColor(
                ApplicationMain.getMainColor(this),
                ApplicationMain.getLimit());
        
        WidgetStyleEditor.setStyleTextColor(widgetStyle_2, 0);
        // The selected icon is rendered first; replaceColor then changes the same style in place
        // for the unselected icon, so this order must be kept.
        WidgetStyleEditor.replaceColor(widgetStyle_2,
                        -16743216,
                        mainBackgroundColor_2);
        
        detailsIconSelected = wbr_2.renderBitmap(this,
                widgetStyle_2);

        WidgetStyleEditor.replaceColor(widgetStyle_2, -1,
                mainBackgroundColor_2);
        
        detailsIconUnselected = wbr_2.renderBitmap(this,
                widgetStyle_2);

        // The list icon, and after it the graph icon, each go through the same clear-text,
        // selected, unselected sequence on their own style.
        WidgetStyleEditor.setStyleTextColor(widgetStyle_3, 0);
        WidgetStyleEditor.replaceColor(widgetStyle_3,
                        -16743216,
                        mainBackgroundColor_2);

        listIconSelected = wbr_2.renderBitmap(this,
        		widgetStyle_3);

        WidgetStyleEditor.replaceColor(widgetStyle_3, -1,
                mainBackgroundColor_2);

        listIconUnselected = wbr_2.renderBitmap(this,
        		widgetStyle_3);

        WidgetStyleEditor.setStyleTextColor(widgetStyle_4, 0);
        WidgetStyleEditor.replaceColor(widgetStyle_4,
                        -16743216,
                        mainBackgroundColor_2);

        graphIconSelected = wbr_2.renderBitmap(this,
        		widgetStyle_4);

        WidgetStyleEditor.replaceColor(widgetStyle_4, -1,
                mainBackgroundColor_2);

        graphIconUnselected = wbr_2.renderBitmap(this,
        		widgetStyle_4);
        
        pagerAdapter = new DayPagerAdapter(getFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.viewPagerDayDetails);
        // An offscreen limit equal to the page count means none of the three fragments is torn
        // down while paging, so the typed fields keep pointing at live pages.
        viewPager.setOffscreenPageLimit(fragmentClassNames.length);

        viewPager.setAdapter(pagerAdapter);

        // Calling startUpdate, then instantiateItem for each position, then finishUpdate by hand
        // creates or reattaches all three fragments at once, so the typed fields are set before
        // onCreate returns. finishUpdate commits the adapter's pending fragment transaction.
        pagerAdapter.startUpdate(viewPager);

        dayDetailsFragment = (FragmentDayDetails) pagerAdapter.instantiateItem(
                viewPager, 0);

        dayGraphFragment = (FragmentDayGraph) pagerAdapter.instantiateItem(
                viewPager, 1);

        hourlyDetailsFragment = (FragmentHourlyDetails) pagerAdapter
                .instantiateItem(viewPager, 2);

        pagerAdapter.finishUpdate(viewPager);

    }

    public final class DayPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {

        public DayPagerAdapter(FragmentManager fm) {

            super(fm);

        }

        @Override
        public final int getCount() {

            return fragmentClassNames.length;

        }

        @Override
        public final Fragment getItem(int position) {

            Bundle args = new Bundle();
            args.putInt("num", position);

            return Fragment.instantiate(ActivityTabbedDayDetails.this,
                    fragmentClassNames[position], args);

        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {

            Fragment returnedFragment_2 = (Fragment) super.instantiateItem(
                    container, position);

            switch (position) {

                case 0:
                    dayDetailsFragment = (FragmentDayDetails) returnedFragment_2;
                    break;

                case 1:
                    dayGraphFragment = (FragmentDayGraph) returnedFragment_2;
                    break;

                case 2:
                    hourlyDetailsFragment = (FragmentHourlyDetails) returnedFragment_2;
                    break;
                default:
                    break;

            }

            return returnedFragment_2;

        }

        @Override
        public final float getPageWidth(int position) {

            final boolean isTablet = getResources().getBoolean(
                    R.bool.isTablet);

            if (isTablet) {

                AppConstants.getSizeKey();


                return 1;

            } else {

                return 1;

            }

        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {

        super.onRestoreInstanceState(bundle);

        selectedDayId = bundle
                .getInt("dayId");

    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {

        bundle.putInt("dayId",
                selectedDayId);
        super.onSaveInstanceState(bundle);

    }

    @Override
    protected void onResume() {

        super.onResume();

        // onCreate returns early without weather data, so the pager may not exist
        if (viewPager == null) {

            return;

        }

        // Tab icons are set for whichever page the pager shows at resume time, and the click and
        // page listeners are attached anew on every resume.
        int pageNum = viewPager.getCurrentItem();

        updateTabIcons(pageNum);

        detailsTabButton.setOnClickListener(new FirstTabClickListener(this));

        graphTabButton.setOnClickListener(new SecondTabClickListener(this));

        listTabButton.setOnClickListener(new ThirdTabClickListener(this));

        viewPager.setOnPageChangeListener(new DayDetailsPageChangeListener(this));

    }

    void updateTabIcons(int pageNum) {

        // The tab for the current page shows its selected bitmap, and the other tabs their
        // unselected ones.
        if (pageNum == 0) {

            detailsTabButton.setImageBitmap(detailsIconSelected);

            graphTabButton.setImageBitmap(graphIconUnselected);

            listTabButton.setImageBitmap(listIconUnselected);

        }

        else if (pageNum == 1) {

            detailsTabButton.setImageBitmap(detailsIconUnselected);

            graphTabButton.setImageBitmap(graphIconSelected);

            listTabButton.setImageBitmap(listIconUnselected);

        }

        else {

            // Any page other than 0 or 1, which with three pages means 2, highlights the list tab.
            detailsTabButton.setImageBitmap(detailsIconUnselected);

            graphTabButton.setImageBitmap(graphIconUnselected);

            listTabButton.setImageBitmap(listIconSelected);

        }

    }

    @Override
    public void onDestroy() {

        // Every static colour cache goes back to the marker, so a later instance reads the colours
        // afresh.
        cachedGlowColor = 2132143243;
        cachedPrimaryHue = 2132143243;
        cachedThemeColorPrimary = 2132143243;
        cachedExtraValue = 2132143243;
        cachedThemeColorPrimaryAccent = 2132143243;

        super.onDestroy();

    }

    /**
     * The result is memoized in the weather field: the id comes from getSelectedWeatherId, and the
     * cached weather for it is stored. A null result is not remembered, so the next call asks
     * again.
     */
    private GeoCellWeather loadWeather() {

        if (weather == null) {

            WeatherHelper weatherApi = new WeatherHelper();

            int theAppWidgetId = com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(getApplicationContext());

            // This local variable shadows the field; the assignment below it is what actually
            // stores the result.
            GeoCellWeather weather = weatherApi
                    .getCachedWeatherByAppWidgetId(getApplicationContext(),
                            theAppWidgetId);

            this.weather = weather;

        }

        return weather;

    }

    /**
     * This is static, so the computed glow colour is shared by all instances until onDestroy
     * resets it.
     */
    public static int getCachedGlowColor(Context context) {

        if (cachedGlowColor == 2132143243) {

            int theThemeColor = com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryGlowColor(context);

            cachedGlowColor = theThemeColor;

        }

        return cachedGlowColor;

    }

}
