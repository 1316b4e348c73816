/*
 * Builds a dialog that lists a test series' subjects from two JSON inputs: subject_keys gives the
 * row names and their order, and descendents maps each name to its contents. setDialog must run
 * before showDialog, because it creates the Dialog that showDialog shows. Each call to setDialog
 * makes a new Dialog.
 */
package com.app.EdugorillaTest1;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What a test series covers, in a dialog: a row for each subject of its "descendents" object,
 * under it what that subject holds (the names of an object's entries, an array's items, or the
 * value itself).
 */
public class TestseriesDescriptionDialog {
    public final Context context;
    public final JSONArray subject_keys;
    public final JSONObject descendents;
    public Dialog dialog;

    public TestseriesDescriptionDialog(Context context, JSONArray subject_keys, JSONObject descendents) {
        this.context = context;
        this.subject_keys = subject_keys;
        this.descendents = descendents;
    }

    public void setDialog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.testseries_description_dialog);
        LinearLayout subjects = dialog.findViewById(R.id.ll_ts_subjects);
        // A null subject_keys gives an empty list instead of failing. A key that descendents lacks
        // yields an empty second line, since opt returns null for it.
        for (int i = 0; subject_keys != null && i < subject_keys.length(); i++) {
            String subject = subject_keys.optString(i);
            View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, subjects, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(subject);
            ((TextView) row.findViewById(android.R.id.text2)).setText(contents(descendents.opt(subject)));
            subjects.addView(row);
        }
        dialog.findViewById(R.id.close_btn_ts_description).setOnClickListener(view -> dialog.dismiss());
    }

    public void showDialog() {
        dialog.show();
    }

    /**
     * Flattens one value to comma-separated text. {"Maths": {...}, "GK": [...]} gives "Maths, GK",
     * in the order the object keeps its names. ["Algebra", "Geometry"] gives "Algebra, Geometry",
     * 50 gives "50", and null gives an empty string.
     */
    private static String contents(Object value) {
        ArrayList<String> parts = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONArray names = ((JSONObject) value).names();
            for (int i = 0; names != null && i < names.length(); i++) parts.add(names.optString(i));
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) parts.add(((JSONArray) value).optString(i));
        } else if (value != null) {
            parts.add(String.valueOf(value));
        }
        return TextUtils.join(", ", parts);
    }
}
