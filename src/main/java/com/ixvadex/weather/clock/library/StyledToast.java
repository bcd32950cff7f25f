/*
 * Builds toasts for callers that pass a style. Each one lasts Toast.LENGTH_LONG, and make()
 * returns it without calling show().
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user, made by style; every style is shown as a plain Toast.
 */
final class StyledToast {

    enum Style {
        ALERT
    }

    static final class Message {
        static Toast make(Context context, String text, Style style) {
            return Toast.makeText(context, text, Toast.LENGTH_LONG);
        }
    }
}
