/*
 * Fills GivenTestFragment's progress layout, list and empty-text fields from views found by id in
 * the given root view, and sets all three back to null on unbind so the fragment holds no view
 * references afterwards.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.EdugorillaTest1.CustomViews.CustomRecyclerView;
import com.app.EdugorillaTest1.R;

import butterknife.internal.Utils;

public class GivenTestFragment_ViewBinding implements Unbinder {
    public GivenTestFragment target;

    @UiThread
    public GivenTestFragment_ViewBinding(GivenTestFragment target, View source) {
        // The target is kept so unbind can reach the same fragment. A null target later marks the
        // bindings as already released.
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'progressBar'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", CustomRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'empty'", TextView.class);
    }

    @Override
    public void unbind() {
        GivenTestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.recyclerView = null;
        target.empty = null;
    }
}
