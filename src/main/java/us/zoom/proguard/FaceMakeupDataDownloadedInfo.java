package us.zoom.proguard;

/**
 * The engine's download of a face makeup item's data (a video filter) went on or ended: the
 * item's type and index, and the result (1 done).
 */
public class FaceMakeupDataDownloadedInfo {
    public final boolean finish;
    public final int type;
    public final int index;
    public final int result;

    public FaceMakeupDataDownloadedInfo(boolean finish, int type, int index, int result) {
        this.finish = finish;
        this.type = type;
        this.index = index;
        this.result = result;
    }

    public boolean isFinish() {
        return finish;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public int getResult() {
        return result;
    }
}
