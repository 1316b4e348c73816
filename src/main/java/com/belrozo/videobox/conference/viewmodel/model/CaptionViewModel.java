package com.belrozo.videobox.conference.viewmodel.model;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.LiveTranscriptionRequest;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.CcMessageUIInfo;

/**
 * The meeting's last closed caption, so that its panel can show it again: the text of the last
 * finished sentence, or the caption still being spoken; and the participants' requests for live
 * transcription that the host has not seen yet.
 */
public class CaptionViewModel extends ZmBaseViewModel {
    private String lastRealtimeClosedCaptionText;
    private CcMessageUIInfo lastRealtimeClosedCaptionMessage;

    public CaptionViewModel(ZmBaseConfViewModel confViewModel) {
        ZmMutableLiveData<CcMessageUIInfo> captions =
                confViewModel.getConfLiveDataMgr().getLiveData(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED);
        Observer<CcMessageUIInfo> keeper = new Observer<CcMessageUIInfo>() {
            @Override
            public void onChanged(CcMessageUIInfo info) {
                if (info == null || !info.isDisplayable()) {
                    return;
                }
                if (!info.isShowCaption()) {
                    setLastRealtimeClosedCaptionText(null);
                } else if (info.isFinal()) {
                    lastRealtimeClosedCaptionText = info.getText();
                    lastRealtimeClosedCaptionMessage = null;
                } else {
                    lastRealtimeClosedCaptionMessage = info;
                }
            }
        };
        captions.observeForever(keeper);
        LiveDataBinder.trackObserver(captions, keeper);
    }

    /** Participants' requests for live transcription not shown to the host yet. */
    private final List<LiveTranscriptionRequest> pendingRequests = new ArrayList<>();

    @Override
    public String getTag() {
        return "CaptionViewModel";
    }

    public List<LiveTranscriptionRequest> getPendingRequests() {
        return pendingRequests;
    }

    public String getLastRealtimeClosedCaptionText() {
        return lastRealtimeClosedCaptionText;
    }

    public CcMessageUIInfo getLastRealtimeClosedCaptionMessage() {
        return lastRealtimeClosedCaptionMessage;
    }

    /** Setting no text also drops the caption still being spoken: the panel hides. */
    public void setLastRealtimeClosedCaptionText(String text) {
        lastRealtimeClosedCaptionText = text;
        if (text == null) {
            lastRealtimeClosedCaptionMessage = null;
        }
    }
}
