// Stand-in for the shrunk copy of EasyPermissions the app calls as c_2 (see EasyPermissions).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;

/** EasyPermissions under its shrunk names. */
public final class c_2 extends EasyPermissions {

    /** PermissionCallbacks. */
    public interface a_2 extends PermissionCallbacks {
    }

    /** hasPermissions. */
    public static boolean a(Context context, String... permissions) {
        return hasPermissions(context, permissions);
    }

    /** requestPermissions. */
    public static void a(Activity activity, String rationale, int requestCode, String... permissions) {
        requestPermissions(activity, rationale, requestCode, permissions);
    }

    /** onRequestPermissionsResult. */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }
}
