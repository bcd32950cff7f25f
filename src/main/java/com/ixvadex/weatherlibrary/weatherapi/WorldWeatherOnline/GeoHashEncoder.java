/*
 * Encodes a latitude and longitude as a 13-character string. Each step splits the current bounding
 * box into a 4 by 4 grid, picks the cell that holds the point, appends one of 16 characters for
 * that cell and shrinks the box to that cell.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline;

public final class GeoHashEncoder {

    private static final char[] base32 = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String encode(double latitude, double longitude) {

        StringBuilder buffer = new StringBuilder();

        float minLat = -90;

        float maxLat = 90;

        float minLon = -180;

        float maxLon = 180;

        while (buffer.length() < 13) {

            float lonDis = (maxLon - minLon) / 4;

            float latDis = (maxLat - minLat) / 4;

            int[] point = new int[2];

            // Math.min caps the index at 3, so a point on the upper edge, such as longitude 180,
            // maps to the last cell instead of index 4.
            point[0] = Math.min((int) ((longitude - minLon) * 4 / (maxLon - minLon)), 3);

            point[1] = Math.min((int) ((latitude - minLat) * 4 / (maxLat - minLat)), 3);

            int v1 = (point[0] & 2) << 1;
            int v2 = point[0] & 1;
            int v3 = (point[1] & 2) << 2;
            int v4 = (point[1] & 1) << 1;

            // The bits interleave as lat-high, lon-high, lat-low, lon-low. For (0, 0) both indexes
            // are 2, giving 8 | 4 = 12, which is 'c'.
            int s = v1 | v2 | v3 | v4;

            char c = base32[s];

            buffer.append(c);

            minLat = minLat + latDis * point[1];

            maxLat = minLat + latDis;

            minLon = minLon + lonDis * point[0];

            maxLon = minLon + lonDis;
        }

        return buffer.toString();
    }
}
