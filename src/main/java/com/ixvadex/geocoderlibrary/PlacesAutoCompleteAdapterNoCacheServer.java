/*
 * Queries a GeoDataClient for place autocomplete predictions and shows each one as a primary and a
 * secondary text row, followed by one icon-only row. getFilter returns a NoCacheAutocompleteFilter
 * bound to this adapter. fetchPredictions does the blocking query. getCount, getItem and getView
 * only read the public predictions field. The bounds and place-type filter given to the
 * constructor go with every query.
 */
package com.ixvadex.geocoderlibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Adapter that handles Autocomplete requests from the Places Geo Data API.
 * Note that this adapter does not handle fetching search results from cache, so if the device is offline,
 * no results will appear, even if they have been retrieved previously.
 */
public class PlacesAutoCompleteAdapterNoCacheServer extends ArrayAdapter implements Filterable {
    /**
     * One shared span is passed to getPrimaryText and getSecondaryText, so the parts of a
     * prediction that match the query are shown in bold.
     */
    public static final CharacterStyle BOLD_STYLE = new StyleSpan(Typeface.BOLD);

    public LayoutInflater inflater;

    public ArrayList<AutocompletePrediction> predictions;

    private GeoDataClient dataClient;

    private LatLngBounds bounds;
    private AutocompleteFilter autocompleteFilter;



    /**
     * Constructor
     *
     * @param context  Context
     * @param geoDataClient Client used for the autocomplete queries
     * @param bounds   Used to specify the search bounds
     * @param filter   Used to specify place types
     */
    public PlacesAutoCompleteAdapterNoCacheServer(Context context, GeoDataClient geoDataClient,
                                     LatLngBounds bounds, AutocompleteFilter filter) {
        // The row layout AppResourceIds.ResourceIdSetB.secondId must contain android.R.id.text1,
        // which the base adapter uses. getView also looks up text2 and the image
        // AppResourceIds.ResourceIdSetA.firstId in that layout.
        super(context, AppResourceIds.ResourceIdSetB.secondId, android.R.id.text1);
        dataClient = geoDataClient;

        this.bounds = bounds;
        this.autocompleteFilter = filter;
        inflater= LayoutInflater.from(this.getContext());
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, which keeps getView from calling predictions.size() on null.
        // Otherwise 5 predictions give 6 rows.
        if (predictions == null)
            return 0;

        // One extra row for the icon.
        return predictions.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getPrediction(position);
    }

    /**
     * Returns null for a null list and for any position from predictions.size() upward, which
     * covers the icon row.
     */
    public final AutocompletePrediction getPrediction(int position) {
        if (predictions == null)
            return null;
        if (position > predictions.size() - 1)
            return null;
        return predictions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoCacheViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(AppResourceIds.ResourceIdSetB.secondId, null);
            holder = new NoCacheViewHolder();
            holder.icon = (ImageView) convertView.findViewById(AppResourceIds.ResourceIdSetA.firstId);
            holder.primaryText = (TextView) convertView.findViewById(android.R.id.text1);
            holder.secondaryText = (TextView) convertView.findViewById(android.R.id.text2);

            convertView.setTag(holder);
        } else {
            holder = (NoCacheViewHolder) convertView.getTag();
        }

        // Any position at or past the list size is the icon row. Its visibilities are reset here
        // because a recycled view may have been a prediction row.
        if (position >= predictions.size()) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.primaryText.setVisibility(View.GONE);
            holder.secondaryText.setVisibility(View.GONE);

        } else {
            holder.icon.setVisibility(View.GONE);
            holder.primaryText.setVisibility(View.VISIBLE);
            holder.secondaryText.setVisibility(View.VISIBLE);

            AutocompletePrediction result = getPrediction(position);
            if (result != null) {

                holder.primaryText.setText(result.getPrimaryText(BOLD_STYLE));
                holder.secondaryText.setText(result.getSecondaryText(BOLD_STYLE));
                holder.icon.setVisibility(View.GONE);
                holder.primaryText.setVisibility(View.VISIBLE);
                holder.secondaryText.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new NoCacheAutocompleteFilter(this);
    }

    /**
     * Submits an autocomplete query to the Places Geo Data Autocomplete API.
     * Results are returned as AutocompletePrediction objects.
     * Returns null if the query did not complete successfully or timed out.
     * This method MUST be called off the main UI thread, as it will block until data is returned
     * from the API, which may include a network request.
     *
     * @param constraint Autocomplete query string
     * @return Results from the Autocomplete API or null if the query was not successful.
     * @see GeoDataClient#getAutocompletePredictions(String, LatLngBounds, AutocompleteFilter)
     */
    ArrayList<AutocompletePrediction> fetchPredictions(CharSequence constraint) {

        // constraint must not be null, because its toString() is the query text sent with the
        // constructor's bounds and filter.
        String msg="Starting autocomplete query for 1: " + constraint;

        // Submit the query to the autocomplete API and retrieve a Task that will
        // contain the results when the query completes.
        Task<AutocompletePredictionBufferResponse> results =
                dataClient
                        .getAutocompletePredictions(constraint.toString(), bounds, autocompleteFilter);


         msg="Starting autocomplete query for 2: " + constraint;

        // Wait for predictions, set the timeout.
        AutocompletePredictionBufferResponse res = null;
        // Waits at most 60 seconds. Interruption, a failed task and a timeout all return null, the
        // same value as an unsuccessful query.
        try {
            res = Tasks
                    .await(results, 60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        } catch (TimeoutException e) {
            e.printStackTrace();
            return null;
        }

        if(res==null){return null;}


        // Checked once await has returned a response. On failure a short Toast is shown and null
        // is returned.
        if (!results.isSuccessful()) {
            Toast.makeText(getContext(), "Error contacting API: " + results.toString(),
                    Toast.LENGTH_SHORT).show();
            msg = "Error getting autocomplete prediction API call: " + results.toString();

            return null;
        }
        msg = "Query completed. Received " + res.getCount()
                + " predictions.";
        // freezeAndClose copies each prediction into a standalone object and releases the buffer,
        // so the list stays valid after res is closed.
        ArrayList<AutocompletePrediction> resultList = DataBufferUtils.freezeAndClose(res);
        return resultList;
    }


    /**
     * Holder for views in a suggestion row.
     */
    final class NoCacheViewHolder {

        ImageView icon;
        TextView primaryText;
        TextView secondaryText;

    }
}
