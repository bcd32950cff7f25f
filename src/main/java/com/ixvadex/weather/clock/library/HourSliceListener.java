/*
 * Handles taps on a day header of the expandable sticky list. The header id is the list's section
 * key and, cast to int, the row index the fragment's adapter renders, so sections and adapter rows
 * must share numbering.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Header tap toggles a day of the 10-day list; expanding renders that day's row.
 */
class HourSliceListener implements StickyListHeadersListView.OnHeaderClickListener {
    private final Fragment10DayZip fragment;
    private final ExpandableStickyListHeadersListView listView;

    HourSliceListener(Fragment10DayZip fragment, ExpandableStickyListHeadersListView listView)
    {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long id, boolean currentlySticky)
    {
        // The collapse state is read from the list view, not kept here, so each tap flips whatever
        // the list shows now.
        if (listView.isHeaderCollapsed(id))
        {
            listView.expand(id);

            // The row is drawn only now; until then it shows the loading bitmap.
            fragment.adapter.renderRow((int) id);
            // Makes the list redraw the row just rendered instead of the old bitmap.
            fragment.adapter.notifyDataSetChanged();
        } else
        {
            listView.collapse(id);
        }
    }
}
