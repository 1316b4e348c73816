package us.zoom.androidlib.app;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The files of a folder on the device for the file list: its sub-folders, then the files with one
 * of the given extensions (all files when none are given), by name.
 */
public class ZMLocalFileListAdapter extends ArrayAdapter<File> {
    private final String[] extensions;

    public ZMLocalFileListAdapter(Context context, String[] extensions) {
        super(context, android.R.layout.simple_list_item_1);
        this.extensions = extensions;
    }

    /** Lists the folder. */
    public void openDir(File dir) {
        clear();
        File[] files = dir.listFiles();
        ArrayList<File> dirs = new ArrayList<>();
        ArrayList<File> matching = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                dirs.add(file);
            } else if (matches(file.getName())) {
                matching.add(file);
            }
        }
        dirs.sort(null);
        matching.sort(null);
        addAll(dirs);
        addAll(matching);
    }

    private boolean matches(String name) {
        if (extensions == null || extensions.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.US);
        return Arrays.stream(extensions).anyMatch(lower::endsWith);
    }
}
