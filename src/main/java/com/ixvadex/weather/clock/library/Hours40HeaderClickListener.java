package com.ixvadex.weather.clock.library;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Header tap toggles the collapsed or expanded state of a section in the 40-hour list.
 */
class Hours40HeaderClickListener implements StickyListHeadersListView.c_2 {
    private final FragmentHours40 fragment;
    private final ExpandableStickyListHeadersListView listView;

    Hours40HeaderClickListener(FragmentHours40 fragment, ExpandableStickyListHeadersListView listView)
    {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void a(long id)
    {
        if (listView.isHeaderCollapsed(id))
        {
            listView.expand(id);

        } else
        {
            listView.collapse(id);
        }

    }
}
