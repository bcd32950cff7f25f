/*
 * Creates, configures and shows a progress dialog, and stores it in the activity's progressDialog
 * field so that other code can update or dismiss it later. It builds and shows a dialog, so it
 * must run on the UI thread.
 */
package com.ixvadex.notificationlibrary;

import android.app.Activity;
import android.app.ProgressDialog;

final class SelectNotificationProgressRunnable implements Runnable {

	private final Activity context;
	private final SelectNotificationActivity activity;

	SelectNotificationProgressRunnable(SelectNotificationActivity activity,Activity context) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.progressDialog = new ProgressDialog(context);
		// The dialog cannot be cancelled, so the back key does not close it and the code that owns
		// progressDialog has to dismiss it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setMessage(context.getString(R.string.pleasewait));
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		// set progress to 0
		activity.progressDialog.setProgress(0);
		// Progress runs on a scale of 0 to 40, and any setProgress call on this dialog uses that
		// scale.
		activity.progressDialog.setMax(40);

		// show dialog
		activity.progressDialog.show();

	}

}
