package com.ixvadex.mobilerisecommonlibraryquickaction;

import android.graphics.drawable.Drawable;

/**
 * Plain holder for one quick action entry. Either field may stay null, and QuickAction then hides
 * the matching icon or title view.
 */
public final class ActionItem {

    private String title;
 
    private Drawable icon;
     
    /**
     * Set action item title
     */
    
    public final void setTitle(String title) {
        this.title = title;
    }
 
    /**
     * @return Action item title
     */
    public final String getTitle() {
        return this.title;
    }
 
    /**
     * Set action item icon
     *  
     * @param icon {@link Drawable} action item icon
     */
    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }
     
    /**
     * @return {@link Drawable} action item icon
     */
    public final Drawable getIcon() {
        return this.icon;
    }
}
