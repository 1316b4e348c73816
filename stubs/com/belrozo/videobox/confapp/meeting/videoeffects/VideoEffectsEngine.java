/*
 * Stand-in for the meeting engine's video effects (native, not rebuilt), kept in memory: the
 * virtual background image store (the images under stubs/meeting/effects/backgrounds, then those
 * this client adds), the video filters (face makeup data of category 1: the images under
 * stubs/meeting/effects/filters, each to be downloaded before it applies) and which background
 * and filter this client's video shows. The engine's native library (stubs/native/meeting_engine.c)
 * hands the native calls of VideoBackgroundImageMgr, FaceMakeupDataMgr and ZmVideoFilterMgr to the
 * methods of the same names here; the video session (VideoSessionMgr) sets the background. A
 * download ends later on the main thread and is told to the meeting screens as
 * FACE_MAKEUP_DATA_DOWNLOADED. The renderer is not rebuilt: nothing is drawn with them.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.ConfVideoBackgroundItem;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import us.zoom.proguard.FaceMakeupDataDownloadedInfo;

public class VideoEffectsEngine {
    public static VideoEffectsEngine instance = new VideoEffectsEngine();

    public static final int FILTER_CATEGORY = 1;

    public File dir = new File("stubs/meeting/effects");
    /** The images added by this client, by path. */
    public final List<String> addedBackgrounds = new ArrayList<>();
    /** The background this client's video shows; empty for none. */
    public String background = "";
    /** The filters whose data is downloaded, and those downloading, by index. */
    public final HashSet<Integer> downloaded = new HashSet<>();
    public final HashSet<Integer> downloading = new HashSet<>();
    /** The filter this client's video shows, -1 for none. */
    public int filterType = -1;
    public int filterIndex = -1;

    private static File[] images(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".png"));
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }

    private static String name(File file) {
        return file.getName().substring(0, file.getName().lastIndexOf('.'));
    }

    // the virtual background image store

    private List<ConfVideoBackgroundItem> backgrounds() {
        List<ConfVideoBackgroundItem> items = new ArrayList<>();
        for (File file : images(new File(dir, "backgrounds"))) {
            String path = file.getAbsolutePath();
            items.add(new ConfVideoBackgroundItem(name(file), path, path, 1, 0, items.size(), false, false, true, false,
                    false, false));
        }
        for (String path : addedBackgrounds) {
            items.add(new ConfVideoBackgroundItem(new File(path).getName(), path, path, 1, 0, items.size(), true, false,
                    false, false, false, false));
        }
        return items;
    }

    public int getBackgroundCount(long handle) {
        return backgrounds().size();
    }

    public Object getBackgroundByIndex(long handle, int index) {
        List<ConfVideoBackgroundItem> items = backgrounds();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public boolean refreshBackgrounds(long handle) {
        return true;
    }

    /** Every background is on this device: none waits for a download. */
    public int getNeedDownloadBackgroundCount(long handle) {
        return 0;
    }

    public int getNeedDownloadBackgroundStatus(long handle, int index) {
        return 0;
    }

    /** Adds the image (a path or content URI) to the store; null when it is there already. */
    public Object addCustomImage(long handle, String path, String name, boolean submit) {
        if (addedBackgrounds.contains(path)) {
            return null;
        }
        addedBackgrounds.add(path);
        List<ConfVideoBackgroundItem> items = backgrounds();
        return items.get(items.size() - 1);
    }

    /** Removes an image this client added; one that shows stops showing. */
    public boolean removeBackground(long handle, String path) {
        if (!addedBackgrounds.remove(path)) {
            return false;
        }
        if (background.equals(path)) {
            background = "";
        }
        return true;
    }

    // the filters

    private File[] filters() {
        return images(new File(dir, "filters"));
    }

    private boolean isFilter(int category, int index) {
        return category == FILTER_CATEGORY && index >= 0 && index < filters().length;
    }

    public int getItemsCountOf(int category) {
        return category == FILTER_CATEGORY ? filters().length : 0;
    }

    /** The filter, with its data (the downloaded file) once it is downloaded. */
    public Object getItem(int category, int index) {
        if (!isFilter(category, index)) {
            return null;
        }
        File file = filters()[index];
        return new ConfFaceMakeupItem(category, index, file.getAbsolutePath(), name(file),
                downloaded.contains(index) ? file.getAbsolutePath() : "");
    }

    public Object getItemByIndex(int category, int index) {
        return getItem(category, index);
    }

    public boolean refreshData() {
        return true;
    }

    public boolean isCustomFilter(int category) {
        return false;
    }

    public boolean isItemDataReady(int category, int index) {
        return isFilter(category, index) && downloaded.contains(index);
    }

    public boolean isDownloadingData(int category, int index) {
        return isFilter(category, index) && downloading.contains(index);
    }

    /** Starts downloading the filter's data; it is there, and told, later on the main thread. */
    public boolean downloadData(int category, int index) {
        if (!isFilter(category, index) || downloaded.contains(index) || !downloading.add(index)) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            downloading.remove(index);
            downloaded.add(index);
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.FACE_MAKEUP_DATA_DOWNLOADED,
                    new FaceMakeupDataDownloadedInfo(true, category, index, 1));
        });
        return true;
    }

    /** This client's video shows the filter; refused before its data is downloaded. */
    public boolean enableVFOnRender(long renderInfo, int type, int index, boolean update, int width, int height,
            int[] rgba) {
        if (!isItemDataReady(type, index)) {
            return false;
        }
        filterType = type;
        filterIndex = index;
        return true;
    }

    public boolean disableVFOnRender(long renderInfo, boolean update) {
        filterType = -1;
        filterIndex = -1;
        return true;
    }

    public int getPrevSelectedItemType() {
        return filterType;
    }

    public int getPrevSelectedItemIndex() {
        return filterIndex;
    }
}
