/*
 * Fills the interpreter panel's label. initView finds the label, and onResume reads the language
 * list from the default conference's InterpretationMgr and puts the joined names into the "you are
 * interpreting" string.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.proguard.DynamicContainerHost;
import us.zoom.videomeetings.R;

/**
 * The interpreter's panel: tells this client that it interprets, and between which languages.
 */
public class InterpretationContainer extends DynamicContainer {
    public TextView languagesText;

    public InterpretationContainer(@NonNull DynamicContainerHost hostContext) {
        super(hostContext);
    }

    @Override
    public void initView(@NonNull ViewGroup viewGroup) {
        super.initView(viewGroup);
        languagesText = viewGroup.findViewById(R.id.txtInterpretationLanguages);
    }

    /** Shows the meeting's interpretation languages as they are now. */
    @Override
    public void onResume() {
        InterpretationMgr mgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        // Nothing changes when the label was not found or the meeting has no interpretation
        // object.
        if (languagesText == null || mgr == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        SparseArray<ConfAppProtos.CustomInterpreteLanInfo> languages = mgr.languages;
        // Names are joined in the SparseArray's index order, which is ascending key order. For
        // example, two entries named A and B give "A / B", one gives just its name, and none gives
        // an empty string.
        for (int i = 0; i < languages.size(); i++) {
            names.append(i == 0 ? "" : " / ").append(languages.valueAt(i).getDisplayName());
        }
        // The builder is passed as the string's format argument.
        languagesText.setText(languagesText.getContext().getString(R.string.zm_lbl_you_are_interpreting, names));
    }

    @Override
    public String getContainerName() {
        return "ZmInterpretationContainer";
    }
}
