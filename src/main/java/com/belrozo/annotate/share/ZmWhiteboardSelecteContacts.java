/*
 * Collects the recipients for sharing a whiteboard. The user either types one address, which is
 * validated and also sent as a user search, or checks contacts from the search results, whose
 * emails are joined into the input. Search results come through an activity-scoped view model
 * whose live data is observed only between onResume and onPause, and they replace the adapter's
 * rows. A pop-up changes the role to grant, which starts at 4. Send passes the collected emails
 * and the chosen role to the view model's requestShare and closes the dialog.
 */
package com.belrozo.annotate.share;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;
import us.zoom.androidlib.widget.baseadapter.listener.OnItemChildClickListener;
import us.zoom.videomeetings.R;

public class ZmWhiteboardSelecteContacts extends ZMDialogFragment implements View.OnClickListener {

  public static final String TAG_NAME = ZmWhiteboardSelecteContacts.class.getName();

  public static final String TAG = "ZmWhiteboardSelecteContacts";

  public TextView mRole;

  public ImageView mImgDropdown;

  public Button mSend;

  public EditText mInput;

  /**
   * Activity-scoped, so initView and initViewModel get the same instance, and the adapter's
   * initial list comes from it.
   */
  public @Nullable
  ZmAnnoViewModel mViewModel;

  public View mInvalidEmail;

  public ZmWhiteboardContactAdapter mAdapter;

  /**
   * Emails of the checked contacts, without duplicates and in check order. When it is empty, Send
   * falls back to the typed address.
   */
  public  List<String> mSelectEmails = new ArrayList<>();

  public ZmWhiteboardSelecteContacts() {
    super();
  }

  /**
   * Holds the live-data observers added in onResume and removed in onPause.
   */
  public final ZmAnnoLiveDataMgr mLiveDataImpl = new ZmAnnoLiveDataMgr();
  public ZmWBSharePermissionPopView mPermissionPopView;

  /**
   * The role sent with the share request. It starts at 4, matching updateRole(4) in initView, and
   * changes only through the pop-up.
   */
  public int mSelectRole = 4;

