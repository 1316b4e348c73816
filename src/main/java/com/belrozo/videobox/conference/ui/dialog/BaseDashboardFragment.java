/*
 * Shows a dialog with a searchable, pull-to-refresh grid of cloud whiteboard documents, loaded
 * twelve at a time. loadCloudDocuments sends a search to the default conference's cloud document
 * manager, using the trimmed search text and the current pageIndex. On a first-page load it first
 * empties the grid, turns off paging and resets the page to 1. onDocumentsLoaded appends results
 * and advances the page, onSearchFinished turns paging back on and stops the spinner, and
 * onSearchFailed shows a retry message. Subclasses decide what happens when a document or the
 * create button is picked and when the dashboard is ready.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.ImageLoaderHelper;
import com.belrozo.videobox.util.RoundedCornersTransformation;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMSpanny;
import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;
import us.zoom.androidlib.widget.baseadapter.BaseViewHolder;
import us.zoom.androidlib.widget.baseadapter.listener.OnItemClickListener;
import us.zoom.androidlib.widget.baseadapter.listener.OnLoadMoreListener;
import us.zoom.androidlib.widget.baseadapter.loadmore.BaseLoadMoreView;
import us.zoom.androidlib.widget.baseadapter.module.BaseLoadMoreModule;
import us.zoom.androidlib.widget.baseadapter.module.LoadMoreModule;
import us.zoom.videomeetings.R;

/**
 * Subclasses must implement onDocumentSelected and onDashboardReady; the fragment itself is the
 * click listener of the close and create buttons and the refresh listener of the swipe layout.
 */
