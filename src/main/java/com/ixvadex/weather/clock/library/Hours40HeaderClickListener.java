/*
 * Toggles a section of the 40-hour sticky-header list on a header tap, using the same header id
 * for both the collapse check and the expand or collapse call.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

class Hours40HeaderClickListener implements StickyListHeadersListView.OnHeaderClickListener {
    private final FragmentHours40 fragment;
    private final ExpandableStickyListHeadersListView listView;

    Hours40HeaderClickListener(FragmentHours40 fragment, ExpandableStickyListHeadersListView listView)
    {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long id, boolean currentlySticky)
    {
        // Unlike the hourly list, expanding here does not re-render rows or notify the adapter;
        // the list view only changes the section's visibility.
        if (listView.isHeaderCollapsed(id))
        {
            listView.expand(id);

        } else
        {
            listView.collapse(id);
        }

    }
}
