package us.zoom.proguard;

/** A render of the meeting's scene: what it renders (the node id of the user whose share it shows). */
public class SceneRenderData {
    private final long renderInfo;

    public SceneRenderData(long renderInfo) {
        this.renderInfo = renderInfo;
    }

    public long getRenderInfo() {
        return renderInfo;
    }
}
