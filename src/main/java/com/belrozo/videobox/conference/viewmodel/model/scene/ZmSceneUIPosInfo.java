/*
 * Keeps three linked current/max index pairs consistent for a scene carousel: the dot indicator,
 * the position in the gallery content, and the gallery view page. They change when the user swipes
 * pages, taps dots, switches main layouts, or when the content count or gallery mode changes.
 * Counts come from conference state and helper utilities, and indicator dots are offset from
 * content positions by the base layout count from getBaseCount. Most entry points call
 * initIndexInfo lazily while the indicator info is still unset (-1), so no explicit setup call is
 * needed; setActiveGalleryViewMode clears and rebuilds all three. Bad input is reported through
 * ZmExceptionDumpUtils, after which the method returns a neutral value without touching state.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import android.graphics.Point;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.SceneConfigUtils;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * 负责计算和管理显示在UI上的指示器和页数的index
 */
public class ZmSceneUIPosInfo {
  /**
   * Starts at 1, which isNotSpotlightMode treats as a non-spotlight mode, so the fixed 1..3 page
   * window applies until the mode is changed.
   */
  @GalleryViewMode
  public int activeGalleryViewMode = 1;
  public static final String TAG = "ZmSceneUIPosInfo";

  /**
   * Page ranges depend on the mode, so a real change clears every IndexInfo to -1 and rebuilds
   * them from the current base and content counts; setting the same mode again keeps all
   * positions.
   */
  public void setActiveGalleryViewMode(int activeGalleryViewMode) {
    if (this.activeGalleryViewMode == activeGalleryViewMode) {
      return;
    }
    this.activeGalleryViewMode = activeGalleryViewMode;
    resetIndexInfo();
    initIndexInfo();
  }

  //计算内容索引对应的画廊页索引
  public int getPageOffsetOf(int contentIndex) {
    // Wraps the content index inside the page range count. Non-spotlight ranges have count 3 and
    // start at page 1, so content 4 gives 4 % 3 + 1 = 2. In spotlight with 3 pages, content 4
    // gives 4 % 3 = 1.
    boolean notSpotlightMode = isNotSpotlightMode();
    PageRange pageRange = createPageIndexRange(notSpotlightMode);
    int result;
    if (!notSpotlightMode) {
      result = contentIndex % pageRange.getCount();
    } else {
      result = contentIndex % pageRange.getCount() + 1;
    }
    return result;
  }

  /**
   * 创建页面索引的范围
   * @param isSpeakMode 是否不是沉浸式模式
   *
   */
  private PageRange createPageIndexRange(boolean isSpeakMode) {
    // Non-spotlight uses the fixed window 1..3; spotlight covers every gallery page from 0 to
    // getTotalPageCount() - 1. When the count is not positive it is reported and forced to 3,
    // while start and end keep their computed values.
    int start = isSpeakMode ? 1 : 0;
    int end = isSpeakMode ? 3 : getTotalPageCount() - 1;
    int count = end - start + 1;
    if (count <= 0) {
      ZMLog.e(TAG, "getPageIndexRange =%s", toString());
      ZmExceptionDumpUtils.throwNullPointException(
              "delta=" + count + "--content=" + toString());
      count = 3;
    }
    return new PageRange(start, end, count);
  }

  /**
   * Exposed through getGalleryPageLimit.
   */
  public static final int GALLERY_PAGE_LIMIT = 5;

  public static final int getGalleryPageLimit() {
    return GALLERY_PAGE_LIMIT;
  }

  /**
   * 指示器的最大指示点数量
   */
  public static final int INDICATOR_MAX_COUNT =
          (BacksplashUtils.isIndicatorLimited()) ? 3 : 10;

  /**
   * Number of scene items that getTotalPageCount and getExtraPageCount split into gallery pages.
   */
  public static final int TOTAL_SCENE_COUNT = 9;


  public static final int SCENE_TYPE_NONE = 0;

  public static final int SCENE_TYPE_ONE = 1;

  public static final int SCENE_TYPE_TWO = 2;

  public static final int SCENE_TYPE_THREE = 3;

  /**
   * 基础布局的数量
   */
  public static int baseCount = 2;

  /**
   * Current gallery view page, kept inside the PageRange of the active mode.
   */
  public IndexInfo galleryViewPageIndexInfo = new IndexInfo("GalleryViewPageIndexInfo");

  /**
   * Current and last indicator dot, including the base layout dots ahead of the content dots.
   */
  public IndexInfo indicatorIndexInfo = new IndexInfo("IndicatorIndexInfo");

  /**
   * Current position in the gallery content, from 0 to content count - 1; stays -1 while there is
   * no content.
   */
  public IndexInfo galleryViewPageContentIndexInfo = new IndexInfo("GalleryViewPageContentIndexInfo");

