package us.zoom.proguard;

import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;

/**
 * One change to apply to a render unit (its overlays, its look), collected from the unit's
 * extensions or handed by the scene to the views that show it.
 */
public interface RenderOperation {
    void run(IZmRenderUnit unit);
}
