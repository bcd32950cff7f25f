// Stand-in for EasyPermissions (pub.devrel:easypermissions); the app's callbacks take no
// arguments, which the served library does not have. Checks and requests go to
// Android's own permission calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Runtime permission helpers. */
public class EasyPermissions {

    /** Told the outcome of a permission request. */
    public interface PermissionCallbacks {
        void onPermissionsGranted();

        void onPermissionsDenied();
    }

    /** Always true before Android 6, where permissions are granted at install. */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode,
            String... permissions) {
        // The rationale is never shown, unlike EasyPermissions, which first shows it in a dialog
        // when Android says it should be shown.
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Calls onPermissionsGranted on each receiver if any permission was granted,
     * onPermissionsDenied if any was denied.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults, Object... receivers) {
        boolean granted = false;
        boolean denied = false;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                denied = true;
            }
        }
        // Methods marked @AfterPermissionGranted are not run, unlike EasyPermissions.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (granted) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted();
                }
                if (denied) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied();
                }
            }
        }
    }
}
