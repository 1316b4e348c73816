/*
 * Builds every country row once into allRows from the argument bundles, then shows a filtered view
 * of them in shownRows. Both lists hold the same row objects, so a toggle made while filtered is
 * kept when the filter changes. Close compares each row's final state with initialSelection and
 * passes the difference to onDialInCountriesChanged, which by default finishes with both lists as
 * the result.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.view.adapter.SelectableItemAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmKeyboardUtils;
import us.zoom.videomeetings.R;

/**
 * Picks several countries out of "ARG_DIALIN_COUNTRIES" (CountryItem.toParcelItem), those of
 * "ARG_DIALIN_SELECT_COUNTRIES" chosen: a tap turns a country on or off, the search field narrows
 * the list by name, and close hands on the countries added and removed (onDialInCountriesChanged).
 * On its own screen (CountrySelectLauncher) that finishes the screen with the two lists.
 */
public class ZmBaseSelectDialInCountryFragment extends ZMDialogFragment
        implements View.OnClickListener, SelectableItemAdapter.ItemClickListener {

    /** A country (its code) and whether it is chosen. */
    public static class CountryItem {
        public final String country;
        public final boolean selected;

        public CountryItem(String country, boolean selected) {
            this.country = country;
            this.selected = selected;
        }

        /**
         * Uses the keys "country" and "selected" that onCreateView reads back from each bundle of
         * ARG_DIALIN_COUNTRIES.
         */
        public Bundle toParcelItem() {
            Bundle item = new Bundle();
            item.putString("country", country);
            item.putBoolean("selected", selected);
            return item;
        }
    }

    public View closeButton;
    public EditText searchView;
    public SelectableItemAdapter adapter;
    /**
     * Every country, in argument order; rows are added only in onCreateView, and filtering never
     * removes them.
     */
    public final List<CustomDCInfo> allRows = new ArrayList<>();
    /**
     * The rows the adapter shows; each filter call replaces this list, and onItemClick positions
     * index into it.
     */
    public List<CustomDCInfo> shownRows = new ArrayList<>();
    /**
     * Country codes chosen when the screen opened; at close, each row's id is checked against this
     * list.
     */
    public List<String> initialSelection = new ArrayList<>();

    public void onDialInCountriesChanged(@NonNull ArrayList<String> added, @NonNull ArrayList<String> removed) {
        finishWithResult(new Intent().putStringArrayListExtra("RESULT_ARG_ADD_DIALIN_COUNTRIES", added)
                .putStringArrayListExtra("RESULT_ARG_MINUS_DIALIN_COUNTRIES", removed));
    }

    /**
     * Subclasses may return another layout; it still needs rvCountries, edtSearch and btnCancel2,
     * while btnClose may be missing.
     */
    public int getLayoutResId() {
        return R.layout.zm_new_select_dialin_country;
    }

    public void initCloseButton() {
        // findViewById gives null when the layout has no btnClose, so a close button is wired only
        // if present.
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        Bundle args = requireArguments();
        ArrayList<Bundle> countries = args.getParcelableArrayList("ARG_DIALIN_COUNTRIES");
        initialSelection = args.getStringArrayList("ARG_DIALIN_SELECT_COUNTRIES");
        for (Bundle country : countries) {
            CustomDCInfo row = new CustomDCInfo(country.getString("country"),
                    ConfDebugLog.getRegionDisplayName(country.getString("country")));
            // The row starts in the state the bundle carries, which may differ from
            // initialSelection; close compares against initialSelection.
            row.setSelect(country.getBoolean("selected"));
            allRows.add(row);
        }
        RecyclerView list = view.findViewById(R.id.rvCountries);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectableItemAdapter(ZmAccessibilityUtils.isSpokenFeedbackEnabled(getContext()));
        adapter.setmOnItemClickListener(this);
        list.setAdapter(adapter);
        searchView = view.findViewById(R.id.edtSearch);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        view.findViewById(R.id.btnCancel2).setOnClickListener(this);
        closeButton = view.findViewById(R.id.btnClose);
        initCloseButton();
        // The adapter is empty until this first pass fills it with every row; this call must come
        // after the adapter is set, since filter uses it.
        filter("");
        return view;
    }

    private void filter(String text) {
        shownRows = new ArrayList<>();
        for (CustomDCInfo row : allRows) {
            // Case-insensitive substring match on the shown name, with the query trimmed: "  ger "
            // keeps Germany, and an empty query keeps all rows.
            if (row.getName().toLowerCase().contains(text.trim().toLowerCase())) {
                shownRows.add(row);
            }
        }
        adapter.setItems(shownRows);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is into shownRows, not allRows; toggling the shared object also changes its
        // entry in allRows.
        CustomDCInfo row = shownRows.get(position);
        row.setSelect(!row.isSelect());
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnClose) {
            onCloseClicked();
        } else if (view.getId() == R.id.btnCancel2) {
            // Clearing the text fires afterTextChanged, which filters with an empty query and
            // shows all rows again.
            searchView.setText("");
        }
    }

    /** Hands on the countries added to and removed from the first selection. */
    public void onCloseClicked() {
        ArrayList<String> added = new ArrayList<>();
        ArrayList<String> removed = new ArrayList<>();
        for (CustomDCInfo row : allRows) {
            // For example, with US and DE chosen at first, and US and FR selected at close, added
            // is [FR] and removed is [DE]; US is in neither.
            boolean wasSelected = initialSelection.contains(row.getId());
            if (row.isSelect() && !wasSelected) {
                added.add(row.getId());
            } else if (!row.isSelect() && wasSelected) {
                removed.add(row.getId());
            }
        }
        onDialInCountriesChanged(added, removed);
    }

    public void onKeyboardClosed() {
        ZmKeyboardUtils.closeSoftKeyboard(getActivity(), searchView);
    }
}
