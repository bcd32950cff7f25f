/*
 * Empty support-library DialogFragment subclass that adds no behavior of its own.
 */
package com.ixvadex.qstile;

import android.support.v4.app.DialogFragment;

public class QSDialog extends DialogFragment  {
}
