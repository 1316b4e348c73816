package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RendererInfo;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.androidlib.util.ZmGestureDetector;
import us.zoom.videomeetings.R;

/**
 * A render view: the area of the screen the meeting's renderer draws its units into (each unit a
 * user's video or share), one view group per view. The renderer is native and is not rebuilt
 * here: for each unit that renders something the view draws a plain tile at the unit's area with
 * the user's name (or the share's title), as the renderer's record of the unit (RendererInfo)
 * says, and reads the same words to a screen reader. Touches go to its gesture listener.
 */
public abstract class ZmAbsRenderView extends FrameLayout {
    private static int lastGroupIndex;

    public final int mGroupIndex = ++lastGroupIndex;
    public VideoRenderer.Type mRenderType;
    public boolean mInitialized;
    public boolean mRunning;
    public ZmGestureDetector mGestureDetector;
    public ZmBacksplashView mBacksplashView;
    private final Paint tilePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZmAbsRenderView(Context context) {
        super(context);
        preprocess();
    }

    public ZmAbsRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preprocess();
    }

    public ZmAbsRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preprocess();
    }

    private void preprocess() {
        setWillNotDraw(false);
        textPaint.setColor(getResources().getColor(R.color.zm_render_tile_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /** Makes the view's units for this kind of render. */
    public void init(Context context, VideoRenderer.Type type, boolean transparent, boolean keepFrames) {
        init(context, type, transparent);
    }

    public void init(Context context, VideoRenderer.Type type, boolean onTop) {
        mRenderType = type;
        if (!mInitialized) {
            mInitialized = true;
            createRenderUnits();
        }
    }

    public boolean needInit() {
        return !mInitialized;
    }

    public void startRunning() {
        if (!mInitialized) {
            return;
        }
        mRunning = true;
        runRenderUnits();
        invalidate();
    }

    public void stopRunning(boolean forRelease) {
        mRunning = false;
        stopRenderUnits(!forRelease && isAttachedToWindow());
        invalidate();
    }

    public void release() {
        stopRunning(true);
        releaseRenderUnits();
        mInitialized = false;
        invalidate();
    }

    public boolean isRunning() {
        return mRunning;
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    /** The whole view, where units are laid out. */
    public ZmRenderUnitArea getGLViewArea() {
        return new ZmRenderUnitArea(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        onGLSurfaceSizeChanged(width, height);
    }

    public void onGLSurfaceSizeChanged(int width, int height) {
        if (mInitialized) {
            updateRenderUnits(width, height);
        }
    }

    public void setOnGestureListener(ZmGestureDetector.OnGestureListener listener) {
        mGestureDetector = new ZmGestureDetector(getContext(), listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector == null) {
            return super.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** Shows the meeting's backsplash image behind the units; an empty path takes it away. */
    public void setBacksplash(String path) {
        if (path == null || path.isEmpty()) {
            if (mBacksplashView != null) {
                mBacksplashView.clearSplash();
            }
            return;
        }
        if (mBacksplashView == null) {
            mBacksplashView = new ZmBacksplashView(getContext());
            addView(mBacksplashView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mBacksplashView.setSplash(path);
    }

    /** What the unit renders, in words: the user's name, or the share's title; empty for nothing. */
    public String getUnitText(IZmRenderUnit unit) {
        RendererInfo info = RendererInfo.get(unit.getRenderInfo());
        if (info == null || info.userId == 0) {
            return "";
        }
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(info.confInstType);
        CmmUser user = confInst.getUserById(info.userId);
        String name = user == null ? "" : user.getScreenName();
        if (!info.share) {
            return name;
        }
        ShareSessionMgr share = confInst.getShareObj();
        return getContext().getString(R.string.zm_lbl_share_tile, name, share == null || share.shareContent == null ? "" : share.shareContent);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ZmBaseRenderUnit unit : ZmRenderUnitController.getInstance().getActiveUnits(mGroupIndex)) {
            RendererInfo info = RendererInfo.get(unit.getRenderInfo());
            if (info == null || info.userId == 0) {
                continue;
            }
            ZmRenderUnitArea area = info.area;
            tilePaint.setColor(getResources().getColor(info.share ? R.color.zm_render_share_tile : R.color.zm_render_video_tile));
            canvas.drawRect(area.getLeft(), area.getTop(), area.getLeft() + area.getWidth(), area.getTop() + area.getHeight(), tilePaint);
            canvas.drawText(getUnitText(unit), area.getLeft() + area.getWidth() / 2f,
                    area.getTop() + (area.getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        }
    }

    /** Read to a screen reader: the words of every unit that renders something, one per line. */
    @Override
    public CharSequence getContentDescription() {
        StringBuilder text = new StringBuilder();
        for (ZmBaseRenderUnit unit : ZmRenderUnitController.getInstance().getActiveUnits(mGroupIndex)) {
            String unitText = getUnitText(unit);
            if (!unitText.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(unitText);
            }
        }
        return text.toString();
    }

    public abstract void createRenderUnits();

    public abstract void runRenderUnits();

    public abstract void updateRenderUnits(int width, int height);

    public abstract void stopRenderUnits(boolean isAttachedToWindow);

    public abstract void releaseRenderUnits();
}
