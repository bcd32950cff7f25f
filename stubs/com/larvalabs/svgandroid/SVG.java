// Stand-in for svg-android's parsed picture (not served by any registry): draws through
// com.caverock:androidsvg.
package com.larvalabs.svgandroid;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public class SVG {

    private final com.caverock.androidsvg.SVG document;
    private final int width;
    private final int height;

    SVG(com.caverock.androidsvg.SVG document, int width, int height) {
        this.document = document;
        this.width = width;
        this.height = height;
    }

    public PictureDrawable createPictureDrawable() {
        // The picture is rendered anew on every call, where svg-android records it once while
        // parsing.
        Picture picture = width > 0 && height > 0
                ? document.renderToPicture(width, height)
                : document.renderToPicture();
        return new PictureDrawable(picture);
    }
}
