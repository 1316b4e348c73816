package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.view.adapter.SelectableItemAdapter;

import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.videomeetings.R;

/**
 * A picker of the schedule screen: a title, a list of rows to select and a back button, on the
 * regions screen's layout with its country panel hidden. Subclasses give the rows and act on a tap;
 * back leaves without choosing unless a subclass submits there.
 */
public abstract class BaseSelectListFragment extends ZMDialogFragment implements SelectableItemAdapter.ItemClickListener {
    public List<CustomDCInfo> items;
    public SelectableItemAdapter adapter;
    public View countryPanel;

    public abstract List<CustomDCInfo> buildItems();

    /** The title over the rows; null for none. */
    @Nullable
    public String getTitle() {
        return null;
    }

    /** Whether a tap on a row is taken (the option is not locked). */
    public boolean isEditable() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_approve_block, container, false);
        countryPanel = view.findViewById(R.id.llSelectCountryPanel);
        countryPanel.setVisibility(View.GONE);
        TextView title = view.findViewById(R.id.txtTitle);
        if (getTitle() != null) {
            title.setText(getTitle());
            title.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.btnBack).setOnClickListener(v -> onBackClicked());
        RecyclerView list = view.findViewById(R.id.lvSelectType);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectableItemAdapter(ZmAccessibilityUtils.isSpokenFeedbackEnabled(getContext()));
        items = buildItems();
        adapter.setItems(items);
        if (isEditable()) {
            adapter.setmOnItemClickListener(this);
        }
        list.setAdapter(adapter);
        return view;
    }

    /** Marks only this row as selected. */
    public void selectOnly(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    public void onBackClicked() {
        close();
    }

    /** Closes the picker: its dialog, or the screen that hosts it. */
    public void close() {
        FragmentActivity activity = getActivity();
        if (getShowsDialog()) {
            dismiss();
        } else if (activity != null) {
            activity.finish();
        }
    }

    public static CustomDCInfo row(String id, String name, boolean selected) {
        CustomDCInfo row = new CustomDCInfo(id, name);
        row.setSelect(selected);
        return row;
    }
}
