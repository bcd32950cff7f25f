// Stand-in for Google Places' AutocompletePrediction (legacy play-services-places, not served by any
// registry). Members keep the shrunk names the app calls.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/** One suggestion of the autocomplete service. */
public interface AutocompletePrediction {
    /** getPrimaryText. */
    CharSequence a(CharacterStyle style);

    /** getSecondaryText. */
    CharSequence b(CharacterStyle style);

    /** The full text. */
    CharSequence b();

    /** getPlaceId. */
    String c();
}
