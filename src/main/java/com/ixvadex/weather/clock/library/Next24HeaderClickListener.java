/*
 * Toggles a section of the next-24-hours sticky-header list on a header tap, using the header id
 * from the callback for both the check and the change.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

class Next24HeaderClickListener implements StickyListHeadersListView.OnHeaderClickListener {
    private final FragmentNext24 fragment;
    private final ExpandableStickyListHeadersListView listView;

    Next24HeaderClickListener(FragmentNext24 fragment, ExpandableStickyListHeadersListView listView)
    {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long id, boolean currentlySticky)
    {
        // As in Hours40HeaderClickListener, the adapter is not notified here; only the list view's
        // own state for the section changes.
        if (listView.isHeaderCollapsed(id))
        {
            listView.expand(id);

        } else
        {
            listView.collapse(id);
        }
    }
}
