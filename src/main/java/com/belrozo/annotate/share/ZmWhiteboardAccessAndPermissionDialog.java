/*
 * A dialog for picking the scope and role of a whiteboard copy link, sending the change and
 * passing the outcome back through a fragment result. show puts the starting values into the
 * arguments. After onCreateView binds the views through initView, onViewCreated fills them through
 * initData. Clicks change a pending scope and role that are kept apart from the committed pair.
 * Save sends the pending pair through the annotation manager and shows a loading layer.
 * onRespondShareLink then commits it on success and closes the dialog.
 */
package com.belrozo.annotate.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.ZmAnnotationMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

public class ZmWhiteboardAccessAndPermissionDialog extends ZMDialogFragment implements View.OnClickListener {
    public static final String TAG_NAME = ZmWhiteboardAccessAndPermissionDialog.class.getName();
    /**
     * Argument keys written by show and read back in initData.
     */
    public static final String INTENT_SHARE_SCOPE = "INTENT_SHARE_SCOPE";
    public static final String INTENT_SHARE_ROLE = "INTENT_SHARE_ROLE";
    public static final String INTENT_ACCOUNT_NAME = "INTENT_ACCOUNT_NAME";
    /**
     * Keys of the bundle that setResultLevelData posts under REQUEST_KEY_SHARE_WB.
     */
    public static final String RESULT_LINK_ROLE = "RESULT_LINK_ROLE";
    public static final String RESULT_LINK_SCOPE = "RESULT_LINK_SCOPE";

    /**
     * Keys for the pending, unsaved choices, so they survive the dialog being recreated.
     */
    public static final String SAVE_COPY_LINK_ROLE = "SAVE_COPY_LINK_ROLE";
    public static final String SAVE_COPY_LINK_SCOPE = "SAVE_COPY_LINK_SCOPE";

    //editor role
    public View ivEditorCheck;
    //commenter and viewer roles
    public View ivCommenterCheck;
    public View ivViewerCheck;
    //share scope
    public View ivMyOrgCheck;
    public View ivAnyoneAtZoomCheck;
    public View ivInvitedOnlyCheck;

    /**
     * Committed scope and role. They are read from the arguments and replaced only when
     * onRespondShareLink gets result 0.
     */
    public int copyLinkScope;
    public int copyLinkRole;
    public String mAccountName;

    public LinearLayout mLayoutMyOrg;
    public Button mBtnSave;
    public FrameLayout mLayoutLoading;
    public TextView mTxtMyOrg;

    /**
     * Pending scope and role from the user's clicks. When they equal the committed pair there is
     * nothing to save and the save button stays hidden.
     */
    public int copyLinkNewScope;
    public int copyLinkNewRole;
    public TextView mTxtLabel;

    public LinearLayout mLayoutAccess;

    /**
     * shouldShow gets the bundle while it is still empty. The values are put into it only once the
     * dialog will be shown, and showNow adds the dialog under TAG_NAME at once.
     */
    public static void show(FragmentManager manager, int copyLinkScope, int copyLinkRole, String AccountName) {
        Bundle args = new Bundle();
        if (ZMDialogFragment.shouldShow(manager, TAG_NAME, args)) {
            ZmWhiteboardAccessAndPermissionDialog dialog = new ZmWhiteboardAccessAndPermissionDialog();
            args.putInt(INTENT_SHARE_SCOPE, copyLinkScope);
            args.putInt(INTENT_SHARE_ROLE, copyLinkRole);
            args.putString(INTENT_ACCOUNT_NAME, AccountName);
            dialog.setArguments(args);
            dialog.showNow(manager, TAG_NAME);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_NoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_whiteboard_share_access_and_permission_dialog, container, false);
        initView(root);
        return root;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }


