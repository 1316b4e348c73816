package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.scene.preview.ZmPreviewVideoView;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A dialog showing this client's camera in the render view of its layout (previewVideoView): the
 * preview runs once asked and stops with the dialog's view. The camera's rotation reaches the
 * running preview; changed video settings or a downloaded virtual background restart it.
 */
public abstract class BaseVideoDialog extends ZMDialogFragment {
    public ZmPreviewVideoView renderView;

    public abstract int getLayoutId();

    public abstract String getDialogTag();

    /** Makes the render view ready to render (it exists once the layout is inflated). */
    public abstract void initRenderView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        renderView = view.findViewById(R.id.previewVideoView);
        initRenderView();
        return view;
    }

    public void onStartPreview() {
        if (renderView != null) {
            renderView.startRunning();
        }
    }

    public void onVideoRotationChanged(int rotation) {
        if (renderView != null) {
            renderView.setVideoRotation(rotation);
        }
    }

    public void onDownloadTempVbStatus(int status) {
        restartPreview();
    }

    public void onSettingStatusChanged() {
        restartPreview();
    }

    private void restartPreview() {
        if (renderView != null && renderView.isRunning()) {
            renderView.stopRunning();
            renderView.startRunning();
        }
    }

    @Override
    public void onDestroyView() {
        if (renderView != null) {
            renderView.stopRunning();
        }
        super.onDestroyView();
    }
}
