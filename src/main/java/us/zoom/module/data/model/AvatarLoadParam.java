package us.zoom.module.data.model;

import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * What the meeting service is asked to load as a user's avatar: the view and its size, the
 * picture shown without one, the avatar file, the user's name and id, and the corners to round.
 */
public class AvatarLoadParam {
    public final ImageView imageView;
    public final int width;
    public final int height;
    public final int defaultImageResId;
    public final String path;
    public final String name;
    public final String userId;
    @Nullable
    public final CornerParam cornerParam;

    public AvatarLoadParam(ImageView imageView, int width, int height, int defaultImageResId, String path, String name,
                           String userId, @Nullable CornerParam cornerParam) {
        this.imageView = imageView;
        this.width = width;
        this.height = height;
        this.defaultImageResId = defaultImageResId;
        this.path = path;
        this.name = name;
        this.userId = userId;
        this.cornerParam = cornerParam;
    }

    /** Corners rounded by this share of the side, with an outline of the colour. */
    public static class CornerParam {
        public final float radiusRatio;
        public final int outlineColor;
        public final boolean outlined;
        public final int outlineWidth;

        public CornerParam(float radiusRatio, int outlineColor, boolean outlined, int outlineWidth) {
            this.radiusRatio = radiusRatio;
            this.outlineColor = outlineColor;
            this.outlined = outlined;
            this.outlineWidth = outlineWidth;
        }
    }
}
