/*
 * Shows or hides the share backstage prompt. onInitView finds the prompt text and its container
 * and adjusts the text through ActivityHelper, and setPromptVisible toggles the container.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.ui.container.BaseConfContainer;
import com.belrozo.videobox.util.ActivityHelper;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

public class ShareBackstageContainer
        extends BaseConfContainer {

    /**
     * Adjusted once in onInitView when an activity is available, and not touched afterwards.
     */
    public TextView promptView;

    public View promptContainer;

    @Override
    public String getTag() {
        return "ZmShareBackstageContainer";
    }

    @Override
    public void onInitView(@NonNull ViewGroup container) {
        super.onInitView(container);

        promptView = container.findViewById(R.id.shareBackstagePropmt);

        promptContainer = container.findViewById(R.id.llShareBackstagePropmt);

        ZMActivity activity = getActivity();
        if (activity != null && promptView != null) {
            ActivityHelper.adjustTextView(activity, promptView);
        }
    }

    @Override
    public void refreshViews() {
    }

    public void setPromptVisible(boolean visible) {
        // When isGREnable is false the call does nothing, and the container keeps whatever
        // visibility it had; otherwise the container is shown only if visible is true and isInGR
        // also returns true.
        if (GRMgr.getInstance().isGREnable()) {
            if (promptContainer != null) {
                promptContainer.setVisibility((visible && GRMgr.getInstance().isInGR()) ?
                        View.VISIBLE : View.GONE);
            }
        }
    }
}
