// Stand-in for Google Places' AutocompletePredictionBufferResponse (not served by any registry).
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.DataBuffer;

import java.util.List;

/** The suggestions of one autocomplete query. */
public class AutocompletePredictionBufferResponse extends DataBuffer<AutocompletePrediction> {
    public AutocompletePredictionBufferResponse(List<AutocompletePrediction> items) {
        super(items);
    }
}
