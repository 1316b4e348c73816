/*
 * Creates one child container per dynamic panel layout and stacks the panels' views vertically
 * inside the container view. initLayoutIdMap links each panel layout to the id of its view.
 * createContainer builds the matching container for a layout. onDynamicContainersChanged rewires
 * the top and bottom constraints of the panels whose containers exist, in layoutIds order. The
 * zm_dynamic_idp_verify_panel layout is mapped and can be created, but it is not in layoutIds, so
 * the stacking pass never positions it.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.ui.container.ConfContainer;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

public abstract class DynamicViewContainer extends ConfContainer {

    /**
     * Pairs a panel view with its id and constraint params, so the stacking loop can link each
     * view to its neighbours by id.
     */
    public static class DynamicViewItem {
        public final int viewId;
        public final ConstraintLayout.LayoutParams layoutParams;
        public final View view;

        public DynamicViewItem(int viewId, ConstraintLayout.LayoutParams layoutParams, View view) {
            this.viewId = viewId;
            this.layoutParams = layoutParams;
            this.view = view;
        }

        public int getViewId() {
            return viewId;
        }

        public ConstraintLayout.LayoutParams getLayoutParams() {
            return layoutParams;
        }

        public View getView() {
            return view;
        }
    }

    // layouts stacked vertically, in this order, by onDynamicContainersChanged
    public final int[] layoutIds = new int[]{
            R.layout.zm_dynamic_conf_language_interpretation,
            R.layout.zm_dynamic_conf_legal_transcription_panel,
            R.layout.zm_dynamic_caption_panel,
            R.layout.zm_dynamic_live_webinar,
    };

    @Override
    public DynamicContainer createContainer(int layoutId) {
        // A result of 0 is treated as no mapped view id for this layout, so no container is built.
        if (this.layoutViewIds.get(layoutId) == 0) {
            ZmExceptionDumpUtils.throwNullPointException("create");
            return null;
        }
        // Each mapped layout gets its own container type, with this object passed as the host.
        if (layoutId == R.layout.zm_dynamic_conf_legal_transcription_panel) {
            return new LegalTranscriptContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_conf_language_interpretation) {
            return new InterpretationContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_caption_panel) {
            return new DynamicCaptionContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_idp_verify_panel) {
            return new IdpVerifyContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_live_webinar) {
            return new LiveWebinarContainer(this);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("createDynamicContainer");
            return null;
        }
    }

    @Override
    public void initLayoutIdMap() {
        // Keys are layout resources and values are view ids; createContainer checks them and the
        // stacking pass looks them up.
        this.layoutViewIds.put(R.layout.zm_dynamic_conf_language_interpretation, R.id.dynamiclanguageInterpretatio);
        this.layoutViewIds.put(R.layout.zm_dynamic_conf_legal_transcription_panel, R.id.dynamicLegalTranscription);
        this.layoutViewIds.put(R.layout.zm_dynamic_caption_panel, R.id.dynamicClosedCaption);
        this.layoutViewIds.put(R.layout.zm_dynamic_idp_verify_panel, R.id.dynamicIdpVerify);
        this.layoutViewIds.put(R.layout.zm_dynamic_live_webinar, R.id.dynamicLiveWebinar);
    }

    @Override
    public void onDynamicContainersChanged() {
        super.onDynamicContainersChanged();

        final ViewGroup viewGroup = getContainerView();
        String msg = "onDynamicContainesChanged viewGroup=" + viewGroup;
        ZMLog.d(getTag(), msg);
        // Nothing is rewired while there is no container view or no dynamic container.
        if (viewGroup != null && this.dynamicContainers.size() != 0) {
            List<DynamicViewItem> dynamicViewItems = new ArrayList<>();
            int[] layoutIds = this.layoutIds;
            int nLayoutIds = layoutIds.length;
            // The loop walks layoutIds rather than the containers so the stacking order stays
            // fixed. A layout is dropped when it has no container, no mapped id, no view in the
            // group, or params that are not ConstraintLayout params.
            for (int i = 0; i < nLayoutIds; i++) {
                int layoutId = layoutIds[i];
                DynamicContainer dynamicContainer = this.dynamicContainers.get(layoutId, null);
                if (dynamicContainer == null) {
                    continue;
                }
                int viewId = this.layoutViewIds.get(layoutId, -1);
                if (viewId == -1) {
                    continue;
                }
                View view = viewGroup.findViewById(viewId);
                if (view == null) {
                    continue;
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                    dynamicViewItems.add(new DynamicViewItem(viewId, constraintLayoutParams, view));
                }
            }
            // A mismatch is only logged; the views that were found are still stacked.
            if (this.dynamicContainers.size() != dynamicViewItems.size()) {
                ZMLog.e(getTag(), "onDynamicContainesChanged some error happens");
            }
            ZMLog.d(getTag(), "onDynamicContainesChanged dynamicViewItems size=%d", dynamicViewItems.size());
            DynamicViewItem pre = null;
            // In ConstraintLayout params 0 is the parent and -1 is unset. With items A, B and C,
            // A's top goes to the parent and its bottom to B's top, B sits between A and C, and
            // C's bottom goes to the parent. A single item is pinned to the parent at both ends.
            // Each step clears the opposite attribute so links from an earlier pass do not remain.
            for (int i = 0, nSize = dynamicViewItems.size(), lastIndex = nSize - 1; i <= lastIndex; i++) {
                DynamicViewItem cur = dynamicViewItems.get(i);
                if (i == 0) {
                    ConstraintLayout.LayoutParams layoutParams = cur.getLayoutParams();
                    layoutParams.topToTop = 0;
                    layoutParams.topToBottom = -1;
                } else {
                    ConstraintLayout.LayoutParams layoutParams = cur.getLayoutParams();
                    layoutParams.topToTop = -1;
                    layoutParams.topToBottom = pre.getViewId();
                }
                if (i < lastIndex) {
                    ConstraintLayout.LayoutParams layoutParams = cur.getLayoutParams();
                    layoutParams.bottomToTop = dynamicViewItems.get(i + 1).getViewId();
                    layoutParams.bottomToBottom = -1;
                } else {
                    ConstraintLayout.LayoutParams layoutParams = cur.getLayoutParams();
                    layoutParams.bottomToBottom = 0;
                    layoutParams.bottomToTop = -1;
                }

                if(cur.getViewId() == R.id.dynamicLegalTranscription || cur.getViewId() == R.id.dynamiclanguageInterpretatio){
                    ConstraintLayout.LayoutParams layoutParams = cur.getLayoutParams();
                    // These two panels get a bottom margin of one twentieth of the display height,
                    // for example 100 px on a 2000 px display.
                    layoutParams.bottomMargin = ZmUIUtils.getDisplayHeight(VideoBoxApplication.getNonNullInstance())/20;
                    ZMLog.d(getTag(),"onDynamicContainesChanged layoutParams.bottomMargin="+layoutParams.bottomMargin);
                }

                // Setting the params back on the view makes it take the edited constraints.
                cur.getView().setLayoutParams(cur.getLayoutParams());
                pre = cur;
            }

            // Relayout and redraw are posted to run after the current message, once every panel
            // has its new params.
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    viewGroup.requestLayout();
                    viewGroup.invalidate();
                }
            });
        }
    }

}
