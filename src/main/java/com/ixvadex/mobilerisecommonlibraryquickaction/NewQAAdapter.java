package com.ixvadex.mobilerisecommonlibraryquickaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import quickaction.R;

/**
 * ListAdapter implementation that binds the given String array to an inflated simple list item through
 * the use of the standard ViewHolder pattern.
 *
 */
public class NewQAAdapter extends BaseAdapter{

	/** Inflater to load list item layout from XML */
	private LayoutInflater inflater;

	/** Holds all allowable items for this ListView implementation */
	private String[] items;

	/////////////////////////////////////////////////////////////////////////////////////////
	//// CONSTRUCTORS
	/////////////////////////////////////////////////////////////////////////////////////////

	public NewQAAdapter(Context context, String[] items) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//// OVERRIDDEN METHODS OF THE BASEADAPTER BASE
	/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */

	public int getCount() {
		return items.length;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object getItem(int position) {
		return items[position];
	}

	/**
	 * {@inheritDoc}
	 */
	public long getItemId(int position) {
		// The row position doubles as its id, so ids stay stable only while the array order is
		// unchanged.
		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
		// a row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listItemLayout, null); 
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.titleText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The text is set on every call because a recycled row still shows the title of the
		// position it held before.
		holder.titleView.setText(items[position]);

		return convertView;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//// VIEW HOLDER
	/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Used to store reference to views which are inside the row layout so we don't have to use 
	 * expensive findViewById operations repeatedly.
	 *
	 */
	static final class ViewHolder {
		TextView titleView;
	}
}
