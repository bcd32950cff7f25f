/*
 * Renders each row of a place-autocomplete dropdown with two styled text views and a logo image,
 * and colours both text views with the style id given to the constructor. A position inside the
 * inherited predictions list shows that prediction's primary and secondary text. Any position at
 * or past the list's size shows only the logo. Rows are recycled through a ViewHolder stored in
 * the view's tag, so the child lookups and colouring happen once for each inflated row.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextImageView;

public class PlacesAutoCompleteAdapterNoCacheServer extends com.ixvadex.geocoderlibrary.PlacesAutoCompleteAdapterNoCacheServer {

	Context context;
	/**
	 * Applied to both text views only when a row is first inflated, so changing it later does not
	 * recolour rows that are recycled.
	 */
	int styleId;

	public PlacesAutoCompleteAdapterNoCacheServer(Context context,
			GeoDataClient geoDataClient, LatLngBounds bounds,
			AutocompleteFilter filter, int styleId) {		
		super(context, geoDataClient, bounds, filter);
		this.styleId = styleId;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so no layout params from the parent ViewGroup are applied
			// to the row.
			convertView = inflater.inflate(
					R.layout.list_item_autocomplete_google_backend, null);
			holder = new ViewHolder();
			holder.titleView = (StyleTextImageView) convertView
					.findViewById(R.id.styleTextImageView1);
			holder.subtitleView = (StyleTextImageView) convertView
					.findViewById(R.id.styleTextImageView2);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.imageViewLogo);
			holder.titleView.setTextColor(styleId);
			holder.subtitleView.setTextColor(styleId);

			// The holder is kept in the tag so a recycled row skips the findViewById calls and the
			// colouring.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// positions past the predictions show the provider logo row
		if (position >= predictions.size()) {
			holder.logoView.setVisibility(View.VISIBLE);
			holder.titleView.setVisibility(View.GONE);
			holder.subtitleView.setVisibility(View.GONE);
		} else {
			// Visibility is set on both branches because a recycled view may have last been used
			// as the other kind of row.
			holder.logoView.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.VISIBLE);
			holder.subtitleView.setVisibility(View.VISIBLE);

			AutocompletePrediction item = getPrediction(position);
			if (item != null) {
				// The empty-string concatenation turns the returned CharSequence into a String
				// through toString before it is set.
				holder.titleView.setText("" + item.getPrimaryText(BOLD_STYLE));
				holder.subtitleView.setText("" + item.getSecondaryText(BOLD_STYLE));
				holder.logoView.setVisibility(View.GONE);
				holder.titleView.setVisibility(View.VISIBLE);
				holder.subtitleView.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Holds the three child views of one inflated row, with one instance kept in each row's tag.
	 */
	final class ViewHolder {
		StyleTextImageView titleView, subtitleView;
		ImageView logoView;
	}

}
