/*
 * Shows the region approve-or-block screen as an added fragment and hands its outcome to the
 * hosting activity. show packs the regions item and user id into arguments under the keys the base
 * class reads back in onCreateView, then adds the fragment over the activity's content view. When
 * the base class submits, notifyRegionsResult forwards the item only if the host is an
 * ApproveOrBlockRegionsOptionActivity; any other host gets nothing.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;

public class ApproveOrBlockRegionsOptionFragment extends RegionSelectBaseFragment {

  public static final String FRAGMENT_TAG = "ZmApproveOrBlockRegionsFragment";

  public static void show(ZMActivity zmActivity,
      ApproveOrBlockRegionsOptionParcelItem regionsItem, String userId) {
    ApproveOrBlockRegionsOptionFragment fragment = new ApproveOrBlockRegionsOptionFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("ARG_REGIONS_ITEM", regionsItem);
    bundle.putString("ARG_USER_ID", userId);
    fragment.setArguments(bundle);
    FragmentTransaction transaction = zmActivity.getSupportFragmentManager().beginTransaction();
    transaction.add(android.R.id.content, fragment,
        ApproveOrBlockRegionsOptionFragment.class.getName());
    transaction.commit();
  }

  @Override
  public void notifyRegionsResult(ApproveOrBlockRegionsOptionParcelItem resultItem) {
    FragmentActivity activity = getActivity();
    if (activity instanceof ApproveOrBlockRegionsOptionActivity) {
      ((ApproveOrBlockRegionsOptionActivity)activity).onRegionsOptionResult(resultItem);
    }
  }

  @Override
  public void onCountriesSelected(ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryList, List<String> selectedCountries) {
    // Edit requests go to the country picker under the base class's request code, which is the
    // code its onActivityResult accepts.
    CountrySelectLauncher.launch(this, REQUEST_CODE_SELECT_COUNTRIES, countryList, selectedCountries);
  }
}
