package com.belrozo.videobox.conference.ui;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.proxy.ConfMainUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;

import us.zoom.proguard.ZmLifecycleActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting shown picture-in-picture, beside the main meeting screen, while the app is in the
 * background; the meeting's parts tell the two apart by this type. The main meeting screen starts
 * it as the user leaves the app. It shows the meeting's topic and has view models of its own, and
 * its UI proxies (ConfMainUIProxy with the picture-in-picture proxies) react to the meeting's
 * events as the main screen's do. It closes when it leaves picture-in-picture (the main meeting
 * screen shows again) or this client is out of the meeting.
 */
public class ZmConfPipActivity extends ZmLifecycleActivity {
    public final ConfMainUIProxy uiProxy = new ConfMainUIProxy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfViewModelProvider.getInstance().createViewModels(this);
        setContentView(R.layout.zm_conf_pip);
        ((TextView) findViewById(R.id.txtTopic)).setText(ConfInstMgr.getInstance().getDefaultConfContext().getMeetingTopic());
        LeaveViewModel leaveViewModel = (LeaveViewModel) ConfViewModelProvider.getInstance().getViewModel(this, LeaveViewModel.class.getName());
        leaveViewModel.meetingLeft.observe(this, action -> finish());
        uiProxy.attach(this);
        enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPip, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPip, newConfig);
        ((PipViewModel) ConfViewModelProvider.getInstance().getViewModel(this, PipViewModel.class.getName())).setInPip(inPip);
        if (!inPip) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        uiProxy.release();
        ConfViewModelProvider.getInstance().removeViewModels(this);
        super.onDestroy();
    }
}
