/*
 * Shows the template picker for a scheduled meeting over the activity's content view and forwards
 * the chosen template to its host. show packs the preselected template under
 * ARG_SELECT_TEMPLATE_ITEM and s under ARG_USER_ID. onTemplateSelected passes a selection on only
 * when the host is a TemplateOptionActivity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.TemplateOptionActivity;
import com.belrozo.videobox.ptapp.TemplateItem;

import us.zoom.androidlib.app.ZMActivity;

public class TemplateOptionFragment extends BaseScheduleTemplateFragment {
    public static final String TEMPLATE_FRAGMENT_TAG = "ZmTemplateOptionFragment";


    @Override
    public void onTemplateSelected(@NonNull TemplateItem item) {
        FragmentActivity activity = getActivity();
        // Under any other host activity, or when detached and getActivity is null, the selection
        // is ignored.
        if (activity instanceof TemplateOptionActivity) {
            ((TemplateOptionActivity) activity).onTemplateSelected(item);
        }
    }

    public static void show(@NonNull ZMActivity activity, TemplateItem selectTemplate, @Nullable String s) {
        final TemplateOptionFragment fragment = new TemplateOptionFragment();
        final Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_TEMPLATE_ITEM", selectTemplate);
        args.putString("ARG_USER_ID", s);
        fragment.setArguments(args);
        final FragmentManager fm = activity.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(android.R.id.content, fragment, TemplateOptionFragment.class.getName());
        // commit is asynchronous, so the fragment is attached after the current main-thread work
        // finishes, not when show returns.
        ft.commit();
    }
}
