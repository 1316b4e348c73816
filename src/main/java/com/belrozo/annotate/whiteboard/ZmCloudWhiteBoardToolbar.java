/*
 * Provides the whiteboard's tool column: a scrollable strip of buttons that either apply a tool
 * directly or open a popup anchored to the tapped button. Each choice goes to the annotation
 * manager's UI controller through onToolSelected, onColorSelected or onScribbleThicknessClicked.
 * The toolbar's own look changes only when the view model's LiveData reports back, through the
 * observers registered in onAttachedToWindow and released in onDetachedFromWindow. Those reports
 * reset icons, the selected button, the colour overlay, undo/redo enablement and the page-count
 * icon. Popups are created lazily and kept in fields, and the moving-canvas flag lives in
 * AnnoDataMgr, so the selector menu, onToolSelected and the icon updates all read and write the
 * same mode.
 */
package com.belrozo.annotate.whiteboard;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.AnnoDataMgr;
import com.belrozo.annotate.AnnoNewPageInfo;
import com.belrozo.annotate.AnnoUtil;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.enums.AnnoToolType;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;
import com.belrozo.annotate.popup.pages.IBasePages;
import com.belrozo.annotate.popup.pages.PagesDialog;
import com.belrozo.annotate.popup.pages.PagesPopup;
import com.belrozo.annotate.popup.pages.PagesView;
import com.belrozo.annotate.popup.toolbarpopup.ColorPopup;
import com.belrozo.annotate.popup.toolbarpopup.DrawPopup;
import com.belrozo.annotate.popup.toolbarpopup.LinePopup;
import com.belrozo.annotate.popup.toolbarpopup.SelectorPopup;
import com.belrozo.annotate.popup.toolbarpopup.ShapePopup;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataMgr;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import us.zoom.core.lifecycle.ZmMutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZmBaseApplication;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

/**
 * Extends ScrollView so the button column can scroll when it is taller than the space it gets, and
 * acts as the single click listener that onClick routes by view id.
 */
public class ZmCloudWhiteBoardToolbar extends ScrollView implements View.OnClickListener {
    public static final String TAG = "ZmCloudWhiteBoardToolbar";
    /**
     * Colour shown on the colour button before any colour update arrives; showColorMenu also falls
     * back to it when the view model holds no colour.
     */
    public static final int DEFAULT_COLOR = 0xff252A30;
    /**
     * Pen width sent to the controller when DrawPopup reports -1 from getLastPenThickness, meaning
     * no thickness has been picked yet.
     */
    public static final int DEFAULT_PEN_THICKNESS = 1;

    /**
     * These three defaults replace a -1 returned by the draw, shape and line popups on first
     * opening, so opening a menu always applies some tool.
     */
    public static final int DEFAULT_PEN_MODE = DrawPopup.PEN;
    public static final int DEFAULT_SHAPE = ShapePopup.RECTANGLE;
    public static final int DEFAULT_LINE_MODE = LinePopup.LINE;


    /**
     * Bound in initView by findViewById; any of them can be null if the layout lacks that id,
     * which is why every use below checks for null.
     */
    public ImageButton mSelectBtn;
    public ImageButton mDrawBtn;
    public ImageButton mShapeBtn;
    public ImageButton mLineBtn;
    public ImageButton mTextBtn;
    public ImageButton mNoteBtn;
    public ImageButton mInsertImgBtn;
    public ImageButton mEraserBtn;
    public ImageButton mColorBtn;
    public ImageButton mUnDoBtn;
    public ImageButton mReDoButton;
    public ImageButton mPagesBtn;

    /**
     * Overlay on the colour button: showOrHideColorBtn makes it visible for tools that take no
     * colour (text, note, eraser, select) and hides it for pen, shape and line.
     */
    public View mColorDisableView;

    /**
     * Toggled with the tool buttons by refreshPrivilegeUI.
     */
    public View mColorsGroup;

    public LinearLayout mLlBtns;

    /**
     * Each popup is created on first use and kept, so it remembers its last selection between
     * openings; the update*UI methods push state into a popup only while it is showing.
     */
    public SelectorPopup mSelectorPopWindow = null;
    public DrawPopup mDrawPopWindow = null;
    public ShapePopup mShapePopWindow = null;
    public LinePopup mLinePopWindow = null;
    public ColorPopup mColorsPopWindow = null;

    /**
     * Only the tablet path caches here; on phones getOrCreateBasePages finds or builds a
     * PagesDialog each time.
     */
    public IBasePages mBasePages = null;

    /**
     * Baseline for onConfigurationChanged: only a change in display height triggers a privilege
     * refresh and dismissal of toolbar popups.
     */
    public int mDisplayHeight = 0;
    @Nullable
    public ZmAnnoViewModel mViewModel;

    /**
     * Holds the observers added in reigisterViewModel; onDetachedFromWindow releases them with
     * unInitLiveDatas.
     */
    public final ZmAnnoLiveDataMgr mLiveDataImpl = new ZmAnnoLiveDataMgr();

    public ZmCloudWhiteBoardToolbar(Context context) {
        this(context, null);
    }

    public ZmCloudWhiteBoardToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmCloudWhiteBoardToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every other constructor delegates here, so initView runs exactly once per instance whichever
     * constructor the inflater picks.
     */
    public ZmCloudWhiteBoardToolbar(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Shows or hides every editing control according to AnnoUtil.canModifyContent, then restyles
     * the strip for the edit or view-only look. The insert-image, colour and pages buttons are not
     * in the list, so their visibility is left as it is; the pages button therefore stays usable
     * in view-only mode.
     */
    private void refreshPrivilegeUI() {
        List<View> viewList = new ArrayList<>();
        viewList.add(mSelectBtn);
        viewList.add(mDrawBtn);
        viewList.add(mShapeBtn);
        viewList.add(mLineBtn);
        viewList.add(mTextBtn);
        viewList.add(mNoteBtn);
        viewList.add(mEraserBtn);
        viewList.add(mColorsGroup);
        viewList.add(mUnDoBtn);
        viewList.add(mReDoButton);
        // Dividers are looked up here rather than kept in fields; a missing divider is simply
        // skipped by the null check in the loop.
        View firstDivider = findViewById(R.id.divider);
        View secondDivider = findViewById(R.id.divider2);

        viewList.add(firstDivider);
        viewList.add(secondDivider);

        boolean canModifyContent = AnnoUtil.canModifyContent();
        for (View v : viewList) {
            if (v != null) {
                v.setVisibility(canModifyContent ? VISIBLE : GONE);
            }
        }

        Context context = getContext();
        if (context == null) {
            return;
        }
        setBackgroundResource(canModifyContent ? R.drawable.zm_whiteboard_toolbar_bg : R.drawable.zm_whiteboard_toolbar_viewonly_bg);

        // The bias only matters inside a ConstraintLayout parent; under any other parent the
        // toolbar keeps its position and only background and padding change.
        ViewParent parent = getParent();
        if (parent instanceof ConstraintLayout) {
            ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            ConstraintSet constraintSet = new ConstraintSet();

            // Cloning copies the parent's current constraints so that applyTo writes them all back
            // with only this view's horizontal bias changed.
            constraintSet.clone(constraintLayout);
            int id = getId();

            // 0.5 centres the toolbar between its horizontal constraints, while 0.7 places 70% of
            // the free space before it; with 100px of free space the left gap is 50px when editing
            // and 70px when view-only.
            float horizontalBias = canModifyContent ? 0.5f : 0.7f;

            constraintSet.getConstraint(id).layout.horizontalBias = horizontalBias;
            constraintSet.applyTo(constraintLayout);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
        }

        // Edit mode gets zm_padding_smaller_size above and below the buttons; view-only mode gets
        // no vertical padding.
        int  y = canModifyContent ? context.getResources().getDimensionPixelSize(R.dimen.zm_padding_smaller_size) : 0;

        setPadding(0,y, 0, y);

    }

    /**
     * Picks the pages UI by device class. Tablets get one PagesPopup cached in mBasePages. Phones
     * reuse a PagesDialog already registered under PagesDialog.TAG_NAME, so a repeated tap does
     * not stack a second dialog, and create a new one otherwise. Every branch ends with a non-null
     * value.
     */
    private IBasePages getOrCreateBasePages(Context context) {
        IBasePages basePage = null;
        if (AnnoUtil.isTablet(context)) {
            if (mBasePages == null) {
                mBasePages = new PagesPopup(context);
            }
            basePage = mBasePages;
        } else {
            FragmentActivity host = ZmUIUtils.getActivityFromView(this);
            if (host != null) {
                Fragment fragment = host.getSupportFragmentManager().findFragmentByTag(
                        PagesDialog.TAG_NAME
                );
                if (fragment instanceof PagesDialog) {
                    basePage = (PagesDialog) fragment;
                }
            }
            if (basePage == null) {
                basePage = new PagesDialog();
            }
        }
        return basePage;
    }

    /**
     * Dismisses every popup through the manager, not just the toolbar's; it does nothing if no
     * manager instance exists. It runs on the AnnoNewHideAllMenuBar signal.
     */
    private void hideAllMenuBar() {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }

        annotationMgr.dismissAndRemoveAllPopup();
    }

    /**
     * Narrower than hideAllMenuBar: asks the manager to drop only toolbar popups, used after a
     * display-height change.
     */
    private void hideAllToolbarPopup() {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }

