/*
 * Bottom sheet that lists the meeting's apps with real-time access. The first row is a header with
 * a title and an HTML summary. Each following row shows one app's icon, name, who uses it, the
 * media it supports and a learn-more control. onViewCreated loads the app item helpers from the
 * conf app manager into AppsAdapter. refreshAppIcon and refreshAppLearnMore take icon data and
 * patch the matching rows. A learn-more click either opens a known link or asks the manager for
 * the link and shows a spinner. refreshAppLearnMore clears that spinner flag and opens the link
 * when one is given. Because the header sits at adapter position 0, data index i always appears at
 * adapter position i + 1.
 */
package com.belrozo.videobox.conference.ui.dialog;

import us.zoom.proguard.ZmLinkOpener;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr.ConfAppItemHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.util.ActivityHelper;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.androidlib.util.ZMHtmlUtil;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter;
import us.zoom.proguard.ConfAppIconData;
import us.zoom.proguard.ConfAppLearnMoreHelper;
import us.zoom.videomeetings.R;

public abstract class BaseAppsRealTimeAccessBottomSheet extends ZMBaseBottomSheetFragment {
    public static final String TAG = "ZmBaseAppsWithRealTimeAccessBottomSheet";

    /**
     * Replaced in onViewCreated with the manager's list. Its indexes are data indexes, which are
     * one less than adapter positions.
     */
    @NonNull
    public List<ConfAppItemHelper> appItemHelpers = new ArrayList<>();

    public RecyclerView recyclerView;

    public AppsAdapter adapter = new AppsAdapter(getContext());

    /**
     * Sets the local icon path on every helper whose app id matches, then refreshes that row. The
     * call is ignored before the view exists, or when the app id or the path is empty.
     */
    public void refreshAppIcon(ConfAppIconData iconData) {
        if (this.recyclerView == null) {
            return;
        }
        String appId = iconData.getAppId();
        if (ZmStringUtils.isEmptyOrNull(appId) || ZmStringUtils.isEmptyOrNull(iconData.getIconLocalPath())) {
            return;
        }

        // The counter advances for every helper, matching or not, so it equals the data index. For
        // example, a match at the third helper gives 2, which AppsAdapter.update turns into
        // adapter row 3.
        int position = 0;
        for (ConfAppItemHelper appItemHelper : this.appItemHelpers) {
            if (appItemHelper.getConfAppItem().getId().equals(appId)) {
                ZMLog.i(TAG, "refreshAppIcon, position = " + position);
                appItemHelper.setIconLocalPath(iconData.getIconLocalPath());
                adapter.update(position, appItemHelper);
            }
            position++;
        }
    }

    /**
     * The link is read before any checks. The loading flag is cleared on the matching rows even
     * when no link came back, so the spinner stops either way. The link is opened only if it is
     * non-empty.
     */
    public void refreshAppLearnMore(ConfAppIconData iconData) {
        String link = iconData.getLearnMoreLink();
        if (this.recyclerView == null) {
            return;
        }
        String appId = iconData.getAppId();
        if (ZmStringUtils.isEmptyOrNull(appId)) {
            return;
        }

        int position = 0;
        for (ConfAppItemHelper appItemHelper : this.appItemHelpers) {
            if (appItemHelper.getConfAppItem().getId().equals(appId)) {
                ZMLog.i(TAG, "refreshAppLearnMore, position = " + position);
                appItemHelper.setLoadingLearnMoreLink(false);
                adapter.update(position, appItemHelper);
            }
            position++;
        }
        if (ZmStringUtils.isEmptyOrNull(link)) {
            return;
        }
        // The fragment is passed as the host, with empty link text.
        ConfAppLearnMoreHelper.openLink(this, link, "");
    }

    @Nullable
    @Override
    public View onGetContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ZMLog.i(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = view.findViewById(R.id.recyclerViewApps);
        // With no manager, or when prepareForAnalysis(true) fails, the list is not filled and the
        // RecyclerView keeps its layout visibility.
        CmmConfAppMgr confAppMgr = ConfUtil.getConfAppMgr2();
        if (confAppMgr == null || this.recyclerView == null) {
            return;
        }
        if (!CmmConfAppMgr.prepareForAnalysis(true)) {
            return;
        }
        this.appItemHelpers = confAppMgr.getConfAppItemHelpers(true);
        adapter.setData(this.appItemHelpers);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With spoken feedback on, item animations are disabled and stable ids are enabled.
        // setHasStableIds must run before setAdapter, because RecyclerView rejects the change once
        // the adapter has observers.
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            this.recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        this.recyclerView.setAdapter(this.adapter);
        ZMLog.i(TAG, "onViewCreated, end");
    }

    /**
     * Puts a header row at position 0 in front of the app items, so every data access shifts by
     * one.
     */
    public static class AppsAdapter extends BaseRecyclerViewAdapter<ConfAppItemHelper> {

