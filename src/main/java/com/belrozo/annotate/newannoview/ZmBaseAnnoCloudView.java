/*
 * Abstract FrameLayout that hosts the cloud whiteboard annotation UI. init inflates the subclass
 * layout from getView, wires the note and text-box editors, creates the four contextual menu bars,
 * finds the toolbars and builds the export listener. When attached, registerViewModel subscribes
 * LiveData observers that toggle a loading state, pop up the menu bar for the selected annotation,
 * or change the active tool when the current user updates; detaching stops annotation and drops
 * those observers. onLayout hands the drawing area below the top bar to the shared data manager
 * and to the subclass through updateDisplayWindowSize.
 */
package com.belrozo.annotate.newannoview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.AnnoDataMgr;
import com.belrozo.annotate.AnnoNoteView;
import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.AnnoViewMgr;
import com.belrozo.annotate.AnnoWindow;
import com.belrozo.annotate.ZmAnnoListener;
import com.belrozo.annotate.ZmAnnotateGlobalInst;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.event.LineEvent;
import com.belrozo.annotate.event.MultiEvent;
import com.belrozo.annotate.event.ScribbleEvent;
import com.belrozo.annotate.event.ShapeEvent;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.menubar.ConnectorMenuBar;
import com.belrozo.annotate.popup.menubar.MultiMenuBar;
import com.belrozo.annotate.popup.menubar.ScribbleMenuBar;
import com.belrozo.annotate.popup.menubar.ShapeMenuBar;
import com.belrozo.annotate.render.AnnotateTextData;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;
import com.belrozo.annotate.whiteboard.ZmCloudWhiteBoardBottombar;
import com.belrozo.annotate.whiteboard.ZmCloudWhiteBoardToolbar;
import com.belrozo.annotate.whiteboard.ZmCloudWhiteBoardTopbar;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMPopupWindow;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.proguard.ModuleServiceManager;
import us.zoom.videomeetings.R;

public abstract class ZmBaseAnnoCloudView extends FrameLayout {

    public static final String TAG = "ZmBaseAnnoCloudView";

    /**
     * Request code passed with the storage permission request made after a successful single-page
     * export, so that request can be told apart from others.
     */
    public static final int REQUEST_ANNO_NEW_SAVE_PHOTO = 1031;

    @Nullable
    public View mView;

    @Nullable
    public AnnoViewMgr mAnnoViewMgr;

    @Nullable
    public AnnoNoteView mNoteView;

    @Nullable
    public ZmCloudWhiteBoardToolbar mWhiteBoardToolbar;
    @Nullable
    public ZmCloudWhiteBoardBottombar mWhiteBoardBottombar;
    @Nullable
    public ZmCloudWhiteBoardTopbar mWhiteBoardTopbar;

    @Nullable
    public AnnoNoteView mTextBox;
    @Nullable
    public ShapeMenuBar mShapeToolBar;
    @Nullable
    public ScribbleMenuBar mScribbleToolBar;
    @Nullable
    public ConnectorMenuBar mLineToolBar;
    @Nullable
    public MultiMenuBar mMultiToolBar;
    @Nullable
    public ZmAnnoViewModel mViewModel;
    /**
     * Holds the observers added in registerViewModel; onDetachedFromWindow clears them with
     * unInitLiveDatas.
     */
    public final ZmAnnoLiveDataMgr mLiveDataImpl = new ZmAnnoLiveDataMgr();
    @Nullable
    public ZmAnnoListener mAnnoListener;
    @Nullable
    public ZMPopupWindow mBetaTipPopup;

    @Nullable
    public View ivNewTag;
    @Nullable
    public View mLoadingLayout;

    public ZmBaseAnnoCloudView(Context context) {
        super(context);
        init(context);
    }

    public ZmBaseAnnoCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZmBaseAnnoCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public abstract View getView(Context context);

    public abstract void updateDisplayWindowSize(int width, int height);

