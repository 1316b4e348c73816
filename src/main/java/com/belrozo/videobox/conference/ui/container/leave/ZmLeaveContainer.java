package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.BOStatusUtil;
import us.zoom.proguard.LeaveMeetingUIInfo;
import us.zoom.proguard.LeaveMsgInfo;
import us.zoom.videomeetings.R;

/**
 * The leave panel of one part of the meeting screen: show() binds and shows the leave panel that
 * fits the meeting (the breakout room one in a breakout room; the backstage one for anyone but
 * the host while the meeting has a backstage this client is not in; else the normal one) and
 * makes this container the active one in LeaveContainerMgr; hide() closes it again, as LEAVE_TIP_DISMISS and its cancel
 * button do. While it shows, LeaveViewModel switches it to the assign-host panel and back, and the meeting may show it
 * again for this client's role, hide its leave button, or put a message in place of its cancel button.
 */
public class ZmLeaveContainer {
    /** Rank among the screen's leave containers; HIGH sorts first. */
    public enum Priority {
        HIGH, MIDDLE, LOW
    }

    public ViewGroup parent;
    public Priority priority = Priority.LOW;
    public String tag;
    public final NormalLeaveContainer normalLeaveContainer = new NormalLeaveContainer();
    public final BoLeaveContainer boLeaveContainer = new BoLeaveContainer();
    public final GrLeaveContainer grLeaveContainer = new GrLeaveContainer();
    public final AssignHostLeaveContainer assignHostLeaveContainer = new AssignHostLeaveContainer();
    @Nullable
    public LeaveContainer shownContainer;

    public void init(ViewGroup parent, @Nullable LeaveContainer shown, Priority priority, String tag) {
        this.parent = parent;
        this.shownContainer = shown;
        this.priority = priority;
        this.tag = tag;
        View cancel = parent.findViewById(R.id.btnLeaveCancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> hide());
        }
        android.app.Activity activity = ZmUIUtils.getActivityFromView(parent);
        if (activity instanceof ZMActivity) {
            LeaveViewModel leaveViewModel = (LeaveViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel((ZMActivity) activity, LeaveViewModel.class.getName());
            leaveViewModel.assignHostPanelShown.observe((ZMActivity) activity, assign -> {
                if (isShowing()) {
                    if (assign) {
                        showPanel(assignHostLeaveContainer, R.id.leaveAssignHostContainer);
                    } else {
                        showPanel(normalLeaveContainer, R.id.leaveNormalContainer);
                    }
                }
            });
            HashMap<LeaveLiveDataType, Observer> observers = new HashMap<>();
            observers.put(LeaveLiveDataType.LEAVE_TIP_DISMISS, dismiss -> {
                if (isShowing()) {
                    hide();
                }
            });
            LiveDataBinder.addObservers((ZMActivity) activity, (ZMActivity) activity, observers);
        }
    }

    /**
     * A silent-mode screen's leave panel, in the screen's own view: the panel shown is the one that
     * fits the meeting, as for the toolbar's (the type, NORMAL_MEETING_LEAVE, and the screen's tip
     * layer add nothing to it).
     */
    public void init(ViewGroup parent, LeaveMeetingType type, Priority priority, String tag, @IdRes int tipLayerId) {
        init(parent, (LeaveContainer) null, priority, tag);
    }

    /** The screen's leave button: the leave panel shows. */
    public void onClickLeave() {
        android.app.Activity activity = ZmUIUtils.getActivityFromView(parent);
        if (activity instanceof ZMActivity) {
            ConfActivityHelper.showLeaveUI((ZMActivity) activity, this);
        }
    }

    public Priority getLeaveType() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    public boolean isShowing() {
        return shownContainer != null && shownContainer.getRootVisibility() == View.VISIBLE;
    }

    public void show() {
        if (BOStatusUtil.isInBOMeeting()) {
            showPanel(boLeaveContainer, R.id.leaveBoContainer);
        } else if (GRMgr.getInstance().isGREnable() && !GRMgr.getInstance().isInGR() && !MeetingUtils.canEndMeeting()) {
            showPanel(grLeaveContainer, R.id.leaveGrContainer);
        } else {
            showPanel(normalLeaveContainer, R.id.leaveNormalContainer);
        }
        LeaveContainerMgr.getInstance().showContainer(this, tag);
    }

    /** Shows this panel in place of the one shown; its views are bound the first time. */
    private void showPanel(LeaveContainer container, @IdRes int rootId) {
        if (shownContainer != null && shownContainer != container) {
            shownContainer.setRootVisibility(View.GONE);
        }
        if (!container.initialized) {
            container.bindViews(parent.findViewById(rootId));
        }
        shownContainer = container;
        container.setRootVisibility(View.VISIBLE);
        container.updateButtonVisibility();
    }

    public void hide() {
        if (shownContainer != null) {
            shownContainer.setRootVisibility(View.GONE);
        }
        LeaveContainerMgr.getInstance().removeContainer(this, tag);
    }

    /** Shows the leave panel again, as fits this client's role now. */
    public void showLeaveMeetingUI(LeaveMeetingUIInfo info) {
        show();
    }

    /** The normal panel's leave button goes: this client can only end the meeting, or stay. */
    public void hideLeaveMeeting() {
        View leave = parent.findViewById(R.id.btnLeaveMeeting);
        if (leave != null) {
            leave.setVisibility(View.GONE);
        }
    }

    /** Leaving can no longer be called off: the message shows in place of the cancel button. */
    public void hideCancelButton(LeaveMsgInfo info) {
        View cancel = parent.findViewById(R.id.btnLeaveCancel);
        TextView message = parent.findViewById(R.id.txtLeaveMsg);
        if (cancel != null && message != null) {
            cancel.setVisibility(View.GONE);
            message.setText(info.getMessage());
            message.setVisibility(View.VISIBLE);
        }
    }

    /** Whether the meeting activity is started; a stopped one's panel is not the active one. */
    public boolean active = true;

    public void setActive(boolean active) {
        this.active = active;
        if (active && isShowing()) {
            LeaveContainerMgr.getInstance().showContainer(this, tag);
        } else if (!active) {
            LeaveContainerMgr.getInstance().removeContainer(this, tag);
        }
    }

    /** Whether the point (in the parent's coordinates) is on the shown leave panel. */
    public boolean isInRect(float x, float y) {
        if (!isShowing()) {
            return false;
        }
        View panel = parent.findViewById(R.id.leavePanel);
        return x >= panel.getLeft() && x <= panel.getRight() && y >= panel.getTop() && y <= panel.getBottom();
    }
}