        annotationMgr.dismissAndRemoveToolbarPopup();
    }

    /**
     * The layout must be inflated into this view before any findViewById below can find the
     * buttons. After binding, the initial state is set in a fixed order: draw selected, undo and
     * redo disabled, default colour icon, and the privilege check last so it can hide buttons that
     * were just configured.
     */
    private void initView(Context context) {
        if (context == null) {
            return;
        }
        inflate(context, R.layout.zm_whiteboard_toolbar, this);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        mDisplayHeight = ZmUIUtils.getDisplayHeight(context);

        // Runs at construction time, but observers are only attached later in onAttachedToWindow,
        // which needs mViewModel to be set by then.
        initViewModel();

        mLlBtns = findViewById(R.id.llBtns);

        mSelectBtn = findViewById(R.id.selectBtn);
        if (mSelectBtn != null) {
            mSelectBtn.setOnClickListener(this);
        }

        mDrawBtn = findViewById(R.id.freenhandBtn);
        if (mDrawBtn != null) {
            mDrawBtn.setOnClickListener(this);
        }

        mShapeBtn = findViewById(R.id.shapeBtn);
        if (mShapeBtn != null) {
            mShapeBtn.setOnClickListener(this);
        }

        mLineBtn = findViewById(R.id.lineBtn);
        if (mLineBtn != null) {
            mLineBtn.setOnClickListener(this);
        }

        mTextBtn = findViewById(R.id.textBtn);
        if (mTextBtn != null) {
            mTextBtn.setOnClickListener(this);
        }

        mNoteBtn = findViewById(R.id.stickyNoteBtn);
        if (mNoteBtn != null) {
            mNoteBtn.setOnClickListener(this);
        }

        mInsertImgBtn = findViewById(R.id.insertImageBtn);
        if (mInsertImgBtn != null) {
            // Hidden here and not part of refreshPrivilegeUI's list, so this button stays hidden
            // whatever the user's rights.
            mInsertImgBtn.setVisibility(View.GONE);
            mInsertImgBtn.setOnClickListener(this);
        }

        mEraserBtn = findViewById(R.id.eraserBtn);
        if (mEraserBtn != null) {
            mEraserBtn.setOnClickListener(this);
        }

        mColorBtn = findViewById(R.id.colorsBtn);
        if (mColorBtn != null) {
            mColorBtn.setOnClickListener(this);
        }
        mColorDisableView = findViewById(R.id.colorDisableBtn);

        mUnDoBtn = findViewById(R.id.undoBtn);
        if (mUnDoBtn != null) {
            mUnDoBtn.setOnClickListener(this);
        }

        mReDoButton = findViewById(R.id.redoBtn);
        if (mReDoButton != null) {
            mReDoButton.setOnClickListener(this);
        }

        mPagesBtn = findViewById(R.id.pagesBtn);
        if (mPagesBtn != null) {
            mPagesBtn.setOnClickListener(this);
        }

        mColorsGroup = findViewById(R.id.colorsGroup);
        mLlBtns = findViewById(R.id.llBtns);
        // Pre-selects draw to match DEFAULT_PEN_MODE until the first current-tool update arrives
        // and updateCurrentToolUI replaces the selection.
        if (mDrawBtn != null) {
            mDrawBtn.setSelected(true);
        }

        // Both history buttons start disabled until the controller reports an undo/redo status.
        updateRedoAndDoBtnStateUI(false, false);
        updateColorUI(DEFAULT_COLOR);
        refreshPrivilegeUI();
    }

    /**
     * Looks up the shared view model only for ZMActivity hosts; for any other host or no activity,
     * mViewModel stays null.
     */
    private void initViewModel() {
        FragmentActivity activityHost = ZmUIUtils.getActivityFromView(this);
        if (activityHost instanceof ZMActivity) {
            mViewModel = ZmAnnoLiveDataMgr.getAnnoViewModel(activityHost);
        }
    }

    /**
     * Forwards the colour to the controller only; the button icon changes later, when
     * AnnoNewUpdateColor reaches updateColorUI. It does nothing if there is no manager.
     */
    private void onColorSelected(int color) {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }
        annotationMgr.getAnnoUIControllerMgr().setColor(color);
    }

    private void onCurrentUserUpdate() {
        refreshPrivilegeUI();
    }

    /**
     * Sends the width to the controller; the draw popup's thickness marker is updated separately
     * by updatePenWidthUI when AnnoNewUpdatePenWidth fires.
     */
    private void onScribbleThicknessClicked(int width) {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }
        annotationMgr.getAnnoUIControllerMgr().setPenWidth(width);
    }

    private void onShowHideToolMenu(boolean isShow) {
        setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Finishes any open text or note edit before switching, so the edit-finish signal is posted
     * before the new tool is set. Moving mode becomes true only for the NONE ordinal and false for
     * every other tool, including the picker, and it is stored even when the manager is missing.
     * Button highlighting is not changed here; it follows the controller's current-tool update.
     */
    private void onToolSelected(int tool) {
        toFinishEdit(true, true);
        AnnoDataMgr dataMgr = AnnoUtil.getAnnoDataMgr();
        if (dataMgr != null) {
            dataMgr.setMovingMode(tool == AnnoToolType.ANNO_TOOL_TYPE_NONE.ordinal());
        }

        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }
        annotationMgr.getAnnoUIControllerMgr().setAnnoTool(tool);
    }

    private void onUpdateColor(int color) {
        updateColorUI(color);
    }

    private void onUpdateCurrentTool(AnnoToolType tool) {
        updateCurrentToolUI(tool);
    }

    private void onUpdateCurrentToolWidth(int width) {
    }

    /**
     * Logs the count and updates the pages icon; empty lists still arrive here and pass 0 on.
     */
    private void onUpdatePageList(ArrayList<AnnoNewPageInfo> data) {
        ZMLog.i(TAG, "updatePageList data.size=" + data.size());
        updatePagesButton(data.size());
    }

    private void onUpdatePenWidth(int width) {
        updatePenWidthUI(width);

    }

    private void onUpdateUndoRedoStatus(boolean canUndo, boolean canRedo) {
        updateRedoAndDoBtnStateUI(canUndo, canRedo);
    }

    /**
     * Builds one observer per LiveData type and hands the whole map to mLiveDataImpl, bound to the
     * host activity. The typed observers ignore null values. The two Void observers (hide all
     * menus, current user changed) act on every emission, since their value carries no data.
     * Called on each attach, and paired with unInitLiveDatas on detach.
     */
    private void reigisterViewModel() {
        FragmentActivity activityHost = ZmUIUtils.getActivityFromView(this);
        if (activityHost == null || mViewModel == null) {
            return;
        }

        HashMap<ZmAnnoLiveDataType, Observer> liveDataTypeLiveDataObserverHashMap = new HashMap<>();
        liveDataTypeLiveDataObserverHashMap.put(ZmAnnoLiveDataType.AnnoNewShowHideToolMenu,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isShow) {
                        if(isShow != null){
                            onShowHideToolMenu(isShow);
                        }
                    }
                });

        liveDataTypeLiveDataObserverHashMap.put(ZmAnnoLiveDataType.AnnoNewUpdatePageList,
                new Observer<ArrayList<AnnoNewPageInfo>>() {
                    @Override
                    public void onChanged(ArrayList<AnnoNewPageInfo> data) {
                        if (data == null) {
                            return;
                        }

                        onUpdatePageList(data);
                    }
                });

        liveDataTypeLiveDataObserverHashMap.put(ZmAnnoLiveDataType.AnnoNewUpdateCurrentTool,
                new Observer<AnnoToolType>() {
                    @Override
                    public void onChanged(AnnoToolType tool) {
                        if (tool == null) {
                            return;
                        }

                        onUpdateCurrentTool(tool);
                    }
                });

        liveDataTypeLiveDataObserverHashMap.put(ZmAnnoLiveDataType.AnnoNewUpdatePenWidth,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer width) {
                        if (width == null) {
                            return;
                        }

                        onUpdatePenWidth(width);
                    }
                });

        liveDataTypeLiveDataObserverHashMap.put(ZmAnnoLiveDataType.AnnoNewUpdateCurrentToolWidth,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer width) {
                        if (width == null) {
                            return;
                        }

                        onUpdateCurrentToolWidth(width);
                    }
                });

        liveDataTypeLiveDataObserverHashMap.put(ZmAnnoLiveDataType.AnnoNewUpdateColor,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer color) {
                        if (color == null) {
                            return;
                        }

                        onUpdateColor(color);
                    }
                });

        liveDataTypeLiveDataObserverHashMap.put(ZmAnnoLiveDataType.AnnoNewUpdateUndoRedoStatus,
                new Observer<Pair<Boolean, Boolean>>() {
                    @Override
                    public void onChanged(Pair<Boolean, Boolean> status) {
                        if (status == null) {
                            return;
                        }

                        // The pair's first value is the undo state and its second the redo state,
                        // matching onUpdateUndoRedoStatus's parameter order.
                        onUpdateUndoRedoStatus(status.first, status.second);
                    }
                });

        liveDataTypeLiveDataObserverHashMap.put(ZmAnnoLiveDataType.AnnoNewHideAllMenuBar,
                new Observer<Void>() {
                    @Override
                    public void onChanged(Void unused) {
                        hideAllMenuBar();
                    }
                });

        // A change of current user can change editing rights, so it re-runs the same visibility
        // and layout pass as initView.
        liveDataTypeLiveDataObserverHashMap.put(ZmAnnoLiveDataType.AnnoNewCurrentUserUpdate,
                new Observer<Void>() {
                    @Override
                    public void onChanged(Void unused) {
                        onCurrentUserUpdate();
                    }
                });


        mLiveDataImpl.addObservers(activityHost, activityHost, mViewModel, true, liveDataTypeLiveDataObserverHashMap);

    }

    /**
     * Clears the selected state of the seven tool buttons only; colour, undo, redo and pages are
     * never selected. Callers select at most one tool button afterwards.
     */
    private void resetTools() {
        if (mSelectBtn != null) {
            mSelectBtn.setSelected(false);
        }
        if (mDrawBtn != null) {
            mDrawBtn.setSelected(false);
        }
        if (mShapeBtn != null) {
            mShapeBtn.setSelected(false);
        }
        if (mLineBtn != null) {
            mLineBtn.setSelected(false);
        }
        if (mTextBtn != null) {
            mTextBtn.setSelected(false);
        }
        if (mNoteBtn != null) {
            mNoteBtn.setSelected(false);
        }
        if (mEraserBtn != null) {
            mEraserBtn.setSelected(false);

        }
    }

    /**
     * Maps the selector popup's value to a tool: SELECTOR becomes PICKER, and any other value,
     * such as the Integer.MAX_VALUE used for moving the canvas, becomes NONE, which onToolSelected
     * turns into moving mode.
     */
    private void setSelectorOrMovingTool(int selectTool) {
        boolean isSelector = selectTool == SelectorPopup.SELECTOR;
        if (isSelector) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_PICKER.ordinal());
        } else {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_NONE.ordinal());
        }
    }

    /**
     * The listener is set again on every opening, and a pick both applies the colour and closes
     * the popup. The popup is shown before the current colour is re-applied because updateColorUI
     * only marks a popup entry while isShowing is true.
     */
    private void showColorMenu(Context context, View anchor) {
        if (mColorsPopWindow == null) {
            mColorsPopWindow = new ColorPopup(context);
        }
        mColorsPopWindow.setListener(new MenuListPopup.OnPopupFuncSelectedListener() {
            @Override
            public void onPopupFuncSelect(int color, int funcID) {
                onColorSelected(color);
                if (mColorsPopWindow != null) {
                    mColorsPopWindow.dismiss();
                }
            }
        });
        PopupShowUtils.showRightPopup(mColorsPopWindow, anchor);

        int selectedColor = DEFAULT_COLOR;

        // Reads the colour from the global view model via AnnoUtil rather than mViewModel; if
        // either the LiveData or its value is null, DEFAULT_COLOR is re-applied instead.
        ZmAnnoViewModel viewModel = AnnoUtil.getViewModel();
        if (viewModel != null) {
            LiveData<Integer> liveData = viewModel.getAnnoNewUpdateColor();
            if (liveData != null && liveData.getValue() != null) {
                selectedColor = liveData.getValue();
            }
        }
        onColorSelected(selectedColor);
    }

    /**
     * Opening the menu alone switches to drawing: after showing, it re-applies the popup's last
     * pen mode and thickness, so tapping the draw button activates the pen even if the popup is
     * dismissed untouched. On a first opening both getters return -1, giving DEFAULT_PEN_MODE and
     * width 1. Picking a pen mode closes the popup; changing thickness keeps it open.
     */
    private void showDrawMenu(Context context, View anchor) {
        if (mDrawPopWindow == null) {
            mDrawPopWindow = new DrawPopup(context);
        }

        mDrawPopWindow.setListener(new DrawPopup.OnDrawPopupListener() {
            @Override
            public void onDrawPenChange(int penMode) {
                onToolSelected(penMode);
                if (mDrawPopWindow != null) {
                    mDrawPopWindow.dismiss();
                }
            }

            @Override
            public void onDrawThinnessChange(int penWidth) {
                // Changing thickness leaves the draw button as the only highlighted tool.
                resetTools();
                if (mDrawBtn != null) {
                    mDrawBtn.setSelected(true);
                }
                onScribbleThicknessClicked(penWidth);
            }
        });

        PopupShowUtils.showRightPopup(mDrawPopWindow, anchor);

        int defaultPenMode = mDrawPopWindow.getLastPenMode();
        onToolSelected(defaultPenMode == -1 ? DEFAULT_PEN_MODE : defaultPenMode);

        int defaultPenThickness = mDrawPopWindow.getLastPenThickness();
        onScribbleThicknessClicked(defaultPenThickness == -1 ? DEFAULT_PEN_THICKNESS : defaultPenThickness);

    }

    /**
     * Same pattern as the draw menu: a pick applies the tool and closes the popup, and simply
     * opening it re-applies the last line type, or LinePopup.LINE when getSelectedValue returns
     * -1.
     */
    private void showLineMenu(Context context, View anchor) {
        if (mLinePopWindow == null) {
            mLinePopWindow = new LinePopup(context);
        }
        mLinePopWindow.setListener(new MenuListPopup.OnPopupFuncSelectedListener() {
            @Override
            public void onPopupFuncSelect(int tool, int funcID) {
                onToolSelected(tool);
                if (mLinePopWindow != null) {
                    mLinePopWindow.dismiss();
                }
            }
        });
        PopupShowUtils.showRightPopup(mLinePopWindow, anchor);

        int defaultLineMode = mLinePopWindow.getSelectedValue();
        onToolSelected(defaultLineMode == -1 ? DEFAULT_LINE_MODE : defaultLineMode);
    }

    /**
     * The flag means "colour is usable": true hides the disable overlay and false shows it over
     * the colour button.
     */
    private void showOrHideColorBtn(boolean isShow) {
        if (mColorDisableView != null) {
            mColorDisableView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Does nothing at all if no manager instance exists. On tablets the popup closes after an item
     * click and is shown again at the same anchor whenever its data changes. On phones the dialog
     * is shown on the host's fragment manager, and nothing happens if the view has no activity.
     */
    private void showPagesMenu(Context context, View anchor) {
        IBasePages basePages = getOrCreateBasePages(context);
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }
        annotationMgr.getCloudWhiteboardPageMgr();
        if (basePages instanceof PagesPopup) {
            final PagesPopup popup = (PagesPopup) basePages;
            popup.setListener(new PagesView.PagesListener() {
                @Override
                public void afterClickItem() {
                    popup.dismiss();
                }

                @Override
                public void afterDataChange() {
                    PopupShowUtils.showRightPopup(popup, anchor);
                }
            });
            PopupShowUtils.showRightPopup(popup, anchor);

        } else if (basePages instanceof PagesDialog) {
            final PagesDialog dialog = (PagesDialog) basePages;
            FragmentActivity host = ZmUIUtils.getActivityFromView(this);
            if (host != null) {
                dialog.show(host.getSupportFragmentManager());
            }
        }
    }

    /**
     * After showing, it re-applies the current mode so the menu opens in a consistent state.
     * Moving mode maps to Integer.MAX_VALUE and then to NONE; otherwise SELECTOR maps to PICKER,
     * and the same value is marked in the popup. If AnnoDataMgr is unavailable, no tool is applied
     * and nothing is marked.
     */
    private void showSelectorMenu(Context context, View anchor) {
        if (mSelectorPopWindow == null) {
            mSelectorPopWindow = new SelectorPopup(context);
        }
        mSelectorPopWindow.setListener(new MenuListPopup.OnPopupFuncSelectedListener() {
            @Override
            public void onPopupFuncSelect(int tool, int funcID) {
                setSelectorOrMovingTool(tool);
                if (mSelectorPopWindow != null) {
                    mSelectorPopWindow.dismiss();
                }
            }
        });
        PopupShowUtils.showRightPopup(mSelectorPopWindow, anchor);

        AnnoDataMgr dataMgr = AnnoUtil.getAnnoDataMgr();
        if (dataMgr != null) {
            boolean isMovingMode = dataMgr.isMovingMode();
            // Integer.MAX_VALUE is this class's value for the moving-canvas entry;
            // updateCurrentToolUI uses the same value to pick the move-canvas icon.
            int tool = isMovingMode ? Integer.MAX_VALUE : SelectorPopup.SELECTOR;
            setSelectorOrMovingTool(tool);
            mSelectorPopWindow.setSelectedValue(tool);
        }

    }

    /**
     * A NONE value from the shape popup closes it without changing the tool. Opening the menu
     * re-applies the last shape, or ShapePopup.RECTANGLE when none has been picked (-1).
     */
    private void showShapeMenu(Context context, View anchor) {
        if (mShapePopWindow == null) {
            mShapePopWindow = new ShapePopup(context);
        }
        mShapePopWindow.setListener(new MenuListPopup.OnPopupFuncSelectedListener() {
            @Override
            public void onPopupFuncSelect(int tool, int funcID) {
                int noneValue = AnnoToolType.ANNO_TOOL_TYPE_NONE.ordinal();
                if (tool != noneValue) {
                    onToolSelected(tool);
                }
                if (mShapePopWindow != null) {
                    mShapePopWindow.dismiss();
                }
            }
        });
        PopupShowUtils.showRightPopup(mShapePopWindow, anchor);

        int defaultShape = mShapePopWindow.getSelectedValue();
        onToolSelected(defaultShape == -1 ? DEFAULT_SHAPE : defaultShape);
    }

    /**
     * Posts a (movingCanvas, toUndoRedoType) pair to AnnoNewFinishTextNoteEdit for whoever edits
     * text and notes to act on. Every caller in this class passes (true, true). If the view model
     * or its LiveData is null, the signal is silently skipped.
     */
    private void toFinishEdit(boolean movingCanvas, boolean toUndoRedoType) {
        ZmAnnoViewModel viewModel = AnnoUtil.getViewModel();
        if (viewModel != null) {
            ZmMutableLiveData<Pair<Boolean, Boolean>> liveData = viewModel.getAnnoNewFinishTextNoteEdit();
            if (liveData != null) {
                liveData.setValue(new Pair<>(Boolean.valueOf(movingCanvas), Boolean.valueOf(toUndoRedoType)));
            }
        }
    }

    /**
     * Drops alpha before lookup so colours that differ only in transparency match the same popup
     * entry and icon; for example 0x80FF0000 becomes Color.rgb(255, 0, 0), which is 0xFFFF0000. If
     * no icon exists for the colour (NO_ID), the button keeps its current image.
     */
    private void updateColorUI(int annoColor) {
        int noAplhaColor = Color.rgb(
                Color.red(annoColor),
                Color.green(annoColor),
                Color.blue(annoColor)
        );
        ZMLog.i(TAG, "updateColorUI annoColor=%s noAplhaColor=%s", annoColor, noAplhaColor);
        if (mColorsPopWindow != null && mColorsPopWindow.isShowing()) {
            mColorsPopWindow.setSelectedValue(noAplhaColor);
        }
        int resId = ColorPopup.getToolbarResIdByColor(noAplhaColor);
        if (resId != View.NO_ID && mColorBtn != null) {
            mColorBtn.setImageResource(resId);
        }
    }

    /**
     * Redraws the toolbar for the tool the controller reports. Resources come from the application
     * context; if that is null, the null is reported and the buttons are left untouched. Otherwise
     * all tool buttons are cleared and the one for the tool's group is selected, its icon set to
     * the variant, and the open popup's marker moved to match. Types not listed fall to default,
     * which leaves every tool button unselected.
     */
    private void updateCurrentToolUI(AnnoToolType tool) {
        Context context = ZmBaseApplication.getApplication();
        if (context == null) {
            ZmExceptionDumpUtils.throwNullPointException("updateCurrentToolUI");
            return;
        }
        Resources resources = context.getResources();
        resetTools();

        switch (tool) {
            // 铅笔
            case ANNO_TOOL_TYPE_PEN:
            case ANNO_TOOL_TYPE_HIGHLIGHTER: {
                if (mDrawBtn != null) {
                    int resId = DrawPopup.getToolbarResIdByPenType(tool.ordinal());
                    mDrawBtn.setImageResource(resId);
                    int contentResId = DrawPopup.getToolbarContentDesByPenType(tool.ordinal());
                    if (contentResId != -1) {
                        // The accessibility label is the group's label and the variant's label
                        // joined by a comma with no space; a -1 variant id leaves only the group
                        // label.
                        mDrawBtn.setContentDescription(String.format("%s,%s", resources.getString(R.string.zm_whiteboard_accessibility_draw_289013), resources.getString(contentResId)));
                    } else {
                        mDrawBtn.setContentDescription(resources.getString(R.string.zm_whiteboard_accessibility_draw_289013));
                    }

                    mDrawBtn.setSelected(true);
                }
                if (mDrawPopWindow != null && mDrawPopWindow.isShowing()) {
                    mDrawPopWindow.setPenMode(tool.ordinal());
                }
                showOrHideColorBtn(true);
                // Drawing tools restore the selector icon on the select button unless moving mode
                // is on, in which case the move-canvas icon stays.
                updateSelectorIcon();
                break;
            }
            // 图形
            case ANNO_TOOL_TYPE_AUTO_RECTANGLE:
            case ANNO_TOOL_TYPE_AUTO_ELLIPSE:
            case ANNO_TOOL_TYPE_AUTO_DIAMOND:
            case ANNO_TOOL_TYPE_AUTO_TRIANGLE: {
                if (mShapeBtn != null) {
                    int resId = ShapePopup.getToolbarResIdByShapeType(tool.ordinal());
                    mShapeBtn.setImageResource(resId);

                    int contentResId = ShapePopup.getToolbarContentDesByShapeType(tool.ordinal());
                    if (contentResId != -1) {
                        mShapeBtn.setContentDescription(String.format("%s,%s", resources.getString(R.string.zm_whiteboard_accessibility_shape_289013), resources.getString(contentResId)));
                    } else {
                        mShapeBtn.setContentDescription(resources.getString(R.string.zm_whiteboard_accessibility_shape_289013));
                    }
                    mShapeBtn.setSelected(true);
                }
                if (mShapePopWindow != null && mShapePopWindow.isShowing()) {
                    mShapePopWindow.setSelectedValue(tool.ordinal());
                }
                showOrHideColorBtn(true);
                updateSelectorIcon();
                break;
            }
            // 线条
            case ANNO_TOOL_TYPE_AUTO_LINE:
            case ANNO_TOOL_TYPE_AUTO_ARROW1:
            case ANNO_TOOL_TYPE_AUTO_DOUBLE_ARROW: {
                if (mLineBtn != null) {
                    int resId = LinePopup.getToolbarResIdByLineType(tool.ordinal());
                    mLineBtn.setImageResource(resId);

                    int contentResId = LinePopup.getToolbarContentDesByLineType(tool.ordinal());
                    if (contentResId != -1) {
                        mLineBtn.setContentDescription(String.format("%s,%s", resources.getString(R.string.zm_whiteboard_accessibility_line_289013), resources.getString(contentResId)));
                    } else {
                        mLineBtn.setContentDescription(resources.getString(R.string.zm_whiteboard_accessibility_line_289013));
                    }
                    mLineBtn.setSelected(true);
                }
                if (mLinePopWindow != null && mLinePopWindow.isShowing()) {
                    mLinePopWindow.setSelectedValue(tool.ordinal());
                }
                showOrHideColorBtn(true);
                updateSelectorIcon();
                break;
            }
            case ANNO_TOOL_TYPE_TEXTBOX:
                if (mTextBtn != null) {
                    mTextBtn.setSelected(true);
                }
                showOrHideColorBtn(false);
                updateSelectorIcon();
                break;
            case ANNO_TOOL_TYPE_STICKY_NOTE:
                if (mNoteBtn != null) {
                    mNoteBtn.setSelected(true);
                    showOrHideColorBtn(false);
                } else {
                    showOrHideColorBtn(false);
                }
                updateSelectorIcon();
                break;
            case ANNO_TOOL_TYPE_ERASER:
                if (mEraserBtn != null) {
                    mEraserBtn.setSelected(true);
                }
                showOrHideColorBtn(false);
                updateSelectorIcon();
                break;
            // NONE always selects the select button, but only swaps in the move-canvas icon and
            // label when AnnoDataMgr reports moving mode; otherwise the icon stays whatever it
            // was.
            case ANNO_TOOL_TYPE_NONE:
                if (mSelectBtn != null) {
                    AnnoDataMgr dataMgr = AnnoUtil.getAnnoDataMgr();
                    if (dataMgr != null && dataMgr.isMovingMode()) {
                        mSelectBtn.setImageResource(SelectorPopup.getToolbarResIdOfSelectType(Integer.MAX_VALUE));
                        mSelectBtn.setContentDescription(resources.getString(R.string.zm_whiteboard_accessibility_move_canvas_289013));

                        if (mSelectorPopWindow != null && mSelectorPopWindow.isShowing()) {
                            mSelectorPopWindow.setSelectedValue(Integer.MAX_VALUE);
                        }
                    }
                    mSelectBtn.setSelected(true);
                }
                showOrHideColorBtn(false);
                break;
            case ANNO_TOOL_TYPE_PICKER:
                if (mSelectBtn != null) {
                    mSelectBtn.setImageResource(SelectorPopup.getToolbarResIdOfSelectType(SelectorPopup.SELECTOR));
                    mSelectBtn.setContentDescription(resources.getString(R.string.zm_whiteboard_accessibility_select_289013));

                    mSelectBtn.setSelected(true);
                }
                if (mSelectorPopWindow != null && mSelectorPopWindow.isShowing()) {
                    mSelectorPopWindow.setSelectedValue(SelectorPopup.SELECTOR);
                }
                showOrHideColorBtn(false);
                break;
            default:
                break;
        }
    }

    /**
     * The icon lookup takes a zero-based index, so 3 pages pass 2 and an empty list passes -1; if
     * no icon matches (NO_ID), the button keeps its current image.
     */
    private void updatePagesButton(int pageSize) {
        if (mPagesBtn != null) {
            int imageResId = PagesView.getToolbarResIdByPageSize(pageSize - 1);
            if (imageResId != View.NO_ID) {
                mPagesBtn.setImageResource(imageResId);
            }
        }
    }

    /**
     * Only updates the draw popup while it is showing; when closed, the width is only logged.
     */
    private void updatePenWidthUI(int width) {
        ZMLog.i(TAG, "updatePenWidthUI %s", width);
        if (mDrawPopWindow != null && mDrawPopWindow.isShowing()) {
            mDrawPopWindow.setPenThickness(width);
        }
    }

    /**
     * Parameters are in undo-then-redo order, while the body sets redo first; swapping arguments
     * at a call site would enable the wrong button.
     */
    private void updateRedoAndDoBtnStateUI(boolean isUndo, boolean isRedo) {
        if (mReDoButton != null) {
            mReDoButton.setEnabled(isRedo);
        }
        if (mUnDoBtn != null) {
            mUnDoBtn.setEnabled(isUndo);
        }
    }

    /**
     * Outside moving mode, restores the plain selector icon on the select button. In moving mode
     * it leaves the move-canvas icon, which matches what showSelectorMenu re-applies when the
     * button is tapped. It does nothing if AnnoDataMgr is unavailable.
     */
    private void updateSelectorIcon() {
        AnnoDataMgr dataMgr = AnnoUtil.getAnnoDataMgr();
        if (dataMgr != null && !dataMgr.isMovingMode() && mSelectBtn != null) {
            mSelectBtn.setImageResource(SelectorPopup.getToolbarResIdOfSelectType(SelectorPopup.SELECTOR));
        }
    }

    // ===============================view生命周期相关===========================================//
    @Override
    public void onAttachedToWindow() {
        // Registering here rather than in the constructor ties the observers to attachment: they
        // exist between this call and unInitLiveDatas in onDetachedFromWindow.
        super.onAttachedToWindow();
        reigisterViewModel();
    }

    /**
     * Drops rapid repeat taps and does nothing without a manager instance. Text, note and eraser
     * apply their tool at once; select, draw, shape, line, colour and pages open menus instead.
     * Undo, redo and pages first post the edit-finish signal, so any open text or note edit is
     * told to finish before the history changes or the page list opens.
     */
    @Override
    public void onClick(View v) {
        if (v == null || ZmUIUtils.isFastClick(v)) {
            return;
        }
        Context context = getContext();

        if (context == null) {
            return;
        }
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        if (annotationMgr == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.selectBtn) {
            showSelectorMenu(context, v);
        } else if (id == R.id.freenhandBtn) {
            showDrawMenu(context, v);
        } else if (id == R.id.shapeBtn) {
            showShapeMenu(context, v);
        } else if (id == R.id.lineBtn) {
            showLineMenu(context, v);
        } else if (id == R.id.textBtn) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_TEXTBOX.ordinal());
        } else if (id == R.id.stickyNoteBtn) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_STICKY_NOTE.ordinal());
        } else if (id == R.id.insertImageBtn) {
            // image insertion has no action
        } else if (id == R.id.eraserBtn) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_ERASER.ordinal());
        } else if (id == R.id.colorsBtn) {
            showColorMenu(context, v);
        } else if (id == R.id.undoBtn) {
            toFinishEdit(true, true);
            annotationMgr.getAnnoUIControllerMgr().undo();
        } else if (id == R.id.redoBtn) {
            toFinishEdit(true, true);
            annotationMgr.getAnnoUIControllerMgr().redo();
        } else if (id == R.id.pagesBtn) {
            // Starts the renderer's feedback clear timer with the argument 10 before the pages UI
            // opens.
            annotationMgr.getFeedbackRenderEventSink().getAnnoRender().startFeedbackClearTimer(10);
            toFinishEdit(true, true);
            showPagesMenu(context, v);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = getContext();
        if (context == null) {
            return;
        }

        // A configuration change that leaves the display height unchanged does nothing here. A new
        // height is recorded, the layout bias and padding are reapplied, and toolbar popups
        // anchored to the old layout are dismissed.
        int currentHeight = ZmUIUtils.getDisplayHeight(context);
        if (currentHeight != this.mDisplayHeight) {
            this.mDisplayHeight = currentHeight;
            refreshPrivilegeUI();
            hideAllToolbarPopup();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the observers registered on attach, so a detached toolbar stops reacting to
        // view-model updates.
        mLiveDataImpl.unInitLiveDatas();
    }


    /**
     * Public entry with the same effect as choosing the selector in its popup: posts the
     * edit-finish signal, clears moving mode and sets the picker tool.
     */
    public void switchToSelectMode() {
        onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_PICKER.ordinal());
    }
}