  /**
   * True while at least one contact with an email is checked. It switches the text watcher from
   * validating and searching the typed text to simply enabling Send.
   */
  public boolean isSelected = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zm_whiteboard_select_collaborators, container, false);
    initView(view);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    initViewModel();
    if (mInput != null) {
      mInput.requestFocus();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    mLiveDataImpl.unInitLiveDatas();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.ZMDialog_NoTitle);
  }

  private void initView(View view) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    //inti viewModel
    mViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(ZmAnnoViewModel.class);
    RecyclerView recyclerView = view.findViewById(R.id.contactList);
    if (recyclerView != null) {
      mAdapter = new ZmWhiteboardContactAdapter(mViewModel.getContactList());
      recyclerView.setAdapter(mAdapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(final @NonNull BaseQuickAdapter<?, ?> adapter,
            final @NonNull View view, final int position) {
          // Toggles the row's check state and redraws that row. A contact without an email still
          // toggles but never enters mSelectEmails.
          ZmWhiteboardContactUser item = mAdapter.getItem(position);
          if (item == null) {
            return;
          }
          ZMLog.d(TAG, "onItemChildClick: item  " + item.toString() + "position:" + position);
          boolean newValue = !item.isChecked();
          item.setChecked(newValue);
          mAdapter.setData(position, item);
          String email = item.getEmail();
          if (ZmStringUtils.isEmptyOrNull(email)) {
            return;
          }
          if (newValue && !mSelectEmails.contains(email)) {
            mSelectEmails.add(email);
          }
          if (!newValue && mSelectEmails.contains(email)) {
            mSelectEmails.remove(email);
          }
          // Unchecking the last contact clears the input and resets isSelected.
          if (mSelectEmails.isEmpty()) {
            // setText runs afterTextChanged while isSelected can still be true, which enables
            // Send. The following lines then set isSelected to false and disable Send, so this
            // order leaves Send off.
            if (mInput != null) {
              mInput.setText("");
            }
            isSelected = false;
            if (mSend != null) {
              mSend.setEnabled(false);
            }
            return;
          }
          // isSelected is set before setText, so the watcher skips validation and enables Send.
          // List.toString gives "[a, b]", and stripping the brackets leaves "a, b".
          isSelected = true;
          if (mInput != null) {
            mInput.setText(
                mSelectEmails.toString().replace("[", "").replace("]", ""));
          }
        }
      });
    }

    mRole = view.findViewById(R.id.tvShareRole);
    mRole.setOnClickListener(this);
    updateRole(4);
    mSend = view.findViewById(R.id.btn_send);
    mSend.setOnClickListener(this);
    // Send starts disabled; the text watcher or a contact check enables it.
    mSend.setEnabled(false);
    mImgDropdown = view.findViewById(R.id.imgDropDown);
    mImgDropdown.setOnClickListener(this);
    mInvalidEmail = view.findViewById(R.id.tvInvalidEmail);
    mInput = view.findViewById(R.id.inputEdit);
    if (mInput != null) {
      mInput.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
          if (mSend == null) {
            return;
          }
          // With no contact checked, Send is enabled only for a valid trimmed address. The
          // untrimmed text is still sent as a user search on every edit, valid or not.
          if (!isSelected) {
            //check mail address
            boolean isValidEmailAddress =
                ZmStringUtils.isValidEmailAddress(s.toString().trim());
            showInvalidEmailTip(!isValidEmailAddress);
            mSend.setEnabled(isValidEmailAddress);
            ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
            if (annotationMgr == null) {
              return;
            }
            annotationMgr.getAnnoUIControllerMgr().asyncQueryUsers(s.toString());
          } else {
            mSend.setEnabled(true);
          }
        }
      });
    }
    view.findViewById(R.id.btnBack).setOnClickListener(this);
  }


  private void initViewModel() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    //inti viewModel
    mViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(ZmAnnoViewModel.class);
    //live data
    HashMap<ZmAnnoLiveDataType, Observer> liveDataTypeToObserve = new HashMap<>();
    // Each new search result list replaces the adapter's rows, so the rows' check flags come from
    // the new items while mSelectEmails keeps the earlier picks. A null list is passed to
    // throwNullPointException and not applied.
    liveDataTypeToObserve.put(ZmAnnoLiveDataType.AnnoNewContactListChanged, new Observer<List<ZmWhiteboardContactUser>>() {
      @Override
      public void onChanged(final List<ZmWhiteboardContactUser> contactUserList) {
        if (contactUserList == null) {
          ZmExceptionDumpUtils.throwNullPointException("AnnoNewContactListChanged");
          return;
        }
        ZMLog.d(TAG, "onChanged: AnnoNewContactListChanged size " + contactUserList.size());
        if (mAdapter != null) {
          mAdapter.setList(contactUserList);
        }
      }
    });
    // Registered with the activity as owner. onPause calls unInitLiveDatas, so this dialog
    // observes results only while it is resumed.
    mLiveDataImpl.addObservers(activity, activity, mViewModel, true, liveDataTypeToObserve);
  }

  private void showInvalidEmailTip(boolean isShow) {
    if (mInvalidEmail != null) {
      mInvalidEmail.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * The pop-up is created once and reused, and its choice updates both mSelectRole and the label.
   * It is anchored under the role label, offset 10dp left and 20dp down after conversion to
   * pixels.
   */
  private void onClickDropdown() {
    Context context = getContext();
    if (mImgDropdown != null && context != null) {
      if (mPermissionPopView == null) {
        mPermissionPopView = new ZmWBSharePermissionPopView(context);
        mPermissionPopView.setOnClickListener(new ZmWBSharePermissionPopView.OnClickListener() {
          @Override
          public void onClick(int role) {
            mSelectRole = role;
            updateRole(role);
          }
        });
      }
      if (mRole != null) {
        mPermissionPopView.showAsDropDown(mRole, -ZmUIUtils.dip2px(context, 10.0f),
            ZmUIUtils.dip2px(context, 20.0f));
      }
    }
  }

  private void onClickSend() {
    if (mInput == null || mViewModel == null) {
      return;
    }
    // Without a checked contact, the typed address (Send is enabled only for a valid one) is
    // shared. onClick dismisses afterwards.
    if (mSelectEmails.isEmpty()) {
      String typed = mInput.getText().toString().trim();
      if (!ZmStringUtils.isValidEmailAddress(typed)) {
        return;
      }
      mSelectEmails.add(typed);
    }
    // The one role applies to every email in the list. After the fallback, the typed address stays
    // in mSelectEmails.
    mViewModel.requestShare(mSelectEmails, mSelectRole);
  }

  private void updateRole(int role) {
    if (mRole != null) {
      mRole.setText(ZmWhiteboardShareHelper.getUserRoleString(mRole.getContext(), role));
    }
  }

  @Override
  public void onClick(final View v) {
    // Back and Send dismiss the dialog. The role label and its arrow open the pop-up and keep it
    // open. Other ids are ignored.
    int viewId = v.getId();
    if (viewId == R.id.btnBack) {

    } else if (viewId == R.id.tvShareRole || viewId == R.id.imgDropDown) {
      onClickDropdown();
      return;
    } else if (viewId == R.id.btn_send) {
      onClickSend();
    } else {
      return;
    }
    dismiss();
  }


  /**
   * Returns null without creating a dialog when shouldShow rejects the tag. Otherwise the dialog
   * is shown at once with empty arguments.
   */
  public static ZmWhiteboardSelecteContacts show(FragmentManager fragmentManager) {
    Bundle bundle = new Bundle();
    if (!ZMDialogFragment.shouldShow(fragmentManager, TAG_NAME, bundle)) {
      return null;
    }
    ZmWhiteboardSelecteContacts ret = new ZmWhiteboardSelecteContacts();
    ret.setArguments(bundle);
    ret.showNow(fragmentManager, TAG_NAME);
    return ret;
  }
}
