/*
 * Turns a WidgetStyle into a bitmap. loadWidgetStyle parses the style from its zip, the public
 * entry points choose the weather and the unit flags, and draw does the work. Before drawing,
 * prepare writes each font's text into the style's own FontObjects, so the style is mutable state
 * shared by filling and drawing; only the layer list is sorted in a copy. Every element is scaled
 * from style units to pixels by DimensionUtils with the style's ratio. Each image pixel and font
 * colour passes through the style's colour map before it reaches the canvas.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.text.format.DateFormat;

import com.ixvadex.mobilerisecommonlibrary.ZipAssetHelper;
import com.ixvadex.weatherlibrary.weatherapi.Current;
import com.ixvadex.weatherlibrary.weatherapi.Day;
import com.ixvadex.weatherlibrary.weatherapi.FetchWeatherTask;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WeatherIconObject;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherIconMapper;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.ImageObject;
import com.ixvadex.widgetdesign.pojo.LayerObject;
import com.ixvadex.widgetdesign.pojo.SensorData;
import com.ixvadex.widgetdesign.pojo.WeatherObject;
import com.ixvadex.widgetdesign.pojo.WidgetObject;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Loads a widget style from its zip asset and draws it to a Bitmap. Layers are drawn in z order;
 * in each layer its images, then its weather icons, then its texts. Each text is first filled by
 * its type (WidgetUtils) from the time, the weather, the units and the sensor values passed; a
 * value that is missing leaves the style's own text, and without weather no icon is drawn.
 */
public class WidgetBitmapRenderer {

    private static final String STYLE_ENTRY = "widgetstyle.json";

    /**
     * Reads "folder/zip" from the assets; a fresh object on every call, so callers may edit it.
     * Null when the asset or its JSON is missing.
     */
    public static WidgetStyle loadWidgetStyle(Context context, String folder, String zip) {
        String json = ZipAssetHelper.readTextFromZip(context, folder + "/" + zip, STYLE_ENTRY);
        WidgetStyle style = json == null ? null : (WidgetStyle) WeatherHelper.parseJson(json, WidgetStyle.class);
        if (style != null) {
            // The folder and zip name are kept on the style because readImage later reads the
            // image entries from the same zip.
            style.setZipAssetFolderName(folder);
            style.setZipFileName(zip);
        }
        return style;
    }

    public Bitmap renderBitmap(Context context, WidgetStyle style) {
        // No weather and metric units, so only the texts that need no weather, such as the clock
        // and the date, are filled.
        return renderBitmap(context, style, true, null);
    }

    /** Pressure in hPa. */
    public Bitmap renderBitmap(Context context, WidgetStyle style, boolean metric, GeoCellWeather weather) {
        // The single metric flag drives temperature, distance and pressure alike.
        return renderBitmap(context, style, weather, metric, metric, true);
    }

    /**
     * Pressure is drawn in the provider's hPa (mb), or in mmHg when metricPressure is false.
     */
    public Bitmap renderBitmap(Context context, WidgetStyle style, GeoCellWeather weather,
                               boolean celsius, boolean metricDistance, boolean metricPressure) {
        // No sensor data is passed, so sensor fonts keep their design text.
        return createWeatherBitmap(context, style, null, weather, celsius, metricDistance, metricPressure, false, false);
    }

    /**
     * Draws with the weather saved for the widget id. Where widgets and the notification have a
     * provider of their own, their fetch fills only the remote current and days: a copy draws those,
     * so the cached weather of the app's screens stays.
     */
    public Bitmap createWidgetBitmap(Context context, WidgetStyle style, int appWidgetId, SensorData sensorData,
                                     boolean metric, boolean metricDistance, boolean metricPressure, boolean viewWidgetBehavior) {
        // Null when nothing is cached for this id; the draw then fills only the time, date and
        // sensor texts and skips the weather icons.
        GeoCellWeather weather = WeatherHelper.getCachedWeatherByAppWidgetId(context, appWidgetId);
        // All three conditions must hold. With no cache, no remote current, or remote fetching
        // off, the cached current and days are used as they are.
        if (weather != null && weather.getCurrentForRemote() != null && FetchWeatherTask.isUsingForRemoteData(context, true)) {
            weather = weather.copy();
            weather.setCurrent(weather.getCurrentForRemote());
            weather.setDays(weather.getDaysForRemote());
        }
        return createWeatherBitmap(context, style, sensorData, weather, metric, metricDistance, metricPressure, false, false);
    }

