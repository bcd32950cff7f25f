/*
 * Reports a tapped quick action item's position to the popup's listener when one is set, then
 * dismisses the popup either way.
 */
package com.ixvadex.mobilerisecommonlibraryquickaction;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

	final QuickAction quickAction;
	final int position;

	ItemClickListener(QuickAction quickAction, int id) {		
		this.quickAction = quickAction;
		this.position = id;
	}

	public final void onClick(View v) {
		
		if (this.quickAction.listener != null) {
			this.quickAction.listener.onItemSelected(position);
		}

		this.quickAction.dismiss();
	}

}
