package com.belrozo.videobox;

import android.os.Bundle;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.MeetingTitleContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting screen: creates the meeting's view models, then shows the control layout (the top
 * bar with the meeting title) over the meeting joined in the default conference instance.
 */
public class ConfActivity extends ZMActivity {
    public final MeetingTitleContainer meetingTitleContainer = new MeetingTitleContainer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfViewModelProvider.getInstance().createViewModels(this);
        setContentView(R.layout.zm_conf_main);
        meetingTitleContainer.init((ViewGroup) findViewById(R.id.meetingTitle));
        meetingTitleContainer.refreshTitle(ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected(), false);
    }

    @Override
    protected void onDestroy() {
        ConfViewModelProvider.getInstance().removeViewModels(this);
        super.onDestroy();
    }
}
