package com.belrozo.videobox.confapp;

import android.graphics.Rect;

/**
 * A video unit that plays animations over itself: a frame (an image saved under its identifier)
 * at a place, in an animation's slot, and the slot's animation taken away.
 */
public interface VideoUnit {
    void addRenderAnimationFrame(int animIndex, Rect position, String frameIdentifier);

    void removeRenderAnimation(int animIndex);
}
