/*
 * Times the quick action animation along a downward parabola: input 0 maps to 1.2 - 1.21 = -0.01,
 * the peak of 1.2 falls near input 0.71, and input 1 maps to about 0.9975.
 */
package com.ixvadex.mobilerisecommonlibraryquickaction;

import android.view.animation.Interpolator;

final class PeakInterpolator implements Interpolator {
    
	final QuickAction quickAction;
	
    PeakInterpolator(QuickAction quickAction) {
    	this.quickAction = quickAction;
    }
    
    public final float getInterpolation(float input) {
        float result;
        // downward parabola that rises above 1 before settling
        float offset = 1.55f * input - 1.1f;
        result = 1.2f - offset * offset;
        return result;
    }
}
