/*
 * Base class for dialogs tied to one conference user, identified by userNodeId, that close
 * themselves when an event concerns that user. Each dismiss helper asks IConfStatus.isSameUser or
 * MeetingUtils.isSameUser whether an id matches the tracked user, and calls dismiss on a match.
 * The two list helpers and dismissIfMatchesUser return false when userNodeId is -1. Between
 * onResume and onPause the dialog also listens for attention-status changes and closes when the
 * reported user matches.
 */
package com.belrozo.videobox.conference.ui.dialog;

import com.belrozo.videobox.confapp.AttentionTrackEventSinkUI;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.List;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.app.ZMDialogFragment;

public abstract class UserTrackingDialog extends ZMDialogFragment {
  
  public static final String USER_ID_KEY = "userId";
  
  public static final int MAX_ITEMS = 100;

  // node id of the user this dialog is about; -1 disables the user checks
  public long userNodeId = 0;
  
  /**
   * The int user id from the callback is widened to long before it is compared.
   */
  public AttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener attentionListener =
      new AttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener() {
    @Override
    public void OnUserAttentionStatusChanged(int userId, boolean isOnAttention) {
      dismissIfSameUser(userId);
    }
  };
  
  /**
   * Both sides are compared in scope 1 using scope 1's status object. There is no -1 check here,
   * unlike the list helpers.
   */
  private void dismissIfSameUser(long id) {
    ConfInstMgr instMgr = ConfInstMgr.getInstance();
    IConfStatus checker = instMgr.getConfStatus(1);
    if (checker == null) {
      return;
    }
    if (checker.isSameUser(1, id, 1, userNodeId)) {
      dismissIf(true);
    }
  }
  

  public void dismissDialog() {
    dismiss();
  }

  /**
   * Returns early if the scope has no local user or no status object. A match with the local user
   * always closes the dialog; otherwise the id is compared with userNodeId.
   */
  public void dismissIfUserMatches(int scopeId, long userId) {
    // if self, then close the dialog
    CmmUser myself = ConfUtil.getMyselfAt(scopeId);
    if (myself == null) {
      return;
    }
    ConfInstMgr instMgr = ConfInstMgr.getInstance();
    IConfStatus checker = instMgr.getConfStatus(scopeId);
    if (checker == null) {
      return;
    }
    if (checker.isSameUser(scopeId, myself.getNodeId(), scopeId, userId)) {
      dismissDialog();
    } else {
      // if the given user is the user of this dialog, then close the dialog
      boolean usedClose = checker.isSameUser(scopeId, userNodeId, scopeId, userId);
      dismissIf(usedClose);
    }
  }

  /**
   * @param condition if true, then close the dialog
   */
  public void dismissIf(boolean condition) {
    if (condition) {
      dismiss();
    }
  }

  /**
   * Compares userNodeId in scope 1 against each id in scope scoId and stops at the first match. An
   * empty list returns false.
   */
  public boolean dismissIfAnyUserIn(int scoId, List<Long> userList) {
    ConfInstMgr instMgr = ConfInstMgr.getInstance();

    IConfStatus checker = instMgr.getConfStatus(scoId);
    if (userNodeId == -1 || checker == null) {
      return false;
    }
    for (Long userId : userList) {
      if (checker.isSameUser(1, userNodeId, scoId, userId)) {
        dismiss();
        return true;
      }
    }
    return false;
  }

  /**
   * Same check as dismissIfAnyUserIn, but it reads each participant's node id.
   */
  public boolean dismissIfAnyParticipantIn(int scoId, List<CmmUser> participantList) {
    ConfInstMgr instMgr = ConfInstMgr.getInstance();
    IConfStatus checker = instMgr.getConfStatus(scoId);
    if (userNodeId == -1 || checker == null) {
      return false;
    }
    for (CmmUser item : participantList) {
      if (checker.isSameUser(1, userNodeId, scoId, item.getNodeId())) {
        dismiss();
        return true;
      }
    }
    return false;
  }

  /**
   * The parameter shadows the field: this.userNodeId is the tracked user, and the parameter is the
   * candidate. Both are compared in scope 1.
   */
  public boolean dismissIfMatchesUser(long userNodeId) {

    if (this.userNodeId != -1 && MeetingUtils.isSameUser(1, this.userNodeId,
        1, userNodeId)) {
      dismiss();
      return true;
    }
    return false;
  }

  
  @Override
  public void onPause() {
    super.onPause();
    
    AttentionTrackEventSinkUI attentionTrackUI = AttentionTrackEventSinkUI.getInstance();
    // Removing the listener on pause means a dialog in the background no longer reacts to
    // attention changes.
    attentionTrackUI.removeListener(attentionListener);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    
    AttentionTrackEventSinkUI attentionTrackUI = AttentionTrackEventSinkUI.getInstance();
    // Registered again on every resume, matching the removal in onPause.
    attentionTrackUI.addListener(attentionListener);
  }
}