public abstract class BaseDashboardFragment extends ZMDialogFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which onSaveInstanceState keeps the raw search text and onViewCreated puts
     * it back.
     */
    public static final String SEARCH_KEY_STATE = "KEY_SEARCH_KEY";

    public static final String LOG_TAG = "ZmBaseDashboardFragment";

    /**
     * Number of documents asked for per search call; onDocumentsLoaded treats any result shorter
     * than this as the last page.
     */
    public static final int PAGE_SIZE = 12;

    /**
     * Page numbers start at 1, not 0, and pageIndex is set back to this on every first-page load.
     */
    public static final int INITIAL_PAGE = 1;

    /**
     * Next page to request. It goes up by one after each page is added, so after two loaded pages
     * it is 3.
     */
    public int pageIndex = INITIAL_PAGE;

    @Nullable
    public ZMSearchBar searchBar;

    @Nullable
    public View closeButton;

    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    public DashboardAdapter adapter;
    @Nullable
    public View createButton;
    @Nullable
    public SwipeRefreshLayout refreshLayout;
    /**
     * Created on first use and then reused by createStatusView as the adapter's empty view,
     * holding either the no-documents tip or the failure text with retry.
     */
    @Nullable
    public TextView emptyStatusView;

    public BaseDashboardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog without a title bar, using the no-title dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZMDialog_NoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_dashboard, container, false);
        // Views, listeners and the adapter are set up here, so they exist before onViewCreated
        // starts the first load.
        bindViews(v);
        return v;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On tablets the column count depends on screen width, so it is worked out again after a
        // rotation or size change.
        updateGridColumns();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always starts over from page one with whatever text is in the search
        // bar.
        loadCloudDocuments(true);
    }

    private void reloadFirstPage() {
        loadCloudDocuments(true);
    }

    public static void restartSearch(BaseDashboardFragment fragment) {
        fragment.reloadFirstPage();
    }

    /**
     * Without a document manager the spinner is stopped and nothing is sent. Otherwise a
     * first-page call clears the grid and paging state before the request, and a later-page call
     * only sends the request for the current pageIndex.
     */
    private void loadCloudDocuments(boolean isFirstPage) {
        CmmCloudDocumentMgr cloudDocumentMgr = ConfInstMgr.getInstance().getDefaultConfInst().getCloudDocumentMgr();
        if (cloudDocumentMgr == null) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        if (isFirstPage) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            if (adapter != null) {
                BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                if (loadMoreModule != null) {
                    // Paging stays off until onSearchFinished, so scrolling cannot ask for page 2
                    // while page 1 is still loading.
                    loadMoreModule.setEnableLoadMore(false);
                }
                // A blank empty view hides any earlier tip or failure message while the new first
                // page loads.
                adapter.setEmptyView(new View(getContext()));
                adapter.setList(new ArrayList<>());
            }
            // Reset after the list is cleared so the request below asks for page 1.
            pageIndex = INITIAL_PAGE;
        }
        // Surrounding spaces are dropped, so "  plan " is searched as "plan"; with no search bar
        // the keyword is empty.
        String keyWordStr = searchBar != null ? searchBar.getText().trim() : "";
        // The current share status from CloudDocumentStatusMgr goes along with page size, page
        // number and keyword.
        cloudDocumentMgr.searchCloudWhiteboard(PAGE_SIZE,
                pageIndex,
                CloudDocumentStatusMgr.getInstance().getShareStatus(),
                false,
                keyWordStr);
    }

    public static DashboardAdapter getAdapter(BaseDashboardFragment fragment) {
        return fragment.adapter;
    }

    private boolean hasSearchText() {
        return searchBar != null
                && !TextUtils.isEmpty(searchBar.getText().trim());
    }

    public static void onEditorSearch(BaseDashboardFragment fragment) {
        fragment.refreshFromSearch();
    }

    private void refreshFromSearch() {
        loadCloudDocuments(true);
    }

    /**
     * 搜索文档出错
     *
     * @param errorCode
     */
    public void onSearchFailed(int errorCode) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Returns early once the fragment is detached, because the status view needs a context for
        // its strings and colours.
        ZMLog.e(LOG_TAG, "onSinkSearchFail error=" + errorCode);
        DashboardAdapter adapter = getAdapter(this);
        if (adapter != null) {
            // The failure variant holds a tappable retry link that reloads from the first page.
            View statusView = createStatusView(false);
            if (statusView != null) {
                adapter.setEmptyView(statusView);
            }
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                // Tells the load-more module that the pending page failed, so its footer switches
                // to the fail view.
                loadMoreModule.loadMoreFail();
            }
        }
    }

    /**
     * 文档状态变更
     *
     * @param docId   文档ID
     * @param status  文档新状态
     */
    public void onDocumentStatusChanged(String docId, int status) {
        ZMLog.i(LOG_TAG, "onNotifyDocumentStatusChanged docId=%s,status=%s", docId, status);
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Only status value 7 is acted on; any other status is logged above and ignored.
        if (status == 7) {
            if (adapter != null) {
                CmmCloudDocumentMgr cloudDocumentMgr = ConfInstMgr.getInstance().getDefaultConfInst().getCloudDocumentMgr();
                if (cloudDocumentMgr == null) {
                    return;
                }
                // Loops by position so notifyItemChanged redraws just the matching row; if the id
                // appears more than once, every match gets the new preview path.
                int cnt = adapter.getData().size();
                for (int i = 0; i < cnt; i++) {
                    DocumentItem it = adapter.getItem(i);
                    if (it != null) {
                        if (ZmStringUtils.isSameString(docId, it.getDocId())) {
                            ConfAppProtos.CloudDocumentItem cloudItem =
                                    cloudDocumentMgr.findCloudDocument(docId);
                            if (cloudItem != null) {
                                it.setPreviewPath(cloudItem.getPreviewPath());
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the child views and attaches the search, click, refresh, item-click and load-more
     * handlers. If the view has no context, nothing is bound and every view field stays null.
     */
    private void bindViews(@NonNull View view) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        searchBar = view.findViewById(R.id.searchBar);
        closeButton = view.findViewById(R.id.btnClose);
        createButton = view.findViewById(R.id.llCreate);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        refreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        if (searchBar != null) {
            searchBar.getEditText().setTextColor(ContextCompat.getColor(searchBar.getContext(), R.color.zm_v2_txt_primary));
            // The search field starts without focus; the grid asks for focus further down.
            searchBar.getEditText().clearFocus();
            searchBar.setOnSearchBarListener(new ZMSearchBar.SearchBarListener() {
                @Override
                public void onClearSearch() {
                    // Clearing the search reloads page one with an empty keyword.
                    restartSearch(BaseDashboardFragment.this);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's Search action starts a new search; returning false
                    // leaves the event unconsumed so default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        onEditorSearch(BaseDashboardFragment.this);
                    }
                    return false;
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (createButton != null) {
            createButton.setOnClickListener(this);
        }
        if (refreshLayout != null) {
            // Limits how far, in pixels, the refresh indicator can be pulled past its resting
            // position.
            refreshLayout.setSlingshotDistance(200);
            refreshLayout.setOnRefreshListener(this);
        }
        if (recyclerView != null) {
            recyclerView.requestFocus();
            // The grid layout manager is set before the adapter, with a column count that fits the
            // current screen.
            updateGridColumns();
            // Added only when no decoration exists yet, so spacing does not double if the same
            // RecyclerView is bound again.
            if (recyclerView.getItemDecorationCount() < 1) {
                // 12 dp turned into pixels, for example 36 px on a 3x density screen.
                int spacing = ZmUIUtils.dip2px(context, 12f);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing));
            }
            adapter = new DashboardAdapter(ZmDeviceUtils.isTablet(context));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Reads the item through the fragment's adapter field rather than the callback
                    // argument; a position with no item is ignored.
                    DocumentItem documentItem = getAdapter(BaseDashboardFragment.this).getItem(position);
                    if (documentItem == null) {
                        return;
                    }
                    String docId = documentItem.getDocId();
                    String name = documentItem.getDocName();
                    onDocumentSelected(docId, name);
                }
            });
            // Auto load-more fires when the list is scrolled to its footer. It starts disabled and
            // is enabled only in onSearchFinished.
            BaseLoadMoreModule module = adapter.getLoadMoreModule();
            if (module != null) {
                module.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Asks for the next page without clearing the list or resetting pageIndex.
                        loadDocuments(BaseDashboardFragment.this, false);
                    }
                });
                module.setAutoLoadMore(true);
                module.setEnableLoadMore(false);
                module.setLoadMoreView(new DashboardLoadMoreView());
            }
        }
    }

    /**
     * Static forwarder to loadCloudDocuments, where the flag says whether to start over from page
     * one.
     */
    public static void loadDocuments(BaseDashboardFragment fragment, boolean z) {
        fragment.loadCloudDocuments(z);
    }

    /**
     * 文档加载完毕
     *
     * @param allLoadedDocuments 全部文档信息
     */
    public void onDocumentsLoaded(List<ConfAppProtos.CloudDocumentItem> allLoadedDocuments) {
        if (getContext() == null) {
            return;
        }
        CmmCloudDocumentMgr cloudDocumentMgr = ConfInstMgr.getInstance().getDefaultConfInst().getCloudDocumentMgr();
        if (cloudDocumentMgr == null) {
            return;
        }
        // Each loaded proto item is copied into a DocumentItem with its preview path, name and id.
        List<DocumentItem> formattedDocumentItemList = new ArrayList<>();
        for (ConfAppProtos.CloudDocumentItem cloudDocumentItem : allLoadedDocuments) {
            formattedDocumentItemList.add(new DocumentItem(cloudDocumentItem.getPreviewPath(),
                    cloudDocumentItem.getDocName(), cloudDocumentItem.getDocID()));
        }
        if (adapter != null) {
            // New rows are appended; a first page lands in a list that loadCloudDocuments already
            // emptied.
            adapter.addData(formattedDocumentItemList);
            // Read before pageIndex is increased below, so it reflects the page that just arrived.
            boolean isFirstPage = pageIndex == INITIAL_PAGE;
            // With PAGE_SIZE 12, a page of 5 or 0 documents ends paging through loadMoreEnd, and a
            // full page of 12 calls loadMoreComplete so scrolling can fetch the next one.
            if (allLoadedDocuments.size() < PAGE_SIZE) {
                BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                if (loadMoreModule != null) {
                    loadMoreModule.loadMoreEnd(isFirstPage);
                }
            } else {
                BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                if (loadMoreModule != null) {
                    loadMoreModule.loadMoreComplete();
                }
            }
            // The no-documents tip replaces the blank placeholder; the adapter shows it only when
            // the list has no rows.
            View statusView = createStatusView(true);
            if (statusView != null) {
                adapter.setEmptyView(statusView);
            }
            // After page 1 arrives pageIndex becomes 2, which the next load-more request uses.
            pageIndex++;
        }
    }

    /**
     * Re-enables paging and stops the refresh indicator.
     */
    public void onSearchFinished() {
        // Nothing is done once the fragment is detached.
        if (getContext() == null) {
            return;
        }
        if (adapter != null) {
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                // Paging is switched on only here, so load-more can start only after a search has
                // finished.
                loadMoreModule.setEnableLoadMore(true);
            }
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns the shared status view filled for either the empty case or the failure case, or null
     * when the fragment has no context.
     */
    private View createStatusView(boolean showEmptyTip) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        if (emptyStatusView == null) {
            emptyStatusView = new TextView(context);
            emptyStatusView.setGravity(Gravity.CENTER);
        }
        // Fills the grid area so the centred text sits in the middle of the list.
        emptyStatusView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showEmptyTip) {
            String textMsg = getString(R.string.zm_dashboard_empty_tip_296308);
            ZMSpanny spanny = new ZMSpanny();
            // Plain tip text in the secondary text colour.
            spanny.append(textMsg, new ForegroundColorSpan(getResources().getColor(R.color.zm_v2_txt_secondary)));
            emptyStatusView.setText(spanny);
        } else {
            String textMsg = getString(R.string.zm_dashboard_loading_fail_296308);
            String retryBtnStr = getString(R.string.zm_dashboard_loading_fail_retry_296308);
            ZMSpanny spanny = new ZMSpanny();
            spanny.append(textMsg, new ForegroundColorSpan(getResources().getColor(R.color.zm_v2_txt_secondary)));
            // The retry part is a clickable span in the action colour that reloads documents from
            // page one.
            spanny.append(retryBtnStr, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    loadDocuments(BaseDashboardFragment.this, true);
                }
            }, new ForegroundColorSpan(getResources().getColor(R.color.zm_v2_txt_action)));
            // LinkMovementMethod is what lets the ClickableSpan receive taps; it is set only once
            // because the same TextView is reused.
            if (emptyStatusView.getMovementMethod() == null) {
                emptyStatusView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            emptyStatusView.setText(spanny);
        }
        return emptyStatusView;
    }

    /**
     * 初始化结束
     */
    public abstract void onDashboardReady();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved search text is restored before the first load, so that load searches with it.
        if (savedInstanceState != null) {
            if (searchBar != null) {
                searchBar.setText(savedInstanceState.getString(SEARCH_KEY_STATE));
            }
        }
        // onDashboardReady runs only after the first-page request has been sent.
        loadCloudDocuments(true);
        onDashboardReady();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (searchBar != null) {
            // The raw, untrimmed search text is saved before the superclass writes its own state.
            outState.putString(SEARCH_KEY_STATE, searchBar.getText());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            // The close button dismisses the dialog through finishFragment.
            finishFragment(true);
        } else if (v.getId() == R.id.llCreate) {
            // The create button reports an empty document id with a default name, which subclasses
            // can take as a request for a new document.
            onDocumentSelected("", getString(R.string.zm_dashboard_create_default_name_296308));
        }
    }

    /**
     * Phones always get a single column. Tablets get as many columns as whole cell widths fit
     * across the display. An existing grid layout manager is kept and only its column count
     * changes.
     */
    private void updateGridColumns() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        int spanCount = 1;
        if (ZmDeviceUtils.isTablet(context)) {
            int cellWidth = (int) context.getResources().getDimension(R.dimen.zm_dashborad_list_item_tablet_width);
            int screenWidth = ZmUIUtils.getDisplayWidth(context);
            // Integer division drops the remainder, for example a 1280 px display with 400 px
            // cells gives 3 columns.
            spanCount = screenWidth / cellWidth;
        }
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The GridLayoutManager is created once; later calls only change its column count.
            if (layoutManager == null) {
                layoutManager = new GridLayoutManager(context, spanCount);
                recyclerView.setLayoutManager(layoutManager);
            } else if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
            }
        }
    }

    /**
     * 文档选择
     *
     * @param docId   文档ID
     * @param docName 文档名称
     */
    public abstract void onDocumentSelected(String docId, String docName);

    public static class DashboardAdapter extends BaseQuickAdapter<DocumentItem, BaseViewHolder> implements
            LoadMoreModule {

        public DashboardAdapter(boolean isTablet) {
            // Tablets and phones use different item layouts; the list starts empty and is filled
            // through addData and setList.
            super(isTablet ? R.layout.zm_dashboard_table_item : R.layout.zm_dashboard_phone_item, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, @Nullable DocumentItem item) {
            // A null item leaves the recycled row as it was.
            if (item == null) {
                return;
            }
            ImageView iv_thumb = holder.getView(R.id.iv_thumb);
            // The title is set before the context check, so it shows even if the image cannot be
            // loaded.
            holder.setText(R.id.tv_title, item.getDocName());
            Context context = getContext();
            if (context == null) {
                return;
            }
            Resources resources = context.getResources();
            int roundCornor = (int) resources.getDimension(R.dimen.zm_margin_small);
            int borderSize = (int) resources.getDimension(R.dimen.zm_margin_small);
            int borderColor = resources.getColor(R.color.zm_message_normal_tip_border);
            float borderWidth = resources.getDimension(R.dimen.zm_divider_height);
            // Loads the preview from the item's path into the thumbnail, shows a placeholder until
            // then, and rounds the corners using the small-margin dimension for both
            // transformation arguments.
            ImageLoaderHelper.getInstance().loadImage(iv_thumb,
                    item.getPreviewPath(),
                    R.drawable.zm_ic_dashboard_placeholder,
                    new RoundedCornersTransformation(roundCornor, borderSize));
        }

    }

    /**
     * Gives grid cells equal gaps. Outer edges get the full spacing and inner edges half on each
     * side, so two neighbouring cells together also leave a full gap.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing = 0;

        public GridSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
         * the number of pixels that the item view should be inset by, similar to padding or margin.
         * The default implementation sets the bounds of outRect to 0 and returns.
         *
         * <p>
         * If this ItemDecoration does not affect the positioning of item views, it should set
         * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
         * before returning.
         *
         * <p>
         * If you need to access Adapter for additional data, you can call
         * {@link RecyclerView#getChildAdapterPosition(View)} to get the adapter position of the
         * View.
         *
         * @param outRect Rect to receive the output.
         * @param view    The child view to decorate
         * @param parent  RecyclerView this ItemDecoration is decorating
         * @param state   The current state of RecyclerView.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            int pos = parent.getChildAdapterPosition(view);
            int total = state.getItemCount();
            if (lm instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) lm).getSpanCount();
                // Assumes every item takes one span, so the column is the adapter position modulo
                // the column count.
                int spanIndex = pos % spanCount;
                // With spacing 36 and 3 columns, position 0 gets left 36 and right 18, position 1
                // gets 18 and 18, and position 2 gets left 18 and right 36.
                if (spanIndex == 0) {
                    outRect.left = (spacing);
                    // A single column is an outer edge on both sides, so it gets the full spacing
                    // left and right.
                    outRect.right = spanCount == 1 ? spacing : ((spacing) / 2);
                } else if (spanIndex == spanCount - 1) {
                    outRect.right = spacing;
                    outRect.left = ((spacing) / 2);
                } else {
                    outRect.left = ((spacing) / 2);
                    outRect.right = ((spacing) / 2);
                }
                // Only the first row gets the full top gap; later rows get half on top, which adds
                // to the half bottom of the row above.
                outRect.top = pos < spanCount ? spacing : ((spacing) / 2);
                outRect.bottom = ((spacing) / 2);
            }
        }
    }

    /**
     * One grid row. Id and name are fixed, while the preview path can be replaced when the
     * document's status changes.
     */
    public static class DocumentItem {

        public final String docId;

        public final String docName;

        /**
         * Mutable so onDocumentStatusChanged can put in a newly available preview without
         * rebuilding the item.
         */
        public String previewPath;

        public DocumentItem(String previewPath, String docName, String docId) {
            this.previewPath = previewPath;
            this.docName = docName;
            this.docId = docId;
        }

        public String getDocId() {
            return docId;
        }

        public void setPreviewPath(String previewPath) {
            this.previewPath = previewPath;
        }

        @Nullable
        public String getPreviewPath() {
            return previewPath;
        }

        public String getDocName() {
            return docName;
        }

    }

    /**
     * Supplies the footer shown by the load-more module, taking its loading, complete, end and
     * fail views from one layout.
     */
    public static class DashboardLoadMoreView extends BaseLoadMoreView {

        public DashboardLoadMoreView() {
            super();
        }

        @NonNull
        @Override
        public View getRootView(@NonNull ViewGroup parent) {
            // All state views live in this one layout; the getters below just pick them out by id.
            return BaseQuickAdapter.inflateView(parent, R.layout.zm_dashboard_load_more);
        }

        @NonNull
        @Override
        public View getLoadingView(@NonNull BaseViewHolder holder) {
            return holder.getView(R.id.load_more_loading_view);
        }

        @NonNull
        @Override
        public View getLoadComplete(@NonNull BaseViewHolder holder) {
            return holder.getView(R.id.load_more_load_complete_view);
        }

        @NonNull
        @Override
        public View getLoadEndView(@NonNull BaseViewHolder holder) {
            return holder.getView(R.id.load_more_load_end_view);
        }

        @NonNull
        @Override
        public View getLoadFailView(@NonNull BaseViewHolder holder) {
            return holder.getView(R.id.load_more_load_fail_view);
        }
    }

}
