/*
 * Composite extension that holds child extensions and passes host, status and render callbacks to
 * each of them in turn. Children sit in a TreeSet ordered by IZmRenderUnitExtension.Comparator, so
 * callbacks, accessibility text and render operations follow that order rather than insertion
 * order. setHostUnit pushes the host down to the children present at that moment.
 * ZmBaseRenderUnitExtension reports its own size changes back through onChildSizeChange.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import java.util.List;
import java.util.TreeSet;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.AudioStatusEvent;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.RenderOperation;

public abstract class ZmBaseRenderUnitExtensionGroup implements IZmRenderUnitExtension {

    public static final String TAG = "ZmBaseRenderUnitExtensionGroup";

    /**
     * TreeSet.add drops a child that the comparator rates equal to one already present. Adding or
     * removing children from inside one of the loops below throws ConcurrentModificationException.
     */
    public TreeSet<IZmRenderUnitExtension> mChildrenSet;

    public IZmRenderUnit mHostUnit;

    public ZmBaseRenderUnitExtensionGroup() {
        mChildrenSet = new TreeSet<>(new IZmRenderUnitExtension.Comparator());
    }

    /**
     * Does not hand the child the host unit, so a child added after setHostUnit keeps whatever
     * host it had until setHostUnit is called again.
     */
    public void addChild(IZmRenderUnitExtension child) {
        mChildrenSet.add(child);
    }

    @Override
    public void setHostUnit(IZmRenderUnit hostUnit) {
        mHostUnit = hostUnit;
        // Passes the group's host to every current child, so child groups pass it on to their own
        // children through this same method.
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.setHostUnit(mHostUnit);
        }
    }

    @Override
    public void checkStartExtension() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.checkStartExtension();
        }
    }

    @Override
    public void checkStopExtension() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.checkStopExtension();
        }
    }

    @Override
    public void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        // Size and position changes reach every child with the host's old and new values
        // unchanged.
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onHostUnitSizeChanged(oldWidth, oldHeight, newWidth, newHeight);
        }
    }

    @Override
    public void onHostUnitPositionChanged(int oldX, int oldY, int newX, int newY) {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onHostUnitPositionChanged(oldX, oldY, newX, newY);
        }
    }

    @Override
    public void checkUpdateExtension() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.checkUpdateExtension();
        }
    }

    /**
     * The three RaiseHandData callbacks pass the same data object to each child in comparator
     * order.
     */
    @Override
    public void onNameTagChanged(RaiseHandData data) {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onNameTagChanged(data);
        }
    }

    @Override
    public void onNameChanged(RaiseHandData data) {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onNameChanged(data);
        }
    }

    @Override
    public void onSkintoneChanged(RaiseHandData data) {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onSkintoneChanged(data);
        }
    }

    /**
     * The AudioStatusEvent overloads and the no-argument overloads below are forwarded separately,
     * so a child receives only the variant the group itself was called with.
     */
    @Override
    public void onVideoStatusChanged(AudioStatusEvent data) {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onVideoStatusChanged(data);
        }
    }

    @Override
    public void onNetworkStatusChanged(AudioStatusEvent data) {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onNetworkStatusChanged(data);
        }
    }

    @Override
    public void onAudioStatusChanged(AudioStatusEvent data) {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onAudioStatusChanged(data);
        }
    }

    @Override
    public void onPictureReady(AudioStatusEvent data) {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onPictureReady(data);
        }
    }

    @Override
    public void onVideoStatusChanged() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onVideoStatusChanged();
        }
    }

    @Override
    public void onNetworkStatusChanged() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onNetworkStatusChanged();
        }
    }

    @Override
    public void onAudioStatusChanged() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onAudioStatusChanged();
        }
    }

    @Override
    public void onPictureReady() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onPictureReady();
        }
    }

    @Override
    public void onVideoFocusModeWhitelistChanged() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onVideoFocusModeWhitelistChanged();
        }
    }

    @Override
    public void onActiveVideoChanged() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onActiveVideoChanged();
        }
    }

    @Override
    public void onAttentionWhitelistChanged() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onAttentionWhitelistChanged();
        }
    }

    @Override
    public void onAvatarPermissionChanged() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onAvatarPermissionChanged();
        }
    }

    @Override
    public void onSpotlightStatusChanged() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onSpotlightStatusChanged();
        }
    }

    @Override
    public void onBeforeSwitchCamera() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onBeforeSwitchCamera();
        }
    }

    @Override
    public void onAfterSwitchCamera() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onAfterSwitchCamera();
        }
    }

    @Override
    public void onNetworkRestrictionModeChanged() {
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.onNetworkRestrictionModeChanged();
        }
    }

    /**
     * Called from ZmBaseRenderUnitExtension.onMySizeChanged for children whose parent is this
     * group. Here it only logs, so nothing is resized unless a subclass overrides it.
     */
    public void onChildSizeChange(IZmRenderUnitExtension child, int oldWidth, int oldHeight, int newWidth, int newHeight) {
        ZMLog.d(TAG, "onChildSizeChange() called with: child = [" + child + "], oldWidth = [" + oldWidth + "], oldHeight = [" + oldHeight + "], newWidth = [" + newWidth + "], newHeight = [" + newHeight + "]");
    }

    @Override
    public void appendAccText(StringBuilder accStringBuilder) {
        // Each child appends to the shared builder in comparator order, which sets the order of
        // the combined text.
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.appendAccText(accStringBuilder);
        }
    }

    @Override
    public void doRenderOperations(List<RenderOperation> renderOperations) {
        // All children add to one shared list, so the operations end up grouped by child in
        // comparator order.
        for (IZmRenderUnitExtension ext : mChildrenSet) {
            ext.doRenderOperations(renderOperations);
        }
    }

    @Override
    public void onWatermarkStatusChanged() {
        // Unlike the other callbacks, this one is not forwarded to the children; it runs only the
        // interface's default implementation on the group.
        IZmRenderUnitExtension.super.onWatermarkStatusChanged();
    }
}