    /**
     * Runs only for a successful export. If the storage permission is already granted the page
     * snapshots are saved to the album right away; otherwise the request is made, only a log line
     * is written, and nothing is saved here.
     */
    private void exportSingleDone(boolean success) {
        if (success) {
            IZmMeetingService zmConfService = ModuleServiceManager.getInstance().getService(IZmMeetingService.class);
            if (zmConfService == null) {
                // Without the meeting service the permission cannot be requested, so the failure
                // is reported and the export stops.
                ZmExceptionDumpUtils.throwNullPointException("exportSingleDone");
                return;
            }
            boolean hasPermission = zmConfService.requestWhiteboardPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_ANNO_NEW_SAVE_PHOTO);
            if (hasPermission) {
                ZMLog.i(TAG, "exportSingleDone requestWhiteboardPermission successfully");
                ZmAnnotateGlobalInst.getInstance().savePageSnapShotsToAlbum();
            } else {
                ZMLog.i(TAG, "exportSingleDone requestWhiteboardPermission failure");
            }
        }
    }

    /**
     * Needs mView from getView; with a null view none of the editors, toolbars or menu bars are
     * set up and those fields stay null.
     */
    private void initAnnotateView(Context context) {
        if (mView == null) {
            return;
        }
        mNoteView = mView.findViewById(R.id.annoNoteView);
        if (mNoteView != null) {
            // When note editing ends, the text is written back to the annotation window; isBack
            // also switches the whiteboard toolbar to select mode.
            mNoteView.setOnEditOverListener(new AnnoNoteView.OnEditOverListener() {
                @Override
                public void onEditOver(@Nullable AnnotateTextData data, boolean isBack) {
                    ZmAnnotationMgr zmAnnotationMgr = ZmAnnotationMgr.getInstance();
                    if (zmAnnotationMgr != null) {
                        AnnoWindow annoWindow = zmAnnotationMgr.getAnnoWindow();
                        annoWindow.updateNoteAndText(data);
                        if (isBack) {
                            ZmCloudWhiteBoardToolbar zmCloudWhiteBoardToolbar = mWhiteBoardToolbar;
                            if (zmCloudWhiteBoardToolbar != null) {
                                zmCloudWhiteBoardToolbar.switchToSelectMode();
                            }
                        }
                    }
                }
            });
        }
        mTextBox = mView.findViewById(R.id.annoTextBox);
        if (mTextBox != null) {
            mTextBox.setOnEditOverListener(new AnnoNoteView.OnEditOverListener() {
                @Override
                public void onEditOver(@Nullable AnnotateTextData data, boolean isBack) {
                    ZmAnnotationMgr zmAnnotationMgr = ZmAnnotationMgr.getInstance();
                    if (zmAnnotationMgr != null) {
                        AnnoWindow annoWindow = zmAnnotationMgr.getAnnoWindow();
                        // A newly created text box is not sent through updateNoteAndText; only
                        // edits to an existing box are. mTextBox is read from the field when the
                        // callback runs.
                        if (!mTextBox.isNewCreate()) {
                            annoWindow.updateNoteAndText(data);
                        }
                        if (isBack) {
                            ZmCloudWhiteBoardToolbar zmCloudWhiteBoardToolbar = mWhiteBoardToolbar;
                            if (zmCloudWhiteBoardToolbar != null) {
                                zmCloudWhiteBoardToolbar.switchToSelectMode();
                            }
                        }
                    }
                }
            });
        }
        // The menu bars are built in code rather than found in the layout, because they are shown
        // later as popups over the activity window.
        mShapeToolBar = new ShapeMenuBar(context);
        mScribbleToolBar = new ScribbleMenuBar(context);
        mLineToolBar = new ConnectorMenuBar(context);
        mMultiToolBar = new MultiMenuBar(context);
        mWhiteBoardToolbar = mView.findViewById(R.id.whiteboardToolbar);
        mWhiteBoardBottombar = mView.findViewById(R.id.whiteboardBottombar);
        mWhiteBoardTopbar = mView.findViewById(R.id.whiteboardTopbar);
    }

    /**
     * canModifyContent picks one of two states: when true, moving mode is off and the picker tool
     * is chosen; when false, moving mode is on and no tool is active. The edit model is set to
     * (true, false) in both cases.
     */
    private void onCurrentUserUpdate() {
        boolean isPersonalMode = AnnoUtil.canModifyContent();
        AnnoViewMgr viewMgr = mAnnoViewMgr;
        if (viewMgr != null) {
            viewMgr.setEditModel(true, false);
        }
        AnnoDataMgr dataMgr = AnnoUtil.getAnnoDataMgr();
        if (dataMgr != null) {
            dataMgr.setMovingMode(!isPersonalMode);
        }
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr != null) {
            if (isPersonalMode) {
                // AnnoToolType.ANNO_TOOL_TYPE_PICKER
                annotationMgr.getAnnoUIControllerMgr().setAnnoTool(9);
            } else {
                // AnnoToolType.ANNO_TOOL_TYPE_NONE
                annotationMgr.getAnnoUIControllerMgr().setAnnoTool(0);
            }
        }
    }

    /**
     * Shows the loading layout and hides the new tag until the matching load-end event arrives.
     */
    private void onLoadBegin() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(VISIBLE);
        }
        if (ivNewTag != null) {
            ivNewTag.setVisibility(GONE);
        }
    }

    /**
     * A nonzero code hides the new tag and shows the failure toast with the code appended, e.g.
     * code 3 gives the message followed by " [3]"; code 0 shows the new tag and may show the
     * mobile tip.
     */
    private void onLoadEnd(int code) {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(GONE);
        }
        // 0 means the load succeeded
        if (code != 0) {
            if (getContext() != null) {
                ZMToast.show(getContext(), getContext().getString(R.string.zm_whiteboard_tip_load_fail_289013) + " [" + code + "]", Toast.LENGTH_LONG);
            }
        } else {
            showMobileTipToast();
        }
        if (ivNewTag != null) {
            ivNewTag.setVisibility(code == 0 ? VISIBLE : GONE);
        }
    }

    /**
     * Copies the line's colour, dash style, thickness and head types into the connector bar,
     * truncates the float bounds into a Rect (10.7 becomes 10), offsets it for the activity window
     * and shows the bar above that area. It is skipped when the activity or its window is missing.
     */
    private void onShowContextualMenuLine(final float left, final float top, final float right, final float bottom, final int color, final int thickness, final int linePointStart, final int linePointEnd, final int lineDash, final int lineType) {
        Activity activity = ZmUIUtils.getActivityFromView(this);
        if (mLineToolBar != null && activity != null && activity.getWindow() != null) {
            mLineToolBar.setShowColor(color);
            mLineToolBar.setLineType(lineDash);
            mLineToolBar.setThickness(thickness);
            mLineToolBar.setStartPoint(linePointStart);
            mLineToolBar.setEndPoint(linePointEnd);
            Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
            PopupShowUtils.offsetMenuBarRect(activity, rect);
            PopupShowUtils.showTopPopup(mLineToolBar, activity.getWindow().getDecorView(), rect);
        }
    }

    private void onShowContextualMenuMulti(final float left, final float top, final float right, final float bottom, final int color, boolean isGroup, boolean isMultiColor, int multiAlignment, int multiDistribute) {
        Activity activity = ZmUIUtils.getActivityFromView(this);
        if (mMultiToolBar != null && activity != null && activity.getWindow() != null) {
            // A multi-colour selection switches the bar to its colourful state instead of showing
            // the single colour.
            if (isMultiColor) {
                mMultiToolBar.changeToColorful();
            } else {
                mMultiToolBar.setShowColor(color);
            }
            mMultiToolBar.setGroupState(isGroup);
            Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
            PopupShowUtils.offsetMenuBarRect(activity, rect);
            PopupShowUtils.showTopPopup(mMultiToolBar, activity.getWindow().getDecorView(), rect);
        }
    }

    private void onShowContextualMenuScribble(final float left, final float top, final float right, final float bottom, final int color, final int thickness) {
        Activity activity = ZmUIUtils.getActivityFromView(this);
        if (mScribbleToolBar != null && activity != null && activity.getWindow() != null) {
            mScribbleToolBar.setShowColor(color);
            mScribbleToolBar.setThickness(thickness);
            Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
            PopupShowUtils.offsetMenuBarRect(activity, rect);
            PopupShowUtils.showTopPopup(mScribbleToolBar, activity.getWindow().getDecorView(), rect);
        }
    }

    /**
     * The transparency value from the event is applied as the shape bar's fill mode.
     */
    private void onShowContextualMenuShape(float left, float top, float right, float bottom, int color, int transparent, int type) {
        Activity activity = ZmUIUtils.getActivityFromView(this);
        if (mShapeToolBar != null && activity != null && activity.getWindow() != null) {
            mShapeToolBar.setType(type);
            mShapeToolBar.setShowColor(color);
            mShapeToolBar.setFillMode(transparent);
            Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
            PopupShowUtils.offsetMenuBarRect(activity, rect);
            PopupShowUtils.showTopPopup(mShapeToolBar, activity.getWindow().getDecorView(), rect);
        }
    }

    /**
     * Called from every constructor, so the abstract getView runs before any subclass field
     * initializers or constructor bodies, and subclass fields are not yet set when it is called.
     */
    public void init(Context context) {
        mView = getView(context);
        if (mView != null) {
            initAnnotateView(context);
            addView(mView);
        }
        ivNewTag = mView.findViewById(R.id.ivNewTag);
        mLoadingLayout = mView.findViewById(R.id.llLoading);
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(GONE);
        }
        Activity activity = ZmUIUtils.getActivityFromView(this);
        if (activity instanceof ZMActivity) {
            // The view model is only obtained when the host is a ZMActivity; otherwise mViewModel
            // stays null.
            mViewModel = ZmAnnoLiveDataMgr.getAnnoViewModel((ZMActivity) activity);
        }
        mAnnoListener = new ZmAnnoListener() {
            @Override
            public void onExportSingleDone(boolean success) {
                // The export callback can arrive off the main thread; it is then posted to this
                // view's queue so permission handling and saving start on the UI thread.
                if (!ZmAppUtils.isMainThread()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            exportSingleDone(success);
                        }
                    });
                } else {
                    exportSingleDone(success);
                }
            }
        };
    }

    public void onAnnoStop() {
        if (mAnnoViewMgr != null) {
            mAnnoViewMgr.onAnnoStop();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observers are registered on each attach and removed on detach, so re-attaching after a
        // detach subscribes them again.
        registerViewModel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any open beta tip popup is dismissed on a configuration change.
        if (mBetaTipPopup != null) {
            mBetaTipPopup.dismiss();
        }
        // When a contextual menu bar is showing, the selection is cancelled, because the bar was
        // placed using a rect from the previous layout.
        if ((mShapeToolBar != null && mShapeToolBar.isShowing())
                || (mMultiToolBar != null && mMultiToolBar.isShowing())
                || (mScribbleToolBar != null && mScribbleToolBar.isShowing())
                || (mLineToolBar != null && mLineToolBar.isShowing())) {
            ZmAnnotationMgr zmAnnotationMgr = ZmAnnotationMgr.getInstance();
            if (zmAnnotationMgr != null) {
                AnnoWindow annoWindow = zmAnnotationMgr.getAnnoWindow();
                annoWindow.cancelSelect();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Annotation is stopped before the superclass detach runs, and the LiveData observers are
        // removed only after it.
        onAnnoStop();
        super.onDetachedFromWindow();
        mLiveDataImpl.unInitLiveDatas();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the bounds changed and a data manager exists. The incoming top is
        // replaced by the top bar height: left 0, right 1080, bottom 1920 and a 120px top bar give
        // screen rect (0, 120, 1080, 1920) and a display size of 1080 by 1800.
        if (changed) {
            AnnoDataMgr annoDataMgr = AnnoUtil.getAnnoDataMgr();
            if (annoDataMgr != null) {
                ZMLog.i(TAG, "setScreenRect left=%s top=%s right=%s bottom=%s", left, top, right, bottom);
                int toolBarHeight = 0;
                if (mWhiteBoardTopbar != null) {
                    toolBarHeight = PopupShowUtils.getViewHeight(mWhiteBoardTopbar);
                }
                annoDataMgr.setScreenRect(left, toolBarHeight, right, bottom);
                updateDisplayWindowSize(right - left, bottom - toolBarHeight);
            }
        }
    }

    public void registerViewModel() {
        Activity activity = ZmUIUtils.getActivityFromView(this);
        // Only a ZMActivity can serve as context and lifecycle owner for the observers, so other
        // hosts get no subscriptions.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        HashMap<ZmAnnoLiveDataType, Observer> observers = new HashMap<>();

        observers.put(ZmAnnoLiveDataType.AnnoNewLoadBegin, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                onLoadBegin();
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewLoadEnd, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer code) {
                // A null load-end code is ignored, leaving the loading layout as it was.
                if (code == null) {
                    return;
                }
                onLoadEnd(code);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewShowMenuScribble, new Observer<ScribbleEvent>() {
            @Override
            public void onChanged(@Nullable ScribbleEvent event) {
                if (event == null) {
                    return;
                }
                onShowContextualMenuScribble(event.left, event.top, event.right, event.bottom, event.color32, event.thickness);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewShowMenuShape, new Observer<ShapeEvent>() {
            @Override
            public void onChanged(@Nullable ShapeEvent event) {
                if (event == null) {
                    return;
                }
                onShowContextualMenuShape(event.left, event.top, event.right, event.bottom, event.color32, event.transparency, event.annoShapeType);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewShowMenuLine, new Observer<LineEvent>() {
            @Override
            public void onChanged(@Nullable LineEvent event) {
                if (event == null) {
                    return;
                }
                onShowContextualMenuLine(event.left, event.top, event.right, event.bottom, event.lineColor, event.lineThickness, event.startLineHeadType, event.endLineHeadType, event.dashStyle, event.lineType);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewShowMenuMulti, new Observer<MultiEvent>() {
            @Override
            public void onChanged(@Nullable MultiEvent event) {
                if (event == null) {
                    return;
                }
                onShowContextualMenuMulti(event.left, event.top, event.right, event.bottom, event.color32, event.isGroup, event.isMultiColor, event.multiAlignment, event.multiDistribute);
            }
        });
        observers.put(ZmAnnoLiveDataType.AnnoNewCurrentUserUpdate, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                onCurrentUserUpdate();
            }
        });
        // The same activity is passed as both context and lifecycle owner; mViewModel may be null
        // here if init found no ZMActivity.
        mLiveDataImpl.addObservers((ZMActivity) activity, (ZMActivity) activity, mViewModel, true, observers);
    }

    /**
     * Shown only on non-tablet devices and only while the annotation manager's flag says the tip
     * has not yet been shown; the flag is then set, so later successful loads skip it.
     */
    private void showMobileTipToast() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (AnnoUtil.isTablet(context)) {
            return;
        }
        ZmAnnotationMgr instance = ZmAnnotationMgr.getInstance();
        if (instance == null) {
            return;
        }
        if (instance.isHadShowMobileTip()) {
            return;
        }
        // The toast is placed at the top of the screen, pushed down by the super-large margin
        // dimension.
        int margin = (int) context.getResources().getDimension(R.dimen.zm_margin_super_large_size);
        ZMToast.show(context, context.getString(R.string.zm_whiteboard_viewonly_tip_289013), Toast.LENGTH_LONG, Gravity.TOP, 0, margin);
        instance.setHadShowMobileTip(true);
    }
}
