// Stand-in for Google Places' AutocompleteFilter (not served by any registry). The builder keeps the
// shrunk names the app calls.
package com.google.android.gms.location.places;

/** Restricts the kinds of places suggested. */
public final class AutocompleteFilter {
    AutocompleteFilter() {
    }

    public static final class Builder {
        /** Sets the filter type (cities, in the app's call). */
        public Builder a() {
            return this;
        }

        /** build. */
        public AutocompleteFilter b() {
            return new AutocompleteFilter();
        }
    }
}
