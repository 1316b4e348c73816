/*
 * Shows an action sheet for one participant: a header with the participant's screen name and an
 * identity-verification panel, above a menu whose items come from VideoMenuDataHelper. show() puts
 * the ids in the argument bundle, and only when the menu would not be empty; onViewCreated reads
 * them back into mCurrentId, mUserId and userInstType and builds the header. onResume registers
 * two weak handlers and an attention listener and then refreshes or dismisses; onPause removes
 * them again. Conference events reach the private on* methods through the handlers, which refresh
 * the menu, refresh the verification panel or dismiss the sheet, depending on which user the event
 * names.
 */
package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.AttentionTrackEventSinkUI;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakConfInnerHandler;
import com.belrozo.videobox.conference.model.handler.WeakConfUIHandler;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.ChatMessageInfo;
import us.zoom.proguard.ConfAppLearnMoreHelper;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfInnerMsg;
import us.zoom.proguard.ConfInnerMsgRegistry;
import us.zoom.proguard.ConfStatusObj;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.UserEventInfo;
import us.zoom.proguard.VideoMenuDataHelper;
import us.zoom.proguard.VideoMenuItem;
import us.zoom.videomeetings.R;

public class PListItemActionSheet extends ZmBaseActionSheet {
    public static final String TAG = "PListItemActionSheet";

    /**
     * Argument keys written by show() and read in onViewCreated; the int stored under
     * ARG_ISUSERINGR becomes userInstType.
     */
    public static final String ARG_USERID = "userId";
    public static final String ARG_CURRENTID = "currentId";
    public static final String ARG_ISUSERINGR = "isUserInGR";

    /**
     * Above this many entries, the menu is refreshed without checking each user.
     */
    public static final int MAX_COUNT_UPDATE_ACTION_USERS = 100;

    public static final int ACTION_MENU_OFFSET = 200;

    /**
     * Filter passed both to addConfUIHandler in onResume and to removeConfUIHandler in onPause, so
     * a type added here is registered and removed together; the set is static and shared by every
     * instance.
     */
    @NonNull
    public final static HashSet<ZmConfUICmdType> mMonitorConfUICmdTypes = new HashSet<>();
    /**
     * Inner-message filter, registered and removed in the same way as mMonitorConfUICmdTypes.
     */
    @NonNull
    public final static HashSet<ZmConfInnerMsgType> mMonitorConfInnerMsgTypes = new HashSet<>();

    static {
        mMonitorConfUICmdTypes.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
        mMonitorConfUICmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        mMonitorConfUICmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        mMonitorConfUICmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        mMonitorConfUICmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        mMonitorConfUICmdTypes.add(ZmConfUICmdType.ON_IDP_VERIFY_RESULT);

        mMonitorConfInnerMsgTypes.add(ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE);
    }

    /**
     * Created on the first onResume and reused afterwards through setTarget; the field keeps the
     * instance so onPause can remove the same handler.
     */
    public MyWeakConfUIExternalHandler mWeakConfUIExternalHandler;

    public MyWeakConfInnerHandler mWeakConfInnerHandler;

    /**
     * mUserId is the participant the sheet describes; mCurrentId receives the selfId given to
     * show(); both stay 0 when onViewCreated skips reading the arguments.
     */
    public long mUserId;
    public long mCurrentId;

    /**
     * Conference instance type paired with mCurrentId in the isSameUser calls, and passed as the
     * first argument to getMenuItems.
     */
    public int userInstType;

    /**
     * View references bound by initHeader; any of them stays null when the layout lacks the id,
     * and the refresh methods check for that.
     */
    public TextView header;
    public TextView btnLearnMore;
    public View panelIdpVerify;
    public View panelIdpVerifyLoading;
    public View panelIdpVerifyInfo;
    public TextView txtIdpVerifyInfoType;
    public TextView txtIdpVerifyInfoName;
    public TextView txtIdpVerifyInfoEmail;

    /**
     * Lets the user cancel the sheet instead of only closing it from code.
     */
    public PListItemActionSheet() {
        setCancelable(true);
    }

