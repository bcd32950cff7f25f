// Stand-in for Google Play services' OnCompleteListener (not served by any registry).
package com.google.android.gms.tasks;

/** Called when a task finishes, successfully or not. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
