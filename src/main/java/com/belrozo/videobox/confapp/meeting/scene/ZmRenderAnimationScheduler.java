/*
 * Keeps the set of render animations and runs each one on every schedule() call. Unregistering
 * terminates an animation before removing it. Because the set ignores duplicates, an animation
 * registered twice still runs once per pass.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import androidx.collection.ArraySet;

/**
 * The Scheduler which manage ALL the ZmRenderAnimation.
 */
public class ZmRenderAnimationScheduler {
    public ArraySet<ZmRenderAnimation> mAnimations = new ArraySet<>(0);

    public static ZmRenderAnimationScheduler sInstance = new ZmRenderAnimationScheduler();

    public static ZmRenderAnimationScheduler getInstance() {
        return sInstance;
    }

    public void registerAnim(ZmRenderAnimation anim) {
        mAnimations.add(anim);
    }

    public void schedule() {
        for (ZmRenderAnimation anim : mAnimations) {
            anim.run();
        }
    }

    public void unregisterAnim(ZmRenderAnimation anim) {
        anim.terminate();
        mAnimations.remove(anim);
    }
}
