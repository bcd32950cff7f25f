package com.ixvadex.weather.clock.library;

/**
 * Colour-transition states of the big-icon page's colour animation.
 */
final class ColorTransition {

    /**
     * One state of the transition; it holds no values yet.
     */
    static final class AnimStateSequence {
    }
}