    /**
     * Every row and both buttons use this dialog as click listener. The view references are kept
     * so initData and the click handler can toggle them later.
     */
    private void initView(View root) {
        if(root.getContext() == null) {
            return;
        }

        int[] clickIds = {R.id.llEditor,
                R.id.llCommentor,
                R.id.llViewer,
                R.id.llMyOrg,
                R.id.llAnyoneAtZoom,
                R.id.llInvitedOnly,
                R.id.btnClose,
                R.id.btnSave};

        boolean isHost = AnnoUtil.canEditShareLinkSetting();
        for (int id : clickIds) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
                // This holds for every id but btnClose. So each view except close is enabled only
                // when the user may edit link settings, and close always stays usable.
                if (id != R.id.btnClose || id != R.id.btnClose) {
                    view.setEnabled(isHost);
                }
            }
        }

        ivEditorCheck = root.findViewById(R.id.ivEditorCheck);
        ivCommenterCheck = root.findViewById(R.id.ivCommentorCheck);
        ivViewerCheck = root.findViewById(R.id.ivViewerCheck);

        ivMyOrgCheck = root.findViewById(R.id.ivMyOrg);
        ivAnyoneAtZoomCheck = root.findViewById(R.id.ivAnyoneAtZoomCheck);
        ivInvitedOnlyCheck = root.findViewById(R.id.ivInvitedOnlyCheck);

        mBtnSave = root.findViewById(R.id.btnSave);
        mLayoutLoading = root.findViewById(R.id.flLoading);
        mTxtMyOrg = root.findViewById(R.id.txt_my_org);
        mLayoutMyOrg = root.findViewById(R.id.llMyOrg);
        mTxtLabel = root.findViewById(R.id.txt_label);

        mLayoutAccess = root.findViewById(R.id.layout_access);
    }

    /**
     * The arguments set both the committed and the pending pair. A saved state then replaces only
     * the pending pair, so an unsaved choice survives recreation while the committed pair still
     * comes from the arguments.
     */
    private void initData(Bundle savedInstanceState){
        if (getArguments() != null) {
            copyLinkScope = getArguments().getInt(INTENT_SHARE_SCOPE);
            copyLinkRole = getArguments().getInt(INTENT_SHARE_ROLE);
            mAccountName = getArguments().getString(INTENT_ACCOUNT_NAME, "");
            copyLinkNewScope = copyLinkScope;
            copyLinkNewRole = copyLinkRole;
        }

        if(savedInstanceState !=null){
            copyLinkNewScope = savedInstanceState.getInt(SAVE_COPY_LINK_SCOPE);
            copyLinkNewRole = savedInstanceState.getInt(SAVE_COPY_LINK_ROLE);
        }

        // The my-organization row is shown only when an account name was passed. Without one the
        // row is hidden and its text falls back to a string resource.
        boolean hasAccountName = !ZmStringUtils.isEmptyOrNull(mAccountName);

        if(mLayoutMyOrg!=null){
            mLayoutMyOrg.setVisibility(hasAccountName ? View.VISIBLE : View.GONE);
        }

        if (mTxtMyOrg != null) {
            mTxtMyOrg.setText(hasAccountName ? mAccountName : getString(R.string.zm_wb_share_dialog_acces_and_permission_my_org_name_289013));
        }

        // Scope 0 hides the role list and its label, and any other scope shows them. Example:
        // arguments with scope 2 and role 3 show the list with the anyone and commenter checks
        // marked.
        showAccessLayout(copyLinkNewScope !=0);
        showScopeAndRole(copyLinkNewScope, copyLinkNewRole);

        //hide save button
        if (mBtnSave != null) {
            mBtnSave.setVisibility(View.GONE);
        }

        //hide loading
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }

    private void showAccessLayout(boolean show){
        if(mTxtLabel !=null){
            mTxtLabel.setVisibility(show ? View.VISIBLE: View.GONE);
        }
        if(mLayoutAccess!=null){
            mLayoutAccess.setVisibility(show ? View.VISIBLE: View.GONE);
        }
    }
    /**
     * Posts the committed scope and role, with request code 1003, to the manager from
     * getFragmentManagerByType(1). Nothing is posted if that manager or the arguments are missing.
     */
    private void setResultLevelData() {
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm == null) {
            return;
        }
        if (getArguments() == null) {
            return;
        }

        Bundle data = new Bundle();
        data.putInt("REQUEST_CODE_FOR_RESULT", 1003);
        data.putInt(RESULT_LINK_SCOPE, this.copyLinkScope);
        data.putInt(RESULT_LINK_ROLE, this.copyLinkRole);
        fm.setFragmentResult("REQUEST_KEY_SHARE_WB", data);
    }

    /**
     * Redraws both check groups from the given pair. It does not change any state.
     */
    private void showScopeAndRole(int scope, int role) {
        showShareRole(role);
        showShareScope(scope);
    }

    /**
     * Hides all three scope checks and then shows only one: 0 is invited only, 1 my organization,
     * 2 anyone. Any other value leaves none shown.
     */
    private void showShareScope(int scope) {
        View[] views = {ivMyOrgCheck, ivAnyoneAtZoomCheck, ivInvitedOnlyCheck};
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }

        switch (scope) {
            case 0:
                if (ivInvitedOnlyCheck != null) {
                    ivInvitedOnlyCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (ivMyOrgCheck != null) {
                    ivMyOrgCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (ivAnyoneAtZoomCheck != null) {
                    ivAnyoneAtZoomCheck.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Same pattern as the scope checks: 2 editor, 3 commenter, 4 viewer, and any other value shows
     * no role check.
     */
    private void showShareRole(int role) {
        View[] views = {ivEditorCheck, ivCommenterCheck, ivViewerCheck};
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }

        switch (role) {
            case 2:
                if (ivEditorCheck != null) {
                    ivEditorCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (ivCommenterCheck != null) {
                    ivCommenterCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (ivViewerCheck != null) {
                    ivViewerCheck.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Close and save return early. Each row click updates the pending pair and then redraws the
     * checks and the save button.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnClose) {
            dismiss();
            return;
        } else if (id == R.id.btnSave) {
            requestChangeShareScopeAndRole(copyLinkNewScope, copyLinkNewRole);
            return;
        } else if(id == R.id.llMyOrg){
            copyLinkNewScope = 1;
            showAccessLayout(true);
        } else if(id == R.id.llAnyoneAtZoom){
            copyLinkNewScope = 2;
            showAccessLayout(true);
        } else if(id == R.id.llInvitedOnly){
            // Invited only also forces the role to 4 and hides the role list. Example: with a
            // committed pair of scope 2 and role 3, clicking here gives 0 and 4, which differs, so
            // save appears.
            copyLinkNewScope = 0;
            copyLinkNewRole =4;
            showAccessLayout(false);
        } else if(id == R.id.llEditor){
            copyLinkNewRole=2;
        } else if(id == R.id.llCommentor){
            copyLinkNewRole =3;
        } else if(id == R.id.llViewer){
            copyLinkNewRole =4;
        }

        showScopeAndRole(copyLinkNewScope, copyLinkNewRole);
        if(mBtnSave!=null){
            // Save shows only while the pending pair differs from the committed one. Clicking back
            // to the original choices hides it again.
            if(copyLinkNewRole == copyLinkRole && copyLinkNewScope == copyLinkScope){
                mBtnSave.setVisibility(View.GONE);
            } else {
                mBtnSave.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the request only when arguments exist and the manager instance is available. The
     * loading layer shown after the call stays until onRespondShareLink hides it.
     */
    private void requestChangeShareScopeAndRole(int scope, int role){
        Bundle bundle = getArguments();
        if(bundle!=null){
            ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
            if (mgr == null) {
                return;
            }
            mgr.getAnnoUIControllerMgr().asyncRequestShareLink(0, scope, role);
            if (mLayoutLoading != null) {
                mLayoutLoading.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Hides the loading layer first, so it is cleared even when the activity is gone, finishing or
     * destroyed. In that case the method returns without dismissing. On result 0 the pending pair
     * becomes the committed pair and is posted through setResultLevelData. Result 1 shows a long
     * error toast, and every result that gets past the activity check closes the dialog.
     */
    public void onRespondShareLink(int requestId, int result, String shareLink, int copyLinkScope, int copyLinkRole){
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(View.GONE);
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (result == 0) {
            this.copyLinkRole = this.copyLinkNewRole;
            this.copyLinkScope = this.copyLinkNewScope;
            setResultLevelData();
        } else if (result == 1) {
            ZMToast.show(activity, R.string.zm_wb_share_error_msg_289013, Toast.LENGTH_LONG);
        }
        dismiss();
    }

    /**
     * Only the pending pair is saved, because initData reads the committed pair again from the
     * arguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_COPY_LINK_SCOPE, copyLinkNewScope);
        outState.putInt(SAVE_COPY_LINK_ROLE, copyLinkNewRole);
    }
}
