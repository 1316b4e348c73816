/*
 * Shows the annotation session's whiteboard pages in a vertical list whose height can be capped,
 * and turns taps into page commands on CloudWhiteboardPageMgr. refresh() rebuilds the adapter's
 * rows from the page manager each time the view attaches and each time the view model posts a new
 * page list, appending a create tile when a page may be added. A tap on a row switches to or adds
 * a page, and a tap on a row's child buttons deletes or reloads it. Observers exist only between
 * attach and detach, so while detached the list keeps the rows it last had.
 */
package com.belrozo.annotate.popup.pages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.annotate.AnnoNewPageInfo;
import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.CloudWhiteboardPageMgr;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;
import us.zoom.videomeetings.R;

/**
 * The whiteboard's pages: each page's picture with the shown one marked, then a tile that adds a
 * page while one may be added. A tap shows the page or adds one; a page's delete and reload
 * buttons delete it (a ready page, while there are two) or load it again. It follows the
 * annotation session's page list while attached.
 */
public class PagesView extends FrameLayout {
    /** The pages button's icon: one page, or several. */
    private static final int[] sToolbarPagesIcons = {R.drawable.zm_whiteboard_toolbar_page, R.drawable.zm_whiteboard_toolbar_pages};

    /**
     * Tells the owner what happened here: afterClickItem only after switching to an existing page
     * (never after adding one), and afterDataChange after each posted page list has been shown.
     */
    public interface PagesListener {
        void afterClickItem();

        void afterDataChange();
    }

    public final RecyclerView mRecyclerView;
    public final PagesAdapter mAdapter;
    public PagesListener mListener;
    /**
     * Height cap in pixels; zero or less leaves the height as the parent measures it.
     */
    public int mMaxHeight;
    /**
     * Holds this view's observers from attach to detach.
     */
    public final ZmAnnoLiveDataMgr mLiveDataImpl = new ZmAnnoLiveDataMgr();

    public PagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PagesAdapter(true);
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Both listeners look the row up by position at tap time, so they act on the list as it
        // stands after any refresh; a null item is ignored by the handlers.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onClickPage(mAdapter.getItem(position)));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onClickPageButton(view, mAdapter.getItem(position)));
    }

    /** The icon of the pages button for the index of the last page (0 for one page), View.NO_ID for none. */
    public static int getToolbarResIdByPageSize(int index) {
        // Example: index 0 gives the single-page icon, 3 gives the several-pages icon because min
        // caps it at 1, and -1 gives View.NO_ID.
        return index < 0 ? View.NO_ID : sToolbarPagesIcons[Math.min(index, 1)];
    }

    public void setListener(PagesListener listener) {
        mListener = listener;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            // AT_MOST lets the wrap-content list grow with its rows up to mMaxHeight and scroll
            // beyond it.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Scrolls the shown page into view. */
    public void scrooToCompantPos() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // The loop does not stop at a match; if several rows carry the shown page's id, the
            // last of them decides where the list ends up.
            if (mAdapter.getData().get(i).getPageId() == mAdapter.getCurrentPageId()) {
                mRecyclerView.scrollToPosition(i);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is deferred and sees only page lists posted after it is added, so the
        // current state is read here first.
        refresh();
        FragmentActivity activity = ZmUIUtils.getActivityFromView(this);
        if (activity instanceof ZMActivity) {
            HashMap<ZmAnnoLiveDataType, Observer> observers = new HashMap<>();
            observers.put(ZmAnnoLiveDataType.AnnoNewUpdatePageList, (Observer<ArrayList<AnnoNewPageInfo>>) pages -> {
                refresh();
                if (mListener != null) {
                    mListener.afterDataChange();
                }
            });
            // The activity is both the lifecycle owner and the view model's scope, so the
            // observers also stop when the activity is destroyed, even without a detach.
            mLiveDataImpl.addObservers(activity, activity, ZmAnnoLiveDataMgr.getAnnoViewModel(activity), true, observers);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the old observers would keep refreshing a view no longer shown, and a later
        // attach would add a second set beside them.
        mLiveDataImpl.unInitLiveDatas();
    }

    /** The session's pages as they now stand. */
    private void refresh() {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (mgr == null) {
            // With no session the list keeps its previous rows.
            return;
        }
        CloudWhiteboardPageMgr pageMgr = mgr.getCloudWhiteboardPageMgr();
        ArrayList<AnnoNewPageInfo> pages = pageMgr.getPageInfos();
        if (AnnoUtil.canAddPage()) {
            // The create tile is always the last row; onClickPage tells it apart by isCreatePage.
            pages.add(new AnnoNewPageInfo(true));
        }
        mAdapter.setList(pages);
        // The right to delete is read afresh on every refresh, so it follows changes to the user's
        // rights each time a page list arrives.
        mAdapter.setCanDelete(AnnoUtil.canModifyContent());
        mAdapter.setCurrentPageId(pageMgr.getCurrentPageId());
    }

    private void onClickPage(AnnoNewPageInfo page) {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (page == null || mgr == null) {
            return;
        }
        if (page.isCreatePage()) {
            mgr.getCloudWhiteboardPageMgr().addPage();
            // No afterClickItem here; the list changes only when a new page list is posted to the
            // observer.
            return;
        }
        mgr.getCloudWhiteboardPageMgr().switchToPage(page.getPageId());
        if (mListener != null) {
            mListener.afterClickItem();
        }
    }

    private void onClickPageButton(@NonNull View button, AnnoNewPageInfo page) {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (page == null || mgr == null) {
            return;
        }
        // Taps on any other child view of a row do nothing.
        if (button.getId() == R.id.ivDelete) {
            mgr.getCloudWhiteboardPageMgr().deletePage(page.getPageId());
        } else if (button.getId() == R.id.ivReload) {
            mgr.getCloudWhiteboardPageMgr().reloadPage(page.getPageId());
        }
    }
}
