/*
 * Shows the audio option screen as an added fragment and passes the chosen option back to its
 * host. show stores the option item and user id as arguments under the keys shown and adds the
 * fragment over the activity's content view. notifyAudioResult forwards a result only when the
 * host is an AudioOptionActivity, and country editing is handed to the country picker with request
 * code 1.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;

public class AudioOptionFragment extends BaseOptionFragment {

  public static final String FRAGMENT_TAG = "ZmAudioOptionFragment";

  public static void show(ZMActivity zmActivity,
      AudioOptionParcelItem audioOptionItem, String userId) {
    AudioOptionFragment fragment = new AudioOptionFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("ARG_SELECT_AUDIO_OPTION_ITEM", audioOptionItem);
    bundle.putString("arg_user_id", userId);
    fragment.setArguments(bundle);
    FragmentTransaction transaction = zmActivity.getSupportFragmentManager().beginTransaction();
    transaction.add(android.R.id.content, fragment,
        AudioOptionFragment.class.getName());
    transaction.commit();
  }

  @Override
  public void notifyAudioResult(AudioOptionParcelItem resultItem) {
    FragmentActivity activity = getActivity();
    // Any other host activity drops the result without notice.
    if (activity instanceof AudioOptionActivity) {
      ((AudioOptionActivity)activity).onAudioOptionResult(resultItem);
    }
  }

  @Override
  public void onCountriesSelected(ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryList, List<String> selectedCountries) {
    CountrySelectLauncher.launch(this, 1, countryList, selectedCountries);
  }

}
