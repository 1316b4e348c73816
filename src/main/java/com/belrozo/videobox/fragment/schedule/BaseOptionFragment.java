/*
 * Builds three rows (computer, telephone and both) from the parcelable option argument, with a
 * panel of the selected dial-in countries beneath them. Tapping a row sets the audio type and
 * hides the panel for computer audio. Edit marks every known country by whether it is selected and
 * hands the list to the subclass's onCountriesSelected. The answer under request code 1 adds to
 * and removes from selectedCountries. Back writes that list into audioItem and finishes with it.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.ptapp.CustomDCInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The audio option picker: computer audio, telephone or both, and, with telephone, the dial-in
 * countries attendees see, edited in the country picker (onCountriesSelected, whose answer comes
 * back under request code 1). Back hands the option on (onAudioOptionResult).
 */
public abstract class BaseOptionFragment extends BaseSelectListFragment {
    /**
     * This is set in buildItems from the arguments, then changed in place by taps and by back.
     */
    public AudioOptionParcelItem audioItem;
    public List<String> selectedCountries = new ArrayList<>();
    public RegionSelectBaseFragment.CountryListAdapter countryAdapter;

    public abstract void onCountriesSelected(ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryList, List<String> selectedCountries);

    public void onAudioOptionResult(AudioOptionParcelItem item) {
        notifyAudioResult(item);
    }

    /** On its own screen the option finishes it as "RESULT_SELECT_AUDIO_OPTION_ITEM". */
    public void notifyAudioResult(AudioOptionParcelItem item) {
        finishWithResult(new Intent().putExtra("RESULT_SELECT_AUDIO_OPTION_ITEM", item));
    }

    @Override
    public List<CustomDCInfo> buildItems() {
        // This is where audioItem and selectedCountries get their values. onCreateView's adapter
        // and refreshCountryPanel read them, so this method must have run first.
        audioItem = requireArguments().getParcelable("ARG_SELECT_AUDIO_OPTION_ITEM");
        // This is a copy, so country edits reach audioItem only when onBackClicked stores them
        // back.
        selectedCountries = new ArrayList<>(audioItem.getmSelectedDialInCountries());
        int type = audioItem.getmSelectedAudioType();
        List<CustomDCInfo> rows = new ArrayList<>();
        // onItemClick stores the tapped position itself as the type, so positions 0, 1 and 2 are
        // the values later compared with these constants.
        rows.add(row("", getString(R.string.zm_lbl_audio_computer), type == AudioOptionParcelItem.TYPE_COMPUTER));
        rows.add(row("", getString(R.string.zm_lbl_audio_telephone), type == AudioOptionParcelItem.TYPE_TELEPHONE));
        rows.add(row("", getString(R.string.zm_lbl_audio_both), type == AudioOptionParcelItem.TYPE_BOTH));
        return rows;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView countryList = view.findViewById(R.id.rvSelectCountry);
        countryList.setLayoutManager(new LinearLayoutManager(getContext()));
        countryAdapter = new RegionSelectBaseFragment.CountryListAdapter(selectedCountries);
        countryList.setAdapter(countryAdapter);
        // Each known dial-in country becomes a CountryItem, marked by whether it is in
        // selectedCountries at the time of the tap.
        view.findViewById(R.id.txtEditCountry).setOnClickListener(v -> {
            ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countries = new ArrayList<>();
            for (String country : audioItem.getmAllDialInCountries()) {
                countries.add(new ZmBaseSelectDialInCountryFragment.CountryItem(country, selectedCountries.contains(country)));
            }
            onCountriesSelected(countries, selectedCountries);
        });
        refreshCountryPanel();
        return view;
    }

    private void refreshCountryPanel() {
        // The panel is hidden only for computer audio and shown for telephone or both. The adapter
        // is given the current list every time.
        countryPanel.setVisibility(audioItem.getmSelectedAudioType() == AudioOptionParcelItem.TYPE_COMPUTER ? View.GONE : View.VISIBLE);
        countryAdapter.setCountries(selectedCountries);
    }

    @Override
    public void onItemClick(View view, int position) {
        selectOnly(position);
        // The position becomes the type, and the panel is refreshed at once.
        audioItem.setmSelectedAudioType(position);
        refreshCountryPanel();
    }

    @Override
    public void onBackClicked() {
        // The edited country list is written back only here, just before audioItem is handed on.
        audioItem.setmSelectedDialInCountries(selectedCountries);
        onAudioOptionResult(audioItem);
    }

    /** The country picker's answer: countries added and removed. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer with data under request code 1 changes the list. Any other code, or a
        // cancel, leaves it as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> removed = data.getStringArrayListExtra("RESULT_ARG_MINUS_DIALIN_COUNTRIES");
            List<String> added = data.getStringArrayListExtra("RESULT_ARG_ADD_DIALIN_COUNTRIES");
            if (removed != null) {
                // Removals run before additions, so a country in both lists ends up selected.
                selectedCountries.removeAll(removed);
            }
            if (added != null) {
                for (String country : added) {
                    // Countries that are already selected are skipped, so this step adds no
                    // duplicates.
                    if (!selectedCountries.contains(country)) {
                        selectedCountries.add(country);
                    }
                }
            }
            // Redraws the panel with the updated list.
            refreshCountryPanel();
        }
    }
}
