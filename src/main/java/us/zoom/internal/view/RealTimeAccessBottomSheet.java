/*
 * Shows a bottom sheet that lists the meeting's apps with real-time access, headed by a
 * description row, and keeps each row in step with icon and learn-more-link events. onViewCreated
 * loads the app helpers from the conference app manager and hands them to the adapter. It then
 * registers a listener whose callbacks are posted to the main thread. Those callbacks find the
 * matching app by id in confAppItemHelpers and ask the adapter to rebind that row. Adapter
 * positions carry a one-row offset for the header: data index i is shown at adapter position i +
 * 1. The listener is removed in onDestroyView.
 */
package us.zoom.internal.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.conf.util.ConfUtil;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr.ConfAppItemHelper;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.UserListFragmentHelper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.androidlib.util.ZMHtmlUtil;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter.BaseViewHolder;
import us.zoom.proguard.ConfAppEventManager;
import us.zoom.proguard.ConfAppIconData;
import us.zoom.proguard.ConfAppLearnMoreHelper;
import us.zoom.proguard.ZmLinkOpener;
import us.zoom.videomeetings.R;

public class RealTimeAccessBottomSheet extends ZMBaseBottomSheetFragment {

    public static final String TAG = "SDKZmAppsWithRealTimeAccessBottomSheet";
    /**
     * Data indices in this list are the positions that refreshAppIcon and refreshAppLearnMore pass
     * to adapter.update, so it must hold the same order as the data given to the adapter.
     */
    public List<ConfAppItemHelper> confAppItemHelpers = new ArrayList<>();
    public AppsAdapter adapter = new AppsAdapter(getContext());
    /**
     * Bound to the main looper, so every icon or link refresh runs on the UI thread, whichever
     * thread delivered the event.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stays null if onViewCreated returns early, because it is created only after the list has
     * been set up.
     */
    public ConfAppEventManager.ConfAppListener appConfListener;