    /**
     * Attention callback; compares against mUserId, with instance type 1 on both sides, and
     * refreshes rather than dismisses because it passes false; without a status object it does
     * nothing.
     */
    private void OnUserAttentionStatusChanged(long userId) {
        ConfStatusObj confStatusObj = ConfInstMgr.getInstance().getBaseDefaultConfInst().getConfStatusObj();
        if (confStatusObj == null) {
            return;
        }
        if (confStatusObj.isSameUser(1, userId, 1, mUserId)) {
            onCurrentUserChange(false);
        }
    }

    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, TAG);
    }

    /**
     * Used for PROMOTE_OR_DOWNGRADE messages; matches through MeetingUtils with instance type 1 on
     * both sides, so no status object is needed; an mCurrentId of -1 disables the check.
     */
    private boolean dismissForUserId(long userId) {
        if (mCurrentId != -1 && MeetingUtils.isSameUser(1, mCurrentId, 1, userId)) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Path for user-event type 1: it stops at the first matching entry, so dismiss runs at most
     * once per batch; false means no status object, an mCurrentId of -1, or no match.
     */
    private boolean dismissForUserIds(int confInstType, @NonNull List<UserEventInfo> userList) {
        ConfStatusObj confStatusObj = ConfInstMgr.getInstance().getConfStatus(confInstType);
        if (mCurrentId != -1 && confStatusObj != null) {
            for (UserEventInfo userEventInfo : userList) {
                if (confStatusObj.isSameUser(userInstType, mCurrentId,
                                confInstType, userEventInfo.getUserId())) {
                    dismiss();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called from onViewCreated only when arguments and an activity exist; otherwise every view
     * field stays null and later refreshes skip their view updates.
     */
    private void initHeader(View parent) {
        header = parent.findViewById(R.id.header);
        panelIdpVerify = parent.findViewById(R.id.panelIdpVerify);
        panelIdpVerifyLoading = parent.findViewById(R.id.panelIdpVerifyLoading);
        panelIdpVerifyInfo = parent.findViewById(R.id.panelIdpVerifyInfo);
        txtIdpVerifyInfoType = parent.findViewById(R.id.txtIdpVerifyInfoType);
        txtIdpVerifyInfoName = parent.findViewById(R.id.txtIdpVerifyInfoName);
        txtIdpVerifyInfoEmail = parent.findViewById(R.id.txtIdpVerifyInfoEmail);
        btnLearnMore = parent.findViewById(R.id.btnLearnMore);

        if (btnLearnMore != null) {
            btnLearnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickLearnMore();
                }
            });
            btnLearnMore.setContentDescription(getString(R.string.zm_accessibility_learn_more_link_164409));
        }

        // Must run after the findViewById calls above, since both refresh methods read those
        // fields.
        refreshScreenName();
        refreshPanelIdpVerify();
    }

    /**
     * Batches that are marked large, or hold more than MAX_COUNT_UPDATE_ACTION_USERS entries (for
     * example 150 messages), refresh without matching; smaller ones refresh only if a sender or
     * target matches mCurrentId, with instance type 1 on the message side.
     */
    private boolean onChatMessagesReceived(boolean isLargeGroup, List<ChatMessageInfo> chatMessageInfoList) {
        if (isLargeGroup || chatMessageInfoList.size() > MAX_COUNT_UPDATE_ACTION_USERS) {
            refresh();
            return true;
        } else {
            ConfStatusObj confStatusObj = ConfInstMgr.getInstance().getConfStatus(1);
            if (confStatusObj == null) {
                return false;
            }

            for (ChatMessageInfo messageInfo : chatMessageInfoList) {
                if (confStatusObj.isSameUser(1, messageInfo.getSenderId(),
                                userInstType, mCurrentId) || confStatusObj.isSameUser(1, messageInfo.getTargetId(),
                        userInstType, mCurrentId)) {
                    refresh();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the learn-more page only when the user exists, has a valid identity, a non-empty URL
     * is available and the host is a ZMActivity; the sheet closes after the page is shown.
     */
    private void onClickLearnMore() {
        final CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(mUserId);

        if (user == null) {
            return;
        }

        final ConfAppProtos.CmmIdpIdentity idpIdentity = user.getIdpIdentity();
        if (idpIdentity == null || !idpIdentity.getIsValid()) {
            return;
        }

        final String LEARN_MORE_URL = MeetingUtils.getLearnMoreUrl();
        if (ZmStringUtils.isEmptyOrNull(LEARN_MORE_URL)) {
            return;
        }

        // Required by the cast on the call below.
        if (!(getActivity() instanceof ZMActivity)) {
            return;
        }

        String text = getString(R.string.zm_idp_verify_ax_291884);
        ConfAppLearnMoreHelper.showLearnMorePage((ZMActivity) getActivity(), LEARN_MORE_URL, text);

        dismiss();
    }

    /**
     * eventType 1 may dismiss the sheet and 2 may refresh it; any other value is not handled and
     * returns false.
     */
    private boolean onUserEvents(int confInstType, boolean isLargeGroup,
                                 int eventType, List<UserEventInfo> userList) {
        if (eventType == 1) {
            return dismissForUserIds(confInstType, userList);
        } else if (eventType == 2) {
            return updateUserAction(confInstType, isLargeGroup, userList);
        }
        return false;
    }

    /**
     * The four listed codes compare the changed user with the local user (dismiss via
     * onMySelfHostCoHostChanged) and then with mCurrentId (dismiss via onCurrentUserChange(true)),
     * and return true even when neither matches; 97 redraws the verification panel; any other code
     * goes through isConcernUserCmd and refreshes only for the user mCurrentId.
     */
    private boolean onUserStatusChanged(int confInstType, int status, long userId) {
        if (status == 1
                        || status == 50
                        || status == 51
                        || status == 27) {
            CmmUser mySelf = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
            if (mySelf != null) {
                ConfStatusObj confStatusObj = ConfInstMgr.getInstance().getConfStatus(confInstType);
                if (confStatusObj != null) {
                    if (confStatusObj.isSameUser(confInstType, mySelf.getNodeId(),
                                    confInstType, userId)) {
                        onMySelfHostCoHostChanged();
                    } else if (confStatusObj.isSameUser(userInstType, mCurrentId,
                                    confInstType, userId)) {
                        onCurrentUserChange(true);
                    }
                }
            }
            return true;
        } else if (status == 97) {
            refreshPanelIdpVerify();
            return true;
        } else {
            if (isConcernUserCmd(status)) {
                updateUserAction(userId);
                return true;
            }
        }
        return false;
    }

    /**
     * List variant: every status here goes only through isConcernUserCmd, and it returns true once
     * the status passes, whether or not a listed user matched.
     */
    private boolean onUsersStatusChanged(int confInstType, boolean isLargeGroup, int status,
                                         List<Long> userList) {
        if (isConcernUserCmd(status)) {
            updateUserActionForUserList(confInstType, isLargeGroup, userList);
            return true;
        }
        return false;
    }

    /**
     * Hides the panel first, so each early return below leaves it hidden; it becomes visible only
     * for a user who shares an identity.
     */
    private void refreshPanelIdpVerify() {
        // All seven views are needed; if any is missing, the panel is left as it is.
        if (panelIdpVerify == null
                        || panelIdpVerifyInfo == null
                        || panelIdpVerifyLoading == null
                        || txtIdpVerifyInfoType == null
                        || txtIdpVerifyInfoName == null
                        || txtIdpVerifyInfoEmail == null
                        || btnLearnMore == null) {
            return;
        }

        panelIdpVerify.setVisibility(View.GONE);

        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(mUserId);
        if (user == null) {
            return;
        }

        if (!user.isIdpIdentitySharing()) {
            return;
        }

        panelIdpVerify.setVisibility(View.VISIBLE);

        ConfAppProtos.CmmIdpIdentity idpIdentity = user.getIdpIdentity();
        // With no valid identity yet, it shows the loading view and asks for the data; an
        // ON_IDP_VERIFY_RESULT command, which is registered above, runs this method again.
        if (idpIdentity == null || !idpIdentity.getIsValid()) {
            panelIdpVerifyLoading.setVisibility(View.VISIBLE);
            panelIdpVerifyInfo.setVisibility(View.GONE);
            ConfInstMgr.getInstance().getDefaultConfInst().requestUserIdpInfo(mUserId);
        } else {
            panelIdpVerifyLoading.setVisibility(View.GONE);
            panelIdpVerifyInfo.setVisibility(View.VISIBLE);

            // Nulls become safe strings before formatting, and the result is parsed as HTML, so
            // the resource text may carry markup.
            String strDisplay = getResources().getString(R.string.zm_idp_verify_info_display_291884,
                    ZmStringUtils.safeString(idpIdentity.getType()),
                    ZmStringUtils.safeString(idpIdentity.getAdn()));
            txtIdpVerifyInfoType.setText(Html.fromHtml(strDisplay));

            String value = idpIdentity.getName();
            // Name and email are each hidden when empty; when shown, the content description is an
            // accessibility label followed by the value.
            if (ZmStringUtils.isEmptyOrNull(value)) {
                txtIdpVerifyInfoName.setVisibility(View.GONE);
            } else {
                txtIdpVerifyInfoName.setVisibility(View.VISIBLE);
                txtIdpVerifyInfoName.setText(value);
                txtIdpVerifyInfoName.setContentDescription(getString(R.string.zm_accessibility_verified_identity_user_291884) + value);
            }

            value = idpIdentity.getEmail();
            if (ZmStringUtils.isEmptyOrNull(value)) {
                txtIdpVerifyInfoEmail.setVisibility(View.GONE);
            } else {
                txtIdpVerifyInfoEmail.setVisibility(View.VISIBLE);
                txtIdpVerifyInfoEmail.setText(value);
                txtIdpVerifyInfoEmail.setContentDescription(getString(R.string.zm_accessibility_verified_identity_email_291884) + value);
            }
        }
    }

    /**
     * Looks the user up in conference instance 1; it does nothing when the user is unknown or the
     * header was not bound.
     */
    private void refreshScreenName() {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(1).getUserById(mUserId);
        if (user != null && header != null) {
            header.setText(user.getScreenName());
        }
    }

    /**
     * Builds the menu before creating the bundle and returns without showing when it is empty;
     * showNow adds the fragment at once under TAG, which shouldShow and dismiss(FragmentManager)
     * also use.
     */
    public static void show(FragmentManager fragmentManager,
                            long selfId, long userId, int isUserInGR) {
        if (shouldShow(fragmentManager, TAG, null)) {
            PListItemActionSheet actionSheet = new PListItemActionSheet();

            ArrayList<VideoMenuItem> items = VideoMenuDataHelper.getMenuItems(isUserInGR, selfId, userId, false);

            if (items.size() == 0) {
                return;
            }

            Bundle args = new Bundle();
            args.putLong(ARG_CURRENTID, selfId);
            args.putLong(ARG_USERID, userId);
            args.putInt(ARG_ISUSERINGR, isUserInGR);
            actionSheet.setArguments(args);
            actionSheet.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Same threshold as for chat messages; the event side uses confInstType and the mCurrentId
     * side uses userInstType; the bulk path refreshes but reports false, and only a matched user
     * returns true.
     */
    private boolean updateUserAction(int confInstType, boolean isLargeGroup, List<UserEventInfo> userList) {
        if (isLargeGroup || userList.size() > MAX_COUNT_UPDATE_ACTION_USERS) {
            refresh();
        } else {
            ConfStatusObj confStatusObj = ConfInstMgr.getInstance().getConfStatus(confInstType);

            if (confStatusObj == null) {
                return false;
            }

            for (UserEventInfo user : userList) {
                boolean sameUser = confStatusObj.isSameUser(confInstType, user.getUserId(),
                                userInstType, mCurrentId);
                if (sameUser) {
                    refresh();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Single-user refresh used for statuses that pass isConcernUserCmd; it compares with instance
     * type 1 on both sides.
     */
    private boolean updateUserAction(long userId) {
        if (MeetingUtils.isSameUser(1, userId, 1, mCurrentId)) {
            refresh();
            return true;
        }
        return false;
    }

    /**
     * Returns nothing, so its caller reports the status as handled either way; each Long is
     * unboxed for isSameUser.
     */
    private void updateUserActionForUserList(int confInstType, boolean isLargeGroup,
                                             List<Long> userList) {
        if (isLargeGroup || userList.size() > MAX_COUNT_UPDATE_ACTION_USERS) {
            refresh();
        } else {
            ConfStatusObj confStatusObj = ConfInstMgr.getInstance().getConfStatus(confInstType);
            if (confStatusObj == null) {
                return;
            }

            for (Long user : userList) {
                boolean sameUser = confStatusObj.isSameUser(confInstType, user,
                                userInstType, mCurrentId);
                if (sameUser) {
                    refresh();
                    return;
                }
            }
        }
    }

    /**
     * Without a context the adapter stays null, and setData then does nothing.
     */
    @Override
    public void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        mMenuAdapter = new ZmBaseActionSheetAdapter<>(context);
    }

    /**
     * Returns true for 28 and for every status other than the eleven listed; for example 11 gives
     * false and 12 gives true.
     */
    public boolean isConcernUserCmd(int status) {
        if (status == 28) {
            return true;
        }

        return (status != 11
                        && status != 14
                        && status != 17
                        && status != 18
                        && status != 20
                        && status != 67
                        && status != 45
                        && status != 41
                        && status != 42
                        && status != 30
                        && status != 31);
    }

    /**
     * The click handler receives the host fragment and both ids, so it can act on the sheet
     * itself.
     */
    @Override
    public boolean onActionClick(VideoMenuItem item) {
        return VideoMenuDataHelper.handleItemClick(item, this, userInstType, mUserId, mCurrentId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * true dismisses and false refreshes; status changes pass true and attention changes pass
     * false.
     */
    public void onCurrentUserChange(boolean dismiss) {
        if (dismiss) {
            dismiss();
        } else {
            refresh();
        }
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_plist_item_action_sheet;
    }

    /**
     * Called when a status change in onUserStatusChanged names the local user.
     */
    public void onMySelfHostCoHostChanged() {
        // dismiss immediately
        dismiss();
    }

    /**
     * Removes the same handler objects with the same type sets used in onResume, so no conference
     * callbacks reach a paused sheet.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mWeakConfUIExternalHandler != null) {
            ConfInnerMsgRegistry.removeConfUIHandler(this, ZmUISessionType.Dialog,
                            mWeakConfUIExternalHandler, mMonitorConfUICmdTypes, true);
        }

        if (mWeakConfInnerHandler != null) {
            ConfInnerMsgRegistry.removeConfInnerHandler(this, ZmUISessionType.Dialog,
                            mWeakConfInnerHandler, mMonitorConfInnerMsgTypes);
        }
        AttentionTrackEventSinkUI.getInstance().removeListener(mAttentionTrackEventSinkUIListener);
    }

    /**
     * Handlers are retargeted instead of recreated, and they are registered before the first
     * refresh. An mUserId of 0, the value left when no arguments were read, dismisses at once;
     * super.onResume runs last.
     */
    @Override
    public void onResume() {
        if (mWeakConfUIExternalHandler == null) {
            mWeakConfUIExternalHandler = new MyWeakConfUIExternalHandler(this);
        } else {
            mWeakConfUIExternalHandler.setTarget(this);
        }
        ConfInnerMsgRegistry.addConfUIHandler(this, ZmUISessionType.Dialog,
                        mWeakConfUIExternalHandler, mMonitorConfUICmdTypes);

        if (mWeakConfInnerHandler == null) {
            mWeakConfInnerHandler = new MyWeakConfInnerHandler(this);
        } else {
            mWeakConfInnerHandler.setTarget(this);
        }
        ConfInnerMsgRegistry.addConfInnerHandler(this, ZmUISessionType.Dialog,
                        mWeakConfInnerHandler, mMonitorConfInnerMsgTypes);
        AttentionTrackEventSinkUI.getInstance().addListener(mAttentionTrackEventSinkUIListener);


        if (mUserId > 0) {
            refresh();
        } else {
            dismiss();
        }
        super.onResume();
    }

    /**
     * Bundle.getLong returns 0 for a missing key, which onResume then treats as a reason to
     * dismiss.
     */
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        if (args != null && activity != null) {
            mCurrentId = args.getLong(ARG_CURRENTID);
            mUserId = args.getLong(ARG_USERID);
            userInstType = args.getInt(ARG_ISUSERINGR);
            initHeader(v);
        }
    }

    /**
     * Updates the name, then rebuilds the menu; it needs an attached activity, so a refresh after
     * detaching updates only the name.
     */
    public void refresh() {
        // refresh UI
        refreshScreenName();
        if (getActivity() != null) {
            setData(getActivity());
        }
    }

    /**
     * Rebuilds the items from the stored ids on every call rather than from the context; it does
     * nothing until initDataSet has created the adapter.
     */
    @Override
    public void setData(Context context) {
        if (mMenuAdapter != null) {
            ArrayList<VideoMenuItem> items = VideoMenuDataHelper.getMenuItems(userInstType, mCurrentId, mUserId, false);
            mMenuAdapter.setData(items);
        }
    }

    /**
     * Holds the fragment through mRef, a weak reference, so a pending message cannot keep a closed
     * sheet alive; it consumes PROMOTE_OR_DOWNGRADE even when the data is not a Long.
     */
    public static class MyWeakConfInnerHandler extends WeakConfInnerHandler<PListItemActionSheet> {
        public static final String TAG = "MyWeakConfInnerHandler in ZMUserDialogFragment";

        public MyWeakConfInnerHandler(PListItemActionSheet host) {
            super(host);
        }

        @Override
        public <T> boolean handleInnerMsg(ConfInnerMsg<T> confInnerMsg) {
            ZMLog.d(TAG, "handleInnerMsg msg=%s mRef=" + mRef, confInnerMsg.toString());

            if (mRef == null) {
                return false;
            }

            PListItemActionSheet userDialogFragment = mRef.get();
            if (userDialogFragment == null) {
                return false;
            }

            ZmConfInnerMsgType msgType = confInnerMsg.getMsgType();
            T data = confInnerMsg.getData();
            if (msgType == ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE) {
                if (data instanceof Long) {
                    userDialogFragment.dismissForUserId((Long) data);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Handles two command types in handleUICommand and forwards the remaining callbacks to the
     * fragment's private methods; each callback returns false once the fragment has been
     * collected.
     */
    public static class MyWeakConfUIExternalHandler extends WeakConfUIHandler<PListItemActionSheet> {
        public static final String TAG = "MyWeakConfUIExternalHandler in ZMUserDialogFragment";

        public MyWeakConfUIExternalHandler(PListItemActionSheet host) {
            super(host);
        }

        @Override
        public <T> boolean handleUICommand(ConfUiEvent<T> confUiEvent) {
            ZMLog.d(TAG, "handleUICommand cmd=%s", confUiEvent.toString());

            if (mRef == null) {
                return false;
            }

            PListItemActionSheet userDialogFragment = mRef.get();
            if (userDialogFragment == null) {
                return false;
            }

            ZmConfUICmdType cmd = confUiEvent.getCmd().getType();
            T data = confUiEvent.getData();

            if (cmd == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (data instanceof ConfCmdEvent) {
                    ConfCmdEvent confCmdEvent = (ConfCmdEvent) data;
                    // Command types 158, 29 and 30 refresh the menu; any other type falls through
                    // and returns false.
                    switch (confCmdEvent.getCmdType()) {
                        case 158:
                        case 29:
                        case 30:
                            userDialogFragment.refresh();
                            return true;
                        default:
                            break;
                    }
                }
            } else if (cmd == ZmConfUICmdType.ON_IDP_VERIFY_RESULT) {
                userDialogFragment.refreshPanelIdpVerify();
                return true;
            }
            return false;
        }

        @Override
        public boolean onChatMessagesReceived(int confInstType, boolean isLargeGroup,
                                              List<ChatMessageInfo> chatMessageInfoList) {
            ZMLog.d(TAG, "onChatMessagesReceived isLargeGroup=%b", isLargeGroup);

            if (mRef == null) {
                return false;
            }

            PListItemActionSheet userDialogFragment = mRef.get();
            if (userDialogFragment == null) {
                return false;
            }
            // The confInstType argument is not passed on; the fragment matches senders with
            // instance type 1.
            return userDialogFragment.onChatMessagesReceived(isLargeGroup, chatMessageInfoList);
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isLargeGroup,
                                    int eventType, List<UserEventInfo> userList) {
            if (mRef == null) {
                return false;
            }

            PListItemActionSheet userDialogFragment = mRef.get();
            if (userDialogFragment == null) {
                return false;
            }
            return userDialogFragment.onUserEvents(confInstType, isLargeGroup, eventType, userList);
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int status, long userId, int value) {
            if (mRef == null) {
                return false;
            }

            PListItemActionSheet userDialogFragment = mRef.get();
            if (userDialogFragment == null) {
                return false;
            }
            // The value argument is dropped; only the instance type, status and user id reach the
            // fragment.
            return userDialogFragment.onUserStatusChanged(confInstType, status, userId);
        }

        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isLargeGroup,
                                            int status, List<Long> userList) {
            if (mRef == null) {
                return false;
            }

            PListItemActionSheet userDialogFragment = mRef.get();
            if (userDialogFragment == null) {
                return false;
            }
            return userDialogFragment.onUsersStatusChanged(confInstType, isLargeGroup, status, userList);
        }
    }

    /**
     * Created along with the fragment, so onResume and onPause add and remove the same instance;
     * the int user id widens to long for the fragment's method.
     */
    public AttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener mAttentionTrackEventSinkUIListener =
                    new AttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener() {

                        @Override
                        public void OnUserAttentionStatusChanged(int userId,
                                                                 boolean isOpen) {
                            PListItemActionSheet.this.OnUserAttentionStatusChanged(userId);
                        }
                    };
}
