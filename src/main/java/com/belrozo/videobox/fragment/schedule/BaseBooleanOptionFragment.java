package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.view.View;

import com.belrozo.videobox.ptapp.CustomDCInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The end-to-end encryption picker: enhanced encryption (off) or end-to-end (on); a tap chooses.
 * Read-only when "ARG_E2E_LOCK" says the account locks it. On its own screen (E2EOptionActivity) the
 * choice finishes the screen as "ARG_SELECT_E2E_RESULT_TYPE".
 */
public class BaseBooleanOptionFragment extends BaseSelectListFragment {

    public void onE2eResult(boolean e2e) {
        finishWithResult(new Intent().putExtra("ARG_SELECT_E2E_RESULT_TYPE", e2e));
    }

    @Override
    public boolean isEditable() {
        return !requireArguments().getBoolean("ARG_E2E_LOCK");
    }

    @Override
    public List<CustomDCInfo> buildItems() {
        List<CustomDCInfo> rows = new ArrayList<>();
        rows.add(row("", getString(R.string.zm_lbl_e2e_off), false));
        rows.add(row("", getString(R.string.zm_lbl_e2e_on), false));
        return rows;
    }

    @Override
    public void onItemClick(View view, int position) {
        selectOnly(position);
        onE2eResult(position == 1);
    }
}
