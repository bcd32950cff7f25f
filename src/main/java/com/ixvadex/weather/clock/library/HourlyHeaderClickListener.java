package com.ixvadex.weather.clock.library;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Header tap toggles a collapsed or expanded section of the hourly list.
 */
class HourlyHeaderClickListener implements StickyListHeadersListView.c_2 {
    private final FragmentHourlyDetails fragment;
    private final ExpandableStickyListHeadersListView listView;

    HourlyHeaderClickListener(FragmentHourlyDetails fragment, ExpandableStickyListHeadersListView listView)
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

            // Only expanding tells the adapter, which then refreshes the list.
            fragment.adapter.onHeaderExpanded((int) id);
            fragment.adapter.notifyDataSetChanged();
        } else
        {
            listView.collapse(id);
        }
    }
}
