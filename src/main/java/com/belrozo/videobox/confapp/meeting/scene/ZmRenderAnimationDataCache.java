/*
 * Builds frame lists for render animations and caches one list per Anim. Each frame is drawn into
 * an ARGB bitmap at the drawable's intrinsic size and handed to ZmNativeUIMgr.saveImageData under
 * the frame's identifier, so the cache holds only the frame records. getAnimationData loads an
 * Anim on first request. Emoji values go through loadLottieEmoji, which picks a raw Lottie
 * resource by emoji id and skin tone and samples at most 20 frames. audio_connecting uses the
 * static drawable array instead. clearCache and clearAllCache drop entries so that the next
 * request loads again.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.util.AppMiscUtils;

import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

/**
 * A cache for the RenderAnimation data.
 * Data would be extracted as RenderAnimationFrames.
 * !!!NOTE that this cache holds at most ONE data for each kind of Anim!!!
 */
public class ZmRenderAnimationDataCache {
    public final static String TAG = "ZmRenderAnimationDataCache";

    /**
     * getAnimationData gives each emoji constant a fixed id from 1 to 6 in declaration order. Any
     * other constant gets the AUDIO_CONNECTING_RES frames.
     */
    public enum Anim {
        audio_connecting,   // A series of static drawables.
        emoji_clap,         // These are animate Lottie drawables.
        emoji_thumbsup,
        emoji_heart,
        emoji_joy,
        emoji_openmouth,
        emoji_tada,
    }

    /**
     * Drawables become frames in array order, with indexes 0 to 7 when every drawable loads.
     */
    public static final int[] AUDIO_CONNECTING_RES = new int[] {
            R.drawable.ic_audio_connect_status_0, R.drawable.ic_audio_connect_status_1,
            R.drawable.ic_audio_connect_status_2, R.drawable.ic_audio_connect_status_3,
            R.drawable.ic_audio_connect_status_4, R.drawable.ic_audio_connect_status_5,
            R.drawable.ic_audio_connect_status_6, R.drawable.ic_audio_connect_status_7,
    };

    /**
     * Created eagerly when the class loads. The field is public and not final, so it can be
     * replaced.
     */
    public static ZmRenderAnimationDataCache mInstance = new ZmRenderAnimationDataCache();

    /**
     * Keyed only by Anim. Callers get the stored list itself, so changing a returned list changes
     * the cache.
     */
    public HashMap<Anim, ArrayList<ZmRenderAnimationFrame>> mAnimDataCache = new HashMap<>();

    public static ZmRenderAnimationDataCache getInstance() {
        return mInstance;
    }

    /**
     * Only the frame records are forgotten here. Nothing passed to saveImageData is released by
     * this call.
     */
    public void clearAllCache() {
        mAnimDataCache.clear();
    }

    public void clearCache(Anim anim) {
        mAnimDataCache.remove(anim);
    }

    public ArrayList<ZmRenderAnimationFrame> getAnimationData(Anim anim) {
        // Both load methods return a new list and never null. A null here therefore means the Anim
        // was never loaded or was cleared.
        ArrayList<ZmRenderAnimationFrame> animData = mAnimDataCache.get(anim);
        if (animData == null) {
            ZMLog.d(TAG, "getAnimationData(), fist-time use, need to load: anim = [" + anim + "]");
            long t0 = System.currentTimeMillis();
            switch (anim) {
                case emoji_clap:
                    // anim.name() is the name prefix of every frame identifier, for example
                    // "emoji_clap".
                    animData = loadLottieEmoji(anim.name(), 1);
                    break;
                case emoji_thumbsup:
                    animData = loadLottieEmoji(anim.name(), 2);
                    break;
                case emoji_heart:
                    animData = loadLottieEmoji(anim.name(), 3);
                    break;
                case emoji_joy:
                    animData = loadLottieEmoji(anim.name(), 4);
                    break;
                case emoji_openmouth:
                    animData = loadLottieEmoji(anim.name(), 5);
                    break;
                case emoji_tada:
                    animData = loadLottieEmoji(anim.name(), 6);
                    break;
                default:
                    // Only audio_connecting reaches this branch.
                    animData = loadDataWithoutCache(anim.name(), AUDIO_CONNECTING_RES);
                    break;
            }
            // The elapsed milliseconds are used only for the log line.
            long delta = (t0 > 0 ) ? (System.currentTimeMillis() - t0) : t0;
            ZMLog.d(TAG, "load success: execTime = ["
                    + delta
                    + "]");
            // Stored even when the list is empty, for example when every drawable failed to load.
            // Later calls then return the empty list without retrying.
            mAnimDataCache.put(anim, animData);
        }
        return animData;
    }