  /**
   * 虚拟布局影响指示器
   */
  public int getBaseCount() {
    // Returns 0 when the conference is not connected, on tablets and in view-only meetings.
    // Otherwise it returns the static baseCount (2 unless reassigned) or one less, so assigning
    // the static field changes the result for every instance.
    if (!ConfUtil.isConferenceConnected()) {
      return 0;
    }
    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
      return 0;
    } else if (ConfUtil.isViewOnlyMeeting2()) {
      return 0;
    } else if (SceneConfigUtils.hasFullBaseScenes()) {
      return baseCount;
    } else {
      return baseCount - 1;
    }
  }

  /**
   * @return 画廊的总分页数
   */
  public static final int getTotalPageCount() {
    // Rounds up: 4 items per page gives 9 / 4 = 2 plus 1 for the remainder, so 3 pages. Zero items
    // per page returns 1, which avoids dividing by zero.
    int contentCount = BacksplashUtils.getGalleryItemCountPerPage();
    if (contentCount == 0) {
      return 1;
    }
    int mod = TOTAL_SCENE_COUNT % contentCount;
    int pageNum = TOTAL_SCENE_COUNT / contentCount + (mod != 0 ? 1 : 0);
    if (pageNum < 1) {
      pageNum = 1;
    }
    return pageNum;
  }

  public static final int getMaxExtraPageCount() {
    return 4;
  }

  /**
   * @return 总分页数减一，不超过{@link #getMaxExtraPageCount()}
   */
  public static final int getExtraPageCount() {
    // Same rounding as getTotalPageCount, minus one and capped at 4: 4 items per page gives 3
    // pages and 2 extra; 1 item per page gives 9 pages, 8 extra, capped to 4. Zero items per page
    // returns 1.
    int contentCount = BacksplashUtils.getGalleryItemCountPerPage();
    if (contentCount == 0) {
      return 1;
    }
    int mod = TOTAL_SCENE_COUNT % contentCount;
    int pageNum = TOTAL_SCENE_COUNT / contentCount + (mod != 0 ? 1 : 0);
    if (pageNum < 1) {
      return 1;
    }
    int extraCount = pageNum - 1;
    if (extraCount < getMaxExtraPageCount()) {
      return extraCount;
    }
    return getMaxExtraPageCount();
  }

  private int getContentCount() {
    // A disconnected conference reports 0, which initIndexInfo and refreshGalleryPageContentCount
    // treat as having no content.
    if (!ConfUtil.isConferenceConnected()) {
      return 0;
    }
    return BacksplashUtils.getContentCount(activeGalleryViewMode);
  }

  /**
   * 初始化页面的指示器的index位置
   */
  private void initIndexInfo() {
    ConfDebugLog.log("init");
    // This local shadows the static baseCount field for the rest of the method.
    int baseCount = getBaseCount();
    int contentCount = getContentCount();
    // With content, the indicator starts on the last base dot and its max covers base plus content
    // dots, capped at INDICATOR_MAX_COUNT - 1. Example: base 2, content 5, cap 10 gives cur 1 and
    // max 6.
    if (contentCount > 0) {
      if (baseCount >= 1) {
        IndexInfo.setCurIndex(indicatorIndexInfo, (baseCount - 1));
        int totalCount = contentCount + baseCount;
        IndexInfo.setMaxIndex(indicatorIndexInfo,
                totalCount < INDICATOR_MAX_COUNT ? (totalCount - 1) : (INDICATOR_MAX_COUNT - 1));
      } else {
        IndexInfo.setCurIndex(indicatorIndexInfo, 0);
        IndexInfo.setMaxIndex(indicatorIndexInfo,
                contentCount < INDICATOR_MAX_COUNT ? (contentCount - 1) : (INDICATOR_MAX_COUNT - 1));
      }
      // Max is set before cur so that setCurIndex does not raise the max; content starts at its
      // first item.
      IndexInfo.setMaxIndex(galleryViewPageContentIndexInfo, contentCount - 1);
      IndexInfo.setCurIndex(galleryViewPageContentIndexInfo, 0);

      PageRange pageRange = createPageIndexRange(isNotSpotlightMode());
      // With fewer items than pages in the range, the max page is the range start + contentCount - 1,
      // as in refreshGalleryPageContentCount. Otherwise it is the range end.
      int maxIndex = contentCount >= pageRange.getCount() ? pageRange.getEnd() : pageRange.getStart() + contentCount - 1;
      IndexInfo.setMaxIndex(galleryViewPageIndexInfo, maxIndex);
      IndexInfo.setCurIndex(galleryViewPageIndexInfo, pageRange.getStart());
    } else {
      // Without content only the base dots remain. With no base layouts there is still one dot at
      // 0, which makes the indicator valid so later calls skip lazy init.
      IndexInfo.setCurIndex(indicatorIndexInfo, baseCount < 1 ? 0 : (baseCount - 1));
      IndexInfo.setMaxIndex(indicatorIndexInfo, baseCount < 1 ? 0 : (baseCount - 1));
    }
  }

  /**
   * 指示器是否已经初始化了IndexInfo
   */
  private boolean isIndicatorIndexValid() {
    // Gates every lazy init: both the indicator cur and max must be at least 0.
    return indicatorIndexInfo.isValid();
  }

  /**
   * 重置IndexInfo
   */
  private void resetIndexInfo() {
    // Sets all three back to -1, so the next accessor or event runs initIndexInfo again.
    IndexInfo.reset(indicatorIndexInfo);
    IndexInfo.reset(galleryViewPageContentIndexInfo);
    IndexInfo.reset(galleryViewPageIndexInfo);
  }

  /**
   * 当前的页面索引是否能够滚动到给定的方向
   * @param index 小于0时，最大的index大于当前的index才可翻页；大于0时，当前的index大于0才可翻页
   * @param trueIfIndexIsZero 设定index的值为0的返回
   * @return true 可以翻页 false 不可以翻页
   */
  public boolean canScrollTo(int index, boolean trueIfIndexIsZero) {
    //如果状态没有刷新过，更新下状态
    if (!isIndicatorIndexValid()) {
      // A negative index asks whether content can advance (cur < max); a positive one asks whether
      // it can go back (cur > 0). Without content the content info is invalid, so both directions
      // return false, and zero returns the caller's flag.
      initIndexInfo();
    }

    if (index < 0) {
      if (!galleryViewPageContentIndexInfo.isValid()) {
        return false;
      }
      return galleryViewPageContentIndexInfo.getMaxIndex() > galleryViewPageContentIndexInfo.getCurIndex();
    } else if (index > 0) {
      if (!galleryViewPageContentIndexInfo.isValid()) {
        return false;
      }
      return galleryViewPageContentIndexInfo.getCurIndex() > 0;
    }

    return trueIfIndexIsZero;
  }

  /**
   * 画廊滚动页面事件
   */
  public boolean onGalleryPageIndexChanged(int index, boolean isSpotlight, boolean moveNextIfCan) {
    // Re-selecting the current page is ignored and leaves the state as it is.
    if ((galleryViewPageIndexInfo.isValid()) && (index == galleryViewPageIndexInfo.getCurIndex())) {

      ZMLog.d(TAG, "onGalleryPageIndexChanged return index=%d" +
                      " mGalleryViewPageIndexInfo=%s isSpotlight=%b mActiveGalleryViewMode=%d", index,
              galleryViewPageIndexInfo.toString(), isSpotlight, activeGalleryViewMode);
      return false;
    }

    //如果状态没有刷新过，更新下状态
    if (!isIndicatorIndexValid()) {
      initIndexInfo();
    }

    // Lazy init can leave the indicator invalid; the event is then reported and dropped.
    if (!isIndicatorIndexValid()) {
      RuntimeException runtimeException = new IllegalArgumentException(
              "setPageIndex " + "--content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(runtimeException);
      return false;
    }

    ZMLog.d(TAG, "onDataChanged before onGalleryPageIndexChanged =%s ", toString());
    boolean isSpeaking = isNotSpotlightMode();
    PageRange pageRange = createPageIndexRange(isSpeaking);
    //保护,页码超过边上
    if (index < pageRange.getStart() || index > pageRange.getEnd()) {
      // Only reached for a page outside the active range; it is reported and nothing moves.
      IndexOutOfBoundsException indexOutOfBoundsException = new IndexOutOfBoundsException(
              "onGalleryPageIndexChanged index=" + index + "--content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(indexOutOfBoundsException);
      return false;
    }

    int curIndex = galleryViewPageIndexInfo.getCurIndex();
    // Page distance travelled, measured from the current page, or from the range start when the
    // page info is unset.
    int delta = index - (galleryViewPageIndexInfo.isValid() ? curIndex : pageRange.getStart());
    //跳页数为2时按滚动方向修正delta
    if (delta > 0) {
      // In the 1..3 window a jump of two pages is read as one step the other way. Going 1 to 3
      // without moveNextIfCan gives -1, and going 3 to 1 with it gives +1, so content moves one
      // item.
      if (isSpeaking && !moveNextIfCan) {
        if (delta == 2) {
          delta = -1;
        }
      }
    } else {
      if (isSpeaking && moveNextIfCan) {
        if (delta == -2) {
          delta = 1;
        }
      }
    }

    // Content moves by the same delta, from 0 when unset. setCurIndex raises the content max if
    // the new index passes it, and reports any value below -1.
    curIndex = IndexInfo.getCurIndex(galleryViewPageContentIndexInfo);
    IndexInfo.setCurIndex(galleryViewPageContentIndexInfo,
            (galleryViewPageContentIndexInfo.isValid() ? curIndex : 0) + delta);
    IndexInfo.setCurIndex(galleryViewPageIndexInfo, index);
    //计算指示器的index
    int retIndex = getBaseCount();
    if (!isNotSpotlightMode()) {
      retIndex = retIndex >= 1 ? (retIndex - 1) : 0;
    } else {
      retIndex = retIndex >= 1 ? retIndex : 0;
    }

    setIndicatorIndex(retIndex + IndexInfo.getCurIndex(galleryViewPageContentIndexInfo));
    ZMLog.d(TAG, "onDataChanged after onGalleryPageIndexChanged  =%s", toString());
    return true;
  }

  public List<String> getSceneNames() {
    // Builds one name per dot from 0 to max; a max of -1 gives an empty list. With drive mode
    // enabled dots 0 and 1 use scene infos 0 and 1, otherwise 1 and 2; every later dot uses 2.
    int count = indicatorIndexInfo.getMaxIndex();
    List<String> sceneNames = new ArrayList<>();
    if (count >= 0) {
      for (int i = 0; i <= count; i++) {
        ZmSceneUIInfo sceneUIInfo;
        if (i == 0) {
          if (SceneConfigUtils.isDriveModeEnabled()) {
            sceneUIInfo = ZmSceneUIInfo.getSceneUIInfo(0);
          } else {
            sceneUIInfo = ZmSceneUIInfo.getSceneUIInfo(1);
          }
        } else if (i == 1) {
          if (SceneConfigUtils.isDriveModeEnabled()) {
            sceneUIInfo = ZmSceneUIInfo.getSceneUIInfo(1);
          } else {
            sceneUIInfo = ZmSceneUIInfo.getSceneUIInfo(2);
          }
        } else {
          sceneUIInfo = ZmSceneUIInfo.getSceneUIInfo(2);
        }

        String sceneName = sceneUIInfo.getSceneName();
        sceneNames.add(sceneName);
      }
    }

    return sceneNames;
  }

  /**
   * 判断当前画廊模式是否不是沉浸式模式(模式值3)
   */
  public boolean isNotSpotlightMode() {
    // Value 3 is the spotlight mode named in the class documentation.
    return activeGalleryViewMode != 3;
  }


  /**
   * 翻页控制的页面索引范围
   */
  public static class PageRange {
    /**
     * Inclusive page bounds; count equals end - start + 1 unless createPageIndexRange forced it to
     * 3.
     */
    public final int start;
    public final int end;
    public final int count;

    public PageRange(int start, int end, int count) {
      this.start = start;
      this.end = end;
      this.count = count;
    }

    public int getStart() {
      return start;
    }

    public int getEnd() {
      return end;
    }

    public int getCount() {
      return count;
    }

    /**
     * Sum of start and end: 1 + 3 = 4 in non-spotlight, 0 + 2 = 2 for three spotlight pages.
     * getGalleryPageContentIndex treats it as the highest page index it accepts.
     */
    public int getSpan() {
      return start + end;
    }
  }

  /**
   * 基础布局切换，这个时候需要更新指示器的index
   */
  public void onBasicSceneCountChange() {
    // Rebuilds only the indicator. Cur returns to the last base dot, or to 0 without base layouts,
    // and the max follows the same cap as initIndexInfo; the gallery infos keep their values.
    ZMLog.d(TAG, "onBasicSceneCountChange: ");
    int baseCount = getBaseCount();
    int contentCount = getContentCount();
    if (baseCount > 0) {
      int tempCount = contentCount + baseCount;
      IndexInfo.setCurIndex(indicatorIndexInfo, baseCount - 1);
      IndexInfo.setMaxIndex(indicatorIndexInfo, tempCount < INDICATOR_MAX_COUNT ? tempCount - 1 : INDICATOR_MAX_COUNT - 1);
    }else {
      IndexInfo.setCurIndex(indicatorIndexInfo, 0);
      if (contentCount <= 0) {
        IndexInfo.setMaxIndex(indicatorIndexInfo, 0);
      } else {
        IndexInfo.setMaxIndex(indicatorIndexInfo,
                contentCount < INDICATOR_MAX_COUNT ? contentCount - 1 : INDICATOR_MAX_COUNT - 1);
      }
    }


  }

  /**
   * 画廊内容数量变化时刷新各个IndexInfo
   * @return true 代表IndexInfo已更新
   */
  public boolean refreshGalleryPageContentCount() {
    // Lazy init first, so a fresh object can be refreshed directly.
    if (!isIndicatorIndexValid()) {
      initIndexInfo();
    }

    if (!isIndicatorIndexValid()) {
      RuntimeException runtimeException = new IllegalArgumentException(
              "refreshGalleryPageContentCount --content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(runtimeException);
      return false;
    }

    int contentCount = getContentCount();
    ZMLog.d(TAG, "refreshGalleryPageContentCount count=%d", contentCount);
    // A negative count is reported and the state is left unchanged.
    if (contentCount < 0) {
      IndexOutOfBoundsException indexOutOfBoundsException = new IndexOutOfBoundsException(
              "refreshGalleryPageContentCount" + "--content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(indexOutOfBoundsException);
      return false;
    }

    ZMLog.d(TAG, "onDataChanged before refreshGalleryPageContentCount =%s", toString());
    int maxContentIndex = contentCount - 1;
    // No change is needed when the content max already matches. This includes zero content once
    // the content info has been reset to -1.
    if (galleryViewPageContentIndexInfo.getMaxIndex() == maxContentIndex) {
      return false;
    }

    int baseCount = getBaseCount();
    //没有内容时只保留基础布局
    if (contentCount < 1) {
      // No content: both gallery infos go back to -1, and the indicator keeps only the base dots,
      // pulling cur back if it sat on a content dot.
      IndexInfo.reset(galleryViewPageContentIndexInfo);
      IndexInfo.reset(galleryViewPageIndexInfo);
      if (baseCount >= 1) {
        if (indicatorIndexInfo.getCurIndex() >= baseCount) {
          IndexInfo.setCurIndex(indicatorIndexInfo, baseCount - 1);
        }
        IndexInfo.setMaxIndex(indicatorIndexInfo, baseCount - 1);
      } else {
        IndexInfo.setCurIndex(indicatorIndexInfo, 0);
        IndexInfo.setMaxIndex(indicatorIndexInfo, 0);
      }
      ZMLog.d(TAG, "onDataChanged after refreshGalleryPageContentCount =%s", toString());
      return true;
    }

    // Captured before setMaxIndex, because shrinking the max clamps cur down; comparing the two
    // values shows whether the position moved.
    int oldCurIndex = galleryViewPageContentIndexInfo.isValid() ? galleryViewPageContentIndexInfo.getCurIndex() : 0;
    IndexInfo.setMaxIndex(galleryViewPageContentIndexInfo, maxContentIndex);
    if (baseCount >= 1) {
      int totalCount = baseCount + contentCount;
      IndexInfo.setMaxIndex(indicatorIndexInfo,
              totalCount < INDICATOR_MAX_COUNT ? totalCount - 1 : INDICATOR_MAX_COUNT - 1);
    } else {
      IndexInfo.setMaxIndex(indicatorIndexInfo,
              contentCount >= INDICATOR_MAX_COUNT ? INDICATOR_MAX_COUNT - 1 : maxContentIndex);
    }

    PageRange pageRange = createPageIndexRange(isNotSpotlightMode());
    // Fewer items than pages ends the range early. Non-spotlight with 2 items gives max page 1 + 2
    // - 1 = 2; otherwise the range end is used.
    IndexInfo.setMaxIndex(galleryViewPageIndexInfo,
            contentCount < pageRange.getCount() ? pageRange.getStart() + contentCount - 1 : pageRange.getEnd());

    // When the content info was unset, setMaxIndex leaves cur at -1, so it starts at item 0.
    int newCurIndex = galleryViewPageContentIndexInfo.getCurIndex();
    if (!galleryViewPageContentIndexInfo.isValid()) {
      IndexInfo.setCurIndex(galleryViewPageContentIndexInfo, 0);
      newCurIndex = 0;
    }
    // The page follows the content position only when clamping or the first init moved it, and
    // getPageOffsetOf maps the new position.
    if (oldCurIndex != newCurIndex) {
      IndexInfo.setCurIndex(galleryViewPageIndexInfo, getPageOffsetOf(newCurIndex));
    }
    ZMLog.d(TAG, "onDataChanged after refreshGalleryPageContentCount =%s", toString());
    return true;
  }

  /**
   * Mutable current/max pair in which -1 means unset. The static helpers forward to private
   * setters that keep cur <= max by raising max or lowering cur.
   */
  public static class IndexInfo {
    public final String tag;
    public int curIndex = -1;
    public int maxIndex = -1;

    public IndexInfo(String tag) {
      this.tag = tag;
    }

    /**
     * Returns false only when the index is below -1 and was reported.
     */
    public static boolean setCurIndex(IndexInfo indexInfo, int curIndex) {
      return indexInfo.setCurIndex(curIndex);
    }

    public int getCurIndex() {
      return curIndex;
    }

    public int getMaxIndex() {
      return maxIndex;
    }

    public static void setMaxIndex(IndexInfo indexInfo, int maxIndex) {
      indexInfo.setMaxIndex(maxIndex);
    }

    public static void reset(IndexInfo indexInfo) {
      indexInfo.clearIndex();
    }

    public static int getCurIndex(IndexInfo indexInfo) {
      return indexInfo.curIndex;
    }

    private boolean setCurIndex(int curIndex) {
      // -1 is accepted as unset. A larger cur raises max, for example max 2 with cur 5 gives max
      // 5.
      if (curIndex < -1) {
        RuntimeException runtimeException = new ArithmeticException(
                "setmCurIndex curIndex=" + curIndex + "--content=" + toString());
        ZmExceptionDumpUtils.throwRuntimeException(runtimeException);
        return false;
      }
      ZMLog.d(tag, "setmCurIndex start %s", toString());
      if (curIndex > maxIndex) {
        this.maxIndex = curIndex;
      }
      this.curIndex = curIndex;
      ZMLog.d(tag, "setmCurIndex end %s", toString());
      return true;
    }

    private void setMaxIndex(int maxIndex) {
      ZMLog.d(tag, "setmMaxIndex start %s", toString());
      // A negative max is reported and ignored, so only clearIndex returns max to -1. A lower max
      // pulls cur down, for example cur 4 with max 2 gives cur 2.
      if (maxIndex < 0) {
        RuntimeException runtimeException = new ArithmeticException(
                "setmMaxIndex maxIndex=" + maxIndex + "--content=" + toString());
        ZmExceptionDumpUtils.throwRuntimeException(runtimeException);
        return;
      }
      this.maxIndex = maxIndex;
      if (curIndex > this.maxIndex) {
        this.curIndex = this.maxIndex;
      }
      ZMLog.d(tag, "setmMaxIndex end %s", toString());
    }

    private void clearIndex() {
      this.maxIndex = -1;
      this.curIndex = -1;
    }

    public void copyTo(IndexInfo indexInfo) {
      // The max is copied before the cur so the target's cur is checked against the new max. A
      // source max of -1 is reported and skipped, while a cur of -1 is still copied.
      indexInfo.setMaxIndex(maxIndex);
      indexInfo.setCurIndex(curIndex);
    }

    public boolean isValid() {
      return curIndex >= 0 && maxIndex >= 0;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      // Compares only cur and max; the tag plays no part, matching hashCode.
      if (o == null || IndexInfo.class != o.getClass()) return false;
      IndexInfo indexInfo = (IndexInfo) o;
      return curIndex == indexInfo.curIndex && maxIndex == indexInfo.maxIndex;
    }

    @Override
    public int hashCode() {
      return Objects.hash(curIndex, maxIndex);
    }


    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("IndexInfo{").append("mTag=" + tag).append("mCurIndex=").append(curIndex).append(", mMaxIndex=")
              .append(maxIndex).append('}');
      return sb.toString();
    }
  }

  /**
   * 获取指示器的index
   */
  public IndexInfo getIndicatorIndexInfo() {
    // Returns the live object, so changes made by the caller alter this state.
    if (!isIndicatorIndexValid()) {
      initIndexInfo();
    }
    return indicatorIndexInfo;
  }

  /**
   * 指示器切换到指定的index
   *
   * @param index 指示器展示的index
   *
   * @return x代表布局类型的index，y代表画廊内容的index，-1代表基础布局；返回null表示不需要处理
   */
  public Point onIndicatorIndexChanged(int index) {
    // Tapping the current dot does nothing and returns null.
    if ((indicatorIndexInfo.isValid()) && (index == indicatorIndexInfo.getCurIndex())) {
      ZMLog.d(TAG, "onIndicatorIndexChanged return index=%d" + " mIndicatorIndexInfo=%s" +
              " mActiveGalleryViewMode=%d", index, indicatorIndexInfo.toString(), activeGalleryViewMode);
      return null;
    }

    //如果状态没有刷新过，更新下状态
    if (!isIndicatorIndexValid()) {
      initIndexInfo();
    }

    if (!isIndicatorIndexValid()) {
      RuntimeException runtimeException = new IllegalArgumentException(
              "onIndicatorIndexChanged --content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(runtimeException);
      return null;
    }

    ZMLog.d(TAG, "onDataChanged before moveIndicatorIndexTo =%s", toString());
    // A negative dot is reported and returns null.
    if (index < 0) {
      IndexOutOfBoundsException indexOutOfBoundsException = new IndexOutOfBoundsException(
              "onIndicatorIndexChanged" + "--content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(indexOutOfBoundsException);
      return null;
    }

    //如果指示器已经处于最大位置，并且最大的索引和当前索引都是最大值，那么不需要处理
    if ((index == (INDICATOR_MAX_COUNT - 1)) && (index == indicatorIndexInfo.getMaxIndex()) && (index == indicatorIndexInfo.getCurIndex())) {
      return null;
    }

    ZMLog.d(TAG, "onIndicatorIndexChanged real start index=%d mPageIndexInfo=%s mActiveGalleryViewMode=%d", index,
            indicatorIndexInfo.toString(), activeGalleryViewMode);

    // Content index = dot - base count, so base 2 and dot 4 give item 2. A negative result means a
    // base layout dot: content goes to item 0 and the page to the range start, but only when there
    // is content.
    int baseCount = getBaseCount();
    //画廊内容的index
    int delta = index - baseCount;
    if (delta < 0) {
      if (galleryViewPageContentIndexInfo.getMaxIndex() >= 0) {
        IndexInfo.setCurIndex(galleryViewPageContentIndexInfo, 0);
        IndexInfo.setCurIndex(galleryViewPageIndexInfo, createPageIndexRange(isNotSpotlightMode()).getStart());
      }
    } else {
      IndexInfo.setCurIndex(galleryViewPageContentIndexInfo, delta);
      IndexInfo.setCurIndex(galleryViewPageIndexInfo, getPageOffsetOf(delta));
    }

    // Dots past the cap land on the last dot.
    if (index >= (INDICATOR_MAX_COUNT - 1)) {
      IndexInfo.setCurIndex(indicatorIndexInfo, INDICATOR_MAX_COUNT - 1);
    } else {
      IndexInfo.setCurIndex(indicatorIndexInfo, index);
    }

    Point mIndicatorIndexPx = new Point();
    // Base dot: x is shifted by the static baseCount minus the current base count, so base count 1
    // and dot 0 give x 1, and y is -1. Content dot: x is the static baseCount on tablets,
    // otherwise the current base count, and y is the content index.
    if (index < baseCount) {
      mIndicatorIndexPx.x =
              index + ZmSceneUIPosInfo.baseCount - baseCount;
      mIndicatorIndexPx.y = -1;
    } else {
      mIndicatorIndexPx.x = ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance()) ? ZmSceneUIPosInfo.baseCount : baseCount;
      mIndicatorIndexPx.y = delta;
    }
    ZMLog.d(TAG, "onDataChanged after moveIndicatorIndexTo  =%s", toString());
    return mIndicatorIndexPx;
  }

  /**
   * Used by page swipes to move the indicator. Negative targets are reported, and targets at or
   * past the cap land on the last dot.
   */
  private boolean setIndicatorIndex(int targetIndex) {
    if (!isIndicatorIndexValid()) {
      initIndexInfo();
    }
    if (!isIndicatorIndexValid()) {
      RuntimeException runtimeException = new IllegalArgumentException(
              "setIndicatorIndex --content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(runtimeException);
      return false;
    }
    ZMLog.d(TAG, "setIndicatorIndex start index=%d mIndicatorIndexInfo=%s", targetIndex, indicatorIndexInfo.toString());
    if (targetIndex < 0) {
      IndexOutOfBoundsException indexOutOfBoundsException = new IndexOutOfBoundsException(
              "setIndicatorIndex" + "--content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(indexOutOfBoundsException);

      return false;
    }

    if (targetIndex >= (INDICATOR_MAX_COUNT - 1)) {
      IndexInfo.setCurIndex(indicatorIndexInfo, INDICATOR_MAX_COUNT - 1);
    } else {
      IndexInfo.setCurIndex(indicatorIndexInfo, targetIndex);
    }
    ZMLog.d(TAG, "setIndicatorIndex end index=%d mIndicatorIndexInfo=%s", targetIndex, indicatorIndexInfo.toString());
    return true;

  }

  /**
   * 切换到指定的主页面(布局类型)
   *
   * @return true 代表指示器的index已更新
   */
  public boolean onMainPageIndexChanged(int pageIndex) {
    // pageIndex is a main layout index, checked against the static baseCount field, while
    // getBaseCount gives the dot offset for the current conference.
    if (!isIndicatorIndexValid()) {
      initIndexInfo();
    }

    ZMLog.d(TAG, "onDataChanged before onMainPageIndexChanged =%s", toString());

    if (!isIndicatorIndexValid()) {
      RuntimeException runtimeException = new IllegalArgumentException(
              "onMainPageIndexChanged " + "--content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(runtimeException);
      return false;
    }
    // Layout indexes above the static baseCount are reported and ignored.
    if (pageIndex > baseCount) {
      RuntimeException runtimeException = new IndexOutOfBoundsException(
              "onMainPageIndexChanged pageIndex=" + pageIndex + "--content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(runtimeException);
      return false;
    }
    //会议中只有基本布局，不需要跳转了
    if (pageIndex == baseCount && getContentCount() < 1) {
      return false;
    }

    //驾驶模式不可用时，不需要跳转了
    if (ZmSceneUIInfo.getSceneUIInfo(pageIndex).isDriveMode() && !SceneConfigUtils.isDriveModeEnabled()) {
      ZMLog.d(TAG, "onMainPageIndexChanged should not move to drive mode");
      return false;
    }

    // Example with static and current base 2 and item 3: layout 2 gives dot 5, layout 1 in
    // spotlight gives 4, and layout 0 gives 0 - (2 - 2) = 0. With current base 1, layout 1 in
    // non-spotlight gives 1 - (2 - 1) = 0.
    int targetIndex;
    int itemIndex =
            (galleryViewPageContentIndexInfo.isValid()) ? galleryViewPageContentIndexInfo.getCurIndex() : 0;
    int baseDelta = getBaseCount();
    //1. 获取需要显示的关注的索引值targetIndex
    // 1.1 点击基本布局，需要使用索引偏移基本布局+当前在宫格中的偏移
    if (pageIndex == baseCount) {
      targetIndex = itemIndex + baseDelta;
    } else if (pageIndex == (baseCount - 1) && !isNotSpotlightMode()) {
      if (baseDelta >= 1) {
        targetIndex = itemIndex + (baseDelta - 1);
      } else {
        targetIndex = 0;
      }
    }
    //1.2 点击基本布局之前的布局，需要计算偏移
    else {
      if (baseDelta >= 1) {
        int deltaIndex = baseCount - baseDelta;
        targetIndex = pageIndex - (deltaIndex);
      }else {
        targetIndex = 0;
      }
    }

    //2.将指示器移动到targetIndex的位置
    if (targetIndex >= (INDICATOR_MAX_COUNT - 1)) {
      targetIndex = INDICATOR_MAX_COUNT - 1;
    }

    // A target above the current max raises it through setCurIndex.
    IndexInfo.setCurIndex(indicatorIndexInfo, targetIndex);

    ZMLog.d(TAG, "onDataChanged after onMainPageIndexChanged  =%s", toString());

    return true;
  }

  /**
   * 获取页面内容的indexInfo信息
   */
  public IndexInfo getGalleryPageContentIndexInfo() {
    if (!isIndicatorIndexValid()) {
      initIndexInfo();
    }
    return galleryViewPageContentIndexInfo;
  }

  /**
   * 获取画廊的pageindex
   *
   */
  public IndexInfo getGalleryPageIndexInfo() {
    if (!isIndicatorIndexValid()) {
      initIndexInfo();
    }
    return galleryViewPageIndexInfo;
  }

  /**
   * 给定的内容index是否在有效范围内
   */
  public boolean isValidContentIndex(int contentIndex) {
    // Without content the max is -1, so every index is out of range.
    if (contentIndex < 0) {
      return false;
    }
    return contentIndex <= galleryViewPageContentIndexInfo.getMaxIndex();
  }


  /**
   * 获取画廊页面对应的内容索引
   * @param pageIndex 画廊中页面的pageIndex
   * @return 内容索引，内容index无效时返回-1
   */
  public int getGalleryPageContentIndex(int pageIndex) {
    // Returns -1 when there is no content to map.
    if (!isIndicatorIndexValid()) {
      initIndexInfo();
    }

    if (!galleryViewPageContentIndexInfo.isValid()) {
      return -1;
    }

    // Page indexes from 0 to getSpan() are accepted; anything else is reported and returns 0.
    PageRange pageRange = createPageIndexRange(isNotSpotlightMode());
    int delta;
    if (pageIndex < 0 || pageIndex > pageRange.getSpan()) {
      IndexOutOfBoundsException indexOutOfBoundsException =
              new IndexOutOfBoundsException("getGalleryPageContentIndex" + "--content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(indexOutOfBoundsException);
      return 0;
    } else {
      // Content index shown on page offset 0. Non-spotlight, current item 4: offset 2, delta 2, so
      // page 1 gives 3 and page 2 gives 4.
      delta = galleryViewPageContentIndexInfo.getCurIndex() - getPageOffsetOf(galleryViewPageContentIndexInfo.getCurIndex());
    }

    ZMLog.d(TAG, "getGalleryPageContentIndex pageIndex=%d" +
                    " delta =%d mGalleryViewPageContentIndexInfo=%s mGalleryViewPageIndexInfo =%s " +
                    "mActiveGalleryViewMode=%d",
            pageIndex, delta,
            galleryViewPageContentIndexInfo.toString(), galleryViewPageIndexInfo.toString(), activeGalleryViewMode);

    int contentIndex;
    if (isNotSpotlightMode()) {
      // Page 0 gives delta itself, floored at 0. In the example above it gives item 2.
      if (pageIndex == 0) {
        contentIndex = (delta + 1) - 1;
        if (contentIndex < 0) {
          contentIndex = 0;
        }
      } else if (pageIndex == pageRange.getSpan()) {
        // The span page gives end + delta + 1, capped at the content max. In the example this is 3
        // + 2 + 1 = 6.
        contentIndex = pageRange.getEnd() + delta + 1;
        if (contentIndex > galleryViewPageContentIndexInfo.getMaxIndex()) {
          contentIndex = galleryViewPageContentIndexInfo.getMaxIndex();
        }
      } else {
        contentIndex = delta + pageIndex;
      }
    } else {
      contentIndex = delta + pageIndex;
    }

    ZMLog.d(TAG, "getGalleryPageContentIndex contentPageIndex=%d ", contentIndex,
            galleryViewPageContentIndexInfo.getMaxIndex());

    // A negative result is reported and 0 is returned.
    if (contentIndex < 0) {
      IndexOutOfBoundsException indexOutOfBoundsException =
              new IndexOutOfBoundsException("getPageContentIndex " +
                      "pageContentIndex is less than o--content=" + toString());
      ZmExceptionDumpUtils.throwRuntimeException(indexOutOfBoundsException);
      return 0;
    }
    return contentIndex;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    // getBaseCount is called here, so each log line queries conference and device state.
    sb.append("ZmSceneUIPosInfo{").append("mBaseCount=").append(getBaseCount())
            .append(", mGalleryViewPageIndexInfo=").append(galleryViewPageIndexInfo)
            .append(", mIndicatorIndexInfo=").append(indicatorIndexInfo)
            .append(", mGalleryViewPageContentIndexInfo=").append(galleryViewPageContentIndexInfo)
            .append(", mActiveGalleryViewMode=").append(activeGalleryViewMode).append('}');
    return sb.toString();
  }

  /**
   * 获取当前画廊的模式
   */
  public int getActiveGalleryViewMode() {
    return activeGalleryViewMode;
  }

  /**
   * Source-only marker for ints holding a gallery mode value; it adds no checks at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  @Target({ElementType.LOCAL_VARIABLE, ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
  public @interface GalleryViewMode {
  }


}
