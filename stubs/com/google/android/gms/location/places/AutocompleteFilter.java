// Stand-in for Google Places' AutocompleteFilter (not served by any registry).
package com.google.android.gms.location.places;

/** Restricts the kinds of places suggested. */
public final class AutocompleteFilter {
    public static final int TYPE_FILTER_CITIES = 5;

    AutocompleteFilter() {
    }

    public static final class Builder {
        /** The stand-in's places are all cities, so every type gives the same suggestions. */
        public Builder setTypeFilter(int typeFilter) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
