/*
 * Shows place autocomplete suggestions in a list and reports one row more than there are results,
 * so the last row shows only an icon. getView reuses row views through a holder kept in each
 * view's tag. It hides the icon on result rows and hides the text on the extra row. Filtering is
 * handed to AutocompleteFilter2, which receives this adapter. The count, item and view methods all
 * read the shared results list.
 */
package com.ixvadex.geocoderlibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvadex.geocoderlibrary.pojo.PlacesAutoCompleteResult;

import java.util.ArrayList;

/**
 * Adapter that shows place autocomplete results, followed by one extra row that only shows an icon.
 */
@SuppressWarnings("rawtypes")
public class PlacesAutoCompleteAdapter extends ArrayAdapter implements Filterable {
    private LayoutInflater inflater;

    /**
     * While this is null the adapter reports zero rows; otherwise it reports one row per result
     * plus the icon row.
     */
    ArrayList<PlacesAutoCompleteResult> results;

    protected PlacesAutoCompleteAdapter(Context context) {

        super(context, 0);
    }
    @Override
    public int getCount() {
        if (results == null)
            return 0;

        // For example, 3 results give 4 rows: positions 0 to 2 show results and position 3 is the
        // icon row.
        return results.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The inflater is created once from the parent's context and then reused.
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(AppResourceIds.ResourceIdSetB.firstId, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(AppResourceIds.ResourceIdSetA.secondId);
            holder.icon = (ImageView) convertView.findViewById(AppResourceIds.ResourceIdSetA.firstId);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is only reached once results is set, because getCount reports no rows while it is
        // null.
        if (position >= results.size()) {
            // The extra last row only shows the icon.
            holder.icon.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);
        } else {
            // Both visibilities are set on every bind because a recycled view may last have shown
            // the icon row.
            holder.icon.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);

            PlacesAutoCompleteResult result = results.get(position);
            if (result != null) {

                holder.text.setText(result.getDescription());
            }
        }

        return convertView;
    }
	@Override
	public Filter getFilter() {
		return new AutocompleteFilter2(this);
	}
	
	 @Override
	 public Object getItem(int position) {
	        if (results == null)
	            return null;
	        // The icon row, at a position equal to the size, has no item, so it returns null.
	        if (position > results.size() - 1)
	            return null;

	        return results.get(position);
	    }

	    /**
	     * Holder for views in a suggestion row.
	     */
	    final class ViewHolder {

	        ImageView icon;
	        TextView text;

	    }
}
