/*
 * Renders the selected city's location name as a bitmap in the background and shows it in the main
 * screen's current-location image. The background step looks up the cached weather for the
 * selected weather id. It loads the "main" text style from "widget_text_locationname.zip",
 * recolours it with the activity's cached main text colour and renders it. The bitmap it returns
 * is then set on the image view.
 */
package com.ixvadex.weather.clock.library;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

final class LocationBitmapTask extends AsyncTaskHelper.AsyncTaskBase {

    final MainFragmentActivity activity;

    LocationBitmapTask(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Object bit) {
        Bitmap b = (Bitmap) bit;

        ImageView imageViewCurrentLocation = (ImageView) activity.findViewById(R.id.imageViewCurrentLocation);
        // findViewById gives null when the current layout has no such view, and the bitmap is then
        // dropped.
        if (imageViewCurrentLocation != null) {
            imageViewCurrentLocation.setImageBitmap(b);
        }
    }


    @Override
    protected final Object doInBackground() {
        // The selected id comes from this package's WeatherHelper, while the cached lookup uses
        // the weather library's class of the same name.
        GeoCellWeather geoCellWeather = WeatherHelper.getCachedWeatherByAppWidgetId(activity, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activity));

        WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
        WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main", "widget_text_locationname.zip");
        // The loaded style is recoloured in place before rendering, so the text takes
        // MainFragmentActivity.mainTextColorCache.
        WidgetStyleEditor.setStyleTextColor(widgetStyle, MainFragmentActivity.mainTextColorCache);

        return widgetBitmapRenderer.renderBitmap(activity, widgetStyle, false, geoCellWeather);
    }
}
