package us.zoom.proguard;

/**
 * What the Kubi (robotic stand) button shows: an image and a status text, -1 keeping the current.
 */
public class KubiUIInfo {
    private final int imageRes;
    private final int textRes;

    public KubiUIInfo(int imageRes, int textRes) {
        this.imageRes = imageRes;
        this.textRes = textRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
