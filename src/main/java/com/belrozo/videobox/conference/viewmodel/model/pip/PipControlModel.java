package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.share.model.ShareContentViewType;

/**
 * Picture-in-picture and share controls of the meeting screen: what this client shares.
 */
public class PipControlModel extends PipViewModel {
    private ShareContentViewType shareContentViewType = ShareContentViewType.UnKnown;

    @Override
    public String getTag() {
        return "PipControlModel";
    }

    public ShareContentViewType getShareContentViewType() {
        return shareContentViewType;
    }

    public void setShareContentViewType(ShareContentViewType shareContentViewType) {
        this.shareContentViewType = shareContentViewType;
    }
}
