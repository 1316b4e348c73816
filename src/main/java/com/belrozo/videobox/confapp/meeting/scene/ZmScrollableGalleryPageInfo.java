/*
 * Holds one gallery page's layout numbers and turns a tile index into its rectangle. Tiles fill
 * row by row from the top-left margin with fixed gaps. The whole grid is centered when it is
 * smaller than the view, and a partly filled last row is centered again within the row. The caller
 * fills the public fields before asking for areas. Base sizes, page index, aspect mode and the max
 * counts are only reported by toString, and parentWidth and parentHeight are not read at all.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ZmScrollableGalleryPageInfo {
    public static final String TAG = "ZmGalleryPageInfo";

    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    public int minGapHorizontal;
    public int minGapVertical;

    public int viewWidth;
    public int viewHeight;

    public int baseUnitWidth;
    public int baseUnitHeight;

    public int unitWidth;
    public int unitHeight;

    public int unitAspectMode;

    public int pageIndex;
    public int videoCountInCurrentPage;
    public int maxVideoCount;
    public int maxCols;
    public int maxRows;
    public int cols;
    public int rows;

    public int parentWidth;
    public int parentHeight;

    public ZmRenderUnitArea getRenderUnitAreaForIndex(int index) {
        // Guards the division and modulo by cols below. If the dump call returns, an empty area at
        // the origin is given back.
        if (rows == 0 || cols == 0) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("getRenderUnitAreaForIndex");
            return new ZmRenderUnitArea(0, 0, 0, 0);
        }

        // For example, with cols 3, index 4 is row 1, col 1.
        int row = index / cols;
        int col = index % cols;

        // For example, with marginLeft 10, unitWidth 100, minGapHorizontal 8 and col 1, x is 118.
        int x = marginLeft + col * (unitWidth + minGapHorizontal);
        int y = marginTop + row * (unitHeight + minGapVertical);

        // Center
        int boundHeight = marginTop + rows * unitHeight + (rows - 1) * minGapVertical + marginBottom;
        // For example, with rows 2, unitHeight 100, gap 8 and margins 10 and 10, boundHeight is
        // 228. A viewHeight of 300 then adds 36 to y. A grid taller than the view is not shifted.
        if (boundHeight < viewHeight) {
            int offsetY = (viewHeight - boundHeight) / 2;
            y += offsetY;
        }
        // rowWidth is also used below for the last-row shift.
        int rowWidth = marginLeft + cols * unitWidth + (cols - 1) * minGapHorizontal + marginRight;
        if (rowWidth < viewWidth) {
            int offsetX = (viewWidth - rowWidth) / 2;
            x += offsetX;
        }
        // A partly filled last row is shifted by half the width a full row leaves over after the
        // margins and its own tiles. With cols 3 and 7 videos, 1 tile sits in the last row. A full last row
        // (remainder 0) is not shifted.
        int lastRowVideCount = videoCountInCurrentPage % cols;
        if (lastRowVideCount != 0 && index >= (rows - 1) * cols) {
            // Last row.
            int lastRowWidth = lastRowVideCount * unitWidth + (lastRowVideCount - 1) * minGapHorizontal;
            // Continuing the example in the comment above, a full row's tiles span 316 and one
            // tile spans 100, so the shift is 108. The col-0 tile then lands at 118, the middle
            // tile's place.
            int lastRowX = (rowWidth - marginLeft - marginRight - lastRowWidth) / 2;
            x += lastRowX;
        }
        // Width and height are always the page's unit size. Only the position depends on index.
        return new ZmRenderUnitArea(x, y, unitWidth, unitHeight);
    }

    /**
     * Each field goes on its own line. parentWidth and parentHeight are not printed.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.append("\n")
                .append("ZmGalleryPageInfo")
                .append("{").append("\n")
                .append("marginLeft=").append(marginLeft).append("\n")
                .append(", marginTop=").append(marginTop).append("\n")
                .append(", marginRight=").append(marginRight).append("\n")
                .append(", marginBottom=").append(marginBottom).append("\n")
                .append(", minGapHorizontal=").append(minGapHorizontal).append("\n")
                .append(", minGapVertical=").append(minGapVertical).append("\n")
                .append(", viewWidth=").append(viewWidth).append("\n")
                .append(", viewHeight=").append(viewHeight).append("\n")
                .append(", baseUnitWidth=").append(baseUnitWidth).append("\n")
                .append(", baseUnitHeight=").append(baseUnitHeight).append("\n")
                .append(", unitWidth=").append(unitWidth).append("\n")
                .append(", unitHeight=").append(unitHeight).append("\n")
                .append(", unitAspectMode=").append(unitAspectMode).append("\n")
                .append(", pageIndex=").append(pageIndex).append("\n")
                .append(", videoCountInCurrentPage=").append(videoCountInCurrentPage).append("\n")
                .append(", maxVideoCount=").append(maxVideoCount).append("\n")
                .append(", maxCols=").append(maxCols).append("\n")
                .append(", maxRows=").append(maxRows).append("\n")
                .append(", cols=").append(cols).append("\n")
                .append(", rows=").append(rows).append("\n")
                .append('}')
                .toString();
    }
}
