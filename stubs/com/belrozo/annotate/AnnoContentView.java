/*
 * Stand-in for the annotation engine's content view (native rendering, not rebuilt): the
 * whiteboard's page, a plain white surface.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AnnoContentView extends View {
    public AnnoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }
}
