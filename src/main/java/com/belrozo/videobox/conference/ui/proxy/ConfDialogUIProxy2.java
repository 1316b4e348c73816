/*
 * Adds pin-video animations, toolbar refreshes, tip and picture-in-picture dialog handling, and
 * several activity-wide listeners on top of PipDialogUIProxy. attach subscribes to toolbar
 * visibility, and registerLiveDataListeners subscribes to pin-video and fade-view removal, all
 * through liveDataManager. addUIListeners and removeUIListeners2 register and unregister a
 * locale-change broadcast receiver. addDisplayListener and removeDisplayListener do the same for
 * the network state listener. Turning the pin on switches the conference scene only after its
 * animation ends.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.common.ConfCommonHelper;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.ConfAudioModule;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.ui.dialog.PipDialogFragment;
import com.belrozo.videobox.conference.ui.proxy.pip.PipDialogUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneVisibilityModel;
import com.belrozo.videobox.dialog.MeetingDialogHelper;
import com.belrozo.videobox.share.ShareConfigManager;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.TipDialogHelper;

import java.util.HashMap;

import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.proguard.ModeSelectHelper;
import us.zoom.videomeetings.R;

public class ConfDialogUIProxy2 extends PipDialogUIProxy {
    /**
     * Forwards network changes to ConfViewModel, and does nothing when getActivity() yields no
     * such model.
     */
    public CommonStatusMgr.NetworkStateListener networkStateListener = new CommonStatusMgr.NetworkStateListener() {

        @Override
        public void onNetworkStateChanged() {
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                    ConfViewModel.class.getName());
            if (confViewModel == null) {
                return;
            }
            confViewModel.onNetworkStateChanged();
        }
    };

    @Override
    public String getLogTag() {
        return "ZmConfDialogUIProxy";
    }

    /**
     * A null value is ignored, and true and false trigger the same refresh because the value
     * itself is not passed on.
     */
    public Observer<Boolean> toolbarVisibilityObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean status) {
            if (status == null) {
                return;
            }
            onToolbarVisibilityChanged2(ConfDialogUIProxy2.this);
        }

    };

    /**
     * These static entry points are used by the observers, and each delegates to the private
     * refresh or animation method of the given proxy.
     */
    public static void onToolbarVisibilityChanged2(ConfDialogUIProxy2 activity) {
        activity.postToolbarRefresh();
    }

    public static void onPinVideoOn(ConfDialogUIProxy2 activity, ZMActivity zmActivity) {
        activity.playPinFadeIn(zmActivity);
    }

    public static void onPinVideoOff(ConfDialogUIProxy2 activity, ZMActivity zmActivity) {
        activity.playPinFadeOut(zmActivity);
    }

    /**
     * Skipped entirely in drive mode or when the fade view is absent. Otherwise the
     * fade view grows over 200 ms, and the scene and toast changes happen only when the animation
     * ends.
     */
    private void playPinFadeIn(ZMActivity activity) {
        if (MeetingUtils.isInDriveMode()) {
            return;
        }
        ImageView imageView = (ImageView) activity.findViewById(R.id.fadeview);
        if (imageView == null) {
            return;
        }
        // Scales from zero to full size on both axes around the view's centre, because both pivots
        // are 0.5 relative to the view itself.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Each view model is looked up when the animation ends, and a missing one skips
                // only its own step; the toast is shown in every case.
                SceneVisibilityModel sceneVisibilityModel =
                        (SceneVisibilityModel) ConfViewModelProvider.getInstance().getViewModel(activity, SceneVisibilityModel.class.getName());
                if (sceneVisibilityModel != null) {
                    sceneVisibilityModel.setVisible(false);
                }

                ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(
                        activity, ConfViewModel.class.getName());
                if (viewModel != null) {
                    viewModel.switchScene(
                            new ZmSceneUIInfo(2,
                                    new ZmMainSceneUIInfo<>(
                                            1,
                                            null
                                    )));
                }

                ZMToast.show(activity, activity.getString(R.string.zm_msg_doubletap_enter_pinvideo),
                        Toast.LENGTH_SHORT,
                        Gravity.CENTER);
            }
        });
        animation.setDuration(200);
        // The view is made visible before the animation starts so that the growth can be seen.
        imageView.setVisibility(View.VISIBLE);
        imageView.startAnimation(animation);
    }

    /**
     * Plays two mirrored horizontal wipes at full height: fadeview grows from its left edge (pivot
     * X 0) and fadeview1 from its right edge (pivot X 1.0). With 1000 ms duration, repeat count 1
     * and REVERSE mode, each wipe grows for 1 s and shrinks for 1 s, about 2 s in all.
     */
    private void playPinFadeOut(final ZMActivity activity) {
        final ImageView fadeView = (ImageView) activity.findViewById(R.id.fadeview);
        final ImageView fadeView1 = (ImageView) activity.findViewById(R.id.fadeview1);
        ScaleAnimation fadeAnimation = new ScaleAnimation(0, 1, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation fadeAnimation1 = new ScaleAnimation(0, 1, 1, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // Only the first animation has a listener, and it hides both views at its end, which
        // relies on both animations sharing the same duration and repeat settings.
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                fadeView.setVisibility(View.GONE);
                fadeView1.setVisibility(View.GONE);

            }
        });
        fadeAnimation.setDuration(1000);
        fadeAnimation1.setDuration(1000);
        fadeAnimation.setRepeatCount(1);
        fadeAnimation1.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation1.setRepeatMode(Animation.REVERSE);
        fadeView.setVisibility(View.VISIBLE);
        fadeView1.setVisibility(View.VISIBLE);
        fadeView.startAnimation(fadeAnimation);
        fadeView1.startAnimation(fadeAnimation1);
        // Unlike the pin-on path, this toast appears at once instead of after the animation.
        ZMToast.show(activity, activity.getString(R.string.zm_msg_doubletap_leave_pinvideo), Toast.LENGTH_SHORT,
                Gravity.CENTER);
    }

    /**
     * Posting to handler runs the refresh later on the handler's thread instead of inside the live
     * data callback. ConfViewModel is notified first, then ZmImmersiveMgr.
     */
    private void postToolbarRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(),
                        ConfViewModel.class.getName());
                if (confViewModel != null) {
                    confViewModel.onToolbarVisibilityChanged();
                }

                ZmImmersiveMgr.getInstance().onToolbarVisibilityChanged();
            }
        });
    }

    /**
     * Maps the base class's tip fragment callbacks onto dialog helpers; each override only
     * delegates with the given FragmentManager.
     */
    @Override
    public void onTipFragmentReady(@NonNull FragmentManager fm) {
        MeetingDialogHelper.showDialog(fm);
    }

    @Override
    public void onTipFragmentHidden(@NonNull FragmentManager fm) {
        ModeSelectHelper.dismiss(fm);
    }

    @Override
    public void onTipFragmentReadyWithType(@NonNull FragmentManager fm, int type) {
        ModeSelectHelper.show(fm, type);
    }

    /**
     * This two-argument tag overload dismisses the tip with that tag, while the five-argument
     * overload below shows one.
     */
    @Override
    public void onTipFragmentReadyWithTag(@NonNull FragmentManager fm, @NonNull String tag) {
        TipDialogHelper.dismissTip(fm, tag);
    }

    @Override
    public void onTipFragmentCleared(@NonNull FragmentManager fm) {
        PipDialogFragment.dismiss(fm);
    }

    @Override
    public void onTipFragmentReadyWithTag(@NonNull FragmentManager fm, @NonNull String tipDialogKey,
            @Nullable String title, @Nullable String msg, long tipId) {
        TipDialogHelper.show(fm, tipDialogKey, title, msg, tipId);
    }

    @Override
    public void attach(@NonNull ZMActivity activity) {
        super.attach(activity);
        // With no conference view model, the toolbar subscription is skipped after the report.
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("attach");
            return;
        }

        // Only the toolbar visibility stream is subscribed in attach, and the pin-video and
        // fade-view streams are added in registerLiveDataListeners.
        ZmMutableLiveData pinLiveData =
                confViewModel.getConfLiveDataMgr().getLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY);
        if (pinLiveData != null) {
            liveDataManager.add(pinLiveData, pinLiveData.addObserver(toolbarVisibilityObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }
    }

    /**
     * The event code is not inspected, so every activity event announces the focus-mode-stop
     * message while spoken feedback is on.
     */
    @Override
    public void onActivityEvent(@NonNull ZMActivity activity, int event) {
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            ZmAccessibilityUtils.announceForAccessibilityCompat(
                    activity.getWindow().getDecorView(),
                    R.string.zm_acc_focus_mode_stop_271149);
        }
    }

    @Override
    public void registerLiveDataListeners(@NonNull ZMActivity activity) {
        super.registerLiveDataListeners(activity);
        // Observers are collected by live data type and handed to addObservers in one call, with
        // the activity passed as both of its first two arguments.
        HashMap<ZmConfLiveDataType, Observer> map =
                new HashMap<>();
        map.put(ZmConfLiveDataType.PIN_VIDEO, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                // Here a null value throws NullPointerException directly, while the other
                // observers pass it to ZmExceptionDumpUtils and return.
                if (status == null) {
                    throw new NullPointerException("HOST_CHANGE");
                }
                ZMActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                if (status) {
                    onPinVideoOn(ConfDialogUIProxy2.this, activity);
                } else {
                    onPinVideoOff(ConfDialogUIProxy2.this, activity);
                }
            }
        });

        map.put(ZmConfLiveDataType.REMOVE_FADEVIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status == null) {
                    throw new NullPointerException("HOST_CHANGE");
                }
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // Hides only fadeview, and fadeview1 keeps whatever visibility it had.
                View fadeView = activity.findViewById(R.id.fadeview);
                if (fadeView != null) {
                    fadeView.setVisibility(View.GONE);
                }
            }
        });
        liveDataManager.addObservers(activity, activity, map);
    }

    /**
     * Reads the receiving context's current configuration and hands it to ShareConfigManager; it
     * returns early when no configuration can be read.
     */
    public BroadcastReceiver configChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ZMLog.d(getLogTag(), "onReceive");

            Configuration newConfig = null;

            Resources resource = context.getResources();
            if (resource != null) {
                newConfig = resource.getConfiguration();
            }
            if (newConfig == null) {
                return;
            }

            ShareConfigManager.getInstance().onConfigurationChanged(newConfig);
        }
    };

    @Override
    public void addUIListeners() {
        super.addUIListeners();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The filter holds only ACTION_LOCALE_CHANGED, and removeUIListeners2 unregisters this
        // same receiver instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        activity.registerReceiver(configChangeReceiver, filter);

        CommonStatusMgr.getInstance().startWifiSignalPolling();
        CommonStatusMgr.getInstance().startListenNetworkState(activity);
        ConfAudioModule.getInstance().registerActivity(activity);
        VideoStatusMgr.getInstance().registerActivityListener();
    }

    @Override
    public void addDisplayListener() {
        super.addDisplayListener();
        // Called once before registering so that ConfViewModel gets the current network state
        // without waiting for a change.
        networkStateListener.onNetworkStateChanged();
        CommonStatusMgr.getInstance().addNetworkListener(networkStateListener);

        ZMActivity activity = getActivity();
        if (activity != null) {
            ConfCommonHelper.refresh(activity);
            CmmGREventSink.getInstance().getJoinOrLeaveGrStateInfo().onConfUIStarted(activity);
        }
    }

    @Override
    public void onPipActivityHidden(@NonNull ZMActivity activity) {
        PipDialogFragment.show(activity);
    }

    @Override
    public void removeDisplayListener() {
        super.removeDisplayListener();
        // Removes the same listener instance that addDisplayListener added.
        CommonStatusMgr.getInstance().removeNetworkListener(networkStateListener);
    }

    @Override
    public void removeUIListeners2() {
        super.removeUIListeners2();
        Activity activity = getActivity();
        // Unregistering needs the activity, and without it the method returns early.
        if (activity == null) {
            return;
        }
        activity.unregisterReceiver(configChangeReceiver);
    }
}
