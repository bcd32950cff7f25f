/*
 * Builds line-chart views from cached forecast data. buildPrecipitationChart charts 60 minutely
 * precipitation intensities and buildTemperatureChart charts 24 hourly temperatures (13 for
 * provider 8); both convert units, then pass a plain double array to buildChartView.
 * buildChartView turns the array into a series indexed 0..n-1, styles the series and chart
 * renderers with density-scaled sizes and a cached Roboto Condensed typeface, and returns the view
 * from ChartFactory. Each public method sets the color fields before buildChartView reads them,
 * and each returns null when data is missing.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import java.text.DecimalFormat;

import org.achartengine.ChartFactory;

import chartmodel.SeriesDataset;
import chartmodel.TimeSeriesData;
import chartrenderer.ChartRenderer;
import chartrenderer.SeriesRenderer;
import chartstyle.PointShape;

public final class ForecastChartBuilder
{

    WeatherHelper                          weatherApiHelper = new WeatherHelper();
    com.ixvadex.weather.clock.library.WeatherHelper                     helper           = new com.ixvadex.weather.clock.library.WeatherHelper();

    /**
     * Replaced by a new WidgetBitmapRenderer at the start of each public build method.
     */
    WidgetBitmapRenderer                   chartDesigner;
    int                                    chartType        = 2;
    /**
     * Loaded only while still null, so later precipitation charts from the same instance reuse the
     * weather first loaded.
     */
    private GeoCellWeather                 cachedWeather;
    int                                    selectedIndex    = 0;

    private Bitmap[]                       iconBitmaps      = new Bitmap[8];

    /**
     * Starting colors only; each public method overwrites lineColor and fillColor with white and
     * textColor with a color taken from the context.
     */
    int                                    lineColor        = 0x7F15EC8B;
    int                                    fillColor        = 0x7F15EC8B;
    int                                    textColor        = 0x7F15EC8B;

    /**
     * Builds a chart of the minutely precipitation intensity of the selected weather.
     *
     * @param context
     * @return chart view, or null if there is no data
     */
    public View buildPrecipitationChart(Context context)
    {
        int selectedWeatherId = com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(context);
        GeoCellWeather cachedWeather = WeatherHelper.getCachedWeatherByAppWidgetId(
                context,
                selectedWeatherId);
        // Returns null when no cached weather exists for the selected id.
        if (cachedWeather == null)
        {
            return null;
        }

        chartDesigner = new WidgetBitmapRenderer();
        lineColor = Color.WHITE;
        fillColor = Color.WHITE;
        textColor = ActivityTabbedDayDetails.getCachedGlowColor(context);
        // The field copy is filled on first use and kept for later calls.
        if (this.cachedWeather == null)
        {
            WeatherHelper weatherApiHelper = new WeatherHelper();
            this.cachedWeather = WeatherHelper.getCachedWeatherByAppWidgetId(
                    context,
                    com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(context));
        }

        GeoCellWeather weather = this.cachedWeather;

        // Without minutely data no chart is built.
        if (weather.getMinutely() == null)
        {
            return null;
        }

        // One slot per minute; the loop reads exactly the first 60 minutely entries, so the
        // minutely data must hold at least 60.
        double[] precipValues = new double[60];

        for (int timeIndex = 0; timeIndex < 60; timeIndex++)
        {
            double precipitationValue = weather.getMinutely().get(timeIndex).getPrecipIntensity();

            // When the metric distance setting is off, each value is converted from millimetres to
            // inches through mmToInches, after a float cast.
            if (!AppConstants.isUnitMetricDistance(context))
            {
                precipitationValue = WeatherHelper.mmToInches((float) precipitationValue);
            }

            precipValues[timeIndex] = precipitationValue;
        }

        // Empty suffix, so precipitation labels show bare numbers.
        return buildChartView(context, precipValues, "");
    }

    /**
     * Builds a chart of the hourly temperatures of the given weather.
     *
     * @param context
     * @param weather
     * @return chart view, or null if there is no data
     */
    public View buildTemperatureChart(Context context, GeoCellWeather weather)
    {
        // A null weather yields null instead of a chart.
        if (weather == null)
        {
            return null;
        }

        chartDesigner = new WidgetBitmapRenderer();
        lineColor = Color.WHITE;
        fillColor = Color.WHITE;
        textColor = MainFragmentActivity.getMainTextColor(context);

        if (weather == null)
        {
            return null;
        }

        // The loop below reads indexes 0 to hourSize-1, so this array must be at least that long.
        Hourly[] hourlyForecast = WidgetUtils.getHourlyForecast(weather);

        // 24 samples cover a day: x runs from 0 to 23.
        int hourSize = 24;

        // provider 8 charts only 13 hours
        if (Constants.getWeatherProviderIdActivity(context) == 8)
        {
            hourSize = 13;
        }

        double[] tempValues = new double[hourSize];

        // Checked before any element is read.
        if (hourlyForecast == null)
        {
            return null;
        }

        for (int timeIndex = 0; timeIndex < hourSize; timeIndex++)
        {
            Hourly hourly = hourlyForecast[timeIndex];

            // One missing hour aborts the whole chart rather than leaving a gap.
            if (hourly == null)
            {
                return null;
            }

            double temperatureValue;

            // The temperature is turned into text and parsed back to double, Celsius when the
            // metric setting is on and Fahrenheit otherwise; parseDouble throws
            // NumberFormatException if that text is not numeric.
            temperatureValue = Double.parseDouble(AppConstants.isUseMetricEnabled(context) ? ("" +
                    hourly.getTemperatureC()) : ("" + hourly.getTemperatureF()));

            tempValues[timeIndex] = temperatureValue;
        }

        // Degree sign suffix, so a label reads for example 21.5°.
        return buildChartView(context, tempValues, "\u00B0");
    }

    /**
     * Shared chart assembly: x is the array index, the y range is fixed to the data's minimum and
     * maximum, and every size is converted from dip to pixels.
     */
    @SuppressWarnings("deprecation")
    private View buildChartView(Context context, double[] values, String unit)
    {
        TimeSeriesData series = new TimeSeriesData("");

        // x is the sample index, so 60 minutes give x values 0 to 59.
        for (int i = 0; i < values.length; i++)
        {
            series.add(i, values[i]);
        }

        // The Y axis spans exactly the smallest to the largest value: temperatures from 12 to 19
        // give an axis from 12 to 19, so the extreme points sit on the chart edges. Equal values
        // give a zero-height range.
        double maxValue = com.ixvadex.weather.clock.library.WeatherHelper.getMaxDouble(values);
        double minValue = com.ixvadex.weather.clock.library.WeatherHelper.getMinDouble(values);

        SeriesRenderer renderer = new SeriesRenderer();
        renderer.setStrokeWidth((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 2));
        // Both colors are white after either public method has run.
        renderer.setFillColor(lineColor);
        renderer.setAxisColor(fillColor);

        // Appended to each value label.
        renderer.valueSuffix = unit;
        renderer.setDefaults();
        AppConstants.refreshSettings();
        String fontAssetName = "RobotoCondensed-Light.ttf";
        // Resolves to the path fonts/RobotoCondensed-Light.ttf, which TypefaceCache uses as its
        // key.
        fontAssetName = String.format("fonts/%s", fontAssetName);
        Typeface tf = loadTypeface(context, fontAssetName);

        renderer.setTypeface(tf);
        renderer.setDefaults();
        renderer.setPointShape(PointShape.CIRCLE);
        renderer.setPointSize((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 4));
        renderer.enableValueLabels();

        // At most one decimal: 3.14 prints as 3.1 and 2.0 prints as 2.
        DecimalFormat format = new DecimalFormat("#.#");

        renderer.setFormat(format);
        // Label text 14dp, padding 10dp and label margin 35dp, each scaled to the device density
        // by dipToPixels.
        renderer.setLabelTextSize((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 14));
        renderer.setPadding(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 10));
        renderer.setLabelMargin(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 35));

        ChartRenderer chartRenderer = new ChartRenderer();

        chartRenderer.addSeriesRenderer(renderer);

        SeriesDataset dataset = new SeriesDataset();
        dataset.addSeries(series);

        // Alpha 0 makes the background fully transparent, so the red channel has no visible
        // effect.
        chartRenderer.setBackgroundColor(Color.argb(0, 255, 000, 000));

        chartRenderer.setShowLegend(false);
        chartRenderer.setYAxisMax(maxValue);
        chartRenderer.setYAxisMin(minValue);
        // No X axis labels are drawn.
        chartRenderer.setXLabels(0);
        chartRenderer.setMarginTop(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 13));
        chartRenderer.setAxisTextSize((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 13));

        chartRenderer.setShowGrid(false);
        chartRenderer.setDefaults();
        // Zooming is disabled on both axes.
        chartRenderer.setZoomEnabled(false, false);
        chartRenderer.setShowAxes();
        chartRenderer.setShowLabels();

        chartRenderer.setAntiAliasing();

        // Four margins of 20, 15, 7 and 15 dip, each converted to pixels.
        chartRenderer.setMargins(
                new int[] {
                        com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 20),
                        com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 15),
                        com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 7),
                        com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 15) });

        // A new view is created on every call; nothing here caches it.
        return ChartFactory.getLineChartView(context, dataset, chartRenderer);
    }

    /**
     * Fetches the typeface from the TypefaceCache singleton by asset path.
     */
    private static Typeface loadTypeface(Context context, String assetSource)
    {
        return TypefaceCache.getInstance().getTypeface(context, assetSource);
    }
}
