// Stand-in for Google Places' AutocompletePrediction (legacy play-services-places, not served by any
// registry).
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/** One suggestion of the autocomplete service. */
public interface AutocompletePrediction {
    CharSequence getPrimaryText(CharacterStyle style);

    CharSequence getSecondaryText(CharacterStyle style);

    CharSequence getFullText(CharacterStyle style);

    String getPlaceId();
}
