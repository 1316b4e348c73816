package com.belrozo.videobox.confapp.meeting.videoeffects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belrozo.videobox.confapp.meeting.videoeffects.studioeffect.ZmStudioEffectMgr;
import com.belrozo.videobox.confapp.meeting.videoeffects.videofilter.ZmVideoFilterMgr;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.ZmVirtualBackgroundMgr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The video effects screen's effects together: their items, loaded from the engine for each screen
 * until it cleans up, whether the lists are in edit mode (the backgrounds this client added can be
 * removed) and the tabs showing them, and images decoded for the engine.
 */
public class ZmVideoEffectsMgr {
    private static final ZmVideoEffectsMgr instance = new ZmVideoEffectsMgr();

    /** The screen whose items are loaded. */
    public WeakReference<Activity> mScreen;
    public boolean mInEditMode;
    public final List<ZmAbsVideoEffectsFragment> mShownTabs = new ArrayList<>();

    public static ZmVideoEffectsMgr getInstance() {
        return instance;
    }

    /**
     * Loads each effect's items and takes up what this client chose before, once for each screen
     * (which starts out of edit mode).
     */
    public void init(Activity screen) {
        if (mScreen != null && mScreen.get() == screen) {
            return;
        }
        mScreen = new WeakReference<>(screen);
        mInEditMode = false;
        ZmVirtualBackgroundMgr.getInstance().init();
        ZmVideoFilterMgr.getInstance().init();
        ZmStudioEffectMgr.getInstance().init();
    }

    public void cleanUp() {
        mScreen = null;
        mInEditMode = false;
        ZmVirtualBackgroundMgr.getInstance().cleanUp();
        ZmVideoFilterMgr.getInstance().cleanUp();
    }

    public boolean isInEditMode() {
        return mInEditMode;
    }

    /** The tabs shown list their items again for the mode. */
    public void setInEditMode(boolean inEditMode) {
        mInEditMode = inEditMode;
        for (ZmAbsVideoEffectsFragment tab : new ArrayList<>(mShownTabs)) {
            tab.refreshItems();
        }
    }

    /**
     * The image's pixels, each as RGBA; metaInfo gets its width and height. Empty (0 by 0) for a
     * file that is no image.
     */
    public int[] decodeImage(String path, int[] metaInfo) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            metaInfo[0] = 0;
            metaInfo[1] = 0;
            return new int[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] << 8) | (pixels[i] >>> 24);
        }
        metaInfo[0] = width;
        metaInfo[1] = height;
        return pixels;
    }
}
