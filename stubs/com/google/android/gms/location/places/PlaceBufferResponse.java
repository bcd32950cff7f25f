// Stand-in for Google Places' PlaceBufferResponse (not served by any registry).
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.DataBuffer;

import java.util.List;

/** The places of one details query. */
public class PlaceBufferResponse extends DataBuffer<Place> {
    public PlaceBufferResponse(List<Place> items) {
        super(items);
    }
}
