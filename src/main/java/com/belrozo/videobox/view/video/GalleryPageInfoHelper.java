package com.belrozo.videobox.view.video;

import com.belrozo.videobox.confapp.meeting.scene.ZmScrollableGalleryPageInfo;

/**
 * Lays out a gallery page: a page holds up to three tiles along the screen's long side by two
 * along its short side, and a page with fewer users fills its rows (portrait) or columns
 * (landscape) first, each tile the same size, with a small gap between tiles.
 */
public class GalleryPageInfoHelper {
    public static final int LONG_SIDE_COUNT = 3;
    public static final int SHORT_SIDE_COUNT = 2;
    /** The tiles a page holds. */
    public static final int PAGE_CAPACITY = LONG_SIDE_COUNT * SHORT_SIDE_COUNT;
    public static final int GAP = 4;

    private static final GalleryPageInfoHelper instance = new GalleryPageInfoHelper();

    public static GalleryPageInfoHelper getInstance() {
        return instance;
    }

    /** The page's size and its most tiles, from its parent's size. */
    public void updateBasePageInfo(ZmScrollableGalleryPageInfo pageInfo, int parentWidth, int parentHeight) {
        boolean portrait = parentHeight >= parentWidth;
        pageInfo.parentWidth = parentWidth;
        pageInfo.parentHeight = parentHeight;
        pageInfo.viewWidth = parentWidth;
        pageInfo.viewHeight = parentHeight;
        pageInfo.maxCols = portrait ? SHORT_SIDE_COUNT : LONG_SIDE_COUNT;
        pageInfo.maxRows = portrait ? LONG_SIDE_COUNT : SHORT_SIDE_COUNT;
        pageInfo.maxVideoCount = pageInfo.maxCols * pageInfo.maxRows;
        pageInfo.minGapHorizontal = GAP;
        pageInfo.minGapVertical = GAP;
        pageInfo.baseUnitWidth = (parentWidth - (pageInfo.maxCols - 1) * GAP) / pageInfo.maxCols;
        pageInfo.baseUnitHeight = (parentHeight - (pageInfo.maxRows - 1) * GAP) / pageInfo.maxRows;
    }

    /**
     * The rows, columns and tile size for the page's users (videoCountInCurrentPage), within the
     * page less the offsets (the bars over it).
     */
    public void updateCurrentPageInfo(ZmScrollableGalleryPageInfo pageInfo, int verticalOffsets, int horizontalOffsets) {
        int count = Math.max(1, pageInfo.videoCountInCurrentPage);
        if (pageInfo.viewHeight >= pageInfo.viewWidth) {
            pageInfo.cols = Math.min(pageInfo.maxCols, ceil(count, pageInfo.maxRows));
            pageInfo.rows = ceil(count, pageInfo.cols);
        } else {
            pageInfo.rows = Math.min(pageInfo.maxRows, ceil(count, pageInfo.maxCols));
            pageInfo.cols = ceil(count, pageInfo.rows);
        }
        pageInfo.unitWidth = (pageInfo.viewWidth - horizontalOffsets - pageInfo.marginLeft - pageInfo.marginRight
                - (pageInfo.cols - 1) * pageInfo.minGapHorizontal) / pageInfo.cols;
        pageInfo.unitHeight = (pageInfo.viewHeight - verticalOffsets - pageInfo.marginTop - pageInfo.marginBottom
                - (pageInfo.rows - 1) * pageInfo.minGapVertical) / pageInfo.rows;
    }

    private static int ceil(int count, int per) {
        return Math.max(1, (count + per - 1) / per);
    }
}
