/*
 * Lets the user pick a new whiteboard role for one collaborator, or remove them, and reports the
 * outcome back through a fragment manager. show() packs the current role and user id into the
 * arguments. onViewCreated reads them, restores any pending choice from saved state, marks the
 * matching check icon and hides the rows that AnnoUtil's permission checks rule out. A row click
 * marks the choice and sends an asynchronous role-change or removal request for that single user
 * id. The matching onResponse method, called from outside, publishes a result bundle on success or
 * shows a toast, then closes the dialog.
 */
package com.belrozo.annotate.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.ZmAnnotationMgr;

import java.util.ArrayList;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

public class ZmWhiteboardPermissionDialog extends ZMDialogFragment implements View.OnClickListener {

  public static final String TAG_NAME = ZmWhiteboardPermissionDialog.class.getName();

  public static final String INTENT_USER_ROLE = "INTENT_USER_ROLE";

  public static final String INTENT_USER_ID = "INTENT_USER_ID";

  public static final String TAG_SAVE_ROLE = "save_permission_role";

  public static final String RESULT_USER_ROLE = "RESULT_USER_ROLE";

  public static final String RESULT_USER_ID = "RESULT_USER_ID";

  public static final String RESULT_IS_REMOVE = "RESULT_IS_REMOVE";

  /**
   * Check icons for the four role rows; showUserLevel makes at most one of them visible.
   */
  public View ivOwnerCheck, ivEditorCheck, ivCommentorCheck, ivViewerCheck;

  public FrameLayout mLayoutLoading;

  public Button mBtnSave;

  public LinearLayout mLayoutOwner, mLayoutEditor, mLayoutRemove;

  /**
   * The last confirmed role. It comes from the arguments and is replaced by mNewRole only when a
   * change request succeeds.
   */
  public int mRole;

  /**
   * The role currently picked in the dialog. It is saved across recreation under TAG_SAVE_ROLE and
   * sent with each role-change request.
   */
  public int mNewRole;

