/*
 * Stand-in for the annotation engine's whiteboard page manager (native, not rebuilt): the opened
 * whiteboard's pages, the one shown, up to MAX_PAGES of them (the last one is not deleted), each
 * page's picture (AnnoPageBitmapInfos) made again as it changes; a page that failed to load
 * loads again on request. Each change is told as the page list (AnnoNewUpdatePageList).
 */
package com.belrozo.annotate;

import com.belrozo.annotate.data.AnnoPageBitmapInfos;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;

import java.util.ArrayList;

public class CloudWhiteboardPageMgr {
    public static final int MAX_PAGES = 12;
    private final ZmAnnotationMgr mgr;
    private final AnnoPageBitmapInfos annoPageBitmapInfos = new AnnoPageBitmapInfos();

    CloudWhiteboardPageMgr(ZmAnnotationMgr mgr) {
        this.mgr = mgr;
    }

    public AnnoPageBitmapInfos getAnnoPageBitmapInfos() {
        return annoPageBitmapInfos;
    }

    public long getCurrentPageId() {
        return mgr.currentPage == null ? -1 : mgr.currentPage.id;
    }

    public int getPageCount() {
        return mgr.document.pages.size();
    }

    /** The pages in order, with their load status. */
    public ArrayList<AnnoNewPageInfo> getPageInfos() {
        ArrayList<AnnoNewPageInfo> infos = new ArrayList<>();
        for (ZmAnnotationMgr.Page page : mgr.document.pages) {
            infos.add(new AnnoNewPageInfo(page.id, page.status));
        }
        return infos;
    }

    void render(ZmAnnotationMgr.Page page) {
        annoPageBitmapInfos.putAnnoPageBitmap(page.id, mgr.pagePicture());
    }

    void tellPages() {
        for (ZmAnnotationMgr.Page page : mgr.document.pages) {
            if (page.status == 1 && annoPageBitmapInfos.getShowPageBitmap(page.id) == null) {
                render(page);
            }
        }
        mgr.tell(ZmAnnoLiveDataType.AnnoNewUpdatePageList, getPageInfos());
    }

    private ZmAnnotationMgr.Page find(long pageId) {
        for (ZmAnnotationMgr.Page page : mgr.document.pages) {
            if (page.id == pageId) {
                return page;
            }
        }
        return null;
    }

    /** Shows the page; undo and redo start over on it. */
    public void switchToPage(long pageId) {
        ZmAnnotationMgr.Page page = find(pageId);
        if (page == null || page == mgr.currentPage) {
            return;
        }
        mgr.getAnnoUIControllerMgr().clearSelection();
        mgr.currentPage = page;
        mgr.undoStack.clear();
        mgr.redoStack.clear();
        tellPages();
        mgr.getAnnoUIControllerMgr().afterChange();
    }

    /** Adds a page after the others and shows it; false (nothing added) at MAX_PAGES or without the right to edit. */
    public boolean addPage() {
        if (getPageCount() >= MAX_PAGES || mgr.myRole() > 2) {
            return false;
        }
        long id = 0;
        for (ZmAnnotationMgr.Page page : mgr.document.pages) {
            id = Math.max(id, page.id);
        }
        mgr.document.pages.add(new ZmAnnotationMgr.Page(id + 1));
        switchToPage(id + 1);
        return true;
    }

    /** Deletes the page (the one before it shows if it was shown); false for the last page or without the right to edit. */
    public boolean deletePage(long pageId) {
        ZmAnnotationMgr.Page page = find(pageId);
        if (page == null || getPageCount() < 2 || mgr.myRole() > 2) {
            return false;
        }
        int index = mgr.document.pages.indexOf(page);
        mgr.document.pages.remove(page);
        annoPageBitmapInfos.removeAnnoPageBitmap(pageId);
        if (page == mgr.currentPage) {
            mgr.currentPage = null;
            switchToPage(mgr.document.pages.get(Math.max(0, index - 1)).id);
        } else {
            tellPages();
        }
        return true;
    }

    /** Loads a page that failed again: it is loading, then ready while the whiteboard service answers. */
    public void reloadPage(long pageId) {
        ZmAnnotationMgr.Page page = find(pageId);
        if (page == null || page.status != 3) {
            return;
        }
        page.status = 2;
        tellPages();
        mgr.later(() -> {
            page.status = com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst()
                    .getCloudDocumentMgr().isEnabled() ? 1 : 3;
            tellPages();
        });
    }
}
