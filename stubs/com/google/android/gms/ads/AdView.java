// Stand-in for Google Mobile Ads' AdView (not served by any registry): a plain grey placeholder of
// the banner's size, since there is no ads network behind the stand-in.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Banner view; shows a plain placeholder, as wide as its parent and as high as its ad size. */
public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                adSize == null ? 0 : adSize.getHeightInPixels(getContext()));
    }

    /**
     * The listener is dropped, so no callback ever fires; the real AdView reports loads and
     * failures to it.
     */
    public void setAdListener(AdListener listener) {
    }

    /** There is no ads network: nothing is loaded and the placeholder stays. */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