    /**
     * Returns whatever the base dismiss reports for the sheet found under TAG.
     */
    public static boolean dismissSheet(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, TAG);
    }

    public static void showSheet(FragmentManager fragmentManager) {
        // The shouldShow check keyed by TAG keeps a second copy of the sheet from being added
        // while one is already showing.
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        RealTimeAccessBottomSheet bottomSheet = new RealTimeAccessBottomSheet();
        // showNow commits the fragment at once rather than queuing the transaction.
        bottomSheet.showNow(fragmentManager, TAG);
    }


    public RecyclerView recyclerView;

    public RealTimeAccessBottomSheet() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener added in onViewCreated so that no refresh is posted for views
        // that no longer exist.
        ConfAppEventManager.getInstance().removeListener(appConfListener);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ZMLog.i(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerViewApps);
        CmmConfAppMgr confAppMgr = ConfUtil.getConfAppMgr2();
        // With no manager or no list view, the sheet stays empty and no listener is registered.
        if (confAppMgr == null || recyclerView == null) {
            return;
        }
        // If prepareForAnalysis(true) fails, the method also returns before loading data or adding
        // the listener.
        if (!CmmConfAppMgr.prepareForAnalysis(true)) {
            return;
        }
        confAppItemHelpers = confAppMgr.getConfAppItemHelpers(true);
        adapter.setData(confAppItemHelpers);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // When a screen reader is active, item animations are turned off and stable ids are
        // requested before the adapter is attached.
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        ZMLog.i(TAG, "onViewCreated, end");
        // The listener is only built after the adapter has its data, so a callback can never
        // search an unfilled list.
        appConfListener = new ConfAppEventManager.ZmConfAppListener() {

            @Override
            public void onAppIconDownloaded(boolean result, @NonNull String appId, @Nullable String localIconPath) {
                dispatchIconRefresh(
                        RealTimeAccessBottomSheet.this,
                        new ConfAppIconData(result, appId, localIconPath, "")
                );
            }

            @Override
            public void onLearnMoreLinkReceived(boolean result, @NonNull String appId, @Nullable String learnMoreLink) {
                dispatchLearnMoreRefresh(
                        RealTimeAccessBottomSheet.this,
                        new ConfAppIconData(result, appId, "", learnMoreLink)
                );
            }
        };
        ConfAppEventManager.getInstance().addListener(appConfListener);
    }

    /**
     * Binds one app row and handles its taps. It remembers its adapter position and helper so that
     * onClick and openLearnMore act on the row last bound.
     */
    public static class AppItemViewHolder extends BaseViewHolder implements View.OnClickListener {
        /**
         * Holds the adapter position, which is one more than the data index because of the header
         * row.
         */
        public int position = 0;
        public View learnMoreView;
        public View progressBar;
        public ConfAppItemHelper appItemHelper;
        public AvatarView avatarView;
        public TextView appNameView;
        public TextView usedByView;
        public View usedByPanel;
        public View audioIcon;
        public View videoIcon;
        public View chatIcon;
        public View filesIcon;

        public AppItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgAppIcon);
            appNameView = itemView.findViewById(R.id.txtAppName);
            usedByView = itemView.findViewById(R.id.txtUsedBy);
            usedByPanel = itemView.findViewById(R.id.panelUsedBy);
            progressBar = itemView.findViewById(R.id.processbar);
            learnMoreView = itemView.findViewById(R.id.imgOpenUrl);
            audioIcon = itemView.findViewById(R.id.icAudio);
            videoIcon = itemView.findViewById(R.id.icVideo);
            chatIcon = itemView.findViewById(R.id.icChat);
            filesIcon = itemView.findViewById(R.id.icFiles);
        }

        public void bind(int position, ConfAppItemHelper itemHelper) {
            ZMLog.i(TAG, "Performance, refresh " + position + " start");
            // A layout missing any of these views leaves the row unbound, and position and
            // appItemHelper keep their old values.
            if (avatarView == null || appNameView == null
                    || usedByView == null || usedByPanel == null
                    || progressBar == null || learnMoreView == null
                    || audioIcon == null || videoIcon == null
                    || chatIcon == null || filesIcon == null
                    ) {
                return;
            }
            if (itemHelper == null) {
                return;
            }
            this.position = position;
            this.appItemHelper = itemHelper;

            CmmConfAppMgr confAppMgr = ConfUtil.getConfAppMgr2();
            if (confAppMgr == null) {
                return;
            }
            if (appItemHelper != null) {
                String appName = appItemHelper.getConfAppItem().getName();
                if (!ZmStringUtils.isEmptyOrNull(appName)) {
                    appNameView.setText(appName);
                    // The accessibility label is set only when a name exists, so an unnamed app
                    // keeps whatever label the view already had.
                    learnMoreView.setContentDescription(
                            VideoBoxApplication.getNonNullInstance().getString(R.string.zm_third_app_notice_learn_more_133459, appName)
                    );
                } else {
                    appNameView.setText("");
                }
                avatarView.setAvatar(appItemHelper.getAvatarParamsBuilder());
                avatarView.setVisibility(View.VISIBLE);
                appNameView.setVisibility(View.VISIBLE);
                usedByView.setVisibility(View.VISIBLE);
                usedByView.setText(appItemHelper.getUsedByInfo());
                // All three click targets share this holder's onClick, which tells them apart by
                // comparing the view.
                usedByPanel.setOnClickListener(this);
                learnMoreView.setOnClickListener(this);
                itemView.setOnClickListener(this);
                // The progress bar and the learn-more button are shown one at a time, switched by
                // the loading flag that showLearnMoreLoading sets and refreshAppLearnMore clears.
                progressBar.setVisibility(appItemHelper.isLoadingLearnMoreLink() ? View.VISIBLE : View.GONE);
                learnMoreView.setVisibility(appItemHelper.isLoadingLearnMoreLink() ? View.GONE : View.VISIBLE);
                audioIcon.setVisibility(appItemHelper.isSupportAudio() ? View.VISIBLE : View.GONE);
                videoIcon.setVisibility(appItemHelper.isSupportVideo() ? View.VISIBLE : View.GONE);
                chatIcon.setVisibility(appItemHelper.isSupportChat() ? View.VISIBLE : View.GONE);
                filesIcon.setVisibility(appItemHelper.isSupportFiles() ? View.VISIBLE : View.GONE);
                ZMLog.i(TAG, "Performance, refresh " + position + " end");
            }
        }

        /**
         * Opens the app's learn-more link when it is already known. Otherwise it requests the link
         * and switches the row to the loading state, and the later link event in
         * refreshAppLearnMore finishes the job.
         */
        public void openLearnMore(@NonNull Activity activity, CmmConfAppMgr confAppMgr) {
            if (appItemHelper == null) {
                return;
            }
            String link = appItemHelper.getConfAppItem().getLearnMoreLink();
            if (ZmStringUtils.isEmptyOrNull(link)) {
                // No link yet: ask for it and show the progress indicator until it arrives.
                confAppMgr.requestConfAppLearnMoreLink(appItemHelper.getConfAppItem().getId());
                showLearnMoreLoading();
                return;
            }
            ZmLinkOpener.openLink(activity, link, appItemHelper.getConfAppItem().getName());
        }

        @Override
        public void onClick(View v) {
            if (appItemHelper == null) {
                return;
            }
            CmmConfAppMgr confAppMgr = ConfUtil.getConfAppMgr2();
            if (confAppMgr == null) {
                return;
            }
            Activity activityFromView = ZmUIUtils.getActivityFromView(v);
            // Every click path needs a FragmentActivity, even the learn-more one that only uses
            // Activity, so other hosts ignore taps.
            if (!(activityFromView instanceof FragmentActivity)) {
                return;
            }
            if (v == itemView || v == learnMoreView) {
                openLearnMore(activityFromView, confAppMgr);
            } else if (v == usedByPanel) {
                // A used-by panel whose app has no user list to show behaves like a learn-more
                // tap.
                if (!appItemHelper.needShowUserList()) {
                    openLearnMore(activityFromView, confAppMgr);
                    return;
                }
                // Adapter positions are shifted by one because of the header row.
                UserListFragmentHelper.show(
                        ((FragmentActivity) activityFromView).getSupportFragmentManager(),
                        position - 1
                );
            }
        }

        /**
         * Updates both the helper flag and the visible views directly. The flag keeps a later
         * rebind of this row showing the spinner until the link event clears it.
         */
        private void showLearnMoreLoading() {
            if (appItemHelper != null) {
                appItemHelper.setLoadingLearnMoreLink(true);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (learnMoreView != null) {
                learnMoreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first row of the list, showing the manager's description title and an HTML summary with
     * links that can be tapped.
     */
    public static class HeaderViewHolder extends BaseViewHolder {

        public final TextView titleView;
        public final TextView descView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtAppsTitle);
            descView = itemView.findViewById(R.id.txtAppsDesc);
        }

        public void bindHeader() {
            CmmConfAppMgr confAppMgr = ConfUtil.getConfAppMgr2();
            if (confAppMgr == null || titleView == null || descView == null) {
                return;
            }
            // safeString keeps the text setters from getting null when the manager has no title or
            // summary.
            titleView.setText(ZmStringUtils.safeString(confAppMgr.getConfAppDescriptionTitle()));
            String summary = ZmStringUtils.safeString(confAppMgr.getConfAppDescriptionSummary());
            // HTML parsing collapses plain newlines, so each one becomes a br tag to keep the
            // summary's line breaks.
            summary = summary.replace("\n", "<br>");
            descView.setText(
                    ZMHtmlUtil.fromHtml(
                            descView.getContext(),
                            summary,
                            (view, url, text) -> {
                        // Link taps resolve the activity at click time from the description view,
                        // and a tap is ignored when no activity is found.
                        Activity activity = ZmUIUtils.getActivityFromView(descView);
                        if (activity != null) {
                            ZmLinkOpener.openLink(activity, url, text);
                        }
                    }, false)
            );
            // LinkMovementMethod lets the link spans in the summary receive taps.
            descView.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * Adds a header row in front of the data. Read methods (getItem, onBindViewHolder,
     * getItemViewType) take adapter positions, while update takes a data index and converts it.
     */
    public static class AppsAdapter extends BaseRecyclerViewAdapter<ConfAppItemHelper> {

        public AppsAdapter(Context context) {
            super(context);
        }

        @Override
        public ConfAppItemHelper getItem(int position) {
            // Position 0 is the header row, so data items start at position 1.
            if (mData == null || position > getItemCount() - 1 || position <= 0) {
                return null;
            }
            return mData.get(position - 1);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is the header, as returned by getItemViewType.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.zm_apps_with_real_time_access_bottom_sheet_header, parent, false
                );
                return new HeaderViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.zm_app_with_real_time_access_item, parent, false
            );
            return new AppItemViewHolder(view);
        }

        @Override
        public void update(int position, ConfAppItemHelper data) {
            // The position here is a data index, so bounds are checked against mData and anything
            // out of range is ignored.
            if (mData == null || position > mData.size() - 1 || position < 0) {
                return;
            }
            mData.set(position, data);
            // Shifts by one for the header, so data index 2 notifies adapter position 3.
            notifyItemChanged(position + 1);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            ZMLog.i(TAG, "Performance, onBindViewHolder " + position);
            if (position == 0) {
                if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindHeader();
                }
                return;
            }
            if (holder instanceof AppItemViewHolder) {
                ((AppItemViewHolder) holder).bind(position, getItem(position));
            }
        }


        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public int getItemCount() {
            // Reserves one extra slot for the header row on top of the base count.
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // 1 is the header view type, 2 an app item.
            if (position == 0) {
                return 1;
            }
            return 2;
        }
    }

    /**
     * This and the other static dispatch and apply helpers only forward to the instance methods,
     * so the listener and runnables reach the fragment through an explicit reference.
     */
    private static void dispatchIconRefresh(
            @NonNull RealTimeAccessBottomSheet fragment,
            @NonNull ConfAppIconData data
    ) {
        fragment.postIconRefresh(data);
    }

    private static void applyIconRefresh(
            @NonNull RealTimeAccessBottomSheet fragment,
            @NonNull ConfAppIconData data
    ) {
        fragment.refreshAppIcon(data);
    }

    private void postIconRefresh(@NonNull final ConfAppIconData data) {
        // The activity check is made only when posting, not when the runnable later runs.
        if (getActivity() == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyIconRefresh(RealTimeAccessBottomSheet.this, data);
            }
        });
    }

    private static void dispatchLearnMoreRefresh(
            @NonNull RealTimeAccessBottomSheet fragment,
            @NonNull ConfAppIconData data
    ) {
        fragment.postLearnMoreRefresh(data);
    }

    private static void applyLearnMoreRefresh(
            @NonNull RealTimeAccessBottomSheet fragment,
            @NonNull ConfAppIconData data
    ) {
        fragment.refreshAppLearnMore(data);
    }

    private void postLearnMoreRefresh(@NonNull final ConfAppIconData data) {
        if (getActivity() == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyLearnMoreRefresh(RealTimeAccessBottomSheet.this, data);
            }
        });
    }

    /**
     * Rebinds every row whose app id matches once an icon has been saved locally. Events with no
     * id or no local path change nothing.
     */
    private void refreshAppIcon(ConfAppIconData data) {
        if (recyclerView == null) {
            return;
        }
        String appId = data.getAppId();
        if (ZmStringUtils.isEmptyOrNull(appId)) {
            return;
        }
        String localPath = data.getIconLocalPath();
        if (ZmStringUtils.isEmptyOrNull(localPath)) {
            return;
        }
        // Counts data indices from zero, and update adds the header offset. For example, a match
        // at the third helper calls update(2, ...), which redraws adapter position 3.
        int position = 0;
        for (ConfAppItemHelper helper : confAppItemHelpers) {
            if (helper.getConfAppItem().getId().equals(appId)) {
                ZMLog.i(TAG, "refreshAppIcon, position = " + position);
                helper.setIconLocalPath(localPath);
                adapter.update(position, helper);
            }
            position++;
        }
    }

    /**
     * Clears the loading state of each matching row whatever the result. It then opens the link
     * only when one arrived, so a failed request just restores the learn-more button.
     */
    private void refreshAppLearnMore(ConfAppIconData data) {
        String link = data.getLearnMoreLink();
        if (recyclerView == null) {
            return;
        }
        String appId = data.getAppId();
        if (ZmStringUtils.isEmptyOrNull(appId)) {
            return;
        }
        int position = 0;
        for (ConfAppItemHelper helper : confAppItemHelpers) {
            if (helper.getConfAppItem().getId().equals(appId)) {
                ZMLog.i(TAG, "refreshAppLearnMore, position = " + position);
                helper.setLoadingLearnMoreLink(false);
                adapter.update(position, helper);
            }
            position++;
        }
        // Rows are reset before this check, so an empty link still hides the spinner.
        if (ZmStringUtils.isEmptyOrNull(link)) {
            return;
        }
        // The link opens through this fragment with an empty title, unlike the row path in
        // openLearnMore, which passes the app name.
        ConfAppLearnMoreHelper.openLink(this, link, "");
    }
}
