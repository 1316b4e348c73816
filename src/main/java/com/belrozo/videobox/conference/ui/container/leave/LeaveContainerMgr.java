/*
 * Keeps a single shared list of leave containers and picks the active one. Showing, setting or
 * removing a container updates the list and sorts it with ContainerComparator. It then makes the
 * first container whose tag equals the reason the active one.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;

public class LeaveContainerMgr {
    // Showing containers first, then by leave type order
    public static class ContainerComparator implements Comparator<ZmLeaveContainer> {

        @Override
        public int compare(ZmLeaveContainer o1, ZmLeaveContainer o2) {
            if (o1.isShowing() && !o2.isShowing()) {
                return -1;
            } else if(!o1.isShowing() && o2.isShowing()) {
                return 1;
            }
            // Example: with both containers showing, ordinals 2 and 0 give 2, so o2 sorts first;
            // the same visibility and the same type give 0.
            return o1.getLeaveType().ordinal() - o2.getLeaveType().ordinal();
        }
    }

    public List<ZmLeaveContainer> containers = new ArrayList<>();
    public ContainerComparator comparator = new ContainerComparator();
    public ZmLeaveContainer activeContainer;
    public static LeaveContainerMgr INSTANCE = new LeaveContainerMgr();

    public static LeaveContainerMgr getInstance() {
        return INSTANCE;
    }

    /**
     * If no tag matches, the previous active container is kept; only an empty list forces null.
     */
    private void refreshActiveContainer(String reason) {
        if (containers.isEmpty()) {
            activeContainer = null;
        } else {
            Collections.sort(containers, comparator);
            for (int i = 0; i < containers.size(); ++i) {
                ZmLeaveContainer container = containers.get(i);
                if (ZmStringUtils.isSameString(reason, container.getTag())) {
                    activeContainer = container;
                    break;
                }
            }
        }
    }

    public void setActiveContainer(ZmLeaveContainer container, String reason) {
        // Removing first keeps each container in the list at most once and moves it to the end
        // before sorting.
        containers.remove(container);
        containers.add(container);
        refreshActiveContainer(reason);
    }

    public ZmLeaveContainer getActiveContainer() {
        ZMLog.d("ZmLeaveContainerMgr", "getmActiveLeaveContainer  mActiveLeaveContainer=" + (activeContainer == null ? "" : activeContainer) + " mActiveLeaveContainer.getmTag()==" + (activeContainer == null ? "" : activeContainer.getTag()));
        return activeContainer;
    }

    public void showContainer(ZmLeaveContainer container, String reason) {
        containers.remove(container);
        containers.add(container);
        refreshActiveContainer(reason);
    }

    /**
     * The active container changes only if it is the one removed (it is then cleared unless
     * another container's tag matches reason), the list becomes empty, or another container's
     * tag matches reason.
     */
    public void removeContainer(ZmLeaveContainer container, String reason) {
        containers.remove(container);
        if (activeContainer == container) {
            activeContainer = null;
        }
        refreshActiveContainer(reason);
    }
}
