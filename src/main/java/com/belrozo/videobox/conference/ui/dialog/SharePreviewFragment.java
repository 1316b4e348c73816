/*
 * Shows a bottom sheet that previews a cloud document before opening it. show stores the document
 * id and name in the arguments, and initViews routes every click to onClick. The access mode and
 * sharing flag live in the CloudDocumentStatusMgr singleton, not in this fragment, so they carry
 * over to later sheets. Mode 2 shows the edit indicator and mode 4 the view indicator, and the
 * checkbox mirrors the sharing flag. Open passes the mode and flag to ToolbarAccessUtil. The sheet
 * closes when the document opens, and an error dialog appears when it fails.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
import com.belrozo.videobox.dialog.conf.ConfWarningDialog;

import app.conf.util.ConfUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.androidlib.utils.ZmDialogUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMCheckedTextView;
import us.zoom.androidlib.widget.ZMPopupWindow;
import us.zoom.proguard.ToolbarAccessUtil;
import us.zoom.videomeetings.R;

public class SharePreviewFragment extends ZMBaseBottomSheetFragment implements OnClickListener {
   public static final String CLASS_NAME = SharePreviewFragment.class.getName();
   /**
    * Argument keys; updateTitle and onOpenClicked read the same literals.
    */
   public static final String DOC_ID_KEY = "KEY_DOC_ID";
   public static final String DOC_NAME_KEY = "KEY_DOC_NAME";
   public static final String LOG_TAG = "ZmDashboardSharePreviewFragment";
   public View btnOpen;
   public ZMCheckedTextView chkAllowAccess;
   public View imgEditType;
   public View imgViewType;
   public View ivToggleTip;
   public View panelEdit;
   public View panelView;
   public ZMPopupWindow toggleTipPopup;
   public TextView tvTitle;

   /**
    * Each view is wired only if the layout has it, so a missing view just skips its listener. The
    * title and toggles are filled last, after all lookups.
    */
   private void initViews(@NonNull View view) {
      this.setTopbar(false);
      Context context = view.getContext();
      if (context != null) {
         this.btnOpen = view.findViewById(R.id.btnOpen);
         this.tvTitle = (TextView)view.findViewById(R.id.tvTitle);
         this.ivToggleTip = view.findViewById(R.id.ivToggleTip);
         this.chkAllowAccess = (ZMCheckedTextView)view.findViewById(R.id.chkAllowAccessAfterMeeting);
         this.panelEdit = view.findViewById(R.id.panelEdit);
         this.panelView = view.findViewById(R.id.panelView);
         this.imgEditType = view.findViewById(R.id.imgEditType);
         this.imgViewType = view.findViewById(R.id.imgViewType);
         if (this.btnOpen != null) {
            this.btnOpen.setOnClickListener(this);
         }

         if (this.chkAllowAccess != null) {
            this.chkAllowAccess.setOnClickListener(this);
         }

         if (this.ivToggleTip != null) {
            this.ivToggleTip.setOnClickListener(this);
         }

         if (this.panelEdit != null) {
            this.panelEdit.setOnClickListener(this);
         }

         if (this.panelView != null) {
            this.panelView.setOnClickListener(this);
         }

         this.updateTitle();
         this.updateToggleState();
      }
   }

   /**
    * The arguments are built first, but a fragment is created only when shouldShow allows the
    * CLASS_NAME tag. showNow commits synchronously.
    */
   public static void show(@NonNull FragmentManager fragmentManager, String docId, String docName) {
      Bundle args = ConfUtil.newBundleTwoStrings("KEY_DOC_ID", docId, "KEY_DOC_NAME", docName);
      if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, CLASS_NAME, (Bundle)null)) {
         SharePreviewFragment fragment = new SharePreviewFragment();
         fragment.setArguments(args);
         fragment.showNow(fragmentManager, CLASS_NAME);
      }

   }

   /**
    * Returns the base class's result for dismissing the fragment under CLASS_NAME.
    */
   public static boolean dismiss(@NonNull FragmentManager fragmentManager) {
      return ZMBaseBottomSheetFragment.dismiss(fragmentManager, CLASS_NAME);
   }

   /**
    * The popup is created once and reused. Its content is re-inflated and replaced on every call.
    * Nothing is shown if the anchor has no host activity.
    */
   private void showToggleTip(@NonNull View anchorView) {
      FragmentActivity activityHost = ZmUIUtils.getActivityFromView(anchorView);
      if (activityHost != null) {
         View view = View.inflate(activityHost, R.layout.zm_dashboard_share_toggle_tip, (ViewGroup)null);
         if (this.toggleTipPopup == null) {
            this.toggleTipPopup = new ZMPopupWindow(view, -2, -2);
         }

         this.toggleTipPopup.setFocusable(true);
         this.toggleTipPopup.setContentView(view);
         this.toggleTipPopup.setBackgroundDrawable(new ColorDrawable());
         // The vertical offset is 66dp converted to pixels and negated; at a density of 2 it is
         // -132 px.
         PopupShowUtils.showTopPopup(this.toggleTipPopup, activityHost, anchorView, anchorView, 0, -ZmUIUtils.dip2px(this.getContext(), 66.0F), 0);
      }
   }

   @Override
   @Nullable
   public View onGetContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
      return inflater.inflate(R.layout.zm_dashboard_share_preview, container, false);
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.initViews(view);
   }

   /**
    * A missing document name sets null text on the title.
    */
   private void updateTitle() {
      if (this.getArguments() != null && this.tvTitle != null) {
         String title = this.getArguments().getString("KEY_DOC_NAME");
         this.tvTitle.setText(title);
      }

   }

   public void dismissSelf() {
      ZMBaseBottomSheetFragment.dismiss(this.getParentFragmentManager(), CLASS_NAME);
   }

   /**
    * Does nothing once the fragment has no context.
    */
   public void updateToggleState() {
      if (this.getContext() != null) {
         int mode = CloudDocumentStatusMgr.getInstance().getMode();
         switch (mode) {
            case 2:
               if (this.imgEditType != null) {
                  this.imgEditType.setVisibility(0);
               }

               if (this.imgViewType != null) {
                  this.imgViewType.setVisibility(8);
               }
               break;
            case 4:
               if (this.imgEditType != null) {
                  this.imgEditType.setVisibility(8);
               }

               if (this.imgViewType != null) {
                  this.imgViewType.setVisibility(0);
               }
               break;
            // Any mode other than 2 or 4 (for example 0) is written back to the manager as 2, so
            // the stored mode and the edit indicator agree.
            default:
               CloudDocumentStatusMgr.getInstance().setMode(2);
               if (this.imgEditType != null) {
                  this.imgEditType.setVisibility(0);
               }

               if (this.imgViewType != null) {
                  this.imgViewType.setVisibility(8);
               }
         }

         boolean sharing = CloudDocumentStatusMgr.getInstance().isSharing();
         if (this.chkAllowAccess != null) {
            this.chkAllowAccess.setChecked(sharing);
         }

      }
   }

   /**
    * The activity is read before dismissSelf and used after it, to host the warning dialog.
    */
   public void onOpenClicked() {
      FragmentActivity activity = this.getActivity();
      if (!ToolbarAccessUtil.isToolbarAccessAllowed()) {
         this.dismissSelf();
         if (activity instanceof ZMActivity) {
            ConfWarningDialog.show((ZMActivity)activity);
         }
      } else {
         if (this.getArguments() != null) {
            String chosenDocId = this.getArguments().getString("KEY_DOC_ID");
            CloudDocumentStatusMgr status = CloudDocumentStatusMgr.getInstance();
            int mode = status.getMode();
            boolean allowAccess = status.isSharing();
            // A null or empty document id opens the default document with an empty id; otherwise
            // the chosen id is opened. The boolean result decides between the error dialog and
            // dismissal.
            boolean isConnected = ZmStringUtils.isEmptyOrNull(chosenDocId) ? ToolbarAccessUtil.openDefaultDocument("", mode, allowAccess) : ToolbarAccessUtil.openDocument(chosenDocId, mode, allowAccess);
            // On failure the sheet stays open, so the user can try again.
            if (!isConnected) {
               ZmDialogUtils.showSimpleMessageDialog(activity, R.string.zm_dashboard_connection_error_title_296308, R.string.zm_dashboard_connection_error_content_single_296308);
            } else {
               this.dismissSelf();
            }
         }

      }
   }

   @Override
   public void onClick(@NonNull View v) {
      if (v.getId() == R.id.btnOpen) {
         this.onOpenClicked();
      } else if (v.getId() == R.id.chkAllowAccessAfterMeeting) {
         // Flips the manager's sharing flag and sets the checkbox straight to the new value,
         // without calling updateToggleState.
         boolean sharing = CloudDocumentStatusMgr.getInstance().isSharing();
         CloudDocumentStatusMgr.getInstance().setSharing(!sharing);
         if (this.chkAllowAccess != null) {
            this.chkAllowAccess.setChecked(!sharing);
         }
      } else if (v.getId() == R.id.ivToggleTip) {
         this.showToggleTip(v);
      } else if (v.getId() == R.id.panelEdit) {
         // The panels store the mode first, then updateToggleState redraws both indicators from
         // the manager.
         CloudDocumentStatusMgr.getInstance().setMode(2);
         this.updateToggleState();
      } else if (v.getId() == R.id.panelView) {
         CloudDocumentStatusMgr.getInstance().setMode(4);
         this.updateToggleState();
      }

   }
}
