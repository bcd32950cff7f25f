/*
 * Hides the framelayoutForUnityLoading overlay of an ActivityUnityAbstract by setting it to GONE;
 * as a Runnable it can be posted to the UI thread, where view changes must run.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;
import android.widget.FrameLayout;

import com.ixvadex.weather.nature.R;

final class HideUnityLoadingRunnable implements Runnable
{
    final ActivityUnityAbstract activity;

    HideUnityLoadingRunnable(ActivityUnityAbstract activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // findViewById returns null if the current layout lacks this id, and the next line would
        // then throw.
        FrameLayout frameLayoutForUnityLoading = (FrameLayout) activity.findViewById(R.id.framelayoutForUnityLoading);
        frameLayoutForUnityLoading.setVisibility(View.GONE);
    }
}