    /**
     * The three flags are the unit settings, as every caller passes them (temperature, distance,
     * pressure); the clock follows the system's 12/24-hour setting. The last two flags are not
     * shown by the callers and change nothing.
     */
    public static Bitmap createWeatherBitmap(Context context, WidgetStyle style, SensorData sensorData, GeoCellWeather weather,
                                             boolean metric, boolean metricDistance, boolean metricPressure,
                                             boolean flagA, boolean flagB) {
        // The setting is read at every call, so a change to the system clock format shows at the
        // next render.
        boolean is24Hour = DateFormat.is24HourFormat(context);
        return draw(context, style, sensorData, weather, metric, metricDistance, metricPressure, is24Hour);
    }

    /**
     * Fills the texts of one layer's fonts, as a draw does, without drawing.
     */
    public void prepareLayer(Context context, List<FontObject> fonts, SensorData sensorData, GeoCellWeather weather,
                             boolean is24Hour, boolean isCelsius, boolean isMetric) {
        // Passes true as the pressure flag, so a pressure text filled through this path is always
        // in hPa.
        fillTexts(context, fonts, sensorData, weather, isCelsius, isMetric, true, is24Hour);
    }

    /**
     * Fills the texts that need no weather, as a draw does, without drawing.
     */
    public void prepareStyle(Context context, WidgetStyle style) {
        boolean is24Hour = DateFormat.is24HourFormat(context);
        // No sensors and no weather, so weather and sensor fonts keep their current text; the
        // sorted layers that prepare returns are discarded.
        prepare(context, style, null, null, true, true, true, is24Hour);
    }

    public static class LayerZOrderComparator implements Comparator<LayerObject> {
        @Override
        public int compare(LayerObject first, LayerObject second) {
            // Ascending order: a lower zIndex is drawn first and lies under higher ones. Equal
            // values keep their list order, because Collections.sort is stable.
            return Integer.compare(first.getzIndex(), second.getzIndex());
        }
    }

    /**
     * The layers in z order, sorted in a copy: the style may be drawn on two threads at once.
     */
    private static List<LayerObject> prepare(Context context, WidgetStyle style, SensorData sensorData, GeoCellWeather weather,
                                boolean celsius, boolean metric, boolean mb, boolean is24Hour) {
        // Copying leaves the style's own layer order untouched. The FontObjects inside are shared,
        // so fillTexts does change the style.
        List<LayerObject> layers = new ArrayList<>(style.getListLayerObject());
        Collections.sort(layers, new LayerZOrderComparator());
        for (LayerObject layer : layers) {
            fillTexts(context, layer.getListFontObject(), sensorData, weather, celsius, metric, mb, is24Hour);
        }
        return layers;
    }

