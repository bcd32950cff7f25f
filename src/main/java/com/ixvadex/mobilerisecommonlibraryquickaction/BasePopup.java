package com.ixvadex.mobilerisecommonlibraryquickaction;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {

    protected Drawable background = null;

    /** Context the popup belongs to */
    protected Context context;

    /** Root Window that holds the popup chrome and its content */
    protected PopupWindow window;

    /** Root view of the popup that contains the arrow and content */
    protected View contentView;
    
    /** WindowManager, used to get screen information */
    protected WindowManager windowManager;

	public BasePopup(Context context) {
        this.context = context;
        this.window = new PopupWindow(context);
        // when a touch even happens outside of the window
        // make the window go away
        this.window.setTouchInterceptor(new TouchDismissListener(this));
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	}
	
	/**
	 * Must run before each show. It fails fast when there is no content view, then applies the
	 * background, size and touch flags to the window.
	 */
	protected final void prepareWindow() {
        
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        // A background is always set, using an empty BitmapDrawable when none was given.
        // PopupWindow relies on a background drawable to react to outside touches and the back
        // key.
        if (background == null) {
            window.setBackgroundDrawable(new BitmapDrawable());
        }else{
        	window.setBackgroundDrawable(background);
        }
        
        // Full width, with the height wrapped to the content. Outside-touchable lets taps beyond
        // the window reach TouchDismissListener as ACTION_OUTSIDE.
        window.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        // This is applied again so the window holds the current contentView even when the field
        // was assigned directly.
        window.setContentView(contentView);

    }
    /**
     * Sets the content view. Place the contents of your popup window here.
     * @param root the content view
     */
    public final void setContentView(View root) {

    	this.contentView = root;
    	window.setContentView(root);

    }
    /**
     * Will dismiss the popup.
     *
     */
    public final void dismiss() {
    	window.dismiss();
    }
}
