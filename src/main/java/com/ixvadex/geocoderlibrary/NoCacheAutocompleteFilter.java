/*
 * Filters autocomplete input for PlacesAutoCompleteAdapterNoCacheServer. performFiltering asks the
 * adapter to fetch predictions off the UI thread and packs them into FilterResults. publishResults
 * installs that list into the adapter's predictions field on the UI thread and refreshes it.
 * convertResultToString gives the text placed in the field when a prediction is picked.
 */
package com.ixvadex.geocoderlibrary;

import android.widget.Filter;

import com.google.android.gms.location.places.AutocompletePrediction;

import java.util.ArrayList;

final class NoCacheAutocompleteFilter extends Filter {
    final PlacesAutoCompleteAdapterNoCacheServer adapter;

    NoCacheAutocompleteFilter(PlacesAutoCompleteAdapterNoCacheServer adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        ArrayList<AutocompletePrediction> autocompletePredictions = new ArrayList<AutocompletePrediction>();

        if (constraint != null) {
            // Retrieve the autocomplete results.
            autocompletePredictions = adapter.fetchPredictions(constraint);
        }

        // Assign the data to the FilterResults
        filterResults.values = autocompletePredictions;

        // fetchPredictions may return null; that is reported as count 0, which makes
        // publishResults invalidate.
        if (autocompletePredictions != null) {
            filterResults.count = autocompletePredictions.size();
        }
        else {
            filterResults.count = 0;
        }

        return filterResults;
    }


    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // On an empty result the predictions field keeps its previous list; only the invalidation
        // signals the change.
        if (results != null && results.count > 0) {
            adapter.predictions = (ArrayList<AutocompletePrediction>) results.values;
            adapter.notifyDataSetChanged();
        }
        else {
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        if (resultValue instanceof AutocompletePrediction) {
            return ((AutocompletePrediction) resultValue).getFullText(null);
        }

        return super.convertResultToString(resultValue);
    }
}
