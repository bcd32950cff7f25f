// Stand-in for support-compat's JobIntentService, which support-v4 r7 (the support library the app
// builds on) does not have. Members keep the shrunk names the app calls: a(Context, Class, Intent)
// is enqueueWork, a() is onHandleWork.
package android.support.v4.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that does its work off the main thread; the work stops the service itself.
 */
public abstract class JobIntentService extends Service {

    /** enqueueWork: starts the service class with the work intent. */
    public static void a(Context context, Class cls, Intent work) {
        context.startService(new Intent(work).setComponent(new ComponentName(context, cls)));
    }

    /** onHandleWork. */
    protected abstract void a();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            public void run() {
                a();
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
