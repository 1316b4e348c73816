/*
 * Base dialog that edits a region rule, which is no restriction, an allow list or a deny list,
 * together with the countries the rule covers. onCreateView restores the regions item and user id,
 * then builds a three-row type list and a country panel from the item's saved type and countries.
 * Row taps change selectedType and switch the panel to that type's own list. The edit button hands
 * every country, flagged by the current selection, to a picker the subclass chooses, and
 * onActivityResult merges the reply. Pressing back writes the type and countries into the item and
 * passes it to the subclass through notifyRegionsResult.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUserSetting;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.view.adapter.SelectableItemAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.data.OnFragmentResultListener;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmStatusBarUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public abstract class RegionSelectBaseFragment extends ZMDialogFragment
    implements View.OnClickListener, SelectableItemAdapter.ItemClickListener, OnFragmentResultListener{

  /**
   * Stored in the regions item as its selected type; TYPE_NONE hides the country panel and leaves
   * the item's countries untouched on submit.
   */
  public static final int TYPE_NONE = -1;
  public static final int TYPE_ALLOW = 0;
  public static final int TYPE_DENY = 1;

  /**
   * Checked in onActivityResult; a reply under any other code is ignored.
   */
  public static final int REQUEST_CODE_SELECT_COUNTRIES = 1;

  public int selectedType = TYPE_NONE;
  public View editCountryView;
  public RecyclerView typeListView;
  public SelectableItemAdapter typeAdapter;
  public View countryPanel;
  public RecyclerView countryListView;
  public CountryListAdapter countryAdapter;

  public String userId;

  /**
   * Allow and deny lists are kept apart so that switching type and back brings back each list's
   * edits; selectedCountries points at whichever list the current type uses.
   */
  public List<String> allowCountries = new ArrayList<>();
  public List<String> denyCountries = new ArrayList<>();
  public List<String> selectedCountries = new ArrayList<>();

  public ApproveOrBlockRegionsOptionParcelItem regionsItem = new ApproveOrBlockRegionsOptionParcelItem();
  public List<CustomDCInfo> dcInfoList = new ArrayList<>();

  public abstract void notifyRegionsResult(ApproveOrBlockRegionsOptionParcelItem resultItem);

  public abstract void onCountriesSelected(ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryItems, List<String> selectedCountries);

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return null;
    }
    // The status bar is tinted white only in light mode; in dark mode it is left as it is.
    if (!ConfDebugLog.isDarkMode()) {
      ZmStatusBarUtils.renderStatueBar(activity,
          !ConfDebugLog.isDarkMode(),
          us.zoom.androidlib.R.color.zm_white);
    }
    View rootView = inflater.inflate(R.layout.zm_fragment_approve_block, container, false);

    typeListView = rootView.findViewById(R.id.lvSelectType);
    countryPanel = rootView.findViewById(R.id.llSelectCountryPanel);
    countryListView = rootView.findViewById(R.id.rvSelectCountry);
    editCountryView = rootView.findViewById(R.id.txtEditCountry);

    View btnBack = rootView.findViewById(R.id.btnBack);
    btnBack.setOnClickListener(this);

    if (getArguments() != null) {
      regionsItem = getArguments().getParcelable("ARG_REGIONS_ITEM");
      userId = getArguments().getString("ARG_USER_ID");
    }

    // Saved state is read after the arguments, so after recreation it replaces them.
    if (savedInstanceState != null) {
      regionsItem = savedInstanceState.getParcelable("ARG_REGIONS_ITEM");
      userId = savedInstanceState.getString("ARG_USER_ID");
    }
    if (regionsItem != null) {
      selectedType = regionsItem.getmSelectedType();
    }
    PTUserSetting userSetting = PTApp.getInstance().getUserSetting();
    // When the region rule is locked for this user, the edit button gets no click listener, so the
    // country list cannot be changed.
    if (editCountryView != null
        && userSetting != null
        && !userSetting.isLockAllowDenyJoinMeetingRegion(userId)) {
      editCountryView.setOnClickListener(this);
    }
    setupTypeList(activity);
    setupCountryPanel();

    return rootView;
  }

  private void setupTypeList(@NonNull FragmentActivity activity) {
    if (null == typeListView) {
      return;
    }

    buildTypeItems();

    typeListView.setLayoutManager(new LinearLayoutManager(activity));
    boolean isSpokenFeedbackEnabled = ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity);
    typeAdapter = new SelectableItemAdapter(isSpokenFeedbackEnabled);
    if (dcInfoList.size() > 0) {
      typeAdapter.setItems(dcInfoList);
    }

    if (isSpokenFeedbackEnabled) {
      typeListView.setItemAnimator(null);
      typeAdapter.setHasStableIds(true);
    }

    typeListView.setAdapter(typeAdapter);
    PTUserSetting userSetting = PTApp.getInstance().getUserSetting();
    // This is the same lock check as for the edit button, so locked type rows do not react to
    // taps.
    if (userSetting != null
        && !userSetting.isLockAllowDenyJoinMeetingRegion(userId)) {
      typeAdapter.setmOnItemClickListener(this);
    }
  }

  // List positions follow the type values shifted by one: none, allow, deny.
  private void buildTypeItems() {
    // The list is rebuilt from scratch each time so the selection flags match selectedType.
    dcInfoList.clear();
    CustomDCInfo neverInCountry = new CustomDCInfo("", this.getString(R.string.zm_lbl_repeat_never_in_list));
    neverInCountry.setSelect(selectedType == TYPE_NONE);
    dcInfoList.add(neverInCountry);

    CustomDCInfo allowCountry = new CustomDCInfo("", this.getString(R.string.zm_lbl_allow_country_188709));
    allowCountry.setSelect(selectedType == TYPE_ALLOW);
    dcInfoList.add(allowCountry);

    CustomDCInfo denyCountry = new CustomDCInfo("", this.getString(R.string.zm_lbl_deny_country_188709));
    denyCountry.setSelect(selectedType == TYPE_DENY);
    dcInfoList.add(denyCountry);
  }

  private void setupCountryPanel() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    if (countryPanel == null) {
      return;
    }
    if (countryListView == null) {
      return;
    }
    if (regionsItem == null) {
      return;
    }

    countryListView.setLayoutManager(new LinearLayoutManager(activity));
    // An empty or missing country list falls back to a one-element list that holds the item's
    // default region.
    List<String> countries = regionsItem.getmSelectedCountries();
    List<String> defaultRegionList = new ArrayList<>();
    defaultRegionList.add(regionsItem.getmDefaultRegions());
    if (countries == null || countries.size() == 0) {
      countries = defaultRegionList;
    }
    selectedCountries = countries;
    // The current type's list gets the saved countries, and the other type starts from the default
    // region. For example, with type allow, countries [X] and default D, the lists become allow
    // [X] and deny [D]. With TYPE_NONE, both fields refer to the same list object.
    if (selectedType == TYPE_ALLOW) {
      allowCountries = countries;
      denyCountries = defaultRegionList;
    } else if (selectedType == TYPE_DENY) {
      denyCountries = countries;
      allowCountries = defaultRegionList;
    } else {
      allowCountries = countries;
      denyCountries = countries;
    }

    countryAdapter = new CountryListAdapter(selectedCountries);

    countryListView.setAdapter(countryAdapter);

    countryPanel.setVisibility(selectedType == TYPE_NONE ? View.GONE : View.VISIBLE);
  }

  private void refreshCountryPanel() {
    if (countryPanel == null) {
      return;
    }
    if (selectedType == TYPE_NONE) {
      countryPanel.setVisibility(View.GONE);
      return;
    }
    if (countryListView == null) {
      return;
    }
    countryPanel.setVisibility(View.VISIBLE);
    // Only the adapter is rebound; both lists stay as they were, so a type's earlier edits come
    // back when it is chosen again.
    if (selectedType == TYPE_ALLOW) {
      selectedCountries = allowCountries;
    } else if (selectedType == TYPE_DENY) {
      selectedCountries = denyCountries;
    }

    if (countryAdapter != null) {
      countryAdapter.setCountries(selectedCountries);
    }
  }

  /**
   * Any type other than TYPE_ALLOW writes to the deny list.
   */
  public void applyCountryChanges(List<String> addedCountries, List<String> removedCountries) {
    List<String> mergedCountries = mergeCountries(addedCountries, removedCountries);
    selectedCountries = mergedCountries;
    if (selectedType == TYPE_ALLOW) {
      allowCountries = mergedCountries;
    } else {
      denyCountries = mergedCountries;
    }
    if (countryAdapter != null) {
      countryAdapter.setCountries(mergedCountries);
    }
  }

  /**
   * Works on a copy of selectedCountries, so the list it came from is not changed. Removals run
   * first and drop one occurrence each, then additions skip names already present. For example,
   * selected [A, B] with removed [B] and added [C, A] gives [A, C].
   */
  private List<String> mergeCountries(List<String> addedCountries, List<String> removedCountries) {
    List<String> currentCountries = new ArrayList<>(selectedCountries);
    if (removedCountries != null && !removedCountries.isEmpty()) {
      for (String country : removedCountries) {
        currentCountries.remove(country);
      }
    }
    if (addedCountries != null && !addedCountries.isEmpty()) {
      for (String country : addedCountries) {
        if (!currentCountries.contains(country)) {
          currentCountries.add(country);
        }
      }
    }
    return currentCountries;
  }

  /**
   * Only the item and user id are saved; on recreation onCreateView derives the type and lists
   * from the item again.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("ARG_REGIONS_ITEM", regionsItem);
    outState.putString("ARG_USER_ID", userId);
  }

  @Override
  public void onItemClick(View v, int position) {
    if (position > dcInfoList.size()) {
      return;
    }
    // Row positions map to types by subtracting one, so row 2 gives TYPE_DENY (1) and row 0 gives
    // TYPE_NONE (-1). Tapping the row that is already selected does nothing.
    int type = position - 1;
    if (type != selectedType) {
      // Exactly one row is marked selected, then the adapter is given the list again so it
      // redraws.
      for (int i = 0; i < dcInfoList.size(); i++) {
        CustomDCInfo customDCInfo = dcInfoList.get(i);
        if (i == position) {
          customDCInfo.setSelect(true);
        } else {
          customDCInfo.setSelect(false);
        }
      }
      selectedType = type;
      if (typeAdapter != null) {
        typeAdapter.setItems(dcInfoList);
      }
      announceSelection(v, dcInfoList.get(position));
      refreshCountryPanel();
    }
  }

  private void announceSelection(View view, CustomDCInfo item) {
    Context context = getContext();
    // Announces the row name followed by the selected or unselected phrase, but only while spoken
    // feedback is on.
    if (view != null && ZmAccessibilityUtils.isSpokenFeedbackEnabled(context)) {
      String state = context.getString(
            item.isSelect() ? R.string.zm_accessibility_icon_item_selected_19247
                : R.string.zm_accessibility_icon_item_unselected_151495);
      ZmAccessibilityUtils.announceForAccessibilityCompat(view, item.getName() + state);
    }
  }

  @Override
  public void onClick(View view) {
    if (view == null) {
      return;
    }
    int id = view.getId();
    // Back submits the current choice rather than discarding it.
    if (id == R.id.btnBack) {
      submitResult();
    } else if (id == R.id.txtEditCountry) {
      // The picker receives every country from the item, each flagged by whether the current list
      // contains it.
      ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryList = buildCountryItems(selectedCountries);
      onCountriesSelected(countryList, selectedCountries);
    }
  }

  private void submitResult() {
    if (regionsItem != null) {
      regionsItem.setmSelectedType(selectedType);
      // With TYPE_NONE the item keeps whatever countries it already had.
      if (selectedType != TYPE_NONE) {
        regionsItem.setmSelectedCountries(selectedCountries);
      }
    }
    // This is called even when regionsItem is null, in which case the subclass receives null.
    notifyRegionsResult(regionsItem);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The reply carries separate lists of added and removed countries rather than the full
    // selection.
    if (requestCode == REQUEST_CODE_SELECT_COUNTRIES && resultCode == Activity.RESULT_OK && data != null) {
      ArrayList<String> addedCountries = data.getStringArrayListExtra("RESULT_ARG_ADD_DIALIN_COUNTRIES");
      ArrayList<String> removedCountries = data.getStringArrayListExtra("RESULT_ARG_MINUS_DIALIN_COUNTRIES");
      applyCountryChanges(addedCountries, removedCountries);
    }
  }

  private ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> buildCountryItems(List<String> selectedCountries) {
    if (regionsItem == null) {
      // Returns null when there is no item, and an empty list when the item has no countries.
      return null;
    }
    ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryList = new ArrayList<>();
    List<String> countries = regionsItem.getmAllCountries();
    if (countries != null && !countries.isEmpty()) {
      for (String country : countries) {
        ZmBaseSelectDialInCountryFragment.CountryItem countryItem =
            new ZmBaseSelectDialInCountryFragment.CountryItem(country, selectedCountries.contains(country));
        countryList.add(countryItem);
      }
    }

    return countryList;
  }

  /**
   * Shows countries by display name. It keeps the list reference it is given rather than a copy,
   * so setCountries is needed to show a different list.
   */
  public static class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {

    public List<String> countries;

    public CountryListAdapter(List<String> countries) {
      this.countries = countries;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      View v =
              LayoutInflater.from(context).inflate(R.layout.zm_item_data_region, parent, false);
      return new CountryViewHolder((v));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
      holder.bindItem(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public int getItemCount() {
      return (countries == null) ? 0 : countries.size();
    }

    /**
     * Swaps the list and redraws every row, without per-item change notifications.
     */
    public void setCountries(List<String> countries) {
      this.countries = countries;
      notifyDataSetChanged();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

      public ImageView selectedIcon;
      public TextView titleView;

      public CountryViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.txtTitle);
        selectedIcon = itemView.findViewById(R.id.imgSelected);
      }

      public void bindItem(int position) {

        // The selection icon is always hidden in this list.
        selectedIcon.setVisibility(View.GONE);
        String country = countries.get(position);
        // Empty or null names show as blank text instead of a looked-up display name.
        if (!ZmStringUtils.isEmptyOrNull(country)){
            String val = ConfDebugLog.getRegionDisplayName(country);
           titleView.setText(val);
        } else {
           titleView.setText("");
        }
      }
    }
  }

}
