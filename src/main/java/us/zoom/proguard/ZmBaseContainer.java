package us.zoom.proguard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * A screen the meeting screen shows in place of the meeting while this client is held in silent
 * mode (waiting for the host, in the waiting room, on hold): onViewCreated binds it to its view,
 * onStateChanged tells it whether it shows (a View visibility; showing refreshes it through
 * updateUI), onDestroy lets it go. Each has a leave panel of its own and the observers it puts on
 * the meeting's live data.
 */
public abstract class ZmBaseContainer {
    public ViewGroup containerView;
    /** Between onViewCreated and onDestroy. */
    public boolean isInit;
    private int visibility = View.GONE;
    public final ZmLeaveContainer leaveContainer = new ZmLeaveContainer();
    public final ConfAppIconLiveData observerHelper = new ConfAppIconLiveData();

    public abstract String getContainerName();

    public void onViewCreated(ViewGroup container) {
        containerView = container;
        isInit = true;
    }

    /** Whether the screen shows (View.VISIBLE) or not; a screen that shows is brought up to date. */
    public void onStateChanged(int visibility) {
        this.visibility = visibility;
        if (isInit && visibility == View.VISIBLE) {
            updateUI();
        }
    }

    public int getVisibility() {
        return visibility;
    }

    /** The window's insets changed. */
    public void onApplyInsets(WindowInsetsInfo info) {
    }

    /** Shows what the meeting's state says. */
    public void updateUI() {
    }

    public void onDestroy() {
        observerHelper.removeAllObservers();
        leaveContainer.setActive(false);
        isInit = false;
    }

    /** The meeting activity showing the screen, or null before onViewCreated. */
    public ZMActivity getActivity() {
        Activity activity = ZmUIUtils.getActivityFromView(containerView);
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }
}
