package com.belrozo.videobox.confapp.meeting.scene;

import java.util.List;

import us.zoom.proguard.RenderOperation;

/**
 * An overlay over a render unit (its host): a label, a border, a watermark. It follows its host's
 * size and place, starts and stops with it, takes the host's events, and adds its words to the
 * host's accessibility text. Extensions are ordered by their layer.
 */
public interface IZmRenderUnitExtension extends IZmRenderUnitMessageConsumer {
    int getLayerIndex();

    void setHostUnit(IZmRenderUnit hostUnit);

    void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight);

    void onHostUnitPositionChanged(int oldX, int oldY, int newX, int newY);

    void checkStartExtension();

    void checkStopExtension();

    void checkUpdateExtension();

    default int getExtensionWidth() {
        return 0;
    }

    default int getExtensionHeight() {
        return 0;
    }

    void appendAccText(StringBuilder builder);

    void doRenderOperations(List<RenderOperation> renderOperations);

    /** Orders extensions by layer, the lowest first. */
    class Comparator implements java.util.Comparator<IZmRenderUnitExtension> {
        @Override
        public int compare(IZmRenderUnitExtension first, IZmRenderUnitExtension second) {
            return Integer.compare(first.getLayerIndex(), second.getLayerIndex());
        }
    }
}
