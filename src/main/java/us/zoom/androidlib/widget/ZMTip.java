package us.zoom.androidlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The frame of a tip: its content on a filled box with a border and a shadow around it. The
 * overlying type tells where the tip's window lies over the screen (0 at its top, else at its
 * bottom). Anchored to a view, it shows beside that view (the side: 1 above, else below); its box may
 * have rounded corners and keep a margin from the screen's edges.
 */
public class ZMTip extends FrameLayout {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float shadowRadius;
    private int overlyingType;
    private float cornerArcSize;
    @Nullable
    private View anchor;
    private int anchorSide;
    private boolean forceEnableMargin;

    public ZMTip(Context context) {
        super(context);
        setWillNotDraw(false);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /** The box's fill, drawn inside the shadow's margin. */
    @Override
    public void setBackgroundColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    /** The shadow of the box; the content moves in by its radius so the shadow shows. */
    public void setShadow(float radius, int dx, int dy, int color) {
        shadowRadius = radius * getResources().getDisplayMetrics().density;
        fill.setShadowLayer(shadowRadius, dx, dy, color);
        setLayerType(LAYER_TYPE_SOFTWARE, fill);
        int pad = (int) Math.ceil(shadowRadius);
        setPadding(pad, pad, pad, pad);
    }

    public void setOverlyingType(int overlyingType) {
        this.overlyingType = overlyingType;
    }

    public int getOverlyingType() {
        return overlyingType;
    }

    /** The tip shows beside the anchor: above it for side 1, below it otherwise. */
    public void setAnchor(View anchor, int side) {
        this.anchor = anchor;
        this.anchorSide = side;
    }

    @Nullable
    public View getAnchor() {
        return anchor;
    }

    public int getAnchorSide() {
        return anchorSide;
    }

    /** The radius, in pixels, of the box's corners. */
    public void setCornerArcSize(int size) {
        cornerArcSize = size;
        invalidate();
    }

    /** Whether the tip keeps a margin from the screen's edges. */
    public void setForceEnableMargin(boolean force) {
        forceEnableMargin = force;
    }

    public boolean isForceEnableMargin() {
        return forceEnableMargin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(box, cornerArcSize, cornerArcSize, fill);
        canvas.drawRoundRect(box, cornerArcSize, cornerArcSize, border);
    }
}
