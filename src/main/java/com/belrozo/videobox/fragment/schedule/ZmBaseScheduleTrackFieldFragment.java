/*
 * Reads the tracking field from the arguments for both the title and the rows, one row per offered
 * value, and reports the tapped value through onTrackFieldSelected.
 */
package com.belrozo.videobox.fragment.schedule;

import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracking field picker: the values of the field in "ARG_SELECT_TRACK_FIELD_ITEM", its
 * current value marked; a tap chooses one.
 */
public abstract class ZmBaseScheduleTrackFieldFragment extends BaseSelectListFragment {

    public abstract void onTrackFieldSelected(@Nullable String value);

    @Override
    public String getTitle() {
        TrackingFieldInfo field = requireArguments().getParcelable("ARG_SELECT_TRACK_FIELD_ITEM");
        // A missing argument gives a null title.
        return field != null ? field.getField() : null;
    }

    @Override
    public List<CustomDCInfo> buildItems() {
        TrackingFieldInfo field = requireArguments().getParcelable("ARG_SELECT_TRACK_FIELD_ITEM");
        List<CustomDCInfo> rows = new ArrayList<>();
        if (field != null) {
            for (String value : field.getValues()) {
                // The value is both id and label, so the tapped row's id is the value itself. A
                // row is marked when it equals the field's current value, and a null current value
                // marks none.
                rows.add(row(value, value, value.equals(field.getValue())));
            }
        }
        return rows;
    }

    @Override
    public void onItemClick(View view, int position) {
        selectOnly(position);
        onTrackFieldSelected(items.get(position).getId());
    }
}
