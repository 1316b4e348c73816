/*
 * Content container for the FECC control panel that turns taps and holds into handleFECCCmd calls
 * on the video session, aimed at the user whose node id the camera-switch model holds. attach must
 * run first: it binds the pie view and the switch, close and zoom buttons and wires them to
 * onClick, onFeccClick and the touch listener. Pie taps and zoom presses both end in onFeccClick,
 * which maps an action to a command code and a direction to a parameter. A zoom press also
 * schedules a FeccRepeatTask on the shared handler, and both the button's release and release
 * remove it. Each command path drops out without effect when the activity, video session or target
 * user is missing.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.CameraSwitchModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.TooltipConfig;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.view.TipDialogHelper;
import com.belrozo.videobox.view.ZMPieView;

import app.conf.util.ConfUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.ContainerEnv;
import us.zoom.proguard.FeccClickListener;
import us.zoom.proguard.FeccRepeatTask;
import us.zoom.videomeetings.R;

public class FeccContainer extends ContentContainer implements View.OnClickListener, FeccClickListener {
    public ZMPieView pieView;
    public ImageView switchButton;
    public ImageView closeButton;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    /**
     * Created on the first zoom press and reused after that; it stays null until then, which
     * release and sendFeccCommand check for.
     */
    public FeccRepeatTask feccRepeater;

    public FeccContainer(ContainerEnv env) {
        super(env);
    }

    @Override
    public void attach(ViewGroup container, int layout) {
        super.attach(container, layout);

        pieView = container.findViewById(R.id.pieView);
        switchButton = container.findViewById(R.id.btnSwitch);
        closeButton = container.findViewById(R.id.btnClose);
        zoomInButton = container.findViewById(R.id.btnZoomIn);
        zoomOutButton = container.findViewById(R.id.btnZoomOut);

        pieView.setListener(this);
        switchButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        zoomInButton.setOnTouchListener(touchListener);
        zoomOutButton.setOnTouchListener(touchListener);
    }

    /**
     * Uses INVISIBLE rather than GONE so the hidden controls keep their layout space; the switch
     * and close buttons are not touched.
     */
    public void setControlsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        pieView.setVisibility(visibility);
        zoomInButton.setVisibility(visibility);
        zoomOutButton.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void release() {
        // Pending repeater runs are removed before the base release so none fire on the handler
        // after the container is released.
        if (feccRepeater != null) {
            handler.removeCallbacks(feccRepeater);
        }
        super.release();
    }

    @Override
    public String getContainerId() {
        return "ZmDynamicFeccContainer";
    }

    /**
     * Sends command 20 with parameter 0 to the current FECC user's node, and does nothing if the
     * activity, video session or user is missing.
     */
    private void sendSwitchCommand() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        VideoSessionMgr videoSessionMgr = ConfUtil.getVideoObj2();
        if (videoSessionMgr == null) {
            return;
        }

        CmmUser cmmUser = getCurrentUser();
        if (cmmUser == null) {
            return;
        }

        videoSessionMgr.handleFECCCmd(20, cmmUser.getNodeId(), 0);
    }

    /**
     * Reads the FECC user node id from the activity's camera-switch model and resolves it to a
     * CmmUser. A node id of 0 yields null. A missing model is reported through
     * throwNullPointException, with null as the fallback. Either null makes every caller drop its
     * command.
     */
    private CmmUser getCurrentUser() {
        CameraSwitchModel cameraSwitchModel = (CameraSwitchModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), CameraSwitchModel.class.getName());
        if (cameraSwitchModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("onClickClose");
            return null;
        }
        long nodeId = cameraSwitchModel.getFeccUserNodeId();
        if (nodeId == 0) {
            return null;
        }

        return ConfUtil.getUserByIdFromList(nodeId);
    }

    /**
     * Sends command 14 through the two-argument handleFECCCmd, then shows the give-up tip naming
     * the local user, calls BacksplashUtils.onFeccStopped and hides the FECC panel layout. If any
     * lookup fails, none of these steps run and the panel stays open.
     */
    private void giveUpControl() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        VideoSessionMgr videoSessionMgr = ConfUtil.getVideoObj2();
        if (videoSessionMgr == null) {
            return;
        }

        CmmUser cmmUser = getCurrentUser();
        if (cmmUser == null) {
            return;
        }
        videoSessionMgr.handleFECCCmd(14, cmmUser.getNodeId());
        String message = activity.getString(R.string.zm_fecc_msg_giveup_245134, activity.getString(R.string.zm_qa_you));
        TipDialogHelper.show(activity.getSupportFragmentManager(), new TooltipConfig.Builder(TipMessageType.TIP_FECC_GIVEUP.name()).withMessageAndAccText(message).build());

        BacksplashUtils.onFeccStopped();
        DynamicLayoutLoader.hideLayout(R.layout.zm_dynamic_fecc_panel);
    }

    // Maps a click action to its FECC command code.
    private int getCmdFromAction(int action) {
        // Unknown actions fall back to 15, the same code as action 1. For example, action 2 gives
        // 16 and action 3 gives 17.
        int cmd = 15;
        if (action == 1) {
            cmd = 15;
        } else if (action == 2) {
            cmd = 16;
        } else if (action == 3) {
            cmd = 17;
        }
        return cmd;
    }

    // Maps a direction to its FECC command parameter.
    private int getParamFromOrient(int orient) {
        // Any orient outside 1 to 6 falls back to 128, the same as orient 3. This includes the 0
        // the touch listener uses for an unmatched view. The zoom buttons' orients 5 and 6 give 12
        // and 8.
        int param = 128;
        if (orient == 1) {
            param = 32;
        } else if (orient == 2) {
            param = 48;
        } else if (orient == 3) {
            param = 128;
        } else if (orient == 4) {
            param = 192;
        } else if (orient == 5) {
            param = 12;
        } else if (orient == 6) {
            param = 8;
        }
        return param;
    }

    /**
     * Called by the pie view and the zoom touch listener, and handed to the repeater through
     * prepare. It joins both lookups into one call: action 2 with orient 1 sends command 16 with
     * parameter 32 to the FECC user's node.
     */
    @Override
    public void onFeccClick(int action, int orient) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        VideoSessionMgr videoSessionMgr = ConfUtil.getVideoObj2();
        if (videoSessionMgr == null) {
            return;
        }

        CmmUser cmmUser = getCurrentUser();
        if (cmmUser == null) {
            return;
        }
        videoSessionMgr.handleFECCCmd(getCmdFromAction(action), cmmUser.getNodeId(), getParamFromOrient(orient));
    }

    /**
     * Bound to the thread that constructs the container; it carries the repeater's delayed runs.
     */
    public Handler handler = new Handler();

    /**
     * Only the switch and close buttons are routed here; the zoom buttons go through the touch
     * listener instead.
     */
    @Override
    public void onClick(View v) {
        if (v == switchButton) {
            sendSwitchCommand();
        } else if (v == closeButton) {
            giveUpControl();
        }
    }

    /**
     * Drives the zoom buttons by press and release rather than by click, so holding a button keeps
     * the command going until the finger lifts or the gesture is cancelled.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Zoom in maps to orient 5 and zoom out to orient 6; any other view keeps orient 0 and
            // has no image to update.
            int orient = 0;
            ImageView imageView = null;
            if (v == zoomInButton) {
                orient = 5;
                imageView = zoomInButton;
            } else if (v == zoomOutButton) {
                orient = 6;
                imageView = zoomOutButton;
            }

            // Runs on every touch event, moves included, so an existing repeater always holds the
            // orient of the button being touched.
            sendFeccCommand(orient);

            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        // The pressed look is set on the drawable by hand and then redrawn,
                        // because this listener consumes the event.
                        drawable.setState(new int[] {
                                android.R.attr.state_enabled,
                                android.R.attr.state_focused,
                                android.R.attr.state_pressed });
                        imageView.invalidate();
                    }
                }
                // The first command goes out at once with action 1; for the zoom-in button that is
                // command 15 with parameter 12.
                if (orient != 0) {
                    onFeccClick(1, orient);
                }
                // Repeats the command while the button stays pressed.
                if (feccRepeater == null) {
                    feccRepeater = new FeccRepeatTask();
                }
                // The repeater gets the current orient, the handler and this container, and its
                // first run is posted 300 ms after the press.
                feccRepeater.prepare(orient, handler, FeccContainer.this);
                handler.postDelayed(feccRepeater, 300);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        drawable.setState(new int[0]);
                        imageView.invalidate();
                    }
                }
                // Removing callbacks here cancels a repeat that is still queued on the handler.
                if (feccRepeater != null) {
                    handler.removeCallbacks(feccRepeater);
                }
                // Release sends action 3, which maps to command 17 with the same orient's
                // parameter. A click sound then plays and the repeater's orient is reset to 0.
                onFeccClick(3, orient);
                if (imageView != null) {
                    imageView.playSoundEffect(SoundEffectConstants.CLICK);
                }
                sendFeccCommand(0);
            }
            // Every event is consumed, so the buttons never run their own click or pressed-state
            // handling.
            return true;
        }
    };

    /**
     * Only updates the orient of an existing repeater; before the first press there is none and
     * the call has no effect.
     */
    private void sendFeccCommand(int orient) {
        if (feccRepeater != null) {
            feccRepeater.setOrient(orient);
        }
    }
}
