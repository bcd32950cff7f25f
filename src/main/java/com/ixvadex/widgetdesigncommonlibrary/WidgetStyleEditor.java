package com.ixvadex.widgetdesigncommonlibrary;

import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.LayerObject;
import com.ixvadex.widgetdesign.pojo.WeatherObject;
import com.ixvadex.widgetdesign.pojo.WidgetObject;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits a loaded style in place before it is drawn. Every call accepts a null style and then does
 * nothing. The colour 0 and the unset marker 2132143243 of the StyleText views keep the design's
 * own colour.
 */
public final class WidgetStyleEditor {

    private static final int UNSET_COLOR = 2132143243;

    private WidgetStyleEditor() {
    }

    /**
     * The text of every font; fonts of a filled type (WidgetUtils) show it only while their value
     * is missing, as a "Loading..." placeholder does.
     */
    public static void setStyleText(WidgetStyle style, String text) {
        for (FontObject font : fonts(style)) {
            font.setItemText(text);
        }
    }

    public static void setStyleTextColor(WidgetStyle style, int color) {
        if (color == 0 || color == UNSET_COLOR) {
            return;
        }
        for (FontObject font : fonts(style)) {
            font.setColorMain(color);
        }
    }

    public static void setGlowColor(WidgetStyle style, int color) {
        if (color == 0 || color == UNSET_COLOR) {
            return;
        }
        for (FontObject font : fonts(style)) {
            font.setColorGlow(color);
        }
    }

    /**
     * Draws the colour oldColor as newColor from now on. Replacements chain: after blue to red and
     * red to green, blue draws green; replacing the same colour again overrides the earlier one.
     */
    public static void replaceColor(WidgetStyle style, int oldColor, int newColor) {
        if (style != null) {
            style.getColorMap().put(oldColor, newColor);
        }
    }

    /**
     * A copy of the style's colour replacements, for restoreColors.
     */
    public static Map<Integer, Integer> copyColors(WidgetStyle style) {
        return style == null ? new HashMap<Integer, Integer>() : new HashMap<Integer, Integer>(style.getColorMap());
    }

    /**
     * Puts back the colour replacements that copyColors took, dropping those made since.
     */
    public static void restoreColors(WidgetStyle style, Map<Integer, Integer> colors) {
        if (style != null) {
            style.getColorMap().clear();
            style.getColorMap().putAll(colors);
        }
    }

    /**
     * Opacity 0-255 of every element.
     */
    public static void setOpacityLevel(WidgetStyle style, int opacity) {
        for (WidgetObject object : objects(style)) {
            object.setOpacity(opacity);
        }
    }

    /**
     * Sets the hourId of every font and weather icon: -1 is now; below 1000 day * 25, plus
     * 1 + hour for one hour of that day; 1000 + n is n hours from now (see WidgetUtils.isDaytime).
     */
    public static WidgetStyle applyHourIndex(WidgetStyle style, int hourId) {
        for (WidgetObject object : objects(style)) {
            if (object instanceof FontObject) {
                ((FontObject) object).setHourId(hourId);
            } else if (object instanceof WeatherObject) {
                ((WeatherObject) object).setHourId(hourId);
            }
        }
        return style;
    }

    public static void applyWidth(WidgetStyle style, int width) {
        for (WidgetObject object : objects(style)) {
            object.setWidth(width);
        }
    }

    public static void applyHeight(WidgetStyle style, int height) {
        for (WidgetObject object : objects(style)) {
            object.setHeight(height);
        }
    }

    public static void setTextSize(WidgetStyle style, int size) {
        for (FontObject font : fonts(style)) {
            font.setSizeText(size);
        }
    }

    public static void setFontName(WidgetStyle style, String fontName) {
        for (FontObject font : fonts(style)) {
            font.setFontName(fontName);
        }
    }

    /**
     * What the callers pad is not shown by them; the style is left as it is.
     */
    public static void applyPadding(WidgetStyle style, int padding) {
    }

    /**
     * The effect codes (5, 14, 17, 25, 35) are not shown by the callers; the style is left as it is.
     */
    public static void applyEffect(WidgetStyle style, int effect) {
    }

    /**
     * The value (0, 34000 or a colour) is not shown by the callers; the style is left as it is.
     */
    public static void applyStyleValue(WidgetStyle style, int value) {
    }

    /**
     * Colour keys are not shown by the callers; the style is left as it is.
     */
    public static void addColorKey(WidgetStyle style, String colorKey) {
    }

    /**
     * The callers' key is the caption of a text button (OK, Remove ads): it becomes the text.
     */
    public static void changeColorKey(WidgetStyle style, String colorKey) {
        setStyleText(style, colorKey);
    }

    private static List<FontObject> fonts(WidgetStyle style) {
        List<FontObject> fonts = new ArrayList<FontObject>();
        if (style != null) {
            for (LayerObject layer : style.getListLayerObject()) {
                if (layer.getListFontObject() != null) {
                    fonts.addAll(layer.getListFontObject());
                }
            }
        }
        return fonts;
    }

    private static List<WidgetObject> objects(WidgetStyle style) {
        List<WidgetObject> objects = new ArrayList<WidgetObject>(fonts(style));
        if (style != null) {
            for (LayerObject layer : style.getListLayerObject()) {
                if (layer.getListImageObject() != null) {
                    objects.addAll(layer.getListImageObject());
                }
                if (layer.getListWeatherObject() != null) {
                    objects.addAll(layer.getListWeatherObject());
                }
            }
        }
        return objects;
    }
}
