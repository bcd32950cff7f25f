/*
 * After a successful remote config fetch, builds text describing the fetch status, the fetch time
 * and the versionStreetPojoList value in the configns:firebase namespace. It then activates the
 * fetched values and tells the main activity to refresh its billing variables.
 */
package com.ixvadex.weather.clock.library;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class RemoteConfigFetchListener implements OnSuccessListener {
    final ActivityMainAbstract Owner;

    RemoteConfigFetchListener(final ActivityMainAbstract owner) {
        this.Owner = owner;
    }

    @Override
    public final void onSuccess(final Object obj) {
        final FirebaseRemoteConfigInfo info = Owner.remoteConfig.getInfo();
        String logTag = AppConstants.LOG_TAG;
        final StringBuilder sb = new StringBuilder();
        sb.append("Fetch Succeeded new getLastFetchStatus=");
        sb.append(info.getLastFetchStatus());
        sb.append(" getFetchTimeMillis=");
        sb.append(info.getFetchTimeMillis());
        boolean debug = CommonLibrary.isDebug;
        logTag = AppConstants.LOG_TAG;
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("Fetch Succeeded versionStreetPojoList =");
        sb2.append(Owner.remoteConfig.getString("versionStreetPojoList", "configns:firebase"));
        debug = CommonLibrary.isDebug;
        // activateFetched returns whether fetched values were activated; updateBillingVariables is
        // called after it in both cases.
        final boolean activated = Owner.remoteConfig.activateFetched();
        logTag = AppConstants.LOG_TAG;
        "Fetch Succeeded isActivatedFetched =".concat(String.valueOf(activated));
        debug = CommonLibrary.isDebug;
        Owner.updateBillingVariables();
    }
}
