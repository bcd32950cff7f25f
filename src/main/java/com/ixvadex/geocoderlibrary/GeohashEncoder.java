/*
 * Turns a coordinate pair into a 13-character hex cell code. Each step splits the current box into
 * a 4×4 grid, emits one digit for the cell that holds the point, and shrinks the box to that cell.
 */
package com.ixvadex.geocoderlibrary;

final public class GeohashEncoder {

	final static String BASE32 = "0123456789abcdef";

	/**
	 * Encode a hash string using the passed CoordinatePair
	 *
	 * @param coordinates  Coordinates to be used to encode hash
	 * @return The encoded geohash
	 */
	public static String encodeGeohash(CoordinatePair coordinates) {
		float minLat = -90;
		float maxLat = 90;
		float minLng = -180;
		float maxLng = 180;

		StringBuilder sb = new StringBuilder();
		String uid;
		while (sb.length() < 13) {
			int latBit, lngBit;

			float lngW = maxLng - minLng;
			float latH = maxLat - minLat;

			lngW = (lngW / 4);
			latH = (latH / 4);

			int index = (int) (4 * (Double.parseDouble(coordinates.getLongitude()) - minLng) / (maxLng - minLng));
			// Clamps a value on the box's upper edge: longitude 180 gives 4*360/360 = 4, one past
			// the last column.
			lngBit = Math.min(index, 3);

			index = (int) (4 * (Double.parseDouble(coordinates.getLatitude()) - minLat) / (maxLat - minLat));
			latBit = Math.min(index, 3);
			int[] interleaved = {lngBit, latBit};

			//Interleave the bits of both cell indices into one hex digit
			int i = (interleaved[1] & 2) << 2 | (interleaved[0] & 2) << 1 | (interleaved[1] & 1) << 1 | (interleaved[0] & 1) << 0;
			sb.append(BASE32.charAt(i));

			minLat += (latBit * latH);
			maxLat = minLat + latH;
			minLng += (lngBit * lngW);
			maxLng = minLng + lngW;
		}

		uid = sb.toString();

		return uid;

	}
}
