/*
 * Caches one Configuration in a static field shared by all callers. The field is filled lazily
 * from the context's resources and replaced through setConfiguration, and isDeskUIMode reads it to
 * decide whether the device is in desk UI mode.
 */
package us.zoom.androidlib.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import us.zoom.androidlib.util.ZMLog;

/**
 * 系统配置工具
 */
public class ZmResConfigurationUtils {
    public static final String TAG = "ZmResConfigurationUtils";
    public static Configuration mConfiguration;

    public static Configuration getConfiguration(Context context) {
        // Calls from any other thread are passed to ZmExceptionDumpUtils before the cached value
        // is used.
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwRuntimeException(new IllegalThreadStateException("getConfiguration not main thread"));
        }
        ZMLog.d(TAG, "getConfiguration configuration=" + (mConfiguration == null ? "" : mConfiguration.toString()));
        // Only the first call reads from resources; later calls return the cached object until
        // setConfiguration replaces it.
        if (mConfiguration == null) {
            mConfiguration = context.getResources().getConfiguration();
        }
        return mConfiguration;
    }

    public static boolean isDeskUIMode(Context context) {
        if (mConfiguration == null) {
            mConfiguration = context.getResources().getConfiguration();
        }
        // A uiMode of 0 means no mode was set, so the UiModeManager service is asked instead;
        // otherwise only the type bits are compared, so a desk type with a night flag still
        // matches.
        if (mConfiguration != null && mConfiguration.uiMode != 0) {
            ZMLog.d(TAG, "isDeskUIMode uiMode=" + mConfiguration.uiMode);
            return (mConfiguration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_DESK;
        }

        ZMLog.d(TAG, "isDeskUIMode uiMode can not read from Configuration");
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager == null) {
            return false;
        }
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_DESK;
    }

    public static void setConfiguration(Configuration configuration) {
        mConfiguration = configuration;
        // configuration must not be null, because the log line calls toString on it.
        ZMLog.d(TAG, "setConfiguration configuration=" + configuration.toString());
    }
}
