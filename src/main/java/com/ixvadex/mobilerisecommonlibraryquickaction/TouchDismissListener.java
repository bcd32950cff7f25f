package com.ixvadex.mobilerisecommonlibraryquickaction;

import android.view.MotionEvent;
import android.view.View;

/**
 * If anything touches outside of the popup window, have the popup close.
 *
 */
final class TouchDismissListener implements View.OnTouchListener {

	final BasePopup popup;
	
    TouchDismissListener(BasePopup popup) {
    	this.popup = popup;
    }
    
    /**
     * Only ACTION_OUTSIDE is consumed and dismisses the popup. Returning false for every other
     * event lets the popup handle it normally.
     */
    public final boolean onTouch(View view, MotionEvent event) {

    	if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            this.popup.window.dismiss();
            return true;
        }
        
        return false;
    }
}
