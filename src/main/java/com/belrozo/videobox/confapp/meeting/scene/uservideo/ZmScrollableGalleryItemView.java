/*
 * Renders one page of a scrollable video gallery as several render units drawn into this GL view.
 * onMeasure computes the page layout through GalleryPageInfoHelper and grows the pool of units up
 * to maxVideoCount. updateSubscription pairs the page's users with units by index and posts one
 * update per unit on mHandler, each 100 ms after the one before. Gestures find the unit whose area
 * holds the touch point and pass that unit's user to the listener. mPageInfo must be measured
 * before any subscription work can run, because maxVideoCount is 0 until then.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmBorderRenderUnitExtension;
import com.belrozo.videobox.confapp.meeting.scene.ZmEmojiRenderUnitExtension;
import com.belrozo.videobox.confapp.meeting.scene.ZmLBRenderUnitExtensionGroup;
import com.belrozo.videobox.confapp.meeting.scene.ZmLabelRenderUnitExtension;
import com.belrozo.videobox.confapp.meeting.scene.ZmMultipleRenderView;
import com.belrozo.videobox.confapp.meeting.scene.ZmNameTagRenderUnitExtension;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;
import com.belrozo.videobox.confapp.meeting.scene.ZmScrollableGalleryPageInfo;
import com.belrozo.videobox.confapp.meeting.scene.ZmWatermarkRenderUnitExtension;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.GalleryUserModel;
import com.belrozo.videobox.util.ActivityHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.video.GalleryPageInfoHelper;
import app.conf.util.ConfUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.util.ZmGestureDetector;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class ZmScrollableGalleryItemView extends ZmMultipleRenderView {

    public static final String TAG = "ZmUserGalleryView";
    /**
     * Multiplied by the unit index in updateSubscription, so unit 0 updates at once, unit 1 after
     * 100 ms and unit 3 after 300 ms.
     */
    public static final long UPDATE_INTERVAL = 100L;

    public int mUserVideoBGColor = 0;
    /**
     * Position i in this pool is both the i-th display user and render area i; updateSubscription
     * replaces the whole list on each call.
     */
    public ArrayList<IZmUserSubscribingRenderUnit> mUnits = new ArrayList<>();

    /**
     * Holds parent size, view size, pageIndex, maxVideoCount, videoCountInCurrentPage and
     * unitAspectMode, filled by GalleryPageInfoHelper and read by measuring, subscribing and unit
     * placement.
     */
    public ZmScrollableGalleryPageInfo mPageInfo = new ZmScrollableGalleryPageInfo();

    // posts the unit updates one after another
    public Handler mHandler = new Handler();

    /**
     * Receives taps; the double and long click callbacks identify the touched user by conference
     * instance type and node id.
     */
    public interface IOnUserActionListener {

        /**
         * detect onClick
         */
        void onClick();

        /**
         * detect onDoubleClick
         */
        void onDoubleClickUser(int confInstType, long nodeId);

        /**
         * detect a long click
         */
        void onLongClick(int confInstType, long nodeId);
    }

    /**
     * May stay null; each gesture callback checks it before use.
     */
    public IOnUserActionListener mOnUserActionListener;



    public ZmScrollableGalleryItemView(Context context) {
        super(context);
        preprocess(context);
    }

    public ZmScrollableGalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preprocess(context);
    }

    public ZmScrollableGalleryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preprocess(context);
    }

    /**
     * Every constructor calls this, so units always get the same background color and gestures are
     * always routed through OnGestureListener.
     */
    private void preprocess(Context context) {
        mUserVideoBGColor = context.getResources().getColor(R.color.zm_v1_gray_2150);
        setOnGestureListener(new OnGestureListener());
    }

    public void setOnUserActionListener(IOnUserActionListener listener) {
        mOnUserActionListener = listener;
    }

    /**
     * One deferred step that binds a unit to a user; the values are captured when it is posted, so
     * a later page change cannot alter a runnable already queued.
     */
    public class UpdateGalleryItemRunnable implements Runnable {

        public IZmUserSubscribingRenderUnit mRenderUnit;
        public int mUnitPosIndex;
        public int mAspectMode;
        public int mConfInstType;
        public long mUserId;

        public UpdateGalleryItemRunnable(IZmUserSubscribingRenderUnit renderUnit,
                    int unitPosIndex, int aspectMode,
                    int confInstType, long userId) {
            mRenderUnit = renderUnit;
            mUnitPosIndex = unitPosIndex;
            mAspectMode = aspectMode;
            mConfInstType = confInstType;
            mUserId = userId;
        }

        /**
         * Used only for log text, and gives an empty string when the user can no longer be found.
         */
        private String logGetScreenName() {
            CmmUser user = ConfInstMgr.getInstance().getConfInst(mConfInstType).getUserById(mUserId);
            return user == null ? "" : ZmStringUtils.safeString(user.getScreenName());
        }

        @Override
        public void run() {
            // A renderInfo of 0 marks a unit that has never been initialized, so it needs init
            // with its area and view size before it can start.
            if (mRenderUnit.getRenderInfo() == 0) { // user just joined
                ZMLog.d(TAG, "updateSubscription(), new user has joined, init and run, unit=["
                        + mRenderUnit.getId() + "], user=[" + logGetScreenName() + ", "
                        + mUserId + "]");

                mRenderUnit.init(ZmScrollableGalleryItemView.this, getRenderAreaForUser(mUnitPosIndex),
                        mConfInstType, getGroupIndex(), getWidth(), getHeight());
                mRenderUnit.setBackgroundColor(mUserVideoBGColor);
                mRenderUnit.startRunning(mConfInstType, mUserId);
            } else {
                // Same user as before: only the area is refreshed, and the subscription is kept.
                if (MeetingUtils.isSameUser(mRenderUnit.getConfInstType(),
                        mRenderUnit.getUserId(), mConfInstType, mUserId)) {
                    ZMLog.d(TAG, "updateSubscription(), user has updated, unit=["
                            + mRenderUnit.getId() + "], user=[" + logGetScreenName() + ", "
                            + mUserId + "]");
                    mRenderUnit.updateRenderInfo(getRenderAreaForUser(mUnitPosIndex));
                } else {
                    ZMLog.d(TAG, "updateSubscription(), user has changed, rerun as new user, unit=["
                            + mRenderUnit.getId() + "], user=[" + logGetScreenName() + ", "
                            + mUserId + "]");
                    // Another user now owns this slot, so the old subscription is stopped before
                    // the unit restarts with the new user.
                    mRenderUnit.stopRunning(true);
                    mRenderUnit.updateRenderInfo(getRenderAreaForUser(mUnitPosIndex));
                    mRenderUnit.startRunning(mConfInstType, mUserId);
                }
            }

            // Applied in all three branches, so an aspect mode change reaches every unit that has
            // a user.
            mRenderUnit.setAspectMode(mAspectMode);
        }
    }

    /**
     * create a renderUnit
     */
    private IZmUserSubscribingRenderUnit createUnit(String id) {
        // Units are first sized to the whole GL view area; their real slot comes later from
        // getRenderAreaForUser.
        ZmRenderUnitArea renderUnitArea = getGLViewArea();
        final int width = renderUnitArea.getWidth();
        final int height = renderUnitArea.getHeight();

        ZmUserVideoRenderUnit unit = new ZmUserVideoRenderUnit(getGroupIndex(), width, height);
        unit.setId(id);
        unit.addExtension(new ZmWatermarkRenderUnitExtension());
        unit.addExtension(new ZmEmojiRenderUnitExtension());
        unit.addExtension(new ZmBorderRenderUnitExtension());
        unit.addExtension(new ZmLBRenderUnitExtensionGroup(
                new ZmLabelRenderUnitExtension(true, true, false, true),
                new ZmNameTagRenderUnitExtension()));
        return unit;
    }

    /**
     * Slot index and unit index are the same, so unit i always draws in area i of the current page
     * layout.
     */
    private ZmRenderUnitArea getRenderAreaForUser(int unitPosIndex) {
        return mPageInfo.getRenderUnitAreaForIndex(unitPosIndex);
    }

    /**
     * When the surface resizes while running, the layout is recomputed and every unit gets its new
     * area.
     */
    @Override
    public void onGLSurfaceSizeChanged(final int width, final int height) {
        super.onGLSurfaceSizeChanged(width, height);
        if (isRunning()) {
            updateSubscription();
        }
    }

    public int getPageIndex() {
        return mPageInfo.pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        mPageInfo.pageIndex = pageIndex;
    }

    /**
     * Recomputes the size-dependent page layout; onMeasure calls it only when the parent size
     * differs from the stored one.
     */
    private void refreshBasePageInfo(int parentWidth, int parentHeight) {
        GalleryPageInfoHelper.getInstance().updateBasePageInfo(mPageInfo, parentWidth, parentHeight);
    }

    /**
     * The video count comes from the live user list, and overlay offsets count only in portrait.
     */
    private void refreshCurrentPageInfo() {
        mPageInfo.videoCountInCurrentPage = getDisplayUsers().size();
        ZmRenderUnitArea areaInfo = getGLViewArea();
        int newWidth = areaInfo.getWidth();
        int newHeight = areaInfo.getHeight();

        int topOffsets = 0;
        int bottomOffsets = 0;

        // calculate vertical offsets only for portrait screen
        if (newHeight > newWidth) {
            ZMActivity activity = ActivityHelper.getZMActivity(this);
            if (activity != null) {
                ConfDialogViewModel viewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(activity, ConfDialogViewModel.class.getName());
                if (viewModel != null) {
                    topOffsets = viewModel.getUiOverlay().getTopOffset();
                    bottomOffsets = viewModel.getUiOverlay().getBottomOffset();
                }
            }
        }

        // The offsets are passed as one sum, e.g. top 120 plus bottom 200 gives 320; a landscape
        // or square area passes 0.
        GalleryPageInfoHelper.getInstance().updateCurrentPageInfo(mPageInfo, topOffsets + bottomOffsets, 0);
    }

    /**
     * Measures the page to the size GalleryPageInfoHelper chose rather than the size the parent
     * offered.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int parentModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int parentModeHeight = MeasureSpec.getMode(heightMeasureSpec);

        if (parentWidth != mPageInfo.parentWidth || parentHeight != mPageInfo.parentHeight) {
            refreshBasePageInfo(parentWidth, parentHeight);
        }

        refreshCurrentPageInfo();

        // Only grows the pool. With maxVideoCount 4, page 2 and no units, it adds gallery_2_0 to
        // gallery_2_3; a later, smaller count leaves the extra units in place.
        for (int i = mUnits.size(); i < mPageInfo.maxVideoCount; i++) {
            mUnits.add(createUnit("gallery_" + mPageInfo.pageIndex + "_" + i));
        }

        int setWidth = mPageInfo.viewWidth;
        int setHeight = mPageInfo.viewHeight;
        ZMLog.i(TAG, "target width: " + setWidth);
        ZMLog.i(TAG, "target height: " + setHeight);

        // The parent's measure modes are kept, with the page's computed width and height put in
        // their place.
        super.onMeasure(MeasureSpec.makeMeasureSpec(setWidth, parentModeWidth),
                MeasureSpec.makeMeasureSpec(setHeight, parentModeHeight));
    }

    /**
     * units are created in onMeasure instead
     */
    @Override
    public void createRenderUnits() {

    }

    /**
     * Starting the units means subscribing them to the current page's users.
     */
    @Override
    public void runRenderUnits() {
        updateSubscription();
    }

    @Override
    public void updateRenderUnits(int width, int height) {
        for (int i = 0; i < mUnits.size(); i++) {
            mUnits.get(i).associatedSurfaceSizeChanged(width, height);
        }
    }

    /**
     * The flag is passed unchanged to each unit's stopRunning.
     */
    @Override
    public void stopRenderUnits(boolean isAttachedToWindow) {
        for (int i = 0; i < mUnits.size(); ++i) {
            mUnits.get(i).stopRunning(isAttachedToWindow);
        }
    }

    /**
     * Pending runnables are removed after the release, so none of them can touch a released unit.
     */
    @Override
    public void releaseRenderUnits() {
        for (int i = 0; i < mUnits.size(); i++) {
            mUnits.get(i).release();
        }
        mUnits.clear();

        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the live list; updateSubscription swaps in a new list, so a reference kept from here
     * can go stale.
     */
    public ArrayList<IZmUserSubscribingRenderUnit> getUnits() {
        return mUnits;
    }

    /**
     * Gives an empty list when the view has no activity or no gallery model; otherwise the model
     * is asked for this page using pageIndex and maxVideoCount.
     */
    public List<CmmUser> getDisplayUsers() {
        ZMActivity activity = ActivityHelper.getZMActivity(this);
        if (activity == null) {
            return new ArrayList<>();
        }

        GalleryUserModel galleryUserModel =
                (GalleryUserModel) ConfViewModelProvider.getInstance()
                        .getViewModel(activity, GalleryUserModel.class.getName());
        if (galleryUserModel == null) {
            return new ArrayList<>();
        }
        return galleryUserModel.getUsersForPage(mPageInfo.pageIndex, mPageInfo.maxVideoCount);
    }

    /**
     * @return user count, or -1 if the page info is not ready
     */
    public int updateSubscription() {
        ZMLog.d(TAG, "updateSubscription() called");

        // maxVideoCount stays 0 until the first measure, so a call before layout does nothing and
        // reports -1.
        if (mPageInfo.maxVideoCount == 0) {
            ZMLog.d(TAG, "updateSubscription() return, mPageInfo is not ready");
            return -1;
        }

        refreshCurrentPageInfo();

        ArrayList<IZmUserSubscribingRenderUnit> newUnits = new ArrayList<>();

        List<CmmUser> users = getDisplayUsers();
        int size = users.size();

        int unitAspectMode = mPageInfo.unitAspectMode;
        int confInstType = ConfUtil.getConfinstType2();

        // Cancels updates still queued from an earlier call, so an old pairing of units and users
        // cannot run after this newer one.
        mHandler.removeCallbacksAndMessages(null);

        for (int i = 0; i < mUnits.size(); i++) {
            IZmUserSubscribingRenderUnit unit = mUnits.get(i);
            // Example with 6 units and 4 users: units 0 to 3 get updates at 0, 100, 200 and 300
            // ms. Units 4 and 5 are replaced only if they were initialized.
            if (i < size) {
                CmmUser user = users.get(i);
                UpdateGalleryItemRunnable updateRunnable = new UpdateGalleryItemRunnable(
                        unit, i, unitAspectMode, confInstType, user.getNodeId());
                mHandler.postDelayed(updateRunnable, UPDATE_INTERVAL * i);
            } else if (unit.getRenderInfo() != 0) {
                ZMLog.d(TAG, "updateSubscription(), user has left, release "
                        + "the old unit and create a new one, unit=["
                        + unit.getId() + "]");
                String id = unit.getId();
                unit.release();
                // The fresh unit keeps the same id and has renderInfo 0, so a later user taking
                // this slot goes through the init path.
                unit = createUnit(id);
            }

            newUnits.add(unit);
        }

        // Units that were replaced are not in the new list, while queued runnables refer only to
        // units kept at the same positions.
        mUnits = newUnits;
        // The count of display users can be smaller than the number of units.
        return size;
    }


    /**
     * Its constructor is private; preprocess installs the only instance.
     */
    public class OnGestureListener extends ZmGestureDetector.SimpleZmOnGestureListener {

        private OnGestureListener() {}

        /**
         * A single tap is reported for the whole view, without finding a user.
         */
        @Override
        public void onClick(float x, float y) {
            super.onClick(x, y);
            if (mOnUserActionListener != null) {
                mOnUserActionListener.onClick();
            }
        }

        @Override
        public void onLongClick(final float x, final float y) {
            ZMLog.d(TAG, "onLongClick() called with: x = [" + x + "], y = [" + y + "]");
            if (mOnUserActionListener == null) {
                return;
            }

            // The float point is cut to int, and the first unit whose area holds it wins; a unit
            // without a running user still reports whatever ids it holds.
            for (IZmUserSubscribingRenderUnit unit : mUnits) {
                if (unit.getRenderUnitArea().contains((int) x, (int) y)) {
                    CmmUser user = ConfInstMgr.getInstance().getConfInst(unit.getConfInstType())
                            .getUserById(unit.getUserId());
                    ZMLog.d(TAG, "onLongClick(): user=" + (user != null ? user.getScreenName() : "null"));
                    mOnUserActionListener.onLongClick(unit.getConfInstType(), unit.getUserId());
                    break;
                }
            }
        }

        @Override
        public void onDoubleClick(final float x, final float y) {
            ZMLog.d(TAG, "onDoubleClick() called with: x = [" + x + "], y = [" + y + "]");
            if (mOnUserActionListener == null) {
                return;
            }

            // Finds the unit the same way as onLongClick, then reports that unit's instance type
            // and user id as a double click.
            for (IZmUserSubscribingRenderUnit unit : mUnits) {
                if (unit.getRenderUnitArea().contains((int) x, (int) y)) {
                    CmmUser user = ConfInstMgr.getInstance().getConfInst(unit.getConfInstType())
                            .getUserById(unit.getUserId());
                    ZMLog.d(TAG, "onDoubleClick(): user=" + (user != null ? user.getScreenName() : "null"));
                    mOnUserActionListener.onDoubleClickUser(unit.getConfInstType(), unit.getUserId());
                    break;
                }
            }
        }
    }
}
