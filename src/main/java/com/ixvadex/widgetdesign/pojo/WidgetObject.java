/*
 * Common geometry and look of a widget design element, kept in style units and scaled to pixels
 * only when drawn. Width, height and opacity have setters so a loaded style can be edited. The
 * align and opacity getters substitute defaults, so an absent JSON value never reaches the canvas.
 */
package com.ixvadex.widgetdesign.pojo;

import android.graphics.Paint;

import java.io.Serializable;

/**
 * Serializable base of the design elements: the box an element is drawn in (style units), its
 * alignment, rotation and opacity. Fields that a subclass declares again (hourId, fileName,
 * additionalTolerance) must stay out of here, or Gson refuses the subclass.
 */
public class WidgetObject implements Serializable {

    /**
     * Fixed, so serialized elements still load after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private int x;
    private int y;
    private int width;
    private int height;

    private Paint.Align align = Paint.Align.CENTER;

    /**
     * Degrees; -1 means no rotation.
     */
    private int rotateIn = -1;

    /**
     * 0 to 255. Boxed, so a style whose JSON has no opacity (or a WeatherObject, which Gson
     * creates without running initialisers) draws fully opaque.
     */
    private Integer opacity;

    private String menuImageName;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Paint.Align getAlign() {
        // A null value, as from JSON without the key, also falls back to CENTER.
        return align != null ? align : Paint.Align.CENTER;
    }

    public int getRotateIn() {
        return rotateIn;
    }

    public int getOpacity() {
        // Once setOpacity has run, the stored value is returned as given and the 255 fallback no
        // longer applies.
        return opacity != null ? opacity : 255;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setMenuImageName(String menuImageName) {
        this.menuImageName = menuImageName;
    }
}
