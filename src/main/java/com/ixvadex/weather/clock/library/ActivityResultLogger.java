package com.ixvadex.weather.clock.library;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

/**
 * Receives the picked item index.
 */
final class ActivityResultLogger implements ItemPicker.OnItemPickedListener {
    final ActivityMainAbstract Owner;

    ActivityResultLogger(final ActivityMainAbstract owner) {
        this.Owner = owner;
    }

    @Override
    public final void onItemPicked(final int i) {
        MainFragmentActivity.class.getName();
        Integer.toString(i);
        boolean debug = CommonLibrary.isDebug;
    }
}
