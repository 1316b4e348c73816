/*
 * Drives two overlays on shared content: a waiting panel whose message names the active sharer,
 * and a sharing title that hides itself 5 seconds after each refresh. setWaitingVisible builds the
 * waiting text from the sharer in the selected conference instance and tells the scene model
 * whether content is showing. refreshSharingTitle decides the title's visibility from the toolbar,
 * share state and scene model, rewrites its text through updateSharingTitle, then restarts the
 * hide timer on hideTitleHandler. Clicks on the waiting panel are forwarded to the dialog view
 * model, and release cancels pending hides.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstSelector;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.ParentContainer;
import us.zoom.proguard.ShareActiveUserEvent;
import us.zoom.videomeetings.R;

public class ShareTitleContainer extends ContentContainer implements View.OnClickListener {

  /**
   * handleMessage hides the title for any message, so this what-value only matters when it is
   * sent.
   */
  public static final int MSG_HIDE_SHARING_TITLE = 0;
  /**
   * The countdown restarts with every refreshSharingTitle call.
   */
  public static final int HIDE_DELAY_MS = 5 * 1000;

  @Nullable
  public Group waitingPanel;
  public TextView waitingMessage;
  @Nullable
  public Group sharingTitlePanel;
  // Hides the sharing title when the delayed message arrives
  public Handler hideTitleHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (getActivity() == null) {
        return;
      }
      if (sharingTitlePanel != null) {
        sharingTitlePanel.setVisibility(View.GONE);
      }

    }
  };

  public ShareTitleContainer(@Nullable ParentContainer containerView) {
    super(containerView);
  }

  @Override
  public void onViewCreated(@NonNull ViewGroup containerView, int layoutStubId) {
    super.onViewCreated(containerView, layoutStubId);
    waitingPanel = containerView.findViewById(R.id.panelWaitingShare);
    // Both panels use this container as their click listener, but onClick reacts only to the
    // waiting panel.
    waitingPanel.setOnClickListener(this);
    waitingMessage = containerView.findViewById(R.id.txtMsgWaitingShare);
    sharingTitlePanel = containerView.findViewById(R.id.panelSharingTitle);
    sharingTitlePanel.setOnClickListener(this);
  }

  public void setWaitingVisible(boolean visible) {
    ZMLog.i(getTag(), "showWaiting, show=%b", visible);

    // Does nothing until onViewCreated has found the views.
    if (waitingMessage != null && waitingPanel != null) {
      ZMActivity activity = getActivity();
      if (activity == null) {
        return;
      }
      SceneModel model = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneModel.class
          .getName());
      if (model == null) {
        return;
      }
      if (visible) {
        ConfInstMgr confInstMgr = ConfInstMgr.getInstance();
        ConfInstSelector selector = ConfInstSelector.getInstance();

        // The PiP check picks which conference instance supplies the users and the active sharer.
        IConfInst targetInst = confInstMgr.getConfInst(selector.getConfInstType(activity instanceof ZmConfPipActivity));
        CmmUser user = targetInst.getUserById(ConfInstSelector.getInstance().getShareActiveUser(activity instanceof ZmConfPipActivity).getUserId());
        if (user == null) {
          return;
        }
        String sharerName = ZmStringUtils.safeString(user.getScreenName());
        // Type 2 instances always use one message form. Otherwise names ending in a lowercase "s"
        // get a separate string: "James" uses the _s form, while "Anna" and "JAMES" use the plain
        // one.
        if (targetInst.getConfinstType() == 2) {
          waitingMessage.setText(activity.getString(R.string.zm_msg_waiting_share_222609, sharerName));
        } else if (sharerName.endsWith("s")) {
          waitingMessage.setText(activity.getString(R.string.zm_msg_waiting_share_s, sharerName));
        } else {
          waitingMessage.setText(activity.getString(R.string.zm_msg_waiting_share, sharerName));
        }
        waitingPanel.setVisibility(View.VISIBLE);
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
          ZmAccessibilityUtils.announceForAccessibilityCompat(waitingMessage,
                  waitingMessage.getText());
        }
        // Content counts as not showing while the waiting panel covers it. Hiding uses INVISIBLE,
        // so the panel keeps its layout space.
        model.setShowingContent(false);
      } else {
        waitingPanel.setVisibility(View.INVISIBLE);
        model.setShowingContent(true);
      }
    }
  }

  /**
   * The full title background is reset on every call. Text and the own-name row change only for a
   * positive user id, and a user that is not found keeps the previous title text.
   */
  private void updateSharingTitle(Context context, int confinstType, long userId) {
    if (sharingTitlePanel == null || contentView == null) {
      return;
    }
    int resId = R.color.zm_sharing_title_bg;
    sharingTitlePanel.setBackgroundResource(resId);
    IConfInst targetInst = ConfInstMgr.getInstance().getConfInst(confinstType);

    if (userId > 0) {
      CmmUser user = targetInst.getUserById(userId);
      if (user != null) {
        String sharerName = ZmStringUtils.safeString(user.getScreenName());
        TextView txtSharingTitle = contentView.findViewById(R.id.txtSharingTitle);
        if (sharerName.endsWith("s")) {
          txtSharingTitle.setText(context.getString(R.string.zm_msg_sharing_s, sharerName));
        } else {
          txtSharingTitle.setText(context.getString(R.string.zm_msg_sharing, sharerName));
        }
      }
      // Hidden first, so it stays hidden when the setting is off or the own user is null. When
      // shown, the background switches to the half colour.
      TextView txtMySreenName = contentView.findViewById(R.id.txtMyScreenName);
      txtMySreenName.setVisibility(View.GONE);
      if (MeetingUtils.shouldShowMyScreenName()) {
        resId = R.color.zm_sharing_title_half_bg;
        sharingTitlePanel.setBackgroundResource(resId);
        // The own name comes from the current instance, not from the one chosen by confinstType.
        CmmUser mySSelf = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (mySSelf != null) {
          txtMySreenName.setVisibility(View.VISIBLE);
          txtMySreenName.setText(mySSelf.getScreenName());
        }
      }
    }
  }

  @Override
  public String getTag() {
    return "ZmDynamicViewShareContainer";
  }

  @Override
  public void onEnter() {
  }

  @Override
  public void release() {
    hideTitleHandler.removeCallbacksAndMessages(null);
    super.release();
  }

  public void refreshSharingTitle() {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    if (sharingTitlePanel == null) {
      return;
    }
    boolean isPipModel = activity instanceof ZmConfPipActivity;
    ShareActiveUserEvent sharingEvent = ConfInstSelector.getInstance().getShareActiveUser(isPipModel);
    SceneModel model = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(activity, SceneModel.class
        .getName());

    // A missing scene model counts as not sharing, which hides the title.
    boolean isSharing = model == null ? false : model.isSharing();
    ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfDialogViewModel.class.getName());
    ConfViewModel vm = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
    if (vm == null) {
      return;
    }

    // The title shows only when all four conditions hold: a dialog model exists, the toolbar is
    // not showing, the share state has not hidden the title, and sharing is on.
    if (confDialogViewModel != null
        && !confDialogViewModel.isToolbarShowing()
        && !vm.getConfState().getShareState().isSharingTitleHidden()
        && isSharing) {
      sharingTitlePanel.setVisibility(View.VISIBLE);
    } else {
      sharingTitlePanel.setVisibility(View.GONE);
    }

    // The text is updated even while the panel is hidden, so it is current when next shown.
    updateSharingTitle(activity, sharingEvent.getType(), sharingEvent.getUserId());

    // Cancelling before resending restarts the countdown, so repeated refreshes keep the title up
    // until 5 s after the last one.
    hideTitleHandler.removeCallbacksAndMessages(null);

    hideTitleHandler.sendEmptyMessageDelayed(MSG_HIDE_SHARING_TITLE, HIDE_DELAY_MS);
  }

  @Override
  public void onClick(View view) {
    // Clicks on the title panel reach this method but are ignored.
    if (view == waitingPanel) {
      ConfDialogViewModel model = (ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfDialogViewModel.class.getName());
      if (model != null) {
        model.onContentClick();
      }
    }
  }
}
