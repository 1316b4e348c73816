package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.view.View;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.utils.ConfDebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The data regions picker: every region of "ARG_DATA_REGIONS_ITEM", those chosen marked; a tap
 * turns one on or off, and back hands the choice on. On its own screen (DataRegionsOptionActivity)
 * that finishes the screen as "RESULT_SELECT_DATA_REGIONS_ITEM".
 */
public class DataRegionsBaseFragment extends BaseSelectListFragment {
    public DataRegionsParcelItem regionsItem;

    public void onDataRegionsResult(DataRegionsParcelItem item) {
        finishWithResult(new Intent().putExtra("RESULT_SELECT_DATA_REGIONS_ITEM", item));
    }

    @Override
    public List<CustomDCInfo> buildItems() {
        regionsItem = requireArguments().getParcelable("ARG_DATA_REGIONS_ITEM");
        List<CustomDCInfo> rows = new ArrayList<>();
        for (String region : regionsItem.getmAllRegions()) {
            rows.add(row(region, ConfDebugLog.getRegionDisplayName(region), regionsItem.getmSelectedRegions().contains(region)));
        }
        return rows;
    }

    @Override
    public void onItemClick(View view, int position) {
        items.get(position).setSelect(!items.get(position).isSelect());
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onBackClicked() {
        List<String> selected = new ArrayList<>();
        for (CustomDCInfo row : items) {
            if (row.isSelect()) {
                selected.add(row.getId());
            }
        }
        regionsItem.setmSelectedRegions(selected);
        onDataRegionsResult(regionsItem);
    }
}
