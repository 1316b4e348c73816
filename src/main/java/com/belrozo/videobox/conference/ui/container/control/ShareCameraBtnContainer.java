/*
 * Drives the pause/resume button shown while a camera is being shared. updateCameraButton records
 * the share content type and shows the button with a pause label for Camera or a resume label for
 * CameraPic, hiding it for any other type. A click then either takes a picture to pause or asks
 * the PipControlModel to resume. Clicks pass through a 1500 ms debounce kept in lastClickTime. A
 * long press offers a test run that repeats the click handler once a second, up to 60 times.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.conference.ui.container.BaseConfContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipControlModel;
import com.belrozo.videobox.share.model.ShareContentViewType;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMTextButton;
import us.zoom.videomeetings.R;

public class ShareCameraBtnContainer extends BaseConfContainer {

    /**
     * 点击间隔
     */
    public static final long CLICK_INTERVAL_MS = 1500;
    /**
     * btn layout
     */
    @Nullable
    public FrameLayout cameraButtonLayout;
    /**
     * pause/resume button
     */
    @Nullable
    public ZMTextButton pauseResumeButton;
    /**
     * the current share content type
     */
    @NonNull
    public ShareContentViewType shareContentType = ShareContentViewType.UnKnown;
    // 上次点击时间
    public long lastClickTime = 0;

    @Override
    public String getTag() {
        return "ZmShareCameraBtnContainer";
    }

    @Override
    public void onInitView(@NonNull ViewGroup container) {
        super.onInitView(container);

        cameraButtonLayout = container.findViewById(R.id.btnShareCamera);
        // cameraButtonLayout is used here without a null check, so the layout must contain
        // btnShareCamera; the listener is attached before the view is hidden and before touch
        // feedback is installed.
        cameraButtonLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleCameraClick();
            }
        });
        // Starts hidden; only updateCameraButton with Camera or CameraPic makes it visible.
        cameraButtonLayout.setVisibility(View.GONE);
        pauseResumeButton = container.findViewById(R.id.btnControlCamera);
        setTouchFeedback(true);

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Each run calls handleCameraClick and reposts itself 1000 ms later until clickCount
        // reaches 60. Because the debounce needs 1500 ms, runs at 1 s, 2 s and 3 s after the start
        // pass, are refused and pass again, so roughly every other run acts.
        final class clickRunnable implements Runnable {
            private int clickCount = 0;
            private int maxTimes = 60;
            public void run() {
                if (clickCount < maxTimes) {
                    ZMLog.d(getTag(), "click count = " + clickCount);
                    clickCount++;
                    handleCameraClick();
                    cameraButtonLayout.postDelayed(this, 1000);
                }
            }
        }
        final clickRunnable runnable = new clickRunnable();
        cameraButtonLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The test starts only from the dialog's OK button, with a first delay of 1000 ms.
                // Returning true consumes the long press, so no ordinary click fires with it.
                new ZMAlertDialog.Builder(activity)
                        .setCancelable(true)
                        .setTitle("Start Test Pause/Resume Test")
                        .setMessage("Continue to click the button 60 maxTimes with an interval of 1000ms")
                        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cameraButtonLayout.postDelayed(runnable, 1000);
                            }
                        })
                        .setNegativeButton(R.string.zm_btn_cancel, null)
                        .show();
                return true;
            }
        });
    }

    /**
     * update the current button according to the share content type
     */
    public void updateCameraButton(@NonNull ShareContentViewType shareContentViewType) {
        Activity activity = getActivity();
        if (cameraButtonLayout == null || pauseResumeButton == null || activity == null) {
            return;
        }
        // The type is stored before the branch, so it is updated even for types that hide the
        // button; handleCameraClick then does nothing for those types.
        shareContentType = shareContentViewType;
        if (shareContentViewType == ShareContentViewType.Camera) {
            pauseResumeButton.setText(R.string.zm_btn_pause_camera_179638);
            // The icon is set only when host is non-null, while the label is always set.
            if (host != null) {
                pauseResumeButton.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.zm_ic_pause), null, null, null);
            }
        } else if (shareContentViewType == ShareContentViewType.CameraPic) {
            pauseResumeButton.setText(R.string.zm_btn_resume_camera_179638);
            if (host != null) {
                pauseResumeButton.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.zm_ic_play), null, null, null);
            }
        } else {
            cameraButtonLayout.setVisibility(View.GONE);
            return;
        }
        cameraButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshViews() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setTouchFeedback(boolean enabled) {
        if (cameraButtonLayout == null) {
            return;
        }
        // Passing false installs a null listener, which removes the dimming. The listener returns
        // false so the event still reaches the click and long-click listeners.
        cameraButtonLayout.setOnTouchListener(enabled ? new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cameraButtonLayout.setAlpha(0.4f);
                        break;
                    case MotionEvent.ACTION_UP:
                        cameraButtonLayout.setAlpha(1.0f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        } : null);
    }

    /**
     * handle camera click logic
     */
    private void handleCameraClick() {
        // isClickAllowed runs only when the layout exists, and it moves lastClickTime on success,
        // so the debounce window starts from every accepted click even if the share type then
        // matches neither branch.
        if (cameraButtonLayout == null || !isClickAllowed()) {
            ZMLog.d(getTag(), "click is too fast");
            return;
        }
        if (shareContentType == ShareContentViewType.Camera) {
            // pause
            VideoCapturer.getInstance().takePicture();
            ZmAccessibilityUtils.announceForAccessibilityCompat(cameraButtonLayout, R.string.zm_description_toolbar_btn_status_camera_already_paused_179638);
        } else if (shareContentType == ShareContentViewType.CameraPic) {
            // resume
            final PipControlModel pipControlModel = (PipControlModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), PipViewModel.class.getName());
            if (pipControlModel == null) {
                return;
            }
            pipControlModel.resumeShareCamera();
            ZmAccessibilityUtils.announceForAccessibilityCompat(cameraButtonLayout, R.string.zm_description_toolbar_btn_status_camera_already_resumed_179638);
        }
    }

    /**
     * 是否通过防连点审核
     */
    public boolean isClickAllowed() {
        // Example: with lastClickTime at 10000, a click at 11000 is refused (1000 < 1500) and
        // leaves lastClickTime unchanged, while one at 11500 passes and moves lastClickTime to
        // 11500.
        long time = SystemClock.elapsedRealtime();
        if ((time - lastClickTime) < CLICK_INTERVAL_MS) {
            return false;
        } else {
            lastClickTime = time;
            return true;
        }
    }

}
