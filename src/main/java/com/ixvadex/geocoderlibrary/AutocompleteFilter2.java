/*
 * Fetches place predictions for typed text and hands them to a PlacesAutoCompleteAdapter.
 * performFiltering, which the Filter base runs off the UI thread, queries a new PlacesApiClient
 * and stores the list in the adapter's results field before returning. publishResults then runs on
 * the UI thread and tells the adapter to redraw or invalidate.
 */
package com.ixvadex.geocoderlibrary;

import android.widget.Filter;

final class AutocompleteFilter2 extends Filter {
        final PlacesAutoCompleteAdapter adapter;

        AutocompleteFilter2(PlacesAutoCompleteAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
           
            FilterResults filterResults = new FilterResults();
            if (constraint != null) {
            	PlacesApiClient placesApiClient = new PlacesApiClient();
                // Retrieve the autocomplete results.
            	adapter.results = placesApiClient.requestPredictions(constraint.toString());

                // Assign the data to the FilterResults
            	filterResults.values = adapter.results;
            	filterResults.count = adapter.results.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null constraint leaves count at 0, so clearing the text invalidates the adapter
            // rather than refreshing it.
            if (results != null && results.count > 0) {
            	adapter.notifyDataSetChanged();
            }
            else {
            	adapter.notifyDataSetInvalidated();
            }
        }
    }