  public ZmWhiteboardPermissionDialog() {
    super();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zm_whiteboard_share_permission_dialog, container, false);
    initView(view);
    return view;
  }

  private void initView(View view) {
    Context context = view.getContext();
    if (context == null) {
      return;
    }
    // Save, Close and every row share this listener. Ids missing from the layout are skipped
    // rather than failing.
    int[] vidArr = {R.id.llOwner, R.id.llEditor, R.id.llCommentor, R.id.llViewer, R.id.llRemove,
        R.id.btnClose, R.id.btnSave};
    for (int id : vidArr) {
      View view2 = view.findViewById(id);
      if (view2 != null) {
        view2.setOnClickListener(this);
      }
    }

    ivOwnerCheck = view.findViewById(R.id.ivOwnerCheck);
    ivEditorCheck = view.findViewById(R.id.ivEditorCheck);
    ivCommentorCheck = view.findViewById(R.id.ivCommentorCheck);
    ivViewerCheck = view.findViewById(R.id.ivViewerCheck);

    mBtnSave = view.findViewById(R.id.btnSave);

    mLayoutOwner = view.findViewById(R.id.llOwner);
    mLayoutEditor = view.findViewById(R.id.llEditor);
    mLayoutRemove = view.findViewById(R.id.llRemove);
    mLayoutLoading = view.findViewById(R.id.flLoading);

  }

  @Override
  public void onClick(View v) {
    if (v == null) {
      return;
    }
    // Close and Remove return early. Each role row sets mNewRole (owner 0, editor 2, commentor 3,
    // viewer 4). Any other id, such as Save, leaves it unchanged, so the current choice is marked
    // and requested again.
    int viewId = v.getId();
    if (viewId == R.id.btnClose) {
      dismiss();
      return;
    } else if (viewId == R.id.llRemove) {
      requestRemoveUser();
      return;
    } else if (viewId == R.id.llOwner) {
      mNewRole = 0;
    } else if (viewId == R.id.llEditor) {
      mNewRole = 2;
    } else if (viewId == R.id.llCommentor) {
      mNewRole = 3;
    } else if (viewId == R.id.llViewer) {
      mNewRole = 4;
    }
    // The check mark moves at once, before the server answers. The dialog stays open until
    // onResponseChangeUserRole runs.
    showUserLevel(mNewRole);
    requestChangeUserRole(mNewRole);
  }

  private void showUserLevel(int role) {
    // All four marks are hidden first, so a role with no case, such as 1, leaves nothing checked.
    View[] checkViews = {ivOwnerCheck, ivEditorCheck, ivCommentorCheck, ivViewerCheck};
    for (View checkView : checkViews) {
      if (checkView != null) {
        checkView.setVisibility(View.GONE);
      }
    }
    View showView;
    switch (role) {
      case 0: // owner
        showView = ivOwnerCheck;
        break;
      case 2: // editor
        showView = ivEditorCheck;
        break;
      case 3: // commentor
        showView = ivCommentorCheck;
        break;
      case 4: // viewer
        showView = ivViewerCheck;
        break;
      default:
        return;
    }
    if (showView != null) {
      showView.setVisibility(View.VISIBLE);
    }
  }

  private void showLoading(boolean isShow) {
    if (mLayoutLoading != null) {
      mLayoutLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Returns quietly when the arguments, the user id or the manager instance is missing; then no
   * response arrives and the dialog stays open. The request wraps the single id in a list and
   * passes a fixed 0 as the first argument.
   */
  private void requestChangeUserRole(int level) {
    if (getArguments() == null) {
      return;
    }
    String userId = getArguments().getString(INTENT_USER_ID);
    if (ZmStringUtils.isEmptyOrNull(userId)) {
      return;
    }
    ArrayList<String> list = new ArrayList<>();
    list.add(userId);
    ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
    if (annotationMgr == null) {
      return;
    }
    annotationMgr.getAnnoUIControllerMgr().asyncRequestChangingDASUserRole(0, list, level);
  }

  /**
   * Uses the same guards and single-id list as requestChangeUserRole, but asks for removal instead
   * of a role change.
   */
  private void requestRemoveUser() {
    if (getArguments() == null) {
      return;
    }
    String userId = getArguments().getString(INTENT_USER_ID);
    if (ZmStringUtils.isEmptyOrNull(userId)) {
      return;
    }
    ArrayList<String> list = new ArrayList<>();
    list.add(userId);
    ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
    if (annotationMgr == null) {
      return;
    }
    annotationMgr.getAnnoUIControllerMgr().asyncRequestDASUserRemove(0, list);
  }

  /**
   * requestCode is not checked. If the activity is gone or finishing, this returns without
   * dismissing. Code 0 commits mNewRole and publishes it, code 1 shows an error toast, and any
   * other code just closes the dialog.
   */
  public void onResponseChangeUserRole(int requestCode, int errorCode ) {
    Activity activity = getActivity();
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }
    if (errorCode == 0) {
      mRole = mNewRole;
      setResultLevelData(mRole);
    } else if (errorCode == 1) {
      ZMToast.show(activity, R.string.zm_wb_share_error_msg_289013, Toast.LENGTH_LONG);
    }
    dismiss();
  }

  /**
   * Mirrors onResponseChangeUserRole: code 0 publishes a removal result, code 1 shows the error
   * toast, and every handled response closes the dialog.
   */
  public void onResponseRemoveUser(int requestCode, int errorCode) {
    Activity activity = getActivity();
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }
    if (errorCode == 0) {
      setResultRemoveData();
    } else if (errorCode == 1) {
      ZMToast.show(activity, R.string.zm_wb_share_error_msg_289013, Toast.LENGTH_LONG);
    }
    dismiss();
  }

  /**
   * Publishes under REQUEST_KEY_SHARE_WB a bundle with request code 1002, the new role,
   * RESULT_IS_REMOVE false and the user id. Nothing is sent if no fragment manager or no arguments
   * are available.
   */
  private void setResultLevelData(int role) {
    FragmentManager fragmentManager = getFragmentManagerByType(1);
    if (fragmentManager == null) {
      return;
    }
    if (getArguments() == null) {
      return;
    }
    String userId = getArguments().getString(INTENT_USER_ID);

    Bundle bundle = new Bundle();
    bundle.putInt("REQUEST_CODE_FOR_RESULT", 1002);
    bundle.putInt(RESULT_USER_ROLE, role);
    bundle.putBoolean(RESULT_IS_REMOVE, false);
    bundle.putString(RESULT_USER_ID, userId);
    fragmentManager.setFragmentResult("REQUEST_KEY_SHARE_WB", bundle);
  }

  /**
   * Uses the same key and request code as setResultLevelData, but sets RESULT_IS_REMOVE true and
   * adds no role entry. A listener must therefore check that flag before reading RESULT_USER_ROLE.
   */
  private void setResultRemoveData() {
    FragmentManager fragmentManager = getFragmentManagerByType(1);
    if (fragmentManager == null) {
      return;
    }
    if (getArguments() == null) {
      return;
    }
    String userId = getArguments().getString(INTENT_USER_ID);

    Bundle bundle = new Bundle();
    bundle.putInt("REQUEST_CODE_FOR_RESULT", 1002);
    bundle.putBoolean(RESULT_IS_REMOVE, true);
    bundle.putString(RESULT_USER_ID, userId);
    fragmentManager.setFragmentResult("REQUEST_KEY_SHARE_WB", bundle);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.ZMDialog_NoTitle);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() != null) {
      // A missing INTENT_USER_ROLE reads as 0, the owner role.
      mRole = getArguments().getInt(INTENT_USER_ROLE);
      mNewRole = mRole;
    }
    // A saved pending choice wins over the argument role, while mRole still comes from the
    // arguments. After a rotation, the unconfirmed pick therefore stays marked.
    if (savedInstanceState != null) {
      mNewRole = savedInstanceState.getInt(TAG_SAVE_ROLE);
    }
    showUserLevel(mNewRole);
    if (mLayoutOwner != null) {
      mLayoutOwner.setVisibility(AnnoUtil.canMakeAnotherUserOwner() ? View.VISIBLE : View.GONE);
    }
    if (mLayoutRemove != null) {
      mLayoutRemove.setVisibility(AnnoUtil.canDeleteCollaborators() ? View.VISIBLE : View.GONE);
    }
    if (mLayoutEditor != null) {
      // The editor row shows only when AnnoUtil.getCDCUserRole() returns 2 or less; a value of 3,
      // for example, hides it.
      mLayoutEditor
          .setVisibility(
              AnnoUtil.getCDCUserRole() <= 2 ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(TAG_SAVE_ROLE, mNewRole);
  }

  /**
   * Returns null without creating a dialog when shouldShow rejects the tag. The bundle is filled
   * only after that check, and showNow runs the transaction immediately.
   */
  public static ZmWhiteboardPermissionDialog show(FragmentManager fragmentManager, int role, String userId) {
    Bundle bundle = new Bundle();
    if (!ZMDialogFragment.shouldShow(fragmentManager, TAG_NAME, bundle)) {
      return null;
    }
    ZmWhiteboardPermissionDialog ret = new ZmWhiteboardPermissionDialog();
    bundle.putInt(INTENT_USER_ROLE, role);
    bundle.putString(INTENT_USER_ID, userId);
    ret.setArguments(bundle);
    ret.showNow(fragmentManager, TAG_NAME);
    return ret;
  }

}
