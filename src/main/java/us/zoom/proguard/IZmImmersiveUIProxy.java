package us.zoom.proguard;

/**
 * The meeting screen's immersive view: applied when the host turns it on (with the host's tip
 * when createdByInit), destroyed when it is off, its download bar, its tips and its lock.
 */
public interface IZmImmersiveUIProxy {
    void applyImmersiveView(boolean createdByInit);

    void destroyImmersiveView(boolean createdByInit);

    void checkShowDownloadBar();

    void destroyDownloadBar();

    void checkShowImmersiveTip(int tipId);

    void lockImmersiveGalleryView(boolean locked);
}
