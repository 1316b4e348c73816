/*
 * Stand-in for the meeting engine's native UI manager (native, not rebuilt): the scene options the
 * engine holds for the meeting, such as the host's immersive view, and the images (animation
 * frames) saved for the renderer by their identifier, kept as their sizes.
 */
package com.belrozo.videobox.confapp;

import android.graphics.Bitmap;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;

import java.util.HashMap;

public class ZmNativeUIMgr {
    private static final ZmNativeUIMgr instance = new ZmNativeUIMgr();

    public static ZmNativeUIMgr getInstance() {
        return instance;
    }

    public final HashMap<String, String> savedImages = new HashMap<>();

    /** Saves the image under the identifier for the renderer; false for no image. */
    public boolean saveImageData(String identifier, Bitmap image) {
        if (image == null || image.isRecycled()) {
            return false;
        }
        savedImages.put(identifier, image.getWidth() + "x" + image.getHeight());
        return true;
    }

    /** Turns the meeting's immersive view off. */
    public void disableImmersiveView() {
        ((ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst()).immerseModeOn = false;
    }
}
