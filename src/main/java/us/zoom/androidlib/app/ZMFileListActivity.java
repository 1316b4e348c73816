package us.zoom.androidlib.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;

import us.zoom.proguard.ActivityLauncher;

/**
 * Lets the user pick a file on the device from a folder list (of the given extensions): a folder
 * opens, a file is handed back as extra "selected_file_path".
 */
public class ZMFileListActivity extends ZMActivity {

    /**
     * Opens the list at rootDir (the device's storage when null), titled with the prompt; the pick
     * comes back with requestCode. The list is a ZMLocalFileListAdapter, the one adapter class there
     * is, and a tap on a file picks it, so no button is needed (okButtonRes).
     */
    public static void startFileListActivity(Activity activity, Class<? extends ZMLocalFileListAdapter> adapterClass,
            int requestCode, String[] extensions, String rootDir, int okButtonRes, String prompt) {
        Intent intent = new Intent(activity, ZMFileListActivity.class)
                .putExtra("extensions", extensions)
                .putExtra("root_dir", rootDir)
                .putExtra("prompt", prompt);
        ActivityLauncher.startActivityForResult(activity, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("prompt"));
        ZMLocalFileListAdapter adapter = new ZMLocalFileListAdapter(this, getIntent().getStringArrayExtra("extensions"));
        String root = getIntent().getStringExtra("root_dir");
        adapter.openDir(root != null ? new File(root) : Environment.getExternalStorageDirectory());
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = adapter.getItem(position);
            if (file.isDirectory()) {
                adapter.openDir(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("selected_file_path", file.getPath()));
                finish();
            }
        });
        setContentView(list);
    }
}
