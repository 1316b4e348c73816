/*
 * Shows a single-choice dialog of file types. show puts the filter params in the arguments and
 * makes the asking fragment its target; onCreateDialog reads them back and checks the current
 * type; a tap writes the chosen type into those params and hands them to the target before
 * closing.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.view.mm.MMSearchFilterParams;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Picks the type of files a chat's file list shows (all files or images). The filters go back to
 * the fragment that asked (its onActivityResult with requestCode) as "filters_serializable".
 */
public class SearchFilterFragment extends ZMDialogFragment {
    /**
     * Row i maps to FILE_TYPES[i]: row 0 is type 1, row 1 is type 2.
     */
    private static final int[] FILE_TYPES = {1, 2};

    public static void show(Fragment fragment, int requestCode, int scene, String sessionId, MMSearchFilterParams params, String fromClass) {
        SearchFilterFragment dialog = new SearchFilterFragment();
        Bundle args = new Bundle();
        // A null params becomes a new one, so onCreateDialog finds an object under the key.
        args.putSerializable("filters_serializable", params == null ? new MMSearchFilterParams() : params);
        dialog.setArguments(args);
        dialog.setTargetFragment(fragment, requestCode);
        dialog.show(fragment.getParentFragmentManager(), SearchFilterFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MMSearchFilterParams params = (MMSearchFilterParams) requireArguments().getSerializable("filters_serializable");
        String[] labels = {getString(R.string.zm_mm_lbl_group_files), getString(R.string.zm_mm_lbl_group_images)};
        // Only type 2 checks the images row; type 1 or any other value checks row 0.
        int checked = params.getFileType() == FILE_TYPES[1] ? 1 : 0;
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.zm_lbl_filters)
                .setSingleChoiceItems(labels, checked, (d, which) -> {
                    params.setFileType(FILE_TYPES[which]);
                    Fragment target = getTargetFragment();
                    // Without a target the choice is dropped, yet the dialog still closes.
                    if (target != null) {
                        target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra("filters_serializable", params));
                    }
                    d.dismiss();
                }).create();
    }
}
