package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.weatherlibrary.weatherapi.Minutely;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import java.text.DecimalFormat;

public final class ForecastChartBuilder
{

    WeatherHelper                          weatherApiHelper = new WeatherHelper();
    com.ixvadex.weather.clock.library.WeatherHelper                     helper           = new com.ixvadex.weather.clock.library.WeatherHelper();

    WidgetBitmapRenderer                   chartDesigner;
    int                                    chartType        = 2;
    private GeoCellWeather                 cachedWeather;
    int                                    selectedIndex    = 0;

    private Bitmap[]                       iconBitmaps      = new Bitmap[8];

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
        if (cachedWeather == null)
        {
            return null;
        }

        chartDesigner = new WidgetBitmapRenderer();
        lineColor = Color.WHITE;
        fillColor = Color.WHITE;
        textColor = ActivityTabbedDayDetails.getCachedGlowColor(context);
        if (this.cachedWeather == null)
        {
            WeatherHelper weatherApiHelper = new WeatherHelper();
            this.cachedWeather = WeatherHelper.getCachedWeatherByAppWidgetId(
                    context,
                    com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(context));
        }

        GeoCellWeather weather = this.cachedWeather;

        if (weather.getMinutely() == null)
        {
            return null;
        }

        double[] precipValues = new double[60];

        for (int timeIndex = 0; timeIndex < 60; timeIndex++)
        {
            double precipitationValue = ((Minutely) weather.getMinutely().get(timeIndex)).getPrecipIntensity();

            if (!AppConstants.isUnitMetricDistance(context))
            {
                precipitationValue = WeatherHelper.mmToInches((float) precipitationValue);
            }

            precipValues[timeIndex] = precipitationValue;
        }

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

        Hourly[] hourlyForecast = WidgetUtils.getHourlyForecast(weather);

        int hourSize = 24;

        // provider 8 charts only 13 hours
        if (Constants.getWeatherProviderIdActivity(context) == 8)
        {
            hourSize = 13;
        }

        double[] tempValues = new double[hourSize];

        if (hourlyForecast == null)
        {
            return null;
        }

        for (int timeIndex = 0; timeIndex < hourSize; timeIndex++)
        {
            Hourly hourly = hourlyForecast[timeIndex];

            if (hourly == null)
            {
                return null;
            }

            double temperatureValue;

            temperatureValue = Double.parseDouble(AppConstants.isUseMetricEnabled(context) ? ("" +
                    hourly.getTemperatureC()) : ("" + hourly.getTemperatureF()));

            tempValues[timeIndex] = temperatureValue;
        }

        return buildChartView(context, tempValues, "\u00B0");
    }

    @SuppressWarnings("deprecation")
    private View buildChartView(Context context, double[] values, String unit)
    {
        br.h_2 series = new br.h_2("");

        for (int i = 0; i < values.length; i++)
        {
            series.a(i, values[i]);
        }

        double maxValue = com.ixvadex.weather.clock.library.WeatherHelper.getMaxDouble(values);
        double minValue = com.ixvadex.weather.clock.library.WeatherHelper.getMinDouble(values);

        bs.f_2 renderer = new bs.f_2();
        renderer.b((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 2));
        renderer.a(lineColor);
        renderer.b(fillColor);

        renderer.a(unit);
        renderer.l();
        AppConstants.refreshSettings();
        String fontAssetName = "RobotoCondensed-Light.ttf";
        fontAssetName = String.format("fonts/%s", fontAssetName);
        Typeface tf = loadTypeface(context, fontAssetName);

        renderer.a(tf);
        renderer.l();
        renderer.a(bq.n_2.CIRCLE);
        renderer.a((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 4));
        renderer.C();

        DecimalFormat format = new DecimalFormat("#.#");

        renderer.a(format);
        renderer.c((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 14));
        renderer.d(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 10));
        renderer.c(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 35));

        bs.e_2 chartRenderer = new bs.e_2();

        chartRenderer.a(renderer);

        br.g_2 dataset = new br.g_2();
        dataset.a(series);

        chartRenderer.s(Color.argb(0, 255, 000, 000));

        chartRenderer.e(false);
        chartRenderer.d(maxValue);
        chartRenderer.c(minValue);
        chartRenderer.p(0);
        chartRenderer.f(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 13));
        chartRenderer.a((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 13));

        chartRenderer.d(false);
        chartRenderer.m();
        chartRenderer.a(false, false);
        chartRenderer.x();
        chartRenderer.r();

        chartRenderer.z();

        chartRenderer.a(
                new int[] {
                        com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 20),
                        com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 15),
                        com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 7),
                        com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(context, 15) });

        return org.achartengine.a_2.a(context, dataset, chartRenderer);
    }

    private static Typeface loadTypeface(Context context, String assetSource)
    {
        return TypefaceCache.getInstance().getTypeface(context, assetSource);
    }
}
