/*
 * Builds the whiteboard's top bar from its layout and wires its buttons and avatar row to the
 * sharing dialogs and menus. While attached to a ZMActivity it observes five view model events:
 * the end of a load sets the title from the engine's document, a new user list refreshes the
 * avatars, and the three sharing answers go to the dialog found by tag in the activity's fragment
 * manager, so an answer that arrives with no such dialog open is dropped. Button taps need both a
 * live ZmAnnotationMgr and a fragment manager; the more and export popups are created once and
 * kept for later taps.
 */
package com.belrozo.annotate.whiteboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.data.ZmAnnoUserData;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.topbar.ZmWhiteboardExportPopup;
import com.belrozo.annotate.popup.topbar.ZmWhiteboardMorePopup;
import com.belrozo.annotate.protos.AnnotationProtos;
import com.belrozo.annotate.share.ZmWhiteboardAccessAndPermissionDialog;
import com.belrozo.annotate.share.ZmWhiteboardAvatarView;
import com.belrozo.annotate.share.ZmWhiteboardPermissionDialog;
import com.belrozo.annotate.share.ZmWhiteboardSelecteContacts;
import com.belrozo.annotate.share.ZmWhiteboardShareUserItem;
import com.belrozo.annotate.share.ZmWhiteboardTempPermissionsDialog;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.ToolbarAccessUtil;
import us.zoom.videomeetings.R;

/**
 * The whiteboard's top bar: its name, its collaborators' avatars (up to four, and how many more;
 * a tap on one changes that collaborator's role or removes them), and the buttons that invite
 * collaborators, set the share link, set the meeting participants' role, open the more menu
 * (export as PDF or PNG, feedback) and close the whiteboard. The engine's answers to the sharing
 * requests go to the dialogs that asked.
 */
public class ZmCloudWhiteBoardTopbar extends LinearLayout implements View.OnClickListener {
    public final TextView tvTitle;
    public final ZmWhiteboardAvatarView avatarView;
    /**
     * Turns the engine's user list into avatars and a total count; only the user list observer
     * fills it.
     */
    public final ZmAnnoUserData mUserData = new ZmAnnoUserData();
    /**
     * Created on the first tap on more and reused after that, with its listener set again on each
     * show.
     */
    public ZmWhiteboardMorePopup mMorePopup;
    public ZmWhiteboardExportPopup mExportPopup;
    public final ZmAnnoLiveDataMgr mLiveDataImpl = new ZmAnnoLiveDataMgr();

    public ZmCloudWhiteBoardTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.zm_whiteboard_topbar, this);
        tvTitle = findViewById(R.id.tvWhiteboardTitle);
        avatarView = findViewById(R.id.avatarView);
        for (int id : new int[] {R.id.btnInvite, R.id.btnShareLink, R.id.btnParticipants, R.id.btnMore, R.id.btnCloseWhiteboard}) {
            findViewById(id).setOnClickListener(this);
        }
        // The tapped collaborator's role and id seed the permission dialog, whose later answers
        // come back through the change-role and remove-user observers.
        avatarView.mShareAdapter.setOnItemClickListener((adapter, view, position) -> {
            ZmWhiteboardShareUserItem user = avatarView.mShareAdapter.getItem(position);
            FragmentManager fm = fragmentManager();
            if (user != null && fm != null) {
                ZmWhiteboardPermissionDialog.show(fm, user.getRole(), user.getUserId());
            }
        });
    }

    private FragmentManager fragmentManager() {
        FragmentActivity activity = ZmUIUtils.getActivityFromView(this);
        // Null when the view is not inside a FragmentActivity; callers then do nothing.
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FragmentActivity activity = ZmUIUtils.getActivityFromView(this);
        // Without a ZMActivity no observer is added, so the title, avatars and sharing answers
        // stay as they are.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        HashMap<ZmAnnoLiveDataType, Observer> observers = new HashMap<>();
        // Deferred, so only a load that ends after attach sets the title; a load already over
        // before attach leaves it unchanged. The code passed in is not read.
        observers.put(ZmAnnoLiveDataType.AnnoNewLoadEnd, (Observer<Integer>) code -> {
            ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
            if (mgr != null) {
                tvTitle.setText(mgr.getDocument().name);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewUserListChanged, (Observer<List<AnnotationProtos.AnnoUserInfo>>) users -> {
            mUserData.setAnnoUserInfoList(users);
            // Example: 6 users with 4 avatars shown gives 2 more; the third argument is true only
            // when every user has an avatar.
            int more = mUserData.getRealUserCount() - mUserData.getDCSUserAvatarViewList().size();
            avatarView.showList(mUserData.getDCSUserAvatarViewList(), more, more == 0);
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewRespondShareLink, (Observer<Object[]>) answer -> {
            // The answer is unboxed as requestId, result, link, scope and role in that order; an
            // array laid out otherwise throws ClassCastException.
            ZmWhiteboardAccessAndPermissionDialog dialog = (ZmWhiteboardAccessAndPermissionDialog)
                    activity.getSupportFragmentManager().findFragmentByTag(ZmWhiteboardAccessAndPermissionDialog.TAG_NAME);
            if (dialog != null) {
                dialog.onRespondShareLink((int) answer[0], (int) answer[1], (String) answer[2], (int) answer[3], (int) answer[4]);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewRespondChangeUserRole, (Observer<int[]>) answer -> {
            // Both role answers, each {requestId, error}, go to the permission dialog looked up by
            // tag, so only the dialog open at that moment receives them.
            ZmWhiteboardPermissionDialog dialog = permissionDialog(activity);
            if (dialog != null) {
                dialog.onResponseChangeUserRole(answer[0], answer[1]);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewRespondRemoveUser, (Observer<int[]>) answer -> {
            ZmWhiteboardPermissionDialog dialog = permissionDialog(activity);
            if (dialog != null) {
                dialog.onResponseRemoveUser(answer[0], answer[1]);
            }
        });
        mLiveDataImpl.addObservers(activity, activity, ZmAnnoLiveDataMgr.getAnnoViewModel(activity), true, observers);
    }

    private static ZmWhiteboardPermissionDialog permissionDialog(FragmentActivity activity) {
        return (ZmWhiteboardPermissionDialog) activity.getSupportFragmentManager().findFragmentByTag(ZmWhiteboardPermissionDialog.TAG_NAME);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes all five observers so a detached bar gets no more events and a later attach does
        // not double them.
        mLiveDataImpl.unInitLiveDatas();
    }

    @Override
    public void onClick(View v) {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        FragmentManager fm = fragmentManager();
        // No button does anything without a session and a fragment manager, the close button
        // included.
        if (mgr == null || fm == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnInvite) {
            ZmWhiteboardSelecteContacts.show(fm);
        } else if (id == R.id.btnShareLink) {
            // The link dialog opens with the document's current scope and role.
            ZmWhiteboardAccessAndPermissionDialog.show(fm, mgr.getDocument().linkScope, mgr.getDocument().linkRole, "");
        } else if (id == R.id.btnParticipants) {
            ZmWhiteboardTempPermissionsDialog.show(fm, mgr.getAnnoUIControllerMgr().getDCSUserRoleAll());
        } else if (id == R.id.btnMore) {
            showMorePopup(v);
        } else if (id == R.id.btnCloseWhiteboard) {
            ToolbarAccessUtil.closeDocument();
        }
    }

    private void showMorePopup(View anchor) {
        if (mMorePopup == null) {
            mMorePopup = new ZmWhiteboardMorePopup(getContext());
        }
        // The listener is replaced on every show, so it always uses the anchor of the latest tap.
        mMorePopup.setListener(new ZmWhiteboardMorePopup.OnMoreListener() {
            @Override
            public void onExport() {
                if (mExportPopup == null) {
                    mExportPopup = new ZmWhiteboardExportPopup(getContext());
                }
                // a PNG export is started by the popup itself; an export click otherwise exports a PDF
                mExportPopup.setListener(() -> {
                    ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
                    if (mgr != null) {
                        mgr.getAnnoUIControllerMgr().onExport(0);
                    }
                });
                // The export popup opens from the same anchor as the more popup.
                PopupShowUtils.showBottomPopup(mExportPopup, getContext(), anchor, 0, 0, 0);
            }

            @Override
            public void onFeedback() {
                ZMActivity activity = ZmUIUtils.getActivityFromView(ZmCloudWhiteBoardTopbar.this);
                if (activity != null) {
                    // Feedback opens the in-meeting report on the activity holding the bar; with
                    // no activity it does nothing.
                    ZmInMeetingReportMgr.getInstance().startReport(activity);
                }
            }
        });
        PopupShowUtils.showBottomPopup(mMorePopup, getContext(), anchor, 0, 0, 0);
    }
}
