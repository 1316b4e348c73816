/*
 * Builds one row per template that the user settings give for the user, marks the one whose id
 * matches the passed template, and reports the tapped template through onTemplateSelected.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.TemplateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The template picker: the meeting templates of the user ("ARG_USER_ID"), the one in
 * "ARG_SELECT_TEMPLATE_ITEM" marked; a tap chooses one.
 */
public abstract class ZmBaseScheduleTemplateFragment extends BaseSelectListFragment {
    /**
     * Holds the list from the last buildItems, so a row position maps straight back to its
     * TemplateItem.
     */
    public List<TemplateItem> templates = new ArrayList<>();

    public abstract void onTemplateSelected(@Nullable TemplateItem item);

    @Override
    public List<CustomDCInfo> buildItems() {
        Bundle args = requireArguments();
        TemplateItem selected = args.getParcelable("ARG_SELECT_TEMPLATE_ITEM");
        templates = PTApp.getInstance().getUserSetting().getMeetingTemplates(args.getString("ARG_USER_ID"));
        List<CustomDCInfo> rows = new ArrayList<>();
        for (TemplateItem template : templates) {
            // The match is by id only; with no template passed, selected is null and no row is
            // marked.
            rows.add(row(template.getId(), template.getName(), selected != null && template.getId().equals(selected.getId())));
        }
        return rows;
    }

    @Override
    public void onItemClick(View view, int position) {
        selectOnly(position);
        onTemplateSelected(templates.get(position));
    }
}
