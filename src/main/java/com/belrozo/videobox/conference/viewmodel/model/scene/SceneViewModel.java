package com.belrozo.videobox.conference.viewmodel.model.scene;

import android.util.SparseArray;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.List;

import app.conf.util.ConfUtil;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.PageSwitcher;
import us.zoom.proguard.RenderViewSubscriber;

/**
 * The gallery scene: its pages' subscriber groups (each page's proxies, subscribed again while the
 * page is active), the page switchers of the pages shown, the content page shown now, and the
 * users a page shows. The gallery's content changing reaches the attached pages, which subscribe
 * again.
 */
public class SceneViewModel extends ZmBaseViewModel {
    /** A page's subscribers, subscribed again only while the page is active. */
    public static class SubscriberGroup {
        public final List<RenderViewSubscriber<?, ?>> subscribers = new ArrayList<>();
        public boolean active;

        public void addSubscriber(RenderViewSubscriber<?, ?> subscriber) {
            if (!subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
            }
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void updateSubscription() {
            if (active) {
                for (RenderViewSubscriber<?, ?> subscriber : new ArrayList<>(subscribers)) {
                    subscriber.updateSubscription();
                }
            }
        }
    }

    private final SparseArray<SubscriberGroup> groups = new SparseArray<>();
    private final List<PageSwitcher> pageSwitchers = new ArrayList<>();
    public int contentPageIndex;

    @Override
    public String getTag() {
        return "SceneViewModel";
    }

    public SubscriberGroup getSubscriberGroup(int key) {
        SubscriberGroup group = groups.get(key);
        if (group == null) {
            group = new SubscriberGroup();
            groups.put(key, group);
        }
        return group;
    }

    public void removeSubscriberGroup(int key) {
        groups.remove(key);
    }

    /** The page's switcher: the one it had, or a new one. */
    public PageSwitcher obtainPageSwitcher(PageSwitcher switcher) {
        if (switcher == null) {
            switcher = new PageSwitcher();
        }
        if (!pageSwitchers.contains(switcher)) {
            pageSwitchers.add(switcher);
        }
        return switcher;
    }

    public void setContentPageIndex(int contentPageIndex) {
        this.contentPageIndex = contentPageIndex;
    }

    public List<CmmUser> getDisplayUsers(int startIndex, int limit) {
        return GalleryUserModel.getUsers(startIndex, limit);
    }

    /** A view-only attendee cannot pin a video. */
    public boolean canPinInGalleryView() {
        return !ConfUtil.isViewOnlyMeeting2();
    }

    /** The gallery's users changed: the pages shown now hear of it. */
    public void onGalleryContentChanged() {
        for (PageSwitcher switcher : new ArrayList<>(pageSwitchers)) {
            switcher.onContentChanged();
        }
    }

    public void updateSubscriptionOrSwitchScene() {
        updateContentSubscription();
    }

    /** The active pages subscribe their units again to their users. */
    public void updateContentSubscription() {
        for (int i = 0; i < groups.size(); i++) {
            groups.valueAt(i).updateSubscription();
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        groups.clear();
        pageSwitchers.clear();
    }
}
