/*
 * Shows one splash image, loaded by Glide from a path, scaled to cover the view's padded area and
 * pinned to its top-left corner. setSplash stores the path, marks a splash as present and
 * registers a global layout listener. Whenever the view's size changes, the listener calls
 * setSplash again with reload set, so the image is fetched and cropped again for the new size.
 * StartCropHandler computes the scale when the drawable is ready, and clearSplash removes the
 * listener, forgets the path and empties the image.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.belrozo.videobox.VideoBoxApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import us.zoom.androidlib.utils.ZmUIUtils;

public class ZmBacksplashView extends ImageView {

    public static final String TAG = "ZmBacksplashView";
    /**
     * Computed once when the class loads, from the application instance, and passed to Glide's
     * override so both requested dimensions use this size.
     */
    public static final int SCREEN_SIZE = ZmUIUtils.getMinScreenSize(VideoBoxApplication.getNonNullInstance());
    /**
     * Set by the first accepted setSplash. While it is true, further non-reload calls are ignored,
     * even with a different path, until clearSplash resets it.
     */
    public boolean mHasSplash = false;
    public ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    public String mSplashPath = "";
    /**
     * Last size seen by the layout listener, both starting at 0, so the first layout with a
     * non-zero size counts as a change and reloads the splash.
     */
    public int mWidth;
    public int mHeight;

    public ZmBacksplashView(Context context) {
        super(context);
    }

    public ZmBacksplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmBacksplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmBacksplashView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void observeSize() {
        if (mLayoutListener == null) {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int oldWidth = mWidth;
                    int oldHeight = mHeight;
                    mWidth = getWidth();
                    mHeight = getHeight();
                    if (oldWidth != mWidth || oldHeight != mHeight) {
                        reloadSplash();
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    private void reloadSplash() {
        setSplash(mSplashPath, true);
    }

    private void stopObserveSize() {
        if (mLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }

    public void clearSplash() {
        stopObserveSize();
        mHasSplash = false;
        mSplashPath = "";
        setImageDrawable(null);
    }

    public void setSplash(String path) {
        setSplash(path, false);
    }

    public void setSplash(String path, boolean reload) {
        // An empty path returns without touching any state, so it neither shows nor clears a
        // splash.
        if (path.isEmpty()) {
            return;
        }

        if (!reload && mHasSplash) {
            return;
        }
        mHasSplash = true;
        mSplashPath = path;

        setBackgroundColor(Color.TRANSPARENT);

        observeSize();

        Glide.with(this)
                .load(path)
                .override(SCREEN_SIZE)
                .listener(new StartCropHandler())
                .into(this);
    }

    public static class StartCropHandler implements RequestListener<Drawable> {
        private StartCropHandler() {
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            if (target instanceof ViewTarget) {
                final ImageView view = (ImageView) ((ViewTarget<?, ?>) target).getView();
                Matrix matrix = new Matrix();
                int imgWidth = resource.getIntrinsicWidth();
                int imgHeight = resource.getIntrinsicHeight();
                int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                // Cross-multiplying compares aspect ratios without division: a relatively wider
                // image scales to the view height, otherwise to the width, so the view is covered
                // on both axes. A 200x100 image in a 100x100 content area gives 20000 > 10000, so
                // the ratio is 100/100 = 1.0 and the right half falls outside.
                float ratio = imgWidth * viewHeight > viewWidth * imgHeight
                        ? viewHeight * 1.f / imgHeight
                        : viewWidth * 1.f / imgWidth;
                // The matrix scales without translating, so the image starts at the top-left and
                // any overflow lies past the right or bottom edge.
                matrix.setScale(ratio, ratio);
                view.setScaleType(ImageView.ScaleType.MATRIX);
                view.setImageMatrix(matrix);
            }
            // Returning false lets Glide go on to set the drawable into the view.
            return false;
        }
    }

}
