package com.belrozo.videobox.view;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * The language interpretation dialog: a tip, anchored to a toolbar button, listing the languages
 * the meeting is interpreted into, the one listened to marked.
 */
public class InterpretationDialogHelper {
    public static final String TAG = InterpretationDialogHelper.class.getName();
    /** The button the shown dialog points at; 0 when none is shown. */
    public static int anchorId;

    /** Shows the dialog, or shows it again with the meeting's current languages. */
    public static void show(FragmentManager fm, int anchorViewId) {
        InterpretationMgr mgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        if (mgr == null) {
            return;
        }
        StringBuilder languages = new StringBuilder();
        SparseArray<ConfAppProtos.CustomInterpreteLanInfo> offered = mgr.languages;
        for (int i = 0; i < offered.size(); i++) {
            if (languages.length() > 0) {
                languages.append('\n');
            }
            languages.append(offered.keyAt(i) == mgr.getParticipantActiveLan() ? "\u2713 " : "")
                    .append(offered.valueAt(i).getDisplayName());
        }
        anchorId = anchorViewId;
        TipDialogHelper.show(fm, TAG, null, languages.toString(), anchorViewId, 0, 0);
    }

    public static boolean isShown(FragmentManager fm) {
        return TipDialogHelper.isShown(fm, TAG);
    }

    /** Closes the dialog, and returns whether it was shown. */
    public static boolean dismiss(FragmentManager fm) {
        return TipDialogHelper.dismiss(fm, TAG);
    }

    /** Interpretation stopped: the dialog no longer points at a button. */
    public static void clearState() {
        anchorId = 0;
    }
}
