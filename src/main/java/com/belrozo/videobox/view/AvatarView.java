package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * A round picture for a person or an app: the image file it is given, or a plain disc while there
 * is none. Its description is the name.
 */
public class AvatarView extends AppCompatImageView {
    public static final int PLACEHOLDER_COLOR = 0xFF8E9AAF;

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(ParamsBuilder params) {
        Bitmap bitmap = ZmStringUtils.isEmptyOrNull(params.localPath) ? null : BitmapFactory.decodeFile(params.localPath);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            ShapeDrawable disc = new ShapeDrawable(new OvalShape());
            disc.getPaint().setColor(PLACEHOLDER_COLOR);
            setImageDrawable(disc);
        }
        setContentDescription(params.name);
    }

    /** What an avatar shows: a name and the local path of its image (none yet: null). */
    public static class ParamsBuilder {
        public String name;
        public String localPath;

        public ParamsBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public ParamsBuilder setPath(String localPath) {
            this.localPath = localPath;
            return this;
        }
    }
}
