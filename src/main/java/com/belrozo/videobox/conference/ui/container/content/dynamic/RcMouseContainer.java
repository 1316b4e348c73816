/*
 * Draws a draggable remote-control pointer view over a content area and reports where it sits to
 * the scene model. Touch down records where the finger landed inside the pointer. Each move turns
 * the finger's raw screen position, minus that offset, into margins relative to the parent, and
 * correctPosition clamps them. When the pointer actually moved and more than 200 ms have passed
 * since the last report, a sync is posted 200 ms later, and lifting the finger always posts one.
 * syncScenePosition sends the pointer's left/top only while in a conference and remote
 * controlling, and release drops the view and any pending syncs.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.ParentContainer;
import us.zoom.videomeetings.R;

public class RcMouseContainer extends ContentContainer {
    /**
     * Wall-clock time of the last move that posted a sync. It starts at 0, so the first move that
     * changes the margins always posts one.
     */
    public long lastMoveTime;
    /**
     * Finger offset from the pointer's left edge in screen pixels, captured on touch down and
     * subtracted on every move so the pointer keeps its grip point instead of jumping its corner
     * under the finger.
     */
    public float mClickXRelativeToRCFloatView;
    public float mClickYRelativeToRCFloatView;
    @Nullable
    public View mouseView;
    /**
     * A no-argument Handler binds to the constructing thread's looper; it carries the delayed
     * syncs that release clears.
     */
    public Handler handler;

    public RcMouseContainer(@Nullable ParentContainer parent) {
        super(parent);
        handler = new Handler();
    }

    // Keeps the mouse view inside the container; returns true if its margins changed.
    public boolean correctPosition(int x, int y) {
        ZMLog.d(getTag(), "correctPostion() called with: x = [" + x + "], y = [" + y + "]");
        if (this.mouseView != null && contentView != null) {
            // An AT_MOST spec with a huge size lets the pointer report its natural size, so the
            // clamp works even before the pointer has been laid out.
            int mouseMeasuredSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
            this.mouseView.measure(mouseMeasuredSpec, mouseMeasuredSpec);
            int mouseViewWidth = this.mouseView.getMeasuredWidth();
            int mouseViewHeight = this.mouseView.getMeasuredHeight();
            int containerViewWidth = contentView.getWidth();
            int containerViewHeight = contentView.getHeight();
            if (x < 0) {
                x = 0;
            }

            if (y < 0) {
                y = 0;
            }

            // The right and bottom clamps run after the zero clamps, so they win when the pointer
            // is larger than the container. Example: container 300 wide, pointer 40, x 290 becomes
            // 260.
            if (x + mouseViewWidth > containerViewWidth) {
                x = containerViewWidth - mouseViewWidth;
            }

            if (y + mouseViewHeight > containerViewHeight) {
                y = containerViewHeight - mouseViewHeight;
            }

            // The cast requires the pointer's parent to be a ConstraintLayout; the margins place
            // it relative to that parent.
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) this.mouseView.getLayoutParams();
            if (lp == null) {
                return false;
            }
            // Returning false for an unchanged position lets the touch handler skip a sync when
            // the drag did not move the pointer.
            if (lp.topMargin == y && lp.leftMargin == x) {
                return false;
            }

            lp.topMargin = y;
            lp.leftMargin = x;
            this.mouseView.setLayoutParams(lp);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewCreated(@NonNull ViewGroup containerView, int layoutStubId) {
        super.onViewCreated(containerView, layoutStubId);
        // The layout must contain a view with id rc_mouse. The listener returns true for every
        // event, so the pointer receives the whole gesture.
        mouseView = containerView.findViewById(R.id.rc_mouse);
        mouseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                if (RcMouseContainer.this.contentView == null) {
                    return true;
                }

                ZMLog.d(RcMouseContainer.this.getTag(), "onTouch() called with: v = [" + v + "], event = [" + event + "]");
                // 0 is ACTION_DOWN: remember where inside the pointer the finger landed.
                if (event.getActionMasked() == 0) {
                    int[] rcFloatVewLocInWindow = new int[2];
                    mouseView.getLocationOnScreen(rcFloatVewLocInWindow);
                    // Example: pointer at screen (100,200) and touch at raw (115,210) give an
                    // offset of (15,10).
                    mClickXRelativeToRCFloatView = event.getRawX() - (float) rcFloatVewLocInWindow[0];
                    mClickYRelativeToRCFloatView = event.getRawY() - (float) rcFloatVewLocInWindow[1];
                    ZMLog.d(RcMouseContainer.this.getTag(), "onTouch: mClickXRelativeToRCFloatView " + mClickXRelativeToRCFloatView + ", mClickYRelativeToRCFloatView " + mClickYRelativeToRCFloatView);
                } else {
                    Runnable postCorrectPositionRunnable;
                    // 2 is ACTION_MOVE.
                    if (event.getActionMasked() == 2) {
                        int[] parentLocOnScreen = new int[2];
                        ((View) v.getParent()).getLocationOnScreen(parentLocOnScreen);
                        // Continuing the example: finger at raw (215,310) with the parent at
                        // screen (0,50) gives x = 215-15-0 = 200 and y = 310-10-50 = 250, before
                        // clamping.
                        int x = (int) (event.getRawX() - mClickXRelativeToRCFloatView) - parentLocOnScreen[0];
                        int y = (int) (event.getRawY() - mClickYRelativeToRCFloatView) - parentLocOnScreen[1];
                        boolean isCorrectPositionSuccess = correctPosition(x, y);
                        long currentTime = System.currentTimeMillis();
                        // Throttle position syncs while dragging
                        if (!isCorrectPositionSuccess || currentTime - lastMoveTime <= 200) {
                            return true;
                        }
                        // The time is updated only when a sync is posted, so moves within 200 ms
                        // of it still move the view but are not reported.
                        lastMoveTime = currentTime;
                        postCorrectPositionRunnable = new Runnable() {
                            @Override
                            public void run() {
                                RcMouseContainer.this.syncScenePosition();
                            }
                        };
                        // setLayoutParams only requests layout, so getLeft/getTop reflect the new
                        // margins only after a layout pass; the delay runs syncScenePosition after
                        // that.
                        handler.postDelayed(postCorrectPositionRunnable, 200);
                    } else if (event.getActionMasked() == 1) {
                        postCorrectPositionRunnable = new Runnable() {
                            @Override
                            public void run() {
                                RcMouseContainer.this.syncScenePosition();
                            }
                        };
                        handler.postDelayed(postCorrectPositionRunnable, 200);
                    }
                }

                return true;
            }
        });
    }

    /**
     * Sends the pointer's laid-out left/top, in parent coordinates, to the scene model. The
     * conference-state checks use the PiP or normal instance according to the activity type.
     */
    private void syncScenePosition() {
        if (activityRef != null && mouseView != null) {
            ZMActivity activity = activityRef.get();
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            if (confViewModel == null) {
                return;
            }
            if (confViewModel.getConfState().isInConf(activity instanceof ZmConfPipActivity) && confViewModel.getConfState().getShareState().isRemoteControlling()) {
                float left = mouseView.getLeft();
                float top = mouseView.getTop();
                SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance().getViewModel(activity, SceneModel.class.getName());
                if (sceneModel != null) {
                    sceneModel.updateRcMousePosition(left, top);
                }
            }
        }
    }

    /**
     * Showing places the pointer's top-left corner, not its centre, at the container's middle:
     * 600x400 gives margins 300 and 200. Hiding uses GONE, so the pointer takes no layout space.
     */
    public void setMouseViewVisible(boolean visible) {
        if (activityRef != null) {
            if (mouseView != null) {
                if (visible) {
                    int containerViewWidth = contentView.getWidth();
                    int containerViewHeight = contentView.getHeight();
                    ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) mouseView.getLayoutParams();
                    lp.topMargin = containerViewHeight / 2;
                    lp.leftMargin = containerViewWidth / 2;
                    mouseView.setLayoutParams(lp);

                    mouseView.setVisibility(View.VISIBLE);
                } else {
                    mouseView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Margins are set straight from the coordinates, truncated (12.7 becomes 12) and not clamped,
     * unlike in correctPosition. Nothing happens while the pointer has no parent.
     */
    public void setPosition(float x, float y) {
        if (mouseView != null) {
            View parent = (View) mouseView.getParent();
            if (parent != null) {
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) mouseView.getLayoutParams();
                lp.leftMargin = (int) x;
                lp.topMargin = (int) y;
                mouseView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public String getTag() {
        return "ZmDynamicRcMouseConstainer";
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void release() {
        // Removing callbacks keeps a pending syncScenePosition from running after release.
        if (isViewCreated) {
            mouseView = null;
            handler.removeCallbacksAndMessages(null);
        }
        super.release();
    }
}
