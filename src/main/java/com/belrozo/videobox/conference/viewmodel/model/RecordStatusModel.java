package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;

/**
 * The meeting's recording status as the screen reader last told it, so an unchanged status is not
 * told again.
 */
public class RecordStatusModel extends ZmBaseViewModel {
    private String recordStatusText;

    @Override
    public String getTag() {
        return "RecordStatusModel";
    }

    public String getRecordStatusText() {
        return recordStatusText;
    }

    public void setRecordStatusText(String recordStatusText) {
        this.recordStatusText = recordStatusText;
    }
}
