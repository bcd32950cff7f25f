/*
 * Long-press handler for an AdapterView in SelectNotificationActivity. It builds a log message
 * from the pressed position and reads the debug flag. It then returns false, so the long press is
 * reported as not consumed.
 */
package com.ixvadex.notificationlibrary;

import android.view.View;
import android.widget.AdapterView;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class SelectNotificationLongClickListener implements AdapterView.OnItemLongClickListener {
	final SelectNotificationActivity activity;

	SelectNotificationLongClickListener(SelectNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		String logString = "SelectNotificationActivity onItemLongClick position=" + String.valueOf(position);
		boolean isDebug = CommonLibrary.isDebug;
		
		return false;

	}

}
