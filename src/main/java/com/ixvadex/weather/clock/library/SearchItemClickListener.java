/*
 * Passes a tapped suggestion to the search screen's onPredictionSelected with its adapter view and
 * position; the row view and id are not used.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySearch search;

    SearchItemClickListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.search.onPredictionSelected(adapterView, i);
    }
}
