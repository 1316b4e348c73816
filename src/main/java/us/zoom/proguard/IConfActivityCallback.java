package us.zoom.proguard;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

/**
 * What the meeting activity hands on to its control layer: activity results, permission results
 * and keys. Each returns whether it handled the event.
 */
public interface IConfActivityCallback {
    boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    boolean handleRequestPermissionResult(int requestCode, String permission, int grantResult);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
