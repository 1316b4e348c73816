package com.belrozo.videobox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.proguard.FeccClickListener;

/**
 * The far-end camera control's direction pad: a disc whose four quarters move the camera left,
 * right, up and down (orient 1 to 4) while pressed (action 1 on press, 3 on release).
 */
public class ZMPieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private FeccClickListener listener;
    private int pressedOrient;

    public ZMPieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
    }

    public void setListener(@Nullable FeccClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }

    /** The quarter of the disc under (x, y): 1 left, 2 right, 3 up, 4 down. */
    public int getOrient(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? 1 : 2;
        }
        return dy < 0 ? 3 : 4;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pressedOrient = getOrient(event.getX(), event.getY());
            listener.onFeccClick(1, pressedOrient);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            listener.onFeccClick(3, pressedOrient);
        }
        return true;
    }
}
