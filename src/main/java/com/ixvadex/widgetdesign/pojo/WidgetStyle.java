/*
 * Holds a whole widget design: asset folder and archive names, size, scale ratio, the ordered list
 * of layers and a colour replacement map. The Style views load one through WidgetBitmapRenderer,
 * change its size and colours, and render it to bitmaps. The layer list and colour map are
 * returned as the live objects, so edits made through them change this style itself.
 */
package com.ixvadex.widgetdesign.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WidgetStyle implements Serializable {


    private static final long serialVersionUID = 1L;

    private String zipAssetFolderName;

    private String zipFileName;

    private String folderPath;

    private int typeWidget;

    /**
     * -1 until a size is set; the views set width and height only when a positive layout dimension
     * is given.
     */
    private int width = -1;

    private int height = -1;

    private float scaleWidgetRatio = 2; //Default

    /**
     * Created empty, so unlike LayerObject's lists this getter never returns null.
     */
    private List<LayerObject> listLayerObject = new ArrayList<LayerObject>();

    private int bitwiseContainsCode = -1;

    private int designerVersion = 0;

    /**
     * Colour replacements (old to new) that the renderer applies when it draws, so a marker colour
     * of the design can be replaced again by another colour before the next draw. Null until the
     * first replacement.
     */
    private HashMap<Integer, Integer> colorMap;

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

    public String getZipAssetFolderName() {
        return zipAssetFolderName;
    }

    public void setZipAssetFolderName(String zipAssetFolderName) {
        this.zipAssetFolderName = zipAssetFolderName;
    }

    public String getZipFileName() {
        return zipFileName;
    }

    public void setZipFileName(String zipFileName) {
        this.zipFileName = zipFileName;
    }

    public int getBitwiseContainsCode() {
        return bitwiseContainsCode;
    }

    public float getScaleWidgetRatio() {
        return scaleWidgetRatio;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public int getTypeWidget() {
        return typeWidget;
    }

    public List<LayerObject> getListLayerObject() {
        return listLayerObject;
    }

    public HashMap<Integer, Integer> getColorMap() {
        // Created on first request, so the getter never returns null and callers add entries
        // straight into the field's map.
        if (colorMap == null) {
            colorMap = new HashMap<Integer, Integer>();
        }
        return colorMap;
    }

}
