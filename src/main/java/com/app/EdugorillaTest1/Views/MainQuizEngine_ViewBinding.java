/*
 * Binds the quiz list screen's RecyclerView, progress layout, close icon and title to the four
 * fields that MainQuizEngine marks with @BindView, using the same IDs. Each lookup is required and
 * throws if the view is missing or of another class; unbind clears all four fields and rejects a
 * second call.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class MainQuizEngine_ViewBinding implements Unbinder {
    public MainQuizEngine target;

    @UiThread
    public MainQuizEngine_ViewBinding(MainQuizEngine target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainQuizEngine_ViewBinding(MainQuizEngine target, View source) {
        this.target = target;

        // The binding order differs from the field declarations, but this has no effect because
        // each lookup is independent.
        target.recyclerQuizList = Utils.findRequiredViewAsType(source, R.id.recyclerQuizList, "field 'recyclerQuizList'", RecyclerView.class);
        target.ll_progress_layout = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'll_progress_layout'", LinearLayout.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
        target.title_page = Utils.findRequiredViewAsType(source, R.id.title_page, "field 'title_page'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainQuizEngine target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what lets the check above detect a repeated unbind.
        this.target = null;

        target.recyclerQuizList = null;
        target.ll_progress_layout = null;
        target.close = null;
        target.title_page = null;
    }
}
