/*
 * Shows a bottom sheet that lists, one text row per name, the users of a single in-meeting app.
 * Only the app's index travels in the sheet's arguments. The sheet reads the app list again from
 * the apps manager each time it builds its view, so the names are those current at that moment.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfAppMgr;

import java.util.List;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;

/**
 * Shows who in the meeting uses an in-meeting app: a sheet listing the participants' names.
 */
public class UserListFragmentHelper {
    public static final String TAG = "UserListFragmentHelper";
    /**
     * The argument key under which show stores the app index and the sheet reads it back.
     */
    public static final String ARG_APP_INDEX = "appIndex";

    /**
     * appIndex is the app's place in the apps manager's list of apps with real-time access.
     */
    public static void show(FragmentManager fragmentManager, int appIndex) {
        // The sheet is created only when shouldShow, given this tag, allows it.
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        AppUsersSheet sheet = new AppUsersSheet();
        Bundle args = new Bundle();
        args.putInt(ARG_APP_INDEX, appIndex);
        sheet.setArguments(args);
        // showNow adds the sheet synchronously under TAG, the same tag that shouldShow checks.
        sheet.showNow(fragmentManager, TAG);
    }

    public static class AppUsersSheet extends ZMBaseBottomSheetFragment {
        @Override
        public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            CmmConfAppMgr confAppMgr = ConfUtil.getConfAppMgr2();
            List<CmmConfAppMgr.ConfAppItemHelper> helpers = confAppMgr.getConfAppItemHelpers(true);
            int index = requireArguments().getInt(ARG_APP_INDEX);
            // The list may have changed since show was called; an index now out of range leaves
            // the sheet empty instead of throwing.
            if (index >= 0 && index < helpers.size()) {
                for (String name : helpers.get(index).getUserNames()) {
                    TextView row = new TextView(inflater.getContext());
                    row.setText(name);
                    list.addView(row);
                }
            }
            return list;
        }
    }
}
