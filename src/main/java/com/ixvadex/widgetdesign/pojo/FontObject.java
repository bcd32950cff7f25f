/*
 * Holds the settings of one text element in a widget design: font name and text, main, glow, base
 * and stroke colours, text and glow sizes, glow direction and interval, inner margin changes,
 * level bounds, radius and direction. It extends WidgetObject and is Serializable, so it can be
 * stored with the rest of a design. Values are only stored and returned here; nothing is computed,
 * and several fields have a getter but no setter in this class.
 */
package com.ixvadex.widgetdesign.pojo;

import java.io.Serializable;

public class FontObject extends WidgetObject implements Serializable {

    /**
     * Fixed at 1, so Java serialization accepts stored instances only while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String fontName;

    private String baseText;

    private int typeFontObject;
    private int colorMain;
    private int colorGlow;
    private int colorBase;

    /**
     * The stroke settings are boxed Integers, so each can be null, unlike the int fields that
     * default to 0. Unboxing a null one throws NullPointerException, so callers must check first.
     */
    private Integer colorStroke;
    private Integer sizeStroke;
    private Integer strokeJoin;
    private Integer strokeCap;

    private int sizeText;
    private int sizeGlow;

    private String itemText;

    private int glowInterval;

    /**
     * Plain int, so it is 0 when never set, unlike WeatherObject's hourId, which starts at -1.
     */
    private int hourId;
    /**
     * Boxed like the stroke fields, so an absent bound reads as null rather than 0.
     */
    private Integer maxLevel;
    private Integer minLevel;

    /**
     * Also boxed and possibly null.
     */
    private Integer radius;

    private int additionalTolerance;

    private int glowDirectionX;
    private int glowDirectionY;

    private int changeInnerMarginX;
    private int changeInnerMarginY;

    private String direction;

    public String getDirection() {
        return direction;
    }

    public Integer getRadius() {
        return radius;
    }

    public int getAdditionalTolerance() {
        return additionalTolerance;
    }

    public int getGlowDirectionX() {
        return glowDirectionX;
    }

    public int getGlowDirectionY() {
        return glowDirectionY;
    }

    public String getBaseText() {
        return baseText;
    }

    public void setBaseText(String baseText) {
        this.baseText = baseText;
    }

    public int getChangeInnerMarginX() {
        return changeInnerMarginX;
    }

    public int getChangeInnerMarginY() {
        return changeInnerMarginY;
    }

    public int getGlowInterval() {
        return glowInterval;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTypeFontObject() {
        return typeFontObject;
    }

    public int getColorMain() {
        return colorMain;
    }

    public void setColorMain(int colorMain) {
        this.colorMain = colorMain;
    }

    public int getColorGlow() {
        return colorGlow;
    }

    public void setColorGlow(int colorGlow) {
        this.colorGlow = colorGlow;
    }

    public int getColorBase() {
        return colorBase;
    }

    public void setColorBase(int colorBase) {
        this.colorBase = colorBase;
    }

    public int getSizeText() {
        return sizeText;
    }

    public void setSizeText(int sizeText) {
        this.sizeText = sizeText;
    }

    public int getSizeGlow() {
        return sizeGlow;
    }

    public void setSizeGlow(int sizeGlow) {
        this.sizeGlow = sizeGlow;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public int getHourId() {
        return hourId;
    }

    public void setHourId(int hourId) {
        this.hourId = hourId;
    }

    public Integer getMaxLevel() {
        return maxLevel;
    }

    public Integer getMinLevel() {
        return minLevel;
    }

    public Integer getSizeStroke() {
        return sizeStroke;
    }

    public Integer getColorStroke() {
        return colorStroke;
    }

    public void setColorStroke(Integer colorStroke) {
        this.colorStroke = colorStroke;
    }

    public Integer getStrokeJoin() {
        return strokeJoin;
    }

    public Integer getStrokeCap() {
        return strokeCap;
    }
}
