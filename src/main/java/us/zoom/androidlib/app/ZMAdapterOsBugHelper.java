package us.zoom.androidlib.app;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

/**
 * Works around Android 8.0, where Settings.canDrawOverlays stays false for a while after the user
 * allowed drawing over other apps: while listening, a change of the app's overlay permission is
 * taken for the grant.
 */
public class ZMAdapterOsBugHelper {
    private static final ZMAdapterOsBugHelper instance = new ZMAdapterOsBugHelper();

    private boolean canDraw;
    private AppOpsManager.OnOpChangedListener listener;

    public static ZMAdapterOsBugHelper getInstance() {
        return instance;
    }

    public boolean isNeedListenOverlayPermissionChanged() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
    }

    /** Whether the overlay permission changed (to granted) while listening. */
    public boolean ismCanDraw() {
        return canDraw;
    }

    public void startListenOverlayPermissionChange(Context context) {
        stopListenOverlayPermissionChange(context);
        canDraw = false;
        listener = (op, packageName) -> canDraw = true;
        context.getSystemService(AppOpsManager.class)
                .startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, context.getPackageName(), listener);
    }

    public void stopListenOverlayPermissionChange(Context context) {
        if (listener != null) {
            context.getSystemService(AppOpsManager.class).stopWatchingMode(listener);
            listener = null;
        }
    }
}