        public AppsAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        /**
         * Maps an adapter position to a data index. With 3 apps the count is 4: position 3 returns
         * mData.get(2), while positions 0 and 4 return null.
         */
        @Override
        public ConfAppItemHelper getItem(int position) {
            if (mData == null || position > getItemCount() - 1) {
                return null;
            }
            if (position <= 0) {
                return null;
            }
            return mData.get(position - 1);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Type 1 is returned by getItemViewType only for position 0; every other type gets an
            // app row.
            if (viewType == 1) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet_header, parent, false);
                return new AppsHeaderViewHolder(itemView);
            }

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_app_with_real_time_access_item, parent, false);
            return new AppItemViewHolder(itemView);
        }

        /**
         * Takes a data index, not an adapter position. An out-of-range index is ignored. Index 0
         * is stored and then row 1 is notified.
         */
        @Override
        public void update(int position, @Nullable ConfAppItemHelper itemHelper) {
            if (mData == null || position > mData.size() - 1) {
                return;
            }

            if (position < 0) {
                return;
            }

            mData.set(position, itemHelper);
            notifyItemChanged(position + 1);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
            ZMLog.i(TAG, "Performance, onBindViewHolder " + position);
            // Position 0 binds the header. Every other position binds the app at data index
            // position - 1 through getItem.
            if (position == 0) {
                if (holder instanceof AppsHeaderViewHolder) {
                    ((AppsHeaderViewHolder) holder).bindHeader();
                }
                return;
            }
            if (holder instanceof AppItemViewHolder) {
                ((AppItemViewHolder) holder).bindItem(position, getItem(position));
            }
        }

        @Override
        public int getItemCount() {
            // one extra row for the header
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // position 0 is the header, everything else is an app item
            if (position == 0) {
                return 1;
            }
            return 2;
        }
    }

    /**
     * Holds the header's title and summary views, and fills them from the conf app manager each
     * time it is bound.
     */
    public static class AppsHeaderViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        public final TextView titleView;
        public final TextView descView;

        public AppsHeaderViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.txtAppsTitle);
            this.descView = itemView.findViewById(R.id.txtAppsDesc);
        }

        public void bindHeader() {
            CmmConfAppMgr mgr = ConfUtil.getConfAppMgr2();
            if (mgr == null || titleView == null || descView == null) {
                return;
            }
            titleView.setText(ZmStringUtils.safeString(mgr.getConfAppDescriptionTitle()));

            // Null strings become safe strings. Newlines are turned into <br> because HTML parsing
            // would otherwise collapse them into spaces.
            String summary = ZmStringUtils.safeString(mgr.getConfAppDescriptionSummary());
            summary = summary.replace("\n", "<br>");
            CharSequence spanSummary = ZMHtmlUtil.fromHtml(descView.getContext(), summary,
                    new ZMHtmlUtil.OnURLSpanClickListener() {

                        @Override
                        public void onClick(View widget, String url, String linkText) {
                            // A link tap is ignored when the view is not hosted in a ZMActivity.
                            ZMActivity activity = ActivityHelper.getZMActivity(AppsHeaderViewHolder.this.descView);
                            if (activity == null) {
                                return;
                            }
                            ZmLinkOpener.openLink(activity, url, linkText);
                        }
                    }, false);
            descView.setText(spanSummary);
            // Without LinkMovementMethod the URL spans would not respond to taps.
            descView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * One app row. The whole row, the learn-more icon and the used-by panel all use this holder as
     * their click listener.
     */
    public static class AppItemViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder implements View.OnClickListener {

        public AvatarView avatarView;
        public TextView nameView;
        public TextView usedByView;
        public View usedByPanel;
        public View loadingBar;
        public View learnMoreIcon;

        public View audioIcon;
        public View videoIcon;
        public View chatIcon;
        public View filesIcon;

        /**
         * The adapter position, which includes the header row; onClick subtracts one for the user
         * list.
         */
        public int position = 0;

        public ConfAppItemHelper itemHelper;

        public AppItemViewHolder(View itemView) {
            super(itemView);
            this.avatarView = itemView.findViewById(R.id.imgAppIcon);
            this.nameView = itemView.findViewById(R.id.txtAppName);
            this.usedByView = itemView.findViewById(R.id.txtUsedBy);
            this.usedByPanel = itemView.findViewById(R.id.panelUsedBy);
            this.loadingBar = itemView.findViewById(R.id.processbar);
            this.learnMoreIcon = itemView.findViewById(R.id.imgOpenUrl);

            this.audioIcon = itemView.findViewById(R.id.icAudio);
            this.videoIcon = itemView.findViewById(R.id.icVideo);
            this.chatIcon = itemView.findViewById(R.id.icChat);
            this.filesIcon = itemView.findViewById(R.id.icFiles);
        }

        public void bindItem(int position, @Nullable ConfAppItemHelper itemHelper) {
            ZMLog.i(TAG, "Performance, refresh " + position + " start");
            // If any view is missing from the layout, the row is left unbound.
            if (this.avatarView == null || this.nameView == null || this.usedByView == null || this.usedByPanel == null || this.loadingBar == null || this.learnMoreIcon == null || this.audioIcon == null || this.videoIcon == null || this.chatIcon == null || this.filesIcon == null) {
                return;
            }
            if (itemHelper == null) {
                return;
            }
            // Stored before the manager check, so clicks use the latest app even if that check
            // later returns early.
            this.position = position;
            this.itemHelper = itemHelper;
            CmmConfAppMgr mgr = ConfUtil.getConfAppMgr2();
            if (mgr == null) {
                return;
            }
            if (this.itemHelper == null) {
                return;
            }

            String appName = this.itemHelper.getConfAppItem().getName();
            if (!ZmStringUtils.isEmptyOrNull(appName)) {
                this.nameView.setText(appName);
                this.learnMoreIcon.setContentDescription(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_third_app_notice_learn_more_133459, appName));
            } else {
                this.nameView.setText("");
            }
            this.avatarView.setAvatar(this.itemHelper.getAvatarParamsBuilder());

            this.avatarView.setVisibility(View.VISIBLE);
            this.nameView.setVisibility(View.VISIBLE);
            this.usedByView.setVisibility(View.VISIBLE);
            this.usedByView.setText(this.itemHelper.getUsedByInfo());
            this.usedByPanel.setOnClickListener(this);
            this.learnMoreIcon.setOnClickListener(this);
            this.itemView.setOnClickListener(this);
            // The spinner and the learn-more icon are shown one at a time, driven by the helper's
            // flag. Because the flag lives in the helper, a rebound or recycled row keeps its
            // loading state.
            this.loadingBar.setVisibility(this.itemHelper.isLoadingLearnMoreLink() ? View.VISIBLE : View.GONE);
            this.learnMoreIcon.setVisibility(this.itemHelper.isLoadingLearnMoreLink() ? View.GONE : View.VISIBLE);
            this.audioIcon.setVisibility(this.itemHelper.isSupportAudio() ? View.VISIBLE : View.GONE);
            this.videoIcon.setVisibility(this.itemHelper.isSupportVideo() ? View.VISIBLE : View.GONE);
            this.chatIcon.setVisibility(this.itemHelper.isSupportChat() ? View.VISIBLE : View.GONE);
            this.filesIcon.setVisibility(this.itemHelper.isSupportFiles() ? View.VISIBLE : View.GONE);
            ZMLog.i(TAG, "Performance, refresh " + position + " end");
        }

        /**
         * Sets the loading flag in the helper as well as in the views, so later bindings still
         * show the spinner until refreshAppLearnMore clears it.
         */
        private void showLoadingLearnMore() {
            if (this.itemHelper != null) {
                this.itemHelper.setLoadingLearnMoreLink(true);
            }
            if (this.loadingBar != null) {
                this.loadingBar.setVisibility(View.VISIBLE);
            }
            if (this.learnMoreIcon != null) {
                this.learnMoreIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Does nothing without a bound app, a manager or a hosting ZMActivity.
         */
        @Override
        public void onClick(View v) {
            if (itemHelper == null) {
                return;
            }
            CmmConfAppMgr mgr = ConfUtil.getConfAppMgr2();
            if (mgr == null) {
                return;
            }
            ZMActivity activity = ActivityHelper.getZMActivity(v);
            if (activity == null) {
                return;
            }
            // The row and the learn-more icon always open learn-more. The used-by panel opens the
            // user list only when the helper says it needs one; otherwise it also opens
            // learn-more.
            if (v == this.itemView || v == this.learnMoreIcon) {
                openLearnMore(activity, mgr);
            } else if (v == this.usedByPanel) {
                if (!itemHelper.needShowUserList()) {
                    openLearnMore(activity, mgr);
                    return;
                }
                // position includes the header row
                ConfActivityHelper.showConfAppUserList(activity, position - 1);
            }
        }

        public void openLearnMore(ZMActivity activity, CmmConfAppMgr mgr) {
            if (this.itemHelper == null) {
                return;
            }
            String link = this.itemHelper.getConfAppItem().getLearnMoreLink();
            if (ZmStringUtils.isEmptyOrNull(link)) {
                // the link is not known yet, ask for it and show progress
                mgr.requestConfAppLearnMoreLink(this.itemHelper.getConfAppItem().getId());
                showLoadingLearnMore();
                return;
            }

            // Opens the link with the app name as its link text.
            ZmLinkOpener.openLink(activity, link,
                    this.itemHelper.getConfAppItem().getName());
        }
    }
}
