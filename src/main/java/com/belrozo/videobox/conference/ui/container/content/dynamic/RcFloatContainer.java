/*
 * Floating panel for remote control of a shared screen. A control button grabs or toggles remote
 * control; while it is on, keyboard and question buttons show, plus a hidden EditText whose edits
 * go to SceneModel as text and key presses. attach must run first: it binds the views, builds the
 * question dialog and registers a layout listener that keeps the panel clamped inside its parent,
 * and the other methods return early while those views are null. showRcFloat shows or hides the
 * panel, then syncs it with the remote-control state stored in ConfViewModel. enableRemoteControl
 * flips that state, the panel's look and whether other dialogs may appear, and release removes
 * handler posts, the layout listener and the dialog.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.ConfGrStateManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstSelector;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
import com.belrozo.videobox.view.TipDialogHelper;

import app.conf.util.ConfUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmKeyboardUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.ContainerEnv;
import us.zoom.videomeetings.R;

public class RcFloatContainer extends ContentContainer implements View.OnClickListener {
    public ImageView controlButton;
    public ImageView keyboardButton;
    public Group contentSpan;
    public ImageView questionButton;
    public EditText hiddenEdit;
    public Dialog questionDialog;
    public ViewGroup floatView;

    /**
     * While false, showing the panel resets its margins to the default spot near the bottom-left
     * corner; otherwise the current margins are kept.
     */
    public boolean layoutPositioned = false;
    /**
     * Raised only around clearEditText's setText so the text watcher ignores that change instead
     * of forwarding it.
     */
    public boolean isClearingText = false;

    /**
     * The view and listener registered in attach, kept so removeLayoutChangeListener can detach
     * exactly that pair.
     */
    private View layoutChangeTarget;
    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * With nothing registered it only clears both fields, so attach can call it first and a second
     * attach does not stack listeners.
     */
    private void removeLayoutChangeListener() {
        if (layoutChangeTarget != null && layoutChangeListener != null) {
            layoutChangeTarget.removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeTarget = null;
        layoutChangeListener = null;
    }

    public RcFloatContainer(ContainerEnv env) {
        super(env);
    }

    /**
     * Moves the panel to margins (x, y) clamped inside parentView and returns whether the layout
     * params changed. The panel is measured with an AT_MOST bound of Integer.MAX_VALUE so it
     * reports its natural size. A GONE panel uses the control button's measured width instead.
     */
    private boolean placeFloatView(int x, int y) {
        if (floatView == null || parentView == null || controlButton == null) {
            return false;
        }
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
        floatView.measure(widthMeasureSpec, heightMeasureSpec);

        int floatViewWidth;
        if (floatView.getVisibility() != View.GONE) {
            floatViewWidth = floatView.getMeasuredWidth();
        } else {
            floatViewWidth = controlButton.getMeasuredWidth();
        }
        int floatViewHeight = floatView.getMeasuredHeight();

        final int parentWidth = parentView.getWidth();
        final int parentHeight = parentView.getHeight();

        // Negative values are raised to 0 first, then the right and bottom edges are pulled back
        // inside the parent. With a 1000 by 600 parent and a 200 by 100 panel, (900, -20) becomes
        // (800, 0). A panel wider than the parent ends with a negative x, since the edge check
        // runs last.
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }

        if (x + floatViewWidth > parentWidth) {
            x = parentWidth - floatViewWidth;
        }
        if (y + floatViewHeight > parentHeight) {
            y = parentHeight - floatViewHeight;
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) floatView.getLayoutParams();
        if (lp == null) {
            return false;
        }

        // Unchanged margins skip setLayoutParams, which requests another layout pass and could
        // fire the layout-change listener from attach again.
        if (lp.topMargin == y && lp.leftMargin == x) {
            return false;
        }

        lp.topMargin = y;
        lp.leftMargin = x;

        floatView.setLayoutParams(lp);
        return true;
    }

    /**
     * Only switches between VISIBLE and INVISIBLE, so a panel hidden as GONE by showRcFloat stays
     * GONE whatever is passed.
     */
    @Override
    public void setFloatVisible(boolean visible) {
        if (floatView == null) {
            return;
        }
        if (floatView.getVisibility() == View.INVISIBLE && visible) {
            floatView.setVisibility(View.VISIBLE);
        } else if (floatView.getVisibility() == View.VISIBLE && !visible) {
            floatView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs the activity, parent view, panel and ConfViewModel; without any of them nothing
     * changes. notice shows the tap tip and schedules accessibility focus, but only when the panel
     * is being shown.
     */
    public void showRcFloat(boolean visible, boolean notice) {
        if (activityRef == null || parentView == null || floatView == null) {
            return;
        }

        ZMActivity zmActivity = activityRef.get();
        if (zmActivity == null) {
            return;
        }
        final ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(zmActivity, ConfViewModel.class.getName());
        if (confViewModel == null) {
            return;
        }
        if (visible) {
            if (!layoutPositioned) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) floatView.getLayoutParams();
                if (lp != null) {
                    // The default spot is 150 dp above the parent's bottom and 50 dp from its left
                    // edge, converted to pixels for this activity.
                    lp.topMargin = parentView.getHeight() - ZmUIUtils.dip2px(zmActivity, 150);
                    lp.leftMargin = ZmUIUtils.dip2px(zmActivity, 50);
                    floatView.setLayoutParams(lp);
                }
            }
            // In GR the panel is placed but kept INVISIBLE, and setFloatVisible can reveal it
            // later.
            floatView.setVisibility(GRMgr.getInstance().isInGR() ? View.INVISIBLE : View.VISIBLE);

            if (notice) {
                showNoticeTip();
            }
            // Showing the panel clears the pending flag on ConfViewModel.
            confViewModel.setRcFloatPending(false);
        } else {
            // Hiding uses GONE and also dismisses the question dialog and the tap tip, so neither
            // stays on screen without the panel.
            floatView.setVisibility(View.GONE);
            if (questionDialog != null && questionDialog.isShowing()) {
                questionDialog.dismiss();
            }

            TipDialogHelper.dismissTip(zmActivity.getSupportFragmentManager(), TipMessageType.TIP_RC_TAP_MESSAGE.name());
        }

        // Both branches end by reapplying the stored remote-control state and closing the soft
        // keyboard, so the panel's content matches that state after every show or hide.
        enableRemoteControl(confViewModel.getConfState().getRemoteControlState().isEnabled());
        toggleKeyboard(false);

        if (notice && visible) {
            // Removing first leaves a single pending focus request when the panel is shown with
            // notice several times within 200 ms.
            handler.removeCallbacks(accessibilityFocusTask);
            handler.postDelayed(accessibilityFocusTask, 200L);
        }
    }

    /**
     * Bound to the thread that constructs the container; release removes all of its callbacks and
     * messages.
     */
    public Handler handler = new Handler();

    /**
     * Moves accessibility focus to the control button, run shortly after the panel is shown with
     * notice.
     */
    public Runnable accessibilityFocusTask = new Runnable() {
        @Override
        public void run() {
            ZmAccessibilityUtils.sendAccessibilityFocusEvent(controlButton);
        }
    };

    /**
     * Changes the content group together with the keyboard button, question button and hidden
     * edit, and does nothing unless all four exist.
     */
    private void setContentVisibility(int visibility) {
        if (keyboardButton == null || questionButton == null || hiddenEdit == null) {
            return;
        }
        if (contentSpan == null) {
            return;
        }
        contentSpan.setVisibility(visibility);
        keyboardButton.setVisibility(visibility);
        questionButton.setVisibility(visibility);
        hiddenEdit.setVisibility(visibility);
    }

    /**
     * Opening focuses the hidden edit and empties it before showing the keyboard, so typing starts
     * from an empty field; closing only hides the keyboard.
     */
    private void toggleKeyboard(boolean show) {
        if (activityRef == null) {
            return;
        }
        ZMActivity activity = activityRef.get();
        if (activity == null || hiddenEdit == null) {
            return;
        }
        if (show) {
            hiddenEdit.requestFocus();
            clearEditText();
            ZmKeyboardUtils.openSoftKeyboard(activity, hiddenEdit);
        } else {
            ZmKeyboardUtils.closeSoftKeyboard(activity, hiddenEdit);
        }
    }

    /**
     * setText calls the text watcher at once, so the flag is raised around it; without the flag,
     * clearing n characters would send key 0 n times.
     */
    private void clearEditText() {
        if (hiddenEdit == null) {
            return;
        }

        isClearingText = true;

        hiddenEdit.setText("");

        isClearingText = false;
    }

    /**
     * Builds the tap notice from the zm_rc_tap_notice format and the screen name of the user whose
     * share is active. Returns null in GR or when the activity, share manager, active share info
     * or sharing user is missing, and callers then leave the description and tip alone.
     */
    private String buildNoticeText() {
        if (activityRef == null) {
            return null;
        }
        ZMActivity activity = activityRef.get();
        if (activity == null) {
            return null;
        }

        if (GRMgr.getInstance().isInGR()) {
            return null;
        }

        ConfInstMgr confInstMgr = ConfInstMgr.getInstance();
        ShareSessionMgr shareSessionMgr = confInstMgr.getBaseDefaultConfInst().getShareObj();
        if (shareSessionMgr == null) {
            return null;
        }

        ConfAppProtos.ActiveShareUserInfo userInfo = shareSessionMgr.getActiveShareUserInfo();
        if (userInfo == null) {
            return null;
        }

        CmmUser sharingUser = ConfUtil.getUserByIdFromList(userInfo.getActiveUserID());
        if (sharingUser == null) {
            return null;
        }

        String sharingUserName = sharingUser.getScreenName();

        return String.format(activity.getString(R.string.zm_rc_tap_notice), sharingUserName);
    }

    /**
     * Sets the notice as the control button's content description for accessibility services. It
     * then shows it as a tip anchored to rc_control under the TIP_RC_TAP_MESSAGE tag that other
     * paths dismiss.
     */
    private void showNoticeTip() {
        if (activityRef == null) {
            return;
        }
        if (controlButton == null) {
            return;
        }
        ZMActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        String noticeText = buildNoticeText();
        if (ZmStringUtils.isEmptyOrNull(noticeText)) {
            return;
        }

        controlButton.setContentDescription(noticeText);

        TipDialogHelper.showAnchoredTip(activity.getSupportFragmentManager(), TipMessageType.TIP_RC_TAP_MESSAGE.name(), null, noticeText, R.id.rc_control, 3);
    }

    /**
     * When getActivity returns null only the base attach runs, leaving the view fields null so the
     * other methods return early.
     */
    @Override
    public void attach(ViewGroup container, int layout) {
        super.attach(container, layout);

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // A new question dialog is built on each attach, without a title, and it closes when
        // touched outside.
        questionDialog = new Dialog(activity);
        questionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        questionDialog.setContentView(R.layout.zm_rc_fingers_question);
        questionDialog.setCanceledOnTouchOutside(true);

        controlButton = container.findViewById(R.id.rc_control);
        keyboardButton = container.findViewById(R.id.rc_keyboard);
        questionButton = container.findViewById(R.id.rc_question);
        contentSpan = container.findViewById(R.id.rc_content_span);
        hiddenEdit = container.findViewById(R.id.rc_hidden_edit);
        floatView = container.findViewById(R.id.dynamicRcfloat);

        controlButton.setOnClickListener(this);
        controlButton.setImageResource(R.drawable.zm_rc_control);
        questionButton.setOnClickListener(this);
        // The content starts INVISIBLE, and enableRemoteControl is what shows it.
        contentSpan.setVisibility(View.INVISIBLE);
        keyboardButton.setOnClickListener(this);

        // Any listener from an earlier attach is removed before a new one is registered.
        removeLayoutChangeListener();
        View constraintContentView = activity.findViewById(R.id.mainContentConstraintLayout);
        if (constraintContentView != null) {
            layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Whenever the main content layout changes, the panel is re-clamped at its
                    // current margins so it stays inside the parent.
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) floatView.getLayoutParams();
                    if (lp == null) {
                        return;
                    }
                    placeFloatView(lp.leftMargin, lp.topMargin);
                }
            };
            layoutChangeTarget = constraintContentView;
            constraintContentView.addOnLayoutChangeListener(layoutChangeListener);
        }

        hiddenEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes made by clearEditText are not forwarded.
                if (isClearingText) {
                    return;
                }

                SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(RcFloatContainer.this.getActivity(), SceneModel.class.getName());
                if (sceneModel == null) {
                    return;
                }

                // Each replaced or removed character becomes one key 0, then the text from the
                // change start to the end of the field is forwarded. Inserting "c\n" at once after
                // "ab" gives s = "abc\n", start 2, before 0, so ss is "c\n" and n becomes 1. Then
                // "c" is sent as text, key 1 is sent once and the field is cleared.
                for (int i = 0; i < before; i++) {
                    sceneModel.sendKey(0);
                }

                CharSequence ss = s.subSequence(start, s.length());

                ZMLog.d(RcFloatContainer.this.getContainerId(), "s=%s, start=%d, before=%d, count=%d", s.toString(), start, before, count);

                // Trailing line breaks are sent as separate key presses.
                int n = 0;
                while (ss.toString().endsWith("\n")) {
                    n++;
                    ss = ss.subSequence(0, ss.length() - 1);
                }

                ZMLog.d(RcFloatContainer.this.getContainerId(), "ss=%s, ss.length=%d, endReturnCount=%d", ss.toString(), ss.length(), n);

                if (ss.length() > 0) {
                    sceneModel.sendText(ss.toString());
                }

                for (int i = 0; i < n; i++) {
                    sceneModel.sendKey(1);
                }

                // Clearing after a line break keeps the field short, and the flag stops that clear
                // from producing key 0 presses.
                if (n > 0) {
                    clearEditText();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The content description is set here only when a sharing user can be named; otherwise the
        // button keeps its existing one.
        String noticeText = buildNoticeText();
        if (!ZmStringUtils.isEmptyOrNull(noticeText)) {
            controlButton.setContentDescription(noticeText);
        }
    }

    /**
     * Turns the panel's remote-control mode on or off and stores the choice in ConfViewModel's
     * remote-control state. It returns early unless attach has bound the views and built the
     * dialog and both view models exist.
     */
    public void enableRemoteControl(boolean enable) {
        ZMLog.d(getContainerId(), "enableRC() called with: enable = [" + enable + "]");
        if (hiddenEdit == null || contentSpan == null || controlButton == null || floatView == null
                || questionDialog == null || activityRef == null) {
            return;
        }

        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activityRef.get(), ConfViewModel.class.getName());
        ConfDialogViewModel confDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(activityRef.get(), ConfDialogViewModel.class.getName());
        if (confViewModel == null || confDialogViewModel == null) {
            return;
        }

        // Enabling focuses the hidden edit, shows the content, switches to the reversed icon and
        // drawer background, refreshes PipControlModel and updates the content description.
        if (enable) {
            hiddenEdit.requestFocus();
            setContentVisibility(View.VISIBLE);
            controlButton.setImageResource(R.drawable.zm_rc_control_reverse_bg);
            floatView.setBackgroundResource(R.drawable.zm_rc_drawer);
            confViewModel.getConfState().getRemoteControlState().setEnabled(true);
            PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), PipViewModel.class.getName());
            if (pipControlModel != null) {
                pipControlModel.refresh();
            }

            String noticeText = buildNoticeText();
            if (!ZmStringUtils.isEmptyOrNull(noticeText)) {
                controlButton.setContentDescription(noticeText);
            }
        } else {
            // Disabling reverses that, and also closes the keyboard and the question dialog;
            // background resource 0 removes the background.
            hiddenEdit.clearFocus();
            setContentVisibility(View.INVISIBLE);
            controlButton.setImageResource(R.drawable.zm_rc_control);
            floatView.setBackgroundResource(0);
            toggleKeyboard(false);
            if (questionDialog.isShowing()) {
                questionDialog.dismiss();
            }
            confViewModel.getConfState().getRemoteControlState().setEnabled(false);
        }

        // Other dialogs are allowed only while remote control is off.
        confDialogViewModel.setAllowDialogs(!enable);

        // Showing or hiding the content changes the panel's size, so it is re-clamped at its
        // current margins.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) floatView.getLayoutParams();
        if (lp == null) {
            return;
        }
        placeFloatView(lp.leftMargin, lp.topMargin);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String getContainerId() {
        return "ZmDynamicRcFloatContainer";
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on the handler, the accessibility
     * focus task included, before the base release runs.
     */
    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        removeLayoutChangeListener();
        if (questionDialog != null && questionDialog.isShowing()) {
            questionDialog.dismiss();
        }
        super.release();
    }

    /**
     * Does nothing without an activity.
     */
    @Override
    public void onClick(View v) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // When this user is already the remote controller, the tap toggles the mode, using the
        // content group's visibility as the current state: visible turns it off. Otherwise it asks
        // to grab remote control for this user's node id, with the conference instance type chosen
        // by whether the activity is a ZmConfPipActivity.
        if (v == controlButton) {
            ShareSessionMgr shareSessionMgr = ConfInstMgr.getInstance().getActiveShareMgr();
            if (shareSessionMgr == null) {
                return;
            }

            IConfInst confInstMgr = ConfInstMgr.getInstance().getCurrentConfInst();
            if (confInstMgr.getMyself() == null) {
                return;
            }

            long myId = confInstMgr.getMyself().getNodeId();
            if (shareSessionMgr.isRemoteController(ConfInstSelector.getInstance().getConfInstType(activity instanceof ZmConfPipActivity), myId)
                    && contentSpan != null) {
                enableRemoteControl(contentSpan.getVisibility() == View.VISIBLE ? false : true);
            } else {
                shareSessionMgr.grabRemoteControl(ConfInstSelector.getInstance().getConfInstType(activity instanceof ZmConfPipActivity), confInstMgr.getMyself().getNodeId());
            }

            // Any tap on the control button that gets past the share and user checks dismisses the
            // tap tip.
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_RC_TAP_MESSAGE.name());
        } else if (v == keyboardButton) {
            // The keyboard button only opens the keyboard; showRcFloat and enableRemoteControl
            // close it.
            toggleKeyboard(true);
        } else if (v == questionButton) {
            if (questionDialog != null) {
                questionDialog.show();
            }
        }
    }
}
