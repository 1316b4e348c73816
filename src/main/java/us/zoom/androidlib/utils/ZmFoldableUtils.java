/*
 * Computes a zero-width line that splits a screen size in half across its longer or its shorter
 * side, to serve as a fold position.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.window.layout.WindowLayoutInfo;

public class ZmFoldableUtils {

    /**
     * Treats the fold as lying along the screen's short dimension.
     */
    public static Rect foldRect(Point screenSize) {
        // For a portrait 1080x2400 screen this gives the horizontal line Rect(0, 1200, 1080,
        // 1200).
        return shortDimensionFold(screenSize);
    }

    /**
     * Integer halves truncate, so an odd width of 1081 puts the line at 540; a 1080x2400 screen
     * gives the vertical Rect(540, 0, 540, 2400).
     */
    public static Rect longDimensionFold(Point size) {
        if (size.x >= size.y) {
            // Fold horizontal
            return new Rect(0, size.y / 2, size.x, size.y / 2);
        } else {
            // Fold vertical
            return new Rect(size.x / 2, 0, size.x / 2, size.y);
        }
    }

    public static Rect shortDimensionFold(Point size) {
        if (size.x >= size.y) {
            // Fold vertical
            return new Rect(size.x / 2, 0, size.x / 2, size.y);
        } else {
            // Fold horizontal
            return new Rect(0, size.y / 2, size.x, size.y / 2);
        }
    }

    @Nullable
    public static WindowLayoutInfo getWindowLayoutInfo(@NonNull Context context, boolean isHorizontal) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return null;
        Display display = windowManager.getDefaultDisplay();
        final Point screenSize = new Point();
        // getSize reports the window's usable size, which can leave out areas taken by system
        // decorations.
        display.getSize(screenSize);
        foldRect(screenSize);
        return null;
    }
}
