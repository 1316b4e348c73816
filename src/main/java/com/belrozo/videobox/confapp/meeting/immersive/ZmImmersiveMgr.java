package com.belrozo.videobox.confapp.meeting.immersive;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

import java.lang.ref.WeakReference;

import app.conf.util.ConfUtil;

/**
 * The meeting's immersive view (the host's layout of everyone's video on one scene): the
 * template data the engine keeps, and the immersive page in front now.
 */
public class ZmImmersiveMgr {
    private static final ZmImmersiveMgr instance = new ZmImmersiveMgr();
    private WeakReference<Fragment> resumedFragment;

    public static ZmImmersiveMgr getInstance() {
        return instance;
    }

    /** The toolbar showed or hid: while the immersive view is on, its scene is laid out again. */
    public void onToolbarVisibilityChanged() {
        if (ConfInstMgr.getInstance().getDefaultConfInst().isImmerseModeOn()) {
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.IMMERSE_MODE_UPDATE, true);
        }
    }

    /** The engine's data of the host's immersive view (its layout and templates). */
    public ZmImmersiveDataMgr getDataMgr() {
        return ZmImmersiveDataMgr.getInstance();
    }

    /** The immersive page in front now; null when none is. */
    public void setCurrentResumedFragment(Fragment fragment) {
        resumedFragment = fragment == null ? null : new WeakReference<>(fragment);
    }

    public Fragment getCurrentResumedFragment() {
        return resumedFragment == null ? null : resumedFragment.get();
    }

    /** A view-only attendee, or a client in the backstage, cannot leave the immersive page. */
    public boolean shouldLockImmersiveGalleryView() {
        return ConfUtil.isViewOnlyMeeting2() || GRMgr.getInstance().isInGR();
    }
}