    /**
     * The skin tone is read at load time. It goes into the identifier through animId, but the
     * cache key is only the Anim. A later skin tone change is therefore ignored until clearCache
     * or clearAllCache is called.
     */
    private ArrayList<ZmRenderAnimationFrame> loadLottieEmoji(String animName, int emojiID) {
        int skinToneType = AppMiscUtils.getSkinToneType();
        int animId = ZmEmojiReactionMgr.getInstance().getEmojiDrawableCtrl().getNormalVideoReactionAnimation(
                emojiID, skinToneType);
        LottieDrawable drawable = new LottieDrawable();
        Context context = VideoBoxApplication.getNonNullInstance();
        // fromRawResSync parses the composition on the calling thread, so the first request for an
        // emoji blocks that thread.
        drawable.setComposition(LottieCompositionFactory.fromRawResSync(context, animId).getValue());
        String identifier = animName + "_" + animId;
        // A frame identifier looks like animName_animId_index, so frames for different Lottie
        // resources get different names.
        return loadDataWithoutCache(identifier, drawable, 20);
    }

    /**
     * Not cache the result, just loading the data for tmp-use. So be careful to use this method.
     * @param needFrames The max num of frames that this animation should contain.
     */
    public ArrayList<ZmRenderAnimationFrame> loadDataWithoutCache(String animName,
            @NonNull LottieDrawable drawable,
            int needFrames) {
        ArrayList<ZmRenderAnimationFrame> animData = new ArrayList<>();
        int startFrame = (int) drawable.getMinFrame();
        int endFrame = (int) drawable.getMaxFrame();
        // Both ends are inclusive. For min 0 and max 59, realFrames is 60, which is above 20, so
        // the sampling branch runs.
        int realFrames = endFrame - startFrame + 1;
        // For a short animation every frame is taken, indexed from 0 no matter what the start
        // frame is.
        if (realFrames <= needFrames) {
            int framePosition = 0;
            for (int i = startFrame; i <= endFrame; ++i) {
                drawable.setFrame(i);
                framePosition = i - startFrame;
                animData.add(getFrameFromDrawable(animName, drawable, framePosition));
            }
        } else {
            if (needFrames > 1) {
                // Progress steps from 0 toward 1 in equal parts. For needFrames 20 the interval is
                // 1/19, aiming at 20 frames from progress 0 to 1.
                float interval = 1.0f / (float) (needFrames - 1);
                float position = 0;
                int framePosition = 0;
                while (position <= 1.0f) {
                    drawable.setProgress(position);
                    animData.add(getFrameFromDrawable(animName, drawable, framePosition));
                    position += interval;
                    framePosition += 1;
                }
            } else {
                // needFrames of 0 or less leaves the list empty.
                if (needFrames == 1) {
                    drawable.setFrame(startFrame);
                    animData.add(getFrameFromDrawable(animName, drawable, 0));
                }
            }
        }
        return animData;
    }

    public ArrayList<ZmRenderAnimationFrame> loadDataWithoutCache(String animName,
            int[] drawableResArray) {
        ArrayList<ZmRenderAnimationFrame> animData = new ArrayList<>();
        int index = 0;
        // index only advances when a drawable loads, so frame indexes stay consecutive when some
        // resources are missing.
        for (int drawableRes : drawableResArray) {
            Drawable drawable = ResourcesCompat.getDrawable(
                    VideoBoxApplication.getNonNullInstance().getResources(), drawableRes, null);
            if (drawable != null) {
                animData.add(getFrameFromDrawable(animName, drawable, index++));
            }
        }
        return animData;
    }

    /**
     * Always returns a frame. Its ready flag is true only when saveImageData reported success.
     */
    private ZmRenderAnimationFrame getFrameFromDrawable(String animName, Drawable drawable, int frameIndex) {
        ZmRenderAnimationFrame frame = new ZmRenderAnimationFrame(animName, frameIndex);

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        Bitmap bitmap = null;
        try {
            // createBitmap throws for a width or height of zero or less, for example a drawable
            // with no intrinsic size. The catch below then leaves the frame not ready.
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
            // The frame's identifier is animName_frameIndex, which is the key the image is saved
            // under.
            boolean ready = ZmNativeUIMgr.getInstance().saveImageData(frame.getIdentifier(), bitmap);
            frame.setDataReady(ready);
            if (!ready) {
                ZMLog.w(TAG, "getFrameFromDrawable() saveImageData failed: name = ["
                        + (animName)
                        + "], drawable = ["
                        + (drawable)
                        + "], frameIndex = ["
                        + (frameIndex)
                        + "]");
            }
        } catch (Exception e) {
            // The frame stays not ready.
        } finally {
            if (bitmap != null) {
                // The bitmap is recycled after saveImageData returns, whether or not saving
                // worked, so it never outlives this method.
                bitmap.recycle();
            }
        }

        return frame;
    }
}
