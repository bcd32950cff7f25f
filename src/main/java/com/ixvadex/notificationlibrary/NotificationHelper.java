/*
 * Saves and reads the chosen notification style id in one private SharedPreferences file, and
 * reads a notification icon id from that same file; each read falls back to a default taken from
 * app resources.
 */
package com.ixvadex.notificationlibrary;

import android.content.Context;
import android.content.SharedPreferences;

public final class NotificationHelper {

    public static int getSelectedNotificationId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                "notification_library_shared_pref_name",
                Context.MODE_PRIVATE);

        // The resource default is looked up on every call, even when a stored id exists.
        return settings.getInt("selected_notification_id", context
                .getResources().getInteger(
                        R.integer.defaultSelectedNotificationId));
    }

    public static void setSelectedNotificationId(Context context,
            int notificationId) {
        SharedPreferences settings = context.getSharedPreferences(
                "notification_library_shared_pref_name",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("selected_notification_id", notificationId);

        // commit() writes to disk before returning, on the calling thread.
        editor.commit();
    }

    public static int getSelectedNotificationIconId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                "notification_library_shared_pref_name",
                Context.MODE_PRIVATE);

        // The string resource is parsed on every call, even when a stored value exists, and
        // Integer.parseInt throws NumberFormatException if it is not a plain integer.
        int selectedNotificationIconId = settings
                .getInt("selected_notification_icon_id",
                        Integer.parseInt(context
                                .getString(R.string.defaultNotificationIconId)));

        return selectedNotificationIconId;
    }

}
