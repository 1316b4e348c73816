/*
 * Shows a dialog with three role rows and commits the tapped role at once for all whiteboard share
 * users. show() puts the incoming role into the arguments. onCreateView wires the click listeners
 * and hides the save button, and onViewCreated then restores the role and marks its row. A tap on
 * a row stores the role in mNewTempRole, moves the check mark and calls requireChangeRole, which
 * sends the role to the annotation UI controller. When that call returns 0, the role goes back to
 * listeners as a fragment result, and the dialog is then dismissed.
 */
package com.belrozo.annotate.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.annotate.ZmAnnotationMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * 白板分类用户角色协同权限设置
 */
public class ZmWhiteboardTempPermissionsDialog extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Used as the key for both the shouldShow check and showNow, so at most one instance is found
     * under this tag.
     */
    public static final String TAG_NAME = ZmWhiteboardTempPermissionsDialog.class.getName();

    /**
     * Argument key for the role handed in by show(); initData reads it back.
     */
    public static final String INTENT_USER_ROLE = "INTENT_USERS_ROLE";

    /**
     * Key of the role inside the fragment result bundle built by setResultLevelData.
     */
    public static final String RESULT_TEMP_USER_ROLE = "result_temp_users_role";

    /**
     * Saved-state key for mNewTempRole, so a pending selection survives recreation of the dialog.
     */
    public static final String TAG_SAVE_ROLE = "save_permission_role";

    public Button mBtnSave;
    public View chkInviteEditor;
    public View chkInviteCommenter;
    public View chkInviteViewer;
    public FrameLayout mLayoutLoading;

    // 标记原有的角色（外部传递进来的）
    public int mTempRole = 4;

    // 标记即将更改的角色
    public int mNewTempRole = 4;

    public final List<ZmWhiteboardShareUserItem> mTempData = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style is set in onCreate because it must be in place before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZMDialog_NoTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.zm_whiteboard_share_permissions_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the pending role is saved; mTempRole is read again from the arguments on
        // recreation.
        outState.putInt(TAG_SAVE_ROLE, mNewTempRole);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after initView, so the check views already exist when showUserLevel
        // toggles them.
        initData(savedInstanceState);
    }

    private void initView(View view) {
        Context context = view.getContext();
        // Returning here leaves every view field null; later code null-checks each of them before
        // use.
        if (context == null) {
            return;
        }

        // 设置各项角色点击事件
        int[] idArr = new int[]{
                R.id.llInviteEditor,
                R.id.llInviteCommentor,
                R.id.llInviteViewer,
                R.id.btnClose,
                R.id.btnSave};
        // Any id that is not found in the layout is skipped rather than failing.
        for (int id : idArr) {
            View vTemp = view.findViewById(id);
            if (vTemp != null) {
                vTemp.setOnClickListener(this);
            }
        }

        mBtnSave = view.findViewById(R.id.btnSave);
        chkInviteEditor = view.findViewById(R.id.ivEditorCheck);
        chkInviteCommenter = view.findViewById(R.id.ivCommentorCheck);
        chkInviteViewer = view.findViewById(R.id.ivViewerCheck);

        // 加载菊花
        mLayoutLoading = (FrameLayout) view.findViewById(R.id.flLoading);
        // 隐藏保存按钮
        if (mBtnSave != null) {
            // With save hidden, a role change is committed straight from a row tap in onClick.
            mBtnSave.setVisibility(View.GONE);
        }
    }

    private void initData(@Nullable Bundle savedInstanceState) {
        // Arguments are read first and saved state second, so saved state wins. Example: opened
        // with 3, the user taps the row that sets 2, then rotates; 2 is restored and the editor
        // row stays checked.
        if (getArguments() != null) {
            mTempRole = getArguments().getInt(INTENT_USER_ROLE);
            mNewTempRole = mTempRole;
        }

        if (savedInstanceState != null) {
            mNewTempRole = savedInstanceState.getInt(TAG_SAVE_ROLE);
        }

        showUserLevel(mNewTempRole);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.btnClose) {
            // Close dismisses without touching either role field or sending a result.
            dismiss();
            return;
        }

        if (viewId == R.id.llInviteEditor) {
            // Row-to-role mapping: editor row sets 2, commenter row 3, viewer row 4; these match
            // the cases in showUserLevel.
            mNewTempRole = 2;
        } else if (viewId == R.id.llInviteCommentor) {
            mNewTempRole = 3;
        } else if (viewId == R.id.llInviteViewer) {
            mNewTempRole = 4;
        }
        // Any other clicked id (such as btnSave) keeps the current mNewTempRole and still goes on
        // to the change request.
        showUserLevel(mNewTempRole);

        // 点击后意味着下一步就要做修改角色了
        requireChangeRole();
    }

    /**
     * 发起更改流程
     */
    private void requireChangeRole() {
        // With no manager the method returns before dismiss, so the dialog stays open showing the
        // new check mark.
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (mgr == null) {
            return;
        }

        // A return of 0 counts as success; any other value leaves mTempRole unchanged and sends no
        // result.
        int ret = mgr.getAnnoUIControllerMgr().setDCSUserRoleAll(mNewTempRole);
        if (ret == 0) {
            mTempRole = mNewTempRole;
            setResultLevelData(mNewTempRole);
        }
        // Dismissal happens whether or not the change succeeded.
        dismiss();
    }

    private void setResultLevelData(int role) {
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        // With no fragment manager there is nowhere to post the result, so nothing is sent.
        if (fragmentManager == null) {
            return;
        }
        Bundle arguments = getArguments();
        // The arguments bundle is only checked for presence here; none of its values go into the
        // result.
        if (arguments == null) {
            return;
        }
        // 构造返回给原理的数据
        Bundle data = new Bundle();
        data.putInt("REQUEST_CODE_FOR_RESULT", 1001);
        data.putInt(RESULT_TEMP_USER_ROLE, role);
        // A listener registered for "REQUEST_KEY_SHARE_WB" gets the role under
        // RESULT_TEMP_USER_ROLE, together with the fixed request code.
        fragmentManager.setFragmentResult("REQUEST_KEY_SHARE_WB", data);
    }

    /**
     * 显示默认角色，由于判定条件，没有考虑主持人
     */
    private void showUserLevel(int iTempRole) {

        // Every check is hidden first and at most one is shown again, so a role outside 2 to 4
        // leaves no row checked.
        View[] items = {chkInviteEditor, chkInviteCommenter, chkInviteViewer};
        for (View item : items) {
            if (item != null) {
                item.setVisibility(View.GONE);
            }
        }

        switch (iTempRole) {
            case 2:
                if (chkInviteEditor != null) {
                    chkInviteEditor.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (chkInviteCommenter != null) {
                    chkInviteCommenter.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (chkInviteViewer != null) {
                    chkInviteViewer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void showLoading(boolean isLoading) {
        if (mLayoutLoading != null) {
            // Shows or hides the loading overlay; nothing happens if the layout has no flLoading.
            mLayoutLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    public static void show(FragmentManager fragmentManager, int role) {
        Bundle args = new Bundle();
        // shouldShow receives the still-empty args bundle and the tag; the role is added only when
        // it returns true.
        if (shouldShow(fragmentManager, TAG_NAME, args)) {
            args.putInt(INTENT_USER_ROLE, role);
            ZmWhiteboardTempPermissionsDialog share = new ZmWhiteboardTempPermissionsDialog();
            share.setArguments(args);
            // showNow commits the transaction synchronously, so the fragment can be found by
            // TAG_NAME right after this call.
            share.showNow(fragmentManager, TAG_NAME);
        }
    }
}
