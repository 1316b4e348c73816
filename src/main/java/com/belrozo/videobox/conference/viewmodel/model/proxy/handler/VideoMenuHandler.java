/*
 * Rebuilds a user's video menu when observed user commands arrive. setUser chooses whose menu it
 * is, and setActive decides whether refreshes may happen. startObserving registers handlers that
 * refill the adapter from VideoMenuDataHelper using the cached ids, and stopObserving removes
 * them.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.actionsheet.ZmBaseActionSheetAdapter;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;

import us.zoom.proguard.VideoMenuDataHelper;
import us.zoom.proguard.VideoMenuItem;

/**
 * Keeps a user's video menu up to date while active: when a user's audio (user command 10) or the
 * meeting's host (1) changes, the menu lists the actions the user has now.
 */
public class VideoMenuHandler {
    private final ConfAppIconLiveData liveData = new ConfAppIconLiveData();
    private RecyclerView view;
    /**
     * Stays false until setActive(true), and reset clears it again, so observers can stay
     * registered while refreshes are off.
     */
    private boolean active;
    private int confInstType;
    private long userId;
    private long webinarUserId;

    public void attachView(RecyclerView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void setUser(int confInstType, long userId, long webinarUserId) {
        this.confInstType = confInstType;
        this.userId = userId;
        this.webinarUserId = webinarUserId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void reset() {
        active = false;
        // Every refresh uses these cached ids; reset sets all three to 0.
        setUser(0, 0, 0);
    }

    @SuppressWarnings("unchecked")
    private void refreshMenu() {
        // A list with no adapter, or with another adapter type, fails the instanceof check, so
        // nothing is set.
        if (active && view != null && view.getAdapter() instanceof ZmBaseActionSheetAdapter) {
            ((ZmBaseActionSheetAdapter<VideoMenuItem>) view.getAdapter())
                    .setData(VideoMenuDataHelper.getMenuItems(confInstType, userId, webinarUserId, true));
        }
    }

    public void startObserving(FragmentActivity activity, LifecycleOwner owner) {
        SparseArray<Observer> observers = new SparseArray<>();
        // Both keys share the same work: the delivered value is ignored and the menu is rebuilt
        // from the cached ids.
        observers.put(10, changed -> refreshMenu());
        observers.put(1, changed -> refreshMenu());
        // Nothing is removed before adding, so pair each call with stopObserving.
        liveData.addUserCmdObservers(activity, owner, observers);
    }

    public void stopObserving() {
        liveData.removeObservers();
    }
}
