/*
 * Runs one client's custom action request on the media browser service. It looks up the caller's
 * connection record by binder and returns early if there is none. Otherwise it wraps the receiver
 * in a CustomActionResult and runs onCustomAction with mCurConnection pointing at that record. It
 * clears mCurConnection afterwards and then checks that the result was settled.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;

final class CustomActionRunnable implements Runnable {

    final MediaBrowserServiceCompat.ServiceBinderImpl connection;
    final MediaBrowserServiceCompat.ServiceCallbacks callbackHolder;
    final String action;
    final Bundle extras;
    final ResultReceiver receiver;

    CustomActionRunnable(MediaBrowserServiceCompat.ServiceBinderImpl connection,
            MediaBrowserServiceCompat.ServiceCallbacks callbackHolder,
            String action, Bundle extras, ResultReceiver receiver) {
        this.connection = connection;
        this.callbackHolder = callbackHolder;
        this.action = action;
        this.extras = extras;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        IBinder b = callbackHolder.asBinder();
        // The map is keyed by the callback's binder, so only a callback that registered a
        // connection earlier is found.
        MediaBrowserServiceCompat.ConnectionRecord record = connection.this$0.mConnections.get(b);
        if (record == null) {
            // The message is built but never logged.
            StringBuilder sb = new StringBuilder();
            sb.append("sendCustomAction for callback that isn't registered action=");
            sb.append(action);
            sb.append(", extras=");
            sb.append(extras);
            // No reply is sent to the receiver on this path.
            return;
        }
        MediaBrowserServiceCompat mediaBrowserServiceCompat = connection.this$0;
        String str = action;
        Bundle bundle = extras;
        ResultReceiver resultReceiver = receiver;
        MediaBrowserServiceCompat.Result<Bundle> result = new CustomActionResult(mediaBrowserServiceCompat, str, resultReceiver);
        // Code inside onCustomAction can read mCurConnection to see which client asked; it is null
        // again once the call returns.
        mediaBrowserServiceCompat.mCurConnection = record;
        mediaBrowserServiceCompat.onCustomAction(str, bundle, result);
        mediaBrowserServiceCompat.mCurConnection = null;
        // An implementation that answers later must detach the result before returning, or this
        // throws.
        if (!result.isDone()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("onCustomAction must call detach() or sendResult() or sendError() before returning for action=");
            sb2.append(str);
            sb2.append(" extras=");
            sb2.append(bundle);
            throw new IllegalStateException(sb2.toString());
        }
    }
}
