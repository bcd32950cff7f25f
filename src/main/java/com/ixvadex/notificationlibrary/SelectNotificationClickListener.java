/*
 * Click listener that holds a reference to its SelectNotificationActivity; its onClick handler
 * leaves a click on the view without any effect.
 */
package com.ixvadex.notificationlibrary;

import android.view.View;

final class SelectNotificationClickListener implements View.OnClickListener {

	final SelectNotificationActivity activity;

	SelectNotificationClickListener(SelectNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
