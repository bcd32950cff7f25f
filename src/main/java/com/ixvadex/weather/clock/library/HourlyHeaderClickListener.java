/*
 * Toggles a section of the hourly sticky-header list when its header is tapped. Expanding a
 * section also renders that section's row and refreshes the adapter; collapsing does not re-render
 * anything.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

class HourlyHeaderClickListener implements StickyListHeadersListView.OnHeaderClickListener {
    private final FragmentHourlyDetails fragment;
    private final ExpandableStickyListHeadersListView listView;

    HourlyHeaderClickListener(FragmentHourlyDetails fragment, ExpandableStickyListHeadersListView listView)
    {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long id, boolean currentlySticky)
    {
        // The header id from the callback identifies the section. It is used for the collapse
        // check and also, cast to int, as the row passed to renderRow.
        if (listView.isHeaderCollapsed(id))
        {
            listView.expand(id);

            fragment.adapter.renderRow((int) id);
            // notifyDataSetChanged redraws the list so the newly rendered row content appears in
            // the expanded section.
            fragment.adapter.notifyDataSetChanged();
        } else
        {
            listView.collapse(id);
        }
    }
}
