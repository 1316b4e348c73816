package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the country picker (ZmBaseSelectDialInCountryFragment) on a screen of its own; the
 * countries added and removed come back to fragment under requestCode.
 */
public class CountrySelectLauncher {

    public static void launch(Fragment fragment, int requestCode,
                              List<ZmBaseSelectDialInCountryFragment.CountryItem> countryList, List<String> selectedCountries) {
        ArrayList<Bundle> countries = new ArrayList<>();
        if (countryList != null) {
            for (ZmBaseSelectDialInCountryFragment.CountryItem country : countryList) {
                countries.add(country.toParcelItem());
            }
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_DIALIN_COUNTRIES", countries);
        args.putStringArrayList("ARG_DIALIN_SELECT_COUNTRIES", new ArrayList<>(selectedCountries));
        SimpleActivity.show(fragment, ZmBaseSelectDialInCountryFragment.class.getName(), args, requestCode);
    }
}
