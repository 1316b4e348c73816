package us.zoom.proguard;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import com.belrozo.videobox.confapp.gr.GRMgr;

/**
 * Checks of the meeting scene this client is in.
 */
public class ZmSceneCheck {

    /**
     * Whether a host's leave panel offers only the end button: so while the host is in the
     * backstage (green room) scene, which the host closes rather than leaves.
     */
    public static boolean shouldHideLeaveButton() {
        return GRMgr.getInstance().isInGR();
    }

    /** The toolbar shows by itself on the main scene while the meeting waits for its host. */
    public static boolean needShowToolbar() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getClientWithoutOnHoldUserCount(false) == 0;
    }

    /**
     * Whether the meeting's scenes are shown by the scene pages (speaker, share, gallery) rather
     * than by the older video scenes, whose main thumbnail then stays away: the scene pages always
     * are here.
     */
    public static boolean isEnabled() {
        return true;
    }
}
