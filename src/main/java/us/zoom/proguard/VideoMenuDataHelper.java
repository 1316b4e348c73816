package us.zoom.proguard;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.confapp.meeting.videoeffects.VideoEffectsActivity;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.ChangePlistAppearanceDialog;
import com.belrozo.videobox.conference.ui.dialog.VideoMenuFragment;
import com.belrozo.videobox.fragment.meeting.MeetingFragmentHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.ArrayList;
import java.util.Arrays;

import us.zoom.videomeetings.R;

/**
 * The actions this client may take on a user of the meeting, for the participant list's sheet and
 * the user's video menu, and taking them through the meeting engine. Everyone mutes or unmutes
 * itself (and in the video menu stops its own video and opens its backgrounds and effects) and
 * edits its own name tag; the host mutes others, makes them host, removes them, edits their name
 * tags and, in a webinar, promotes a view-only attendee to panelist or changes a panelist back to
 * attendee.
 */
public class VideoMenuDataHelper {
    public static final int ACTION_MUTE = 1;
    public static final int ACTION_UNMUTE = 2;
    public static final int ACTION_STOP_VIDEO = 3;
    public static final int ACTION_MAKE_HOST = 4;
    public static final int ACTION_PROMOTE = 5;
    public static final int ACTION_DOWNGRADE = 6;
    public static final int ACTION_EXPEL = 7;
    public static final int ACTION_EDIT_NAME_TAG = 8;
    public static final int ACTION_VIDEO_EFFECTS = 9;

    /**
     * The user's actions: userId is the user's id in its conference instance, webinarUserId its
     * id in the meeting (default instance); videoMenu adds those of the video menu.
     */
    public static ArrayList<VideoMenuItem> getMenuItems(int confInstType, long userId, long webinarUserId, boolean videoMenu) {
        ArrayList<VideoMenuItem> items = new ArrayList<>();
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(webinarUserId);
        if (myself == null || user == null) {
            return items;
        }
        boolean muted = user.getAudioStatusObj().getIsMuted();
        if (MeetingUtils.isSameUser(1, myself.getNodeId(), confInstType, userId)) {
            items.add(new VideoMenuItem(muted ? ACTION_UNMUTE : ACTION_MUTE, muted ? R.string.zm_btn_unmute : R.string.zm_btn_mute));
            if (videoMenu && user.getVideoStatusObj().getIsSending()) {
                items.add(new VideoMenuItem(ACTION_STOP_VIDEO, R.string.zm_mi_stop_video));
            }
            if (videoMenu) {
                items.add(new VideoMenuItem(ACTION_VIDEO_EFFECTS, R.string.zm_mi_video_effects));
            }
            items.add(new VideoMenuItem(ACTION_EDIT_NAME_TAG, R.string.zm_mi_edit_name_tag));
            return items;
        }
        if (!myself.isHost()) {
            return items;
        }
        if (!muted) {
            items.add(new VideoMenuItem(ACTION_MUTE, R.string.zm_btn_mute));
        }
        if (!user.isHost()) {
            items.add(new VideoMenuItem(ACTION_MAKE_HOST, R.string.zm_mi_make_host));
            if (MeetingUtils.isWebinar()) {
                items.add(user.isViewOnlyUser() ? new VideoMenuItem(ACTION_PROMOTE, R.string.zm_mi_promote_to_panelist)
                        : new VideoMenuItem(ACTION_DOWNGRADE, R.string.zm_mi_change_to_attendee));
            }
            items.add(new VideoMenuItem(ACTION_EXPEL, R.string.zm_mi_expel));
        }
        items.add(new VideoMenuItem(ACTION_EDIT_NAME_TAG, R.string.zm_mi_edit_name_tag));
        return items;
    }

    /**
     * Takes the item's action on the user; returns whether the menu should close. A promote or a
     * change to attendee is shown by the video menu in a screen of its own, by other menus in a
     * dialog on their screen.
     */
    public static boolean handleItemClick(VideoMenuItem item, Fragment menu, int confInstType, long webinarUserId, long userId) {
        ConfMgr confMgr = ConfMgr.getInstance();
        switch (item.action) {
            case ACTION_MUTE:
            case ACTION_UNMUTE:
                confMgr.muteUser(webinarUserId, item.action == ACTION_MUTE);
                break;
            case ACTION_STOP_VIDEO:
                ConfInstMgr.getInstance().getDefaultConfInst().getVideoObj().stopMyVideo(webinarUserId);
                break;
            case ACTION_MAKE_HOST:
                confMgr.assignHost(webinarUserId);
                break;
            case ACTION_EXPEL:
                confMgr.expelUser(webinarUserId);
                break;
            case ACTION_EDIT_NAME_TAG:
                ChangePlistAppearanceDialog.show(menu.getParentFragmentManager(), webinarUserId);
                break;
            case ACTION_VIDEO_EFFECTS:
                VideoEffectsActivity.show(menu.requireActivity(),
                        new ArrayList<>(Arrays.asList(VideoEffectsActivity.Tab.Backgrounds, VideoEffectsActivity.Tab.Filters)));
                break;
            case ACTION_PROMOTE:
            case ACTION_DOWNGRADE:
                CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(webinarUserId);
                if (user == null) {
                    return true;
                }
                PromoteOrDowngradeItem change = new PromoteOrDowngradeItem(webinarUserId, user.getScreenName(), item.action == ACTION_PROMOTE);
                if (menu instanceof VideoMenuFragment) {
                    ((VideoMenuFragment) menu).updateItem(change);
                } else {
                    new MeetingFragmentHelper(menu).handlePromoteOrDowngrade(change, true);
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
