/*
 * Shows the charts and hour-slice images for one forecast day on the tabbed day-details screen.
 * The day index comes from the host ActivityTabbedDayDetails and is kept across recreation through
 * the saved state. onCreateView sets the activity and root view that every later step relies on.
 * Each onResume reads the cached weather for the selected location, cancels any earlier loaders
 * and starts two AsyncTasks on it: SliceLoaderTask renders eight three-hour slice bitmaps and the
 * chart headers, and ChartLoaderTask builds five 24-point line charts. Both tasks build in the
 * background and pass each finished item to the UI thread through publishProgress, wrapped in
 * ImageUpdate or ChartData.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Day;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

import org.achartengine.ChartFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;

import chartmodel.SeriesDataset;
import chartmodel.TimeSeriesData;
import chartrenderer.ChartRenderer;
import chartrenderer.SeriesRenderer;
import chartstyle.PointShape;

public class FragmentDayGraph extends Fragment {

    /**
     * Host activity. It is set in onCreateView and read by both tasks, so every later step needs
     * onCreateView to have run first.
     */
    Activity activity;
    private View rootView;
    /**
     * Index into the weather's days. It stays -1 until onCreate copies it from the host activity.
     */
    int dayIndex = -1;
    WeatherHelper weatherApi = new WeatherHelper();
    com.ixvadex.weather.clock.library.WeatherHelper helper = new com.ixvadex.weather.clock.library.WeatherHelper();

    /**
     * Line and axis colours read by renderChart. Both are set to white in onActivityCreated, which
     * runs before onResume starts the chart task.
     */
    int fillColor;
    int axisColor;
    int dayStyleId;
    /**
     * Shared by onCreateView on the UI thread and by SliceLoaderTask in the background, to turn
     * widget styles into bitmaps.
     */
    WidgetBitmapRenderer renderer;

    /**
     * Kept so that the next onResume can cancel the running task before starting a new one.
     */
    SliceLoaderTask sliceTask;
    ChartLoaderTask chartLoaderTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        renderer = new WidgetBitmapRenderer();
        // The host must be an ActivityTabbedDayDetails, otherwise this cast throws; its
        // selectedDayId picks the day to draw.
        this.dayIndex = ((ActivityTabbedDayDetails) getActivity()).selectedDayId;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under "dayId". onActivityCreated runs after onCreate, so on recreation the saved
        // value replaces the one onCreate copied from the host.
        outState.putInt("dayId", dayIndex);

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            dayIndex = savedInstanceState.getInt("dayId");
        }
        fillColor = Color.WHITE;
        axisColor = Color.WHITE;
        // this.activity is already set here, because onCreateView runs before onActivityCreated.
        dayStyleId = ActivityTabbedDayDetails.getCachedGlowColor(this.activity);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = this.getActivity();
        this.rootView = inflater.inflate(R.layout.fragment_daygraph_zip, container, false);
        ImageView imageViewGraphHourly = (ImageView) this.rootView.findViewById(R.id.imageViewHours);
        // Loads the caption style from an asset zip, recolours it with the cached glow colour,
        // sets the "hours" text and renders it into the header image.
        WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_text_graph_hour.zip");
        WidgetStyleEditor.setStyleTextColor(style, ActivityTabbedDayDetails.getCachedGlowColor(activity));
        WidgetStyleEditor.setStyleText(style, getResources().getString(R.string.hours));
        imageViewGraphHourly.setImageBitmap(renderer.renderBitmap(activity, style));

        return this.rootView;
    }

    @Override
    public void onResume() {

        if (weatherApi == null) {
            weatherApi = new WeatherHelper();
        }
        if (helper == null) {
            helper = new com.ixvadex.weather.clock.library.WeatherHelper();
        }
        // These checks fail only when onCreateView has not run; in that case no task starts.
        if (activity != null) {
            if (this.rootView != null) {
                this.rootView.findViewById(R.id.linearLayoutFragmentContainer);
                // Weather is looked up by the selected weather id. When nothing is cached, no
                // loader starts and the views keep whatever they showed before.
                GeoCellWeather cachedWeather = WeatherHelper.getCachedWeatherByAppWidgetId(this.activity, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(this.activity));
                if (cachedWeather != null) {
                    // Cancelling the earlier task stops its later publishProgress calls from
                    // reaching the views, because a cancelled AsyncTask does not deliver progress
                    // updates.
                    if (sliceTask != null)
                        sliceTask.cancel(true);
                    sliceTask = new SliceLoaderTask();
                    // Both tasks read dayIndex while they run, so dayIndex has to be settled
                    // before this point.
                    sliceTask.execute(cachedWeather);
                    if (chartLoaderTask != null)
                        chartLoaderTask.cancel(true);
                    chartLoaderTask = new ChartLoaderTask();
                    chartLoaderTask.execute(cachedWeather);
                }

            }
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
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Carries one finished chart from the background thread to onProgressUpdate: the id of the
     * LinearLayout that will host it, plus its series data and renderer.
     */
    public static final class ChartData {
        public ChartData(int chartViewId, SeriesDataset dataset, ChartRenderer chartRenderer) {
            this.chartViewId = chartViewId;
            this.dataset = dataset;
            this.chartRenderer = chartRenderer;
        }

        int chartViewId;
        SeriesDataset dataset;
        ChartRenderer chartRenderer;
    }

    /**
     * Builds the temperature, precipitation, humidity, pressure and wind charts in that order.
     * Each chart is published as soon as it is built, so the charts appear one by one; the
     * returned list is always null.
     */
    private final class ChartLoaderTask extends android.os.AsyncTask<GeoCellWeather, ChartData, ArrayList<ChartData>> {
        @Override
        protected final void onPreExecute() {

        }

        @Override
        protected final ArrayList<ChartData> doInBackground(final GeoCellWeather... weathers) {
            return buildCharts(weathers);
        }

        @Override
        protected final void onPostExecute(final ArrayList<ChartData> result) {
        }

        @Override
        protected final void onProgressUpdate(final ChartData... values) {
            // Each publishProgress call passes a single ChartData, so only the first element is
            // read.
            ChartData data = values[0];
            if (data.dataset != null && data.chartRenderer != null) {
                LinearLayout linearlayout1 = (LinearLayout) rootView.findViewById(data.chartViewId);
                // The chart view is created here on the UI thread, from the dataset and renderer
                // that were built in the background.
                View view = ChartFactory.getLineChartView(activity, data.dataset, data.chartRenderer);
                // Each onResume starts a new task, so the chart from an earlier resume is replaced.
                linearlayout1.removeAllViews();
                linearlayout1.addView(view, 0);
            }

        }

        /**
         * Returns null in every case; its output leaves only through publishProgress. A null
         * activity or null weather skips every chart.
         */
        private ArrayList<ChartData> buildCharts(GeoCellWeather... params) {
            if (activity == null)
                return null;

            GeoCellWeather cachedWeather = params[0];
            if (cachedWeather == null)
                return null;

            // Holds hours 1 to 24 of the day. Entry 0 of getHourly24 is skipped, so hour i reads
            // index i + 1.
            int arrayTemperature[] = new int[24];
            Day day = cachedWeather.getDays()[dayIndex];
            boolean isCelsius = AppConstants.isUseMetricEnabled(activity);
            int i = 0;
            for (; i < 24; i++) {
                // A missing hour ends the loop early and leaves i below 24.
                Hourly hourly = day.getHourly24()[i + 1];
                if (hourly == null)
                    break;
                // The value is turned into text and parsed with the default-locale NumberFormat; a
                // parse failure leaves that hour at 0.
                String temperature = isCelsius ? hourly.getTemperatureC() + "" : hourly.getTemperatureF() + "";
                try {
                    arrayTemperature[i] = NumberFormat.getInstance().parse(temperature).intValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // the temperature chart is drawn only when all 24 hours are present
            if (i >= 24) {
                renderChart(arrayTemperature, R.id.linearLayoutForChartTemperature);
            }

            // Each loader reads the day again and returns without publishing as soon as any of its
            // 24 hours is missing, so one chart can be absent while the others still show.
            loadPrecip(cachedWeather);
            loadHumidity(cachedWeather);
            loadPressure(cachedWeather);
            loadWind(cachedWeather);
            return null;
        }

        private void loadPressure(GeoCellWeather cachedWeather) {
            int arrayPressure[] = new int[24];
            Day day = cachedWeather.getDays()[dayIndex];

            boolean isMetricPressure = AppConstants.isUnitMetricPressure(activity);

            for (int i = 0; i < 24; i++) {
                Hourly hourly;
                hourly = day.getHourly24()[i + 1];
                if (hourly == null)
                    return;
                String pressureS = hourly.getPressure() + "";
                float pressureF = 0;
                // Blank text is charted as 0 instead of being parsed.
                if (pressureS.trim().length() != 0) {
                    pressureF = Float.parseFloat(pressureS);
                }
                if (!isMetricPressure) {
                    // Non-metric pressure is converted from millibar to millimetres of mercury and
                    // then truncated: 1013 becomes 759.81 and is stored as 759.
                    arrayPressure[i] = (int) (pressureF * 0.7500615613);
                } else {
                    arrayPressure[i] = (int) pressureF;
                }

            }
            renderChart(arrayPressure, R.id.linearLayoutForChartPressure);
        }

        private void loadPrecip(GeoCellWeather cachedWeather) {
            float arrayPrecip[] = new float[24];
            Day day = cachedWeather.getDays()[dayIndex];
            boolean isMetricDistance = AppConstants.isUnitMetricDistance(activity);
            for (int i = 0; i < 24; i++) {
                Hourly hourly;
                hourly = day.getHourly24()[i + 1];
                if (hourly == null)
                    return;

                String rain = hourly.getPrecip() + "";
                // A null precipitation concatenates to the text "null", which is charted as 0.
                if (rain.equals("null"))
                    rain = "0";
                float precip = 0;
                try {
                    precip = Float.parseFloat(rain);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (!isMetricDistance) {
                    // Converted with the library's mmToInches when distances are not metric,
                    // matching the "(inches)" header.
                    precip = WeatherHelper.mmToInches(precip);
                }
                arrayPrecip[i] = precip;

            }
            // Kept as floats so small amounts are not truncated to 0. renderFloatChart always
            // targets the precipitation container.
            renderFloatChart(arrayPrecip);
        }

        private void loadWind(GeoCellWeather cachedWeather) {
            int arrayWind[] = new int[24];
            Day day = cachedWeather.getDays()[dayIndex];
            // Wind follows the distance setting: kmph when metric, miles per hour otherwise,
            // matching the wind header.
            boolean isKmph = AppConstants.isUnitMetricDistance(activity);
            for (int i = 0; i < 24; i++) {
                Hourly hourly;
                hourly = day.getHourly24()[i + 1];
                if (hourly == null)
                    return;

                String wind = isKmph ? hourly.getWindspeedKmph() + "" : hourly.getWindspeedMiles() + "";
                float windSpeed = 0;
                try {
                    windSpeed = Float.parseFloat(wind);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Truncated toward zero, so 12.7 is drawn as 12.
                arrayWind[i] = (int) windSpeed;
            }

            renderChart(arrayWind, R.id.linearLayoutForChartWind);
        }

        private void loadHumidity(GeoCellWeather cachedWeather) {
            int arrayHumidity[] = new int[24];
            Day day = cachedWeather.getDays()[dayIndex];
            for (int i = 0; i < 24; i++) {
                Hourly hourly;
                hourly = day.getHourly24()[i + 1];
                if (hourly == null)
                    return;

                String humidity = hourly.getHumidity() + "";
                int humidityInt = 0;
                // Blank humidity is charted as 0.
                if (humidity.trim().length() != 0) {
                    humidityInt = Integer.parseInt(humidity);
                }
                arrayHumidity[i] = humidityInt;


            }
            renderChart(arrayHumidity, R.id.linearLayoutForChartHumidity);
        }

        /**
         * Works like renderChart but takes float values, uses a white line and always publishes to
         * the precipitation container.
         */
        private void renderFloatChart(float[] arrayTemperature) {
            TimeSeriesData series = new TimeSeriesData("");
            // The x value runs from 0 to 23, one point per hour.
            for (int i = 0; i < 24; i++) {
                series.add(i, arrayTemperature[i]);
            }

            // The y axis is fitted to the day's smallest and largest values.
            float max = com.ixvadex.weather.clock.library.WeatherHelper.getMaxFloat(arrayTemperature);
            float min = com.ixvadex.weather.clock.library.WeatherHelper.getMinFloat(arrayTemperature);

            SeriesRenderer r = new SeriesRenderer();
            // Sizes are given in dp and converted to pixels for the screen's density.
            r.setStrokeWidth((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 2));
            r.setFillColor(Color.WHITE);
            r.setAxisColor(axisColor);
            r.setDefaults();
            r.setPointShape(PointShape.CIRCLE);
            AppConstants.applyChartDefaults();
            AppConstants.applyChartTheme();
            Typeface mTypeface = TypefaceCache.getInstance().getTypeface(activity, "fonts/" + "ARIAL.TTF");
            r.setTypeface(mTypeface);
            r.setPointSize((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 4));
            r.enableValueLabels();
            r.setLabelTextSize((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 15));
            r.setPadding(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 7));
            r.setLabelMargin(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 35));
            // Values are formatted to at most one decimal place, e.g. 0.25 becomes 0.2 under
            // DecimalFormat's default half-even rounding.
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            r.setFormat(decimalFormat);


            ChartRenderer renderer = new ChartRenderer();
            renderer.addSeriesRenderer(r);
            SeriesDataset dataset = new SeriesDataset();
            dataset.addSeries(series);
            // An alpha of 0 makes the chart background fully transparent, so the layout behind it
            // shows through.
            renderer.setBackgroundColor(Color.argb(0, 255, 0, 0));
            renderer.setShowLegend(false);
            renderer.setYAxisMin((double) min);
            renderer.setYAxisMax((double) max);
            renderer.setXLabels(0);
            renderer.setMarginTop(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 13));
            renderer.setAxisTextSize((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 13));
            renderer.setShowGrid(false);
            renderer.setDefaults();
            renderer.setZoomEnabled(false, false);
            renderer.setShowAxes();
            renderer.setShowLabels();
            renderer.setAntiAliasing();
            renderer.setMargins(new int[]{com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 20), com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 15),
                    com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 7), com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 15)});
            // Published from the background thread; onProgressUpdate places the chart on the UI
            // thread.
            publishProgress(new ChartData(R.id.linearLayoutForChartPrecip, dataset, renderer));

        }

        /**
         * Builds a 24-point chart from integer values and publishes it for the container with the
         * given id. The array must hold at least 24 entries.
         */
        private void renderChart(int[] arrayTemperature, int chartResourceId) {
            TimeSeriesData series = new TimeSeriesData("");
            for (int i = 0; i < 24; i++) {
                series.add(i, arrayTemperature[i]);
            }

            int max = com.ixvadex.weather.clock.library.WeatherHelper.getMaxInt(arrayTemperature);
            int min = com.ixvadex.weather.clock.library.WeatherHelper.getMinInt(arrayTemperature);

            SeriesRenderer r = new SeriesRenderer();
            r.setStrokeWidth((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 2));
            // Reads the fillColor and axisColor fields, so onActivityCreated must have set them
            // first; their default of 0 is a fully transparent colour.
            r.setFillColor(fillColor);
            r.setAxisColor(axisColor);
            r.setDefaults();
            AppConstants.applyChartDefaults();
            AppConstants.applyChartTheme();
            Typeface mTypeface = TypefaceCache.getInstance().getTypeface(activity, "fonts/" + "ARIAL.TTF");
            r.setTypeface(mTypeface);


            r.setDefaults();
            r.setPointShape(PointShape.CIRCLE);
            r.setPointSize((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 4));
            r.enableValueLabels();
            r.setLabelTextSize((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 15));
            r.setPadding(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 7));
            r.setLabelMargin(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 35));


            ChartRenderer renderer = new ChartRenderer();
            renderer.addSeriesRenderer(r);


            SeriesDataset dataset = new SeriesDataset();
            dataset.addSeries(series);

            renderer.setBackgroundColor(Color.argb(0, 255, 0, 0));
            renderer.setShowLegend(false);
            renderer.setYAxisMin((double) min);
            renderer.setYAxisMax((double) max);
            renderer.setXLabels(0);
            renderer.setMarginTop(com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 13));
            renderer.setAxisTextSize((float) com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 13));
            renderer.setShowGrid(false);
            renderer.setDefaults();
            renderer.setZoomEnabled(false, false);
            renderer.setShowAxes();
            renderer.setShowLabels();
            renderer.setAntiAliasing();
            renderer.setMargins(new int[]{com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 20), com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 15),
                    com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 7), com.ixvadex.weather.clock.library.WeatherHelper.dipToPixels(activity, 15)});

            // Sent to onProgressUpdate, which swaps this chart into the container.
            publishProgress(new ChartData(chartResourceId, dataset, renderer));
        }


    }

    /**
     * Renders the eight hour-slice images and five chart headers as bitmaps in the background,
     * pushing each one to its ImageView through publishProgress. The returned list is always null.
     */
    private final class SliceLoaderTask extends android.os.AsyncTask<GeoCellWeather, ImageUpdate, ArrayList<ImageUpdate>> {
        @Override
        protected final void onPreExecute() {

        }

        @Override
        protected final ArrayList<ImageUpdate> doInBackground(final GeoCellWeather... weathers) {
            return buildSlices(weathers);
        }

        @Override
        protected final void onPostExecute(final ArrayList<ImageUpdate> result) {
        }

        @Override
        protected final void onProgressUpdate(final ImageUpdate... values) {
            // Each publishProgress call carries one ImageUpdate.
            ImageUpdate update = values[0];
            // findViewById returns null when the id is not in the layout, so such updates are
            // skipped.
            if (update.imageView != null)
                update.imageView.setImageBitmap(update.bitmap);

        }

        private ArrayList<ImageUpdate> buildSlices(GeoCellWeather... params) {
            if (activity == null)
                return null;

            // Stops before any getString call below when the fragment is no longer attached to its
            // activity.
            if (!isAdded()) {
                return null;
            }

            GeoCellWeather cachedWeather = params[0];
            if (cachedWeather == null)
                return null;

            int primaryHue = com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryGlowColor(activity);
            boolean isMetric = AppConstants.isUseMetricEnabled(activity);
            try {
                int[] viewIds = new int[]{R.id.imageViewHourSlice1, R.id.imageViewHourSlice2, R.id.imageViewHourSlice3, R.id.imageViewHourSlice4, R.id.imageViewHourSlice5, R.id.imageViewHourSlice6, R.id.imageViewHourSlice7, R.id.imageViewHourSlice8};
                // The slice style is loaded once and its text colour is set once; each iteration
                // then points it at a different hour.
                WidgetStyle slice = WidgetBitmapRenderer.loadWidgetStyle(FragmentDayGraph.this.activity, "main", "widget_graph_hours.zip");
                WidgetStyleEditor.setStyleTextColor(slice, primaryHue);
                for (int i = 0; i < viewIds.length; i++) {
                    // The view is only looked up here; its bitmap is set later by onProgressUpdate
                    // on the UI thread.
                    ImageView viewSliceHour = (ImageView) FragmentDayGraph.this.rootView.findViewById(viewIds[i]);
                    // each day holds 25 hourly entries; every slice covers three hours
                    int hourId = ((dayIndex * 25) + 1) + (3 * i);
                    // The style returned by applyHourIndex replaces slice, so the next iteration
                    // starts from it. For dayIndex 1 and slice 2 the hour id is 25 + 1 + 6 = 32.
                    slice = WidgetStyleEditor.applyHourIndex(slice, hourId);
                    Bitmap bitmapSlice = renderer.renderBitmap(FragmentDayGraph.this.activity, slice, isMetric, cachedWeather);
                    publishProgress(new ImageUpdate(viewSliceHour, bitmapSlice));
                }

                ImageView imageViewGraphTemperature = (ImageView) FragmentDayGraph.this.rootView.findViewById(R.id.textViewGraphTemperature);
                ImageView imageViewGraphHumidity = (ImageView) FragmentDayGraph.this.rootView.findViewById(R.id.textViewGraphHumidity);
                ImageView imageViewGraphPressure = (ImageView) FragmentDayGraph.this.rootView.findViewById(R.id.textViewGraphPressure);
                ImageView imageViewGraphWind = (ImageView) FragmentDayGraph.this.rootView.findViewById(R.id.textViewGraphWind);
                ImageView imageViewGraphPrecip = (ImageView) FragmentDayGraph.this.rootView.findViewById(R.id.textViewGraphPrecip);


                // One header style is reused: its text is replaced before each render, so each
                // bitmap has to be rendered before the next setStyleText call.
                WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_text_graph_header.zip");
                WidgetStyleEditor.setStyleTextColor(style, primaryHue);
                WidgetStyleEditor.setStyleText(style, FragmentDayGraph.this.getString(R.string.humidity) + " (%)");
                Bitmap bitmapHumidity = renderer.renderBitmap(activity, style);
                publishProgress(new ImageUpdate(imageViewGraphHumidity, bitmapHumidity));

                // Each unit label follows the same setting that ChartLoaderTask uses to pick its
                // conversion, so every header names the unit its chart is drawn in.
                String unitTemperature = AppConstants.isUseMetricEnabled(activity) ? "C\u00b0" : "F\u00b0";
                String precipString = AppConstants.isUnitMetricDistance(FragmentDayGraph.this.activity) ? FragmentDayGraph.this.getString(R.string.precip) + " (MM)" : FragmentDayGraph.this.getString(R.string.precip) + " (inches)";
                String windString = AppConstants.isUnitMetricDistance(FragmentDayGraph.this.activity) ? FragmentDayGraph.this.getString(R.string.wind) + " (kmph)" : FragmentDayGraph.this.getString(R.string.wind) + " (mph)";
                String pressureString = AppConstants.isUnitMetricPressure(FragmentDayGraph.this.activity) ? FragmentDayGraph.this.getString(R.string.pressure) + " (milli bar)" : FragmentDayGraph.this.getString(R.string.pressure) + " (milli hg)";


                WidgetStyleEditor.setStyleText(style, unitTemperature);
                Bitmap bitmapUnitTemperature = renderer.renderBitmap(activity, style);
                publishProgress(new ImageUpdate(imageViewGraphTemperature, bitmapUnitTemperature));

                WidgetStyleEditor.setStyleText(style, precipString);
                Bitmap bitmapPrecip = renderer.renderBitmap(activity, style);
                publishProgress(new ImageUpdate(imageViewGraphPrecip, bitmapPrecip));

                WidgetStyleEditor.setStyleText(style, windString);
                Bitmap bitmapWindSpeed = renderer.renderBitmap(activity, style);
                publishProgress(new ImageUpdate(imageViewGraphWind, bitmapWindSpeed));


                WidgetStyleEditor.setStyleText(style, pressureString);
                Bitmap bitmapPressure = renderer.renderBitmap(activity, style);
                publishProgress(new ImageUpdate(imageViewGraphPressure, bitmapPressure));

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }


    }

    /**
     * Pairs a target ImageView with the bitmap to show in it, carrying both from the background
     * thread to onProgressUpdate.
     */
    public static final class ImageUpdate {
        public ImageUpdate(ImageView imageView, Bitmap bitmap) {
            this.imageView = imageView;
            this.bitmap = bitmap;
        }

        ImageView imageView;
        Bitmap bitmap;

    }
}
