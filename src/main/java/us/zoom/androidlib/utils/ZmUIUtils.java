package us.zoom.androidlib.utils;

import androidx.lifecycle.LifecycleOwner;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

/**
 * Display sizes, unit conversion and the activity or lifecycle behind a view or fragment.
 */
public class ZmUIUtils {

    /** Opens the web page at url in the device's browser. */
    public static void openURL(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ZMLog.e("ZmUIUtils", "openURL " + url + " " + e);
        }
    }

    /** Height of the display in pixels, as the context's resources see it. */
    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the whole display in pixels, system bars included. */
    public static int getDisplayRealHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Width of the display in pixels, as the context's resources see it. */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The width, in pixels, a dialog takes on a tablet: this share of the screen's shorter side. */
    public static int getTabletMaxScreenWidth(Context context, float ratio) {
        return (int) (Math.min(getDisplayWidth(context), getDisplayHeight(context)) * ratio);
    }

    /** The orientation of the context's configuration (Configuration.ORIENTATION_*). */
    public static int getCurrentOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** The display's shorter side, in pixels. */
    public static int getMinScreenSize(Context context) {
        return Math.min(getDisplayWidth(context), getDisplayHeight(context));
    }

    public static boolean isPortraitMode(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Density-independent pixels to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dip) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dip * metrics.density + 0.5f);
    }

    /**
     * The registry of the fragment's view lifecycle, or null while the fragment has no view.
     */
    public static LifecycleRegistry getFragmentViewLifecycleRegistry(Fragment fragment) {
        if (fragment.getView() == null) {
            return null;
        }
        Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        return lifecycle instanceof LifecycleRegistry ? (LifecycleRegistry) lifecycle : null;
    }

    /**
     * The activity whose window shows the view: the first Activity among the view's context and
     * the contexts it wraps, or null. Callers take it as the activity type they run in.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getActivityFromView(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (T) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Whether the view was tapped less than intervalMs after its previous tap that passed; a tap
     * that passes is remembered on the view.
     */
    public static boolean isFastClick(View view, int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Object last = view.getTag(R.id.zm_last_click_time);
        if (last instanceof Long && now - (Long) last < intervalMs) {
            return true;
        }
        view.setTag(R.id.zm_last_click_time, now);
        return false;
    }

    /**
     * The owner of the fragment's view lifecycle while it has a view; the fragment itself otherwise
     * (a dialog building its dialog, which comes before any view, or that has no view).
     */
    public static LifecycleOwner getFragmentViewLifecycleOwner(Fragment fragment) {
        return fragment.getView() != null ? fragment.getViewLifecycleOwner() : fragment;
    }

    /** A tap less than 500 ms after the view's previous one (a repeated tap). */
    public static boolean isFastClick(View view) {
        return isFastClick(view, 500);
    }

    /** Clips the view to a rectangle with corners of radius px. */
    public static void setRoundCorner(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
