package com.ixvadex.weather.clock.library;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Header tap toggles the collapsed or expanded state of a section in the next-24-hours list.
 */
class Next24HeaderClickListener implements StickyListHeadersListView.c_2 {
    private final FragmentNext24 fragment;
    private final ExpandableStickyListHeadersListView listView;

    Next24HeaderClickListener(FragmentNext24 fragment, ExpandableStickyListHeadersListView listView)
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
