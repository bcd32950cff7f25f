/*
 * Holds one image element of a widget design: its file names, image type and a scale ratio. It
 * extends WidgetObject and is Serializable, like the other design elements.
 */
package com.ixvadex.widgetdesign.pojo;

import java.io.Serializable;

public class ImageObject extends WidgetObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileName;

    private String imageFileName;

    private int typeImageObject;

    /**
     * Starts at 2, the same default that WidgetStyle uses for its scale ratio.
     */
    private float scaleImageRatio = 2;

    private int additionalTolerance = 0;


    public String getFileName() {
        return fileName;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public int getTypeImageObject() {
        return typeImageObject;
    }

    public float getScaleImageRatio() {
        return scaleImageRatio;
    }
}
