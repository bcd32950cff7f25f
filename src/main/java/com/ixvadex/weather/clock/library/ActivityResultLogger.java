/*
 * Listens for quick-action item selections on the main activity; the handler only evaluates the
 * activity class name, the item index as text and the debug flag, and changes no state.
 */
package com.ixvadex.weather.clock.library;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.mobilerisecommonlibraryquickaction.QuickAction;

final class ActivityResultLogger implements QuickAction.OnItemSelectedListener {
    final ActivityMainAbstract Owner;

    ActivityResultLogger(final ActivityMainAbstract owner) {
        this.Owner = owner;
    }

    @Override
    public final void onItemSelected(final int i) {
        MainFragmentActivity.class.getName();
        Integer.toString(i);
        boolean debug = CommonLibrary.isDebug;
    }
}
