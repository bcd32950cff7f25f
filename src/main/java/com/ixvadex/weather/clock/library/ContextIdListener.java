/*
 * Callback for an id change, passing the Context and the new int alias.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;

public interface ContextIdListener {
    public void onIdChanged(Context context, int alias);
}
