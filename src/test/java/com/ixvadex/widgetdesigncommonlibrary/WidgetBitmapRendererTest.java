/*
 * Renders widget styles loaded from asset zips through WidgetBitmapRenderer in native graphics
 * mode, so the bitmaps hold real pixels that can be compared or scanned. The tests cover filling
 * text from parsed weather, keeping the caller's layer order, colour replacement and day selection
 * through WidgetStyleEditor, and the drawables that the StyleText views build. JUnit makes a new
 * instance for each test, so each test gets its own context, renderer and weather fields.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Day;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.LayerObject;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Draws style assets with real pixels: filled from the weather, recoloured, moved to another day,
 * and as the states of the StyleText buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetBitmapRendererTest {

    /**
     * Asset used by the StyleText view tests, both as styleName and as altStyleName.
     */
    private static final String BANNER = "widget_text_banner_no_ads.zip";

    private final Context context = RuntimeEnvironment.getApplication();
    private final WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();
    /**
     * The same parsed weather object is handed to the renderer and used to build the expected
     * texts.
     */
    private final GeoCellWeather weather = WeatherHelper.parseDummyWeather(context, new GeoCellWeather());

    /**
     * Only valid for styles whose first layer's first font is the temperature text, as in
     * widget_currentcondition.zip.
     */
    private static FontObject temperatureFont(WidgetStyle style) {
        return style.getListLayerObject().get(0).getListFontObject().get(0);
    }

    /**
     * Exact ARGB match over every pixel; it returns at the first hit and gives false when no pixel
     * matches.
     */
    private static boolean hasPixel(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void textsAreFilledFromTheWeather() {
        WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(context, "main", "widget_currentcondition.zip");
        Bitmap withWeather = renderer.renderBitmap(context, style, true, weather);
        // A freshly loaded copy drawn with null weather keeps its unfilled text, so the two
        // bitmaps must differ.
        Bitmap without = renderer.renderBitmap(context,
                WidgetBitmapRenderer.loadWidgetStyle(context, "main", "widget_currentcondition.zip"), true, null);

        // renderBitmap writes the filled text back into the style's fonts, so it can be read after
        // drawing.
        assertEquals(weather.getCurrent().getTempatureCelcius() + "°", temperatureFont(style).getItemText());
        assertFalse(withWeather.sameAs(without));
    }

    @Test
    public void drawingLeavesTheStylesLayerOrder() {
        WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(context, "main", "widget_currentcondition.zip");
        LayerObject top = new LayerObject();
        // The new layer is put at the front with a z-index of 5; it must still be first after
        // drawing, so drawing must not reorder the list it was given.
        ReflectionHelpers.setField(top, "zIndex", 5);
        style.getListLayerObject().add(0, top);
        renderer.renderBitmap(context, style, true, weather);
        assertSame(top, style.getListLayerObject().get(0));
    }

    @Test
    public void replacedColourShowsInThePixels() {
        WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(context, "main", "widget_text_settings_titles.zip");
        // Before the replacement no pixel is pure red; mapping 0xFF0084D0 to red must then make
        // some appear.
        assertFalse(hasPixel(renderer.renderBitmap(context, style), 0xFFFF0000));

        WidgetStyleEditor.replaceColor(style, 0xFF0084D0, 0xFFFF0000);
        assertTrue(hasPixel(renderer.renderBitmap(context, style), 0xFFFF0000));
    }

    @Test
    public void dayOffsetDrawsThatDay() {
        // Following the editor's scheme, 0 is day 0 and 25 is 1 * 25 with no hour part, so day 1,
        // which is getDays()[1].
        WidgetStyle today = WidgetStyleEditor.applyHourIndex(
                WidgetBitmapRenderer.loadWidgetStyle(context, "main", "widget_days_kare.zip"), 0);
        WidgetStyle tomorrow = WidgetStyleEditor.applyHourIndex(
                WidgetBitmapRenderer.loadWidgetStyle(context, "main", "widget_days_kare.zip"), 25);
        Bitmap todayBitmap = renderer.renderBitmap(context, today, true, weather);
        Bitmap tomorrowBitmap = renderer.renderBitmap(context, tomorrow, true, weather);

        Day day = weather.getDays()[1];
        String values = day.getHighCelcius() + "° / " + day.getLowCelcius() + "°";
        // The second font of the first layer is expected to hold "high° / low°" for that day.
        assertEquals(values, tomorrow.getListLayerObject().get(0).getListFontObject().get(1).getItemText());
        assertFalse(tomorrowBitmap.sameAs(todayBitmap));
    }

    private static Bitmap stateBitmap(Drawable drawable, int state) {
        // Assumes every state of the list is a BitmapDrawable.
        return ((BitmapDrawable) ((StateListDrawable) drawable).getStateDrawable(state)).getBitmap();
    }

    @Test
    public void layoutWidthReachesEveryStateOfCheckBoxAndRadioButton() {
        // The 200px width must reach every state drawable, so each one must come out narrower than
        // the style drawn at its own size.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.styleName, BANNER)
                .addAttribute(R.attr.altStyleName, BANNER).addAttribute(R.attr.width, "200px").build();
        int unsized = renderer.renderBitmap(context, WidgetBitmapRenderer.loadWidgetStyle(context, "main", BANNER)).getWidth();
        for (View view : new View[] {new StyleTextCheckBox(context, attrs), new StyleTextRadioButton(context, attrs)}) {
            StateListDrawable states = (StateListDrawable) view.getBackground();
            for (int i = 0; i < states.getStateCount(); i++) {
                assertTrue(stateBitmap(states, i).getWidth() < unsized);
            }
        }
    }

    @Test
    public void imageButtonRedrawKeepsItsRestingColour() {
        // The colours are static and shared by every button, so they are saved here and put back
        // in finally.
        int main = StyleTextImageButton.mainColor;
        int primary = StyleTextImageButton.primaryColor;
        int secondary = StyleTextImageButton.secondaryColor;
        // As the day-details dialog sets them: pressed red, resting green.
        StyleTextImageButton.primaryColor = 0xFFFF0000;
        StyleTextImageButton.secondaryColor = 0xFF00FF00;
        try {
            StyleTextImageButton button = new StyleTextImageButton(context,
                    Robolectric.buildAttributeSet().addAttribute(R.attr.styleName, BANNER).build());
            button.setMainColor(Color.WHITE);
            // State index 1 is read as the resting drawable; after setMainColor redraws it, it
            // must show the secondary green and none of the primary red.
            Bitmap resting = stateBitmap(button.getDrawable(), 1);
            assertTrue(hasPixel(resting, 0xFF00FF00));
            assertFalse(hasPixel(resting, 0xFFFF0000));
        } finally {
            StyleTextImageButton.mainColor = main;
            StyleTextImageButton.primaryColor = primary;
            StyleTextImageButton.secondaryColor = secondary;
        }
    }
}
