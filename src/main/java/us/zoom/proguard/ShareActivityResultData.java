package us.zoom.proguard;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * An activity or permission result of the meeting screen, handed to the share flow: its request
 * code, its result code and the data that came back.
 */
public class ShareActivityResultData {
    private final int requestCode;
    private final int resultCode;
    @Nullable
    private final Intent data;

    public ShareActivityResultData(int requestCode, int resultCode, @Nullable Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Nullable
    public Intent getData() {
        return data;
    }
}
