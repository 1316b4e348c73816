package com.belrozo.videobox.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

/**
 * Loads images (a local file or a URL) into image views through Glide.
 */
public class ImageLoaderHelper {
    private static final ImageLoaderHelper instance = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return instance;
    }

    /**
     * Shows the image at path in the view, changed by the transformation; the placeholder shows
     * while it loads, and in its place when there is no path or it cannot be loaded.
     */
    public void loadImage(ImageView view, @Nullable String path, int placeholderId, Transformation<Bitmap> transformation) {
        Glide.with(view).load(path).placeholder(placeholderId).transform(transformation).into(view);
    }
}
