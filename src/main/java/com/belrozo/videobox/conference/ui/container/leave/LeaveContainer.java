/*
 * Base for the leave panels: it holds the root view that each subclass sets in bindViews, and
 * fetches the activity's LeaveViewModel for their click handling.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.BaseConfContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;

import us.zoom.androidlib.app.ZMActivity;

abstract public class LeaveContainer extends BaseConfContainer {

    public View rootView;

    public void setRootVisibility(int visibility) {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(visibility);
    }

    @Nullable
    public View getRootView() {
        return rootView;
    }

    @Nullable
    public LeaveViewModel getLeaveViewModel() {
        // Returns null when the container has no activity; otherwise the provider looks up the
        // view model by the LeaveViewModel class name.
        ZMActivity zmActivity = getActivity();
        return (zmActivity == null) ? null
                : (LeaveViewModel) ConfViewModelProvider.getInstance().getViewModel(zmActivity, LeaveViewModel.class.getName());
    }

    public int getRootVisibility() {
        // Reports GONE until a root view is bound.
        return rootView == null ? View.GONE : rootView.getVisibility();
    }
}
