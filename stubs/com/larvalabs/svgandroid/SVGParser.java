// Stand-in for svg-android's parser (not served by any registry): hands the parsing on to
// com.caverock:androidsvg.
package com.larvalabs.svgandroid;

import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class SVGParser {

    /**
     * Parses an SVG document that is to be drawn at width x height pixels (its own size when
     * either is not positive).
     */
    public static SVG getSVGFromInputStream(InputStream svgData, int width, int height) {
        try {
            return new SVG(com.caverock.androidsvg.SVG.getFromInputStream(svgData), width, height);
        } catch (SVGParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
