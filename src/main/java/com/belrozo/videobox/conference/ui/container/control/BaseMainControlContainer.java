/*
 * Base for the control layer's main containers: onInitView binds the container view as the control
 * layout, and the toolbar and status getters delegate to it until onDestroy clears it, after which
 * both return null. Subclasses supply the touch handling. The permission, activity-result and
 * configuration callbacks here only log, and the two result callbacks report false.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.BaseConfContainer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.IConfActivityCallback;
import us.zoom.proguard.IMainControlContainer;

/**
 * 控制层的主容器基类
 */
public abstract class BaseMainControlContainer
        extends BaseConfContainer
        implements IMainControlContainer, IConfActivityCallback {

    /**
     * Set in onInitView and cleared in onDestroy, so it is null outside that window; callers go
     * through the null-checked getters.
     */
    public ZmBaseMainControlLayout controlLayout;

    @Override
    public void onInitView(@NonNull ViewGroup container) {
        super.onInitView(container);
        // The cast requires the container passed in to be a ZmBaseMainControlLayout; any other
        // ViewGroup throws ClassCastException here.
        controlLayout = (ZmBaseMainControlLayout) container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        controlLayout = null;
    }

    /**
     * 所有控制层的主容器应通过该接口处理touch事件
     */
    public abstract boolean handleTouch(View view, MotionEvent event);

    @Nullable
    @Override
    public BaseMeetingToolbarContainer getMeetingControlContainer() {
        if (controlLayout == null) {
            return null;
        }
        return controlLayout.getMeetingControlContainer();
    }

    @Nullable
    @Override
    public StatusContainer getMeetingStatusContainer() {
        if (controlLayout == null) {
            return null;
        }
        return controlLayout.getMeetingStatusContainer();
    }

    @Override
    public boolean handleRequestPermissionResult(int requestCode, @NonNull String permissions, int grantResults) {
        ZMLog.i(getTag(), "handleRequestPermissionResult requestCode=%d grantResult=%d permission=%s", requestCode, grantResults, permissions);
        // Returns false after logging, leaving the result unhandled at this level.
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ZMLog.i(getTag(), "onActivityResult requestCode=%d resultCode=%d", requestCode, resultCode);
        return false;
    }

    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        ZMLog.i(getTag(), "onConfigurationChanged newConfig=%s", newConfig.toString());
    }
}
