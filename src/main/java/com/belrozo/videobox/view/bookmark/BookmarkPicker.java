/*
 * Shows the saved bookmark URLs as a sorted list and returns the one tapped. showForResult starts
 * this activity for a result; onCreate reads the "bookmarks" string set from the app's private
 * preferences and builds a ListView in code. A tap sets RESULT_OK with the URL and finishes.
 */
package com.belrozo.videobox.view.bookmark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrozo.videobox.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.TreeSet;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ActivityLauncher;

/**
 * Lets the user pick one of the web pages kept as bookmarks (the meeting settings' "bookmarks"); a
 * tap hands its URL back as extra "bookmark_url".
 */
public class BookmarkPicker extends ZMActivity {
    public static final String BOOKMARKS = "bookmarks";

    public static void showForResult(ZMActivity activity, Bundle args, int requestCode) {
        // The caller's args become the intent's extras, and the answer arrives in the caller's
        // onActivityResult under requestCode.
        ActivityLauncher.startActivityForResult(activity, new Intent(activity, BookmarkPicker.class).putExtras(args), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copying into a TreeSet sorts the URLs alphabetically and leaves the set from
        // getStringSet untouched. With nothing stored, the empty default gives an empty list.
        ArrayList<String> urls = new ArrayList<>(new TreeSet<>(getSharedPreferences(PreferenceUtil.PREFS, Context.MODE_PRIVATE)
                .getStringSet(BOOKMARKS, new TreeSet<>())));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, urls));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the same urls list the adapter displays, so the row and the
            // returned URL match.
            setResult(RESULT_OK, new Intent().putExtra("bookmark_url", urls.get(position)));
            finish();
        });
        setContentView(list);
    }
}
