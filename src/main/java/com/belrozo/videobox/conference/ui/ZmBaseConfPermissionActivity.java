package com.belrozo.videobox.conference.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import us.zoom.proguard.ZmLifecycleActivity;

/**
 * Base of the meeting screen that asks for runtime permissions on behalf of its parts.
 */
public class ZmBaseConfPermissionActivity extends ZmLifecycleActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Asks for the permission after delayMs; the answer comes to onRequestPermissionsResult. */
    public void requestPermission(final String permission, final int requestCode, long delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    ActivityCompat.requestPermissions(ZmBaseConfPermissionActivity.this, new String[]{permission}, requestCode);
                }
            }
        }, delayMs);
    }

    /** Whether the app holds the permission (PackageManager.PERMISSION_GRANTED, 0) or not. */
    public int zm_checkSelfPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission);
    }
}
