package us.zoom.proguard;

import android.graphics.drawable.BitmapDrawable;

/** An image read from a file on this device; invalid when the file holds no image. */
public class LocalImageDrawable extends BitmapDrawable {
    @SuppressWarnings("deprecation")
    public LocalImageDrawable(String path) {
        super(path);
    }

    public boolean isValid() {
        return getBitmap() != null;
    }
}