    /**
     * The bitmap is the style's size; null only for a null style.
     */
    private static Bitmap draw(Context context, WidgetStyle style, SensorData sensorData, GeoCellWeather weather,
                               boolean celsius, boolean metric, boolean mb, boolean is24Hour) {
        if (style == null) {
            return null;
        }
        // Texts are filled before the bitmap exists, so drawFont below renders the newly set text.
        List<LayerObject> layers = prepare(context, style, sensorData, weather, celsius, metric, mb, is24Hour);
        float ratio = style.getScaleWidgetRatio();
        // Math.max(1, ...) covers a style size of 0 or less, since Bitmap.createBitmap rejects a
        // zero or negative dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, DimensionUtils.scaleDimension(context, style.getWidth(), ratio)),
                Math.max(1, DimensionUtils.scaleDimension(context, style.getHeight(), ratio)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (LayerObject layer : layers) {
            if (layer.getListImageObject() != null) {
                for (ImageObject image : layer.getListImageObject()) {
                    // drawImage returns at once for a null bitmap, so an image that cannot be read
                    // is left out.
                    drawImage(context, canvas, style, image, readImage(context, style, image));
                }
            }
            if (layer.getListWeatherObject() != null && weather != null) {
                for (WeatherObject icon : layer.getListWeatherObject()) {
                    drawImage(context, canvas, style, icon, readWeatherIcon(context, weather, icon));
                }
            }
            // Later draws cover earlier ones, so text lies above this layer's images and icons but
            // below every higher layer.
            if (layer.getListFontObject() != null) {
                for (FontObject font : layer.getListFontObject()) {
                    drawFont(context, canvas, style, font);
                }
            }
        }
        return bitmap;
    }

    private static Bitmap readImage(Context context, WidgetStyle style, ImageObject image) {
        String folder = style.getZipAssetFolderName();
        // A blank folder falls back to "widget" plus the style type; type 3, for example, reads
        // from "widget3/" followed by the zip name.
        if (folder == null || folder.trim().isEmpty()) {
            folder = "widget" + style.getTypeWidget();
        }
        return ZipAssetHelper.readBitmapFromZip(context, image.getFileName(), image.getFileName(),
                folder + "/" + style.getZipFileName());
    }

    /**
     * The app's icon for the weather code of the icon's day or hour, by day or by night.
     */
    private static Bitmap readWeatherIcon(Context context, GeoCellWeather weather, WeatherObject icon) {
        // Null when neither the hour, the present conditions nor the day has a code; no icon is
        // then drawn.
        String code = weatherCode(weather, icon.getHourId());
        if (code == null) {
            return null;
        }
        WeatherIconObject iconObject = WorldWeatherIconMapper.getWeatherIconObject(context, code, 0);
        // WidgetUtils.isDaytime chooses between the _256 day and night drawables of the mapped
        // icon.
        int resId = WidgetUtils.isDaytime(weather, icon)
                ? iconObject.getIconResDrawableDayId_256() : iconObject.getIconResDrawableNightId_256();
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    private static void drawImage(Context context, Canvas canvas, WidgetStyle style, WidgetObject object, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        float ratio = style.getScaleWidgetRatio();
        // Position and size are scaled separately, each with the one-pixel floor, so the right
        // edge is left plus the scaled width. For example, x 10 and width 20 at density 2 and
        // ratio 2 give left 10 and right 30.
        int left = DimensionUtils.scaleDimension(context, object.getX(), ratio);
        int top = DimensionUtils.scaleDimension(context, object.getY(), ratio);
        Rect box = new Rect(left, top, left + DimensionUtils.scaleDimension(context, object.getWidth(), ratio),
                top + DimensionUtils.scaleDimension(context, object.getHeight(), ratio));
        // FILTER_BITMAP_FLAG smooths the bitmap while it is stretched into the box.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(object.getOpacity());
        canvas.save();
        if (object.getRotateIn() != -1) {
            // Rotating about the box centre turns the element in place; save and restore keep the
            // rotation to this element only.
            canvas.rotate(object.getRotateIn(), box.exactCenterX(), box.exactCenterY());
        }
        // A null source rect draws the whole bitmap stretched to the box. Colour replacement runs
        // first and yields a new bitmap whenever the map is not empty.
        canvas.drawBitmap(replaceColors(style, bitmap), null, box, paint);
        canvas.restore();
    }

    /**
     * Draws the font with the style's colour replacements, leaving the font's own colours as they
     * were, so that a later replacement of the same colour still finds it.
     */
    private static void drawFont(Context context, Canvas canvas, WidgetStyle style, FontObject font) {
        Picture picture;
        // Locks the font because its colours are swapped and restored around rendering. Without
        // the lock, a second thread drawing the same style could read the replaced colours and
        // restore them as if they were the originals.
        synchronized (font) {
            int main = font.getColorMain();
            int glow = font.getColorGlow();
            int base = font.getColorBase();
            Integer stroke = font.getColorStroke();
            font.setColorMain(replaceColor(style, main));
            font.setColorGlow(replaceColor(style, glow));
            font.setColorBase(replaceColor(style, base));
            // A null stroke stays null, so a font without a stroke still renders without one.
            font.setColorStroke(stroke == null ? null : replaceColor(style, stroke));
            picture = FontBitmapRenderer.renderFontPicture(context, font, style.getScaleWidgetRatio());
            font.setColorMain(main);
            font.setColorGlow(glow);
            font.setColorBase(base);
            font.setColorStroke(stroke);
        }
        // When FontBitmapRenderer gives no picture, the font is left out.
        if (picture == null) {
            return;
        }
        // Below full opacity, the picture is drawn into an offscreen layer with that alpha, so
        // overlapping glyph parts blend only once. At 255 a plain save is enough. Either way,
        // restoreToCount undoes the layer and the translate together.
        int saved = font.getOpacity() < 255 ? canvas.saveLayerAlpha(null, font.getOpacity()) : canvas.save();
        // The picture draws from its own origin, so translating to the scaled x and y is what
        // places it.
        canvas.translate(DimensionUtils.scaleDimension(context, font.getX(), style.getScaleWidgetRatio()),
                DimensionUtils.scaleDimension(context, font.getY(), style.getScaleWidgetRatio()));
        canvas.drawPicture(picture);
        canvas.restoreToCount(saved);
    }

    /**
     * Follows the style's replacements from the colour on; at most one step per replacement, so
     * a replacement cycle ends.
     */
    private static int replaceColor(WidgetStyle style, int color) {
        Map<Integer, Integer> colorMap = style.getColorMap();
        // Bounding the loop by colorMap.size() stops a cycle such as A to B to A. With the map
        // {A:B, B:C}, A becomes B, then C, and the loop ends because C has no entry.
        for (int i = 0; i < colorMap.size() && colorMap.containsKey(color); i++) {
            color = colorMap.get(color);
        }
        return color;
    }

    private static Bitmap replaceColors(WidgetStyle style, Bitmap bitmap) {
        // An empty map returns the same bitmap and avoids copying every pixel.
        if (style.getColorMap().isEmpty()) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // All width * height pixels are held in one int array; the source bitmap is left unchanged
        // and a new one is built from the array.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // The keys are full ARGB ints, so a pixel is replaced only when its alpha matches as
            // well.
            pixels[i] = replaceColor(style, pixels[i]);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static void fillTexts(Context context, List<FontObject> fonts, SensorData sensorData, GeoCellWeather weather,
                                  boolean celsius, boolean metric, boolean mb, boolean is24Hour) {
        if (fonts == null) {
            return;
        }
        for (FontObject font : fonts) {
            String text = textOf(context, font.getTypeFontObject(), font.getHourId(), sensorData, weather,
                    celsius, metric, mb, is24Hour);
            // A null text keeps whatever the font already shows, such as the design's sample text
            // or a placeholder set through WidgetStyleEditor.
            if (text != null) {
                font.setItemText(text);
            }
        }
    }

    /**
     * The text a font type shows for the day or hour of hourId, or null when its value is missing.
     */
    private static String textOf(Context context, int type, int hourId, SensorData sensors, GeoCellWeather weather,
                                 boolean celsius, boolean metric, boolean mb, boolean is24Hour) {
        Calendar calendar = WidgetUtils.getLocationCalendar(weather);
        // The types handled in this switch return before the weather check, so they are filled
        // even when the weather is null.
        switch (type) {
            case WidgetUtils.CLOCK_MINUTE:
                return format(calendar, is24Hour ? "HH:mm" : "h:mm a");
            case WidgetUtils.DATE:
                // dayIndex is 0 for from-now and present ids, so those show today's date; hourId
                // 50, for example, adds two days.
                calendar.add(Calendar.DAY_OF_YEAR, dayIndex(hourId));
                return format(calendar, "EEE, d MMM");
            case WidgetUtils.DAY_NAME:
                calendar.add(Calendar.DAY_OF_YEAR, dayIndex(hourId));
                return format(calendar, "EEE");
            case WidgetUtils.HOUR:
                // hourId 35 sets hour 9 (35 % 25 - 1), and hourId 1005 adds five hours. Other ids
                // keep the present hour.
                if (hourId >= 0 && hourId < 1000 && hourId % 25 > 0) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourId % 25 - 1);
                } else if (hourId >= 1000 && hourId < 2000) {
                    calendar.add(Calendar.HOUR_OF_DAY, hourId - 1000);
                }
                // Minutes are zeroed so the label names the whole hour.
                calendar.set(Calendar.MINUTE, 0);
                return format(calendar, is24Hour ? "HH:mm" : "h a");
            case WidgetUtils.SENSOR_THERMO:
                // Each sensor text is null when no SensorData is given or when the reading equals
                // NO_VALUE.
                return sensors == null ? null : reading(sensors.getThermo(), "°");
            case WidgetUtils.SENSOR_HUMIDITY:
                return sensors == null ? null : reading(sensors.getHumidity(), "%");
            case WidgetUtils.SENSOR_PRESSURE:
                return sensors == null ? null : reading(sensors.getPressure(), " hPa");
        }
        if (weather == null) {
            return null;
        }
        // Each value is looked up once. hour is set only for hourly ids, now only for present ids
        // without an hour, and day whenever the days array reaches the id's day index. Every case
        // below therefore prefers the hour, then now, then the day.
        Day day = dayOf(weather, hourId);
        Hourly hour = hourOf(weather, hourId);
        Current now = hour == null && isNow(hourId) ? weather.getCurrent() : null;
        switch (type) {
            case WidgetUtils.LOCATION:
                return weather.getLocationName();
            case WidgetUtils.LAST_REFRESH:
                // The fetch time replaces the present time on this calendar and is shown in the
                // same clock format as CLOCK_MINUTE.
                calendar.setTimeInMillis(weather.getFetchTime());
                return format(calendar, is24Hour ? "HH:mm" : "h:mm a");
            case WidgetUtils.TEMPERATURE:
                if (hour != null) {
                    return (celsius ? hour.getTemperatureC() : hour.getTemperatureF()) + "°";
                }
                if (now != null) {
                    return (celsius ? now.getTempatureCelcius() : now.getTempatureFahrenheit()) + "°";
                }
                // A whole day shows its high and low together, for example "21° / 12°".
                return day == null ? null : celsius ? day.getHighCelcius() + "° / " + day.getLowCelcius() + "°"
                        : day.getHighFahrenheit() + "° / " + day.getLowFahrenheit() + "°";
            case WidgetUtils.FEELS_LIKE:
                return withUnit(hour != null ? (celsius ? hour.getFeelsLikeC() : hour.getFeelsLikeF())
                        : now != null ? (celsius ? now.getFeelsLikeC() : now.getFeelsLikeF())
                        : day == null ? null : celsius ? day.getFeelsLikeC() : day.getFeelsLikeF(), "°");
            case WidgetUtils.CONDITION:
                String code = weatherCode(weather, hourId);
                return code == null ? null : WorldWeatherIconMapper.getWeatherConditionText(context, code);
            case WidgetUtils.HUMIDITY:
                return withUnit(hour != null ? hour.getHumidity() : now != null ? now.getHumidity()
                        : day == null ? null : day.getHumidity(), "%");
            case WidgetUtils.PRESSURE:
                String pressure = hour != null ? hour.getPressure() : now != null ? now.getPressure()
                        : day == null ? null : day.getPressure();
                // The number comes from WidgetUtils.toMetricPressure, and the unit label follows
                // the same mb flag: " hPa" when true, " mmHg" otherwise.
                return pressure == null ? null : WidgetUtils.toMetricPressure(pressure, mb) + (mb ? " hPa" : " mmHg");
            case WidgetUtils.WIND:
                return withUnit(hour != null ? (metric ? hour.getWindspeedKmph() : hour.getWindspeedMiles())
                        : now != null ? (metric ? now.getWindSpeedKm() : now.getWindSpeedMil())
                        : day == null ? null : metric ? day.getWindspeedKmph() : day.getWindspeedMiles(),
                        metric ? " km/h" : " mph");
            case WidgetUtils.PRECIP:
                return withUnit(hour != null ? hour.getPrecip() : now != null ? now.getPrecipMM()
                        : day == null ? null : day.getPrecip(), " mm");
            case WidgetUtils.PRECIP_PROBABILITY:
                // The current conditions are not consulted: a present id uses day 0's probability.
                // -1 stands for no day, and any negative value gives null.
                int probability = hour != null ? hour.getPrecipProbability() : day == null ? -1 : day.getPrecipProbability();
                return probability < 0 ? null : probability + "%";
            case WidgetUtils.UV_INDEX:
                // UV comes only from now or from the day, never from an hour entry, so an hourly
                // id shows its day's value.
                return now != null ? "UV " + now.getUvIndex() : day == null ? null : "UV " + day.getUvIndex();
            case WidgetUtils.VISIBILITY:
                return withUnit(hour != null ? hour.getVisibility() : now != null ? now.getVisibility()
                        : day == null ? null : day.getVisibility(), " km");
            case WidgetUtils.SUNRISE_SUNSET:
                // Sunrise and sunset belong to the day, so every id of that day shows the same
                // pair.
                return day == null ? null : day.getSunrise() + " / " + day.getSunset();
            // Unknown types give null, which keeps the font's design text.
            default:
                return null;
        }
    }

    /**
     * The WorldWeatherOnline code ("113") of the day or hour of hourId; the current conditions
     * keep theirs as their condition.
     */
    private static String weatherCode(GeoCellWeather weather, int hourId) {
        // Uses the same precedence as textOf: the hour entry, then the current conditions for
        // present ids, then the day. The hourly code is an int turned into text.
        Hourly hour = hourOf(weather, hourId);
        if (hour != null) {
            return String.valueOf(hour.getWeatherConditionCode());
        }
        // A present id without current conditions falls through to day 0's code.
        if (isNow(hourId) && weather.getCurrent() != null) {
            return weather.getCurrent().getCondition();
        }
        Day day = dayOf(weather, hourId);
        return day == null ? null : day.getIconWeatherCode();
    }

    /**
     * -1 and the codes from 2000 name the present.
     */
    private static boolean isNow(int hourId) {
        // Any negative id counts, not only -1.
        return hourId < 0 || hourId >= 2000;
    }

    private static int dayIndex(int hourId) {
        // 25 ids per day: 0-24 are day 0 and 25-49 are day 1. Ids from 1000 on, and present ids,
        // map to day 0.
        return hourId >= 0 && hourId < 1000 ? hourId / 25 : 0;
    }

    private static Day dayOf(GeoCellWeather weather, int hourId) {
        Day[] days = weather.getDays();
        int index = dayIndex(hourId);
        // An index past the end of the days array gives null rather than an exception.
        return days != null && index < days.length ? days[index] : null;
    }

    /**
     * The hour that hourId names: below 1000 hour (hourId % 25 - 1) of its day, from 1000 the
     * (hourId - 1000)th hour after now; null for a whole day or the present.
     */
    private static Hourly hourOf(GeoCellWeather weather, int hourId) {
        if (hourId >= 0 && hourId < 1000 && hourId % 25 > 0) {
            Day day = dayOf(weather, hourId);
            Hourly[] hours = day == null ? null : day.getHourly24();
            return hours == null ? null : hours[hourId % 25];
        }
        // Ids 1024-1999 return null here, so textOf falls back to day 0 for them.
        if (hourId >= 1000 && hourId < 1024) {
            Hourly[] hours = WidgetUtils.getHourlyForecast(weather);
            return hours == null ? null : hours[hourId - 1000];
        }
        return null;
    }

    private static String format(Calendar calendar, String pattern) {
        // SimpleDateFormat keeps mutable state, so a new instance per call avoids sharing one
        // between two drawing threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        // Formats in the calendar's own zone rather than the device default, so the time shown
        // matches the calendar that was set.
        dateFormat.setTimeZone(calendar.getTimeZone());
        return dateFormat.format(calendar.getTime());
    }

    private static String withUnit(String value, String unit) {
        // Null passes through, so a missing value stays missing instead of becoming text such as
        // "null km".
        return value == null ? null : value + unit;
    }

    private static String reading(int value, String unit) {
        // 22 with "°" gives "22°", while -1000 gives null.
        return value == SensorData.NO_VALUE ? null : value + unit;
    }
}
