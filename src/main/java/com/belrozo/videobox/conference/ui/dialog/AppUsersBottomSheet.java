/*
 * Shows a bottom sheet listing the users of one conference app, with a header row for the app
 * itself. When the view is created, it reads a list index from the arguments and fetches the app
 * helper at that index from the conference app manager. It then hands that helper and its user
 * list to the adapter before the adapter is attached to the RecyclerView. The adapter always puts
 * the app header at position 0 and shifts user rows down by one. Subclasses supply the back
 * action. onAppIconChanged and refreshHeader together let callers update the header's icon.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr.ConfAppItemHelper;
import com.belrozo.videobox.confapp.CmmConfAppMgr.UserInfo;
import com.belrozo.videobox.confapp.ConfAppProtos.ConfAppItem;
import com.belrozo.videobox.view.AvatarView;

import app.conf.util.ConfUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter.BaseViewHolder;
import us.zoom.proguard.ConfAppIconData;
import us.zoom.videomeetings.R;

public abstract class AppUsersBottomSheet extends ZMBaseBottomSheetFragment {
   /**
    * The key is spelled "postion", and loadHelperFromArguments reads that same literal, so callers
    * must put the index under this constant for the lookup to match.
    */
   public static final String ARG_POSITION = "postion";
   public static final String LOG_TAG = "ZmBaseAppUsersBottomSheet";
   @Nullable
   public View backButton;
   @Nullable
   public ConfAppItemHelper confAppHelper;
   @Nullable
   public RecyclerView recyclerView;
   @NonNull
   public List<UserInfo> userInfos = new ArrayList();
   public AppUsersBottomSheet.UsersAdapter adapter = new AppUsersBottomSheet.UsersAdapter(this.getContext());

   /**
    * If there are no arguments or no manager, confAppHelper stays null and the adapter gets no
    * data, so the list shows only a header that bindApp leaves unbound. A missing key reads as 0,
    * which picks the first helper.
    */
   private void loadHelperFromArguments() {
      Bundle bundle = this.getArguments();
      if (bundle != null) {
         int pos = bundle.getInt("postion");
         CmmConfAppMgr confAppMgr = ConfUtil.getConfAppMgr2();
         if (confAppMgr != null) {
            List<ConfAppItemHelper> helpers = confAppMgr.getConfAppItemHelpers(true);
            // pos must be a valid index into the helper list, or get throws
            // IndexOutOfBoundsException.
            this.confAppHelper = (ConfAppItemHelper)helpers.get(pos);
            if (this.confAppHelper != null) {
               this.userInfos = this.confAppHelper.getUserInfos();
               this.adapter.setConfAppHelper(this.confAppHelper);
               this.adapter.setData(this.userInfos);
            }
         }
      }
   }

   public abstract void onBackClicked();

   /**
    * Acts only when the event's app id matches the shown app. Empty or null paths are ignored, so
    * an existing icon is never cleared. It does not redraw anything; callers follow it with
    * refreshHeader.
    */
   public void onAppIconChanged(@NonNull ConfAppIconData data) {
      if (this.confAppHelper != null && this.confAppHelper.getConfAppItem().getId().equals(data.getAppId())) {
         String imgPath = data.getIconLocalPath();
         if (!ZmStringUtils.isEmptyOrNull(imgPath)) {
            this.confAppHelper.setIconLocalPath(imgPath);
         }
      }
   }

   public void refreshHeader() {
      this.adapter.notifyItemChanged(0);
   }

   @Override
   @Nullable
   public View onGetContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
      return inflater.inflate(R.layout.zm_app_users_bottom_sheet, container, false);
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs before the adapter is attached, so the first layout already has the helper and users.
      this.loadHelperFromArguments();
      this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerViewUsers);
      if (this.recyclerView != null) {
         this.recyclerView.setVisibility(0);
         this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
         // When spoken feedback is on, item animations are turned off and stable ids are enabled.
         // setHasStableIds must come before setAdapter, because RecyclerView throws once the
         // adapter has registered observers.
         if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(this.getContext())) {
            this.recyclerView.setItemAnimator((ItemAnimator)null);
            this.adapter.setHasStableIds(true);
         }

         this.recyclerView.setAdapter(this.adapter);
      }

      this.backButton = view.findViewById(R.id.btnBack);
      if (this.backButton != null) {
         this.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               AppUsersBottomSheet.this.onBackClicked();
            }
         });
      }

   }

   /**
    * Header row. bindApp does nothing if the helper or either view is missing.
    */
   public static class AppViewHolder extends BaseViewHolder {
      @Nullable
      public final AvatarView avatarView;
      @Nullable
      public final TextView infoView;

      public AppViewHolder(@NonNull View itemView) {
         super(itemView);
         this.avatarView = (AvatarView)itemView.findViewById(R.id.imgAppIcon);
         this.infoView = (TextView)itemView.findViewById(R.id.txtAppInfo);
      }

      public void bindApp(@Nullable ConfAppItemHelper helper) {
         if (helper != null && this.avatarView != null && this.infoView != null) {
            ConfAppItem appItem = helper.getConfAppItem();
            Context context = VideoBoxApplication.getNonNullInstance();
            // The header text is a string resource formatted with the app's name.
            this.infoView.setText(context.getString(R.string.zm_third_app_notice_list_people_top_133459, new Object[]{appItem.getName()}));
            this.avatarView.setAvatar(helper.getAvatarParamsBuilder());
         }
      }
   }

   public static class UserViewHolder extends BaseViewHolder {
      @Nullable
      public AvatarView avatarView;
      @Nullable
      public TextView titleView;

      public UserViewHolder(@NonNull View itemView) {
         super(itemView);
         this.avatarView = (AvatarView)itemView.findViewById(R.id.imgUserIcon);
         this.titleView = (TextView)itemView.findViewById(R.id.txtUserName);
      }

      /**
       * A null or empty display name is set as an empty string, so a recycled row never keeps the
       * previous user's name.
       */
      public void bindUser(@Nullable UserInfo user) {
         if (user != null && this.titleView != null && this.avatarView != null) {
            if (!ZmStringUtils.isEmptyOrNull(user.getDisplayName())) {
               this.titleView.setText(user.getDisplayName());
            } else {
               this.titleView.setText("");
            }

            this.avatarView.setAvatar(user.getAvatarParamsBuilder());
         }
      }
   }

   public static class UsersAdapter extends BaseRecyclerViewAdapter<UserInfo> {
      @Nullable
      public ConfAppItemHelper confAppHelper;

      public UsersAdapter(Context context) {
         super(context);
      }

      @Override
      public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // View type 1 comes only from position 0 in getItemViewType; every other position
         // inflates a user row.
         if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_app_users_bottom_sheet_header, parent, false);
            return new AppUsersBottomSheet.AppViewHolder(view);
         } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_app_with_real_time_access_people_item, parent, false);
            return new AppUsersBottomSheet.UserViewHolder(view);
         }
      }

      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
         ZMLog.i("ZmBaseAppUsersBottomSheet", ConfUtil.concatInt("Performance, onBindViewHolder ", position));
         // Position 0 is cast straight to AppViewHolder. This relies on getItemViewType mapping
         // position 0 to the header type.
         if (position == 0) {
            ((AppUsersBottomSheet.AppViewHolder)holder).bindApp(this.confAppHelper);
         } else if (holder instanceof AppUsersBottomSheet.UserViewHolder) {
            ((AppUsersBottomSheet.UserViewHolder)holder).bindUser((UserInfo)this.getItem(position));
         }

      }

      @Override
      public int getItemCount() {
         // One extra row for the header: with 3 users the count is 4, and positions 1 to 3 show
         // users 0 to 2.
         return super.getItemCount() + 1;
      }

      // Position 0 is the app header, so user rows are shifted by one.
      @Override
      public UserInfo getItem(int position) {
         // Position 0 or any position past the last row gives null. With 3 users, position 3 reads
         // mData index 2 and position 4 returns null.
         return this.mData != null && position <= this.getItemCount() - 1 && position > 0 ? (UserInfo)this.mData.get(position - 1) : null;
      }

      @Override
      public int getItemViewType(int position) {
         if (position == 0) {
            return 1;
         } else {
            return 2;
         }
      }

      @Override
      public boolean hasHeader() {
         return true;
      }

      @Override
      public void update(int index, UserInfo item) {
         // index is a data index, not an adapter position, so row index + 1 is refreshed.
         // Out-of-range indexes are ignored.
         if (this.mData != null && index <= this.mData.size() - 1 && index >= 0) {
            this.mData.set(index, item);
            this.notifyItemChanged(index + 1);
         }
      }

      public void setConfAppHelper(@Nullable ConfAppItemHelper confAppHelper) {
         this.confAppHelper = confAppHelper;
      }
   }
}
