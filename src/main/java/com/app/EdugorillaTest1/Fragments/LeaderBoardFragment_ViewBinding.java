/*
 * Binds LeaderBoardFragment's list and the three views for the user's own position, score and
 * picture to their ids in the given root view, and resets those fields to null on unbind.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.EdugorillaTest1.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class LeaderBoardFragment_ViewBinding implements Unbinder {
    public LeaderBoardFragment target;

    @UiThread
    public LeaderBoardFragment_ViewBinding(LeaderBoardFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // The tv_position field is read from the tv_position_you id. The iv_you view must be a
        // CircleImageView in the layout, or the typed lookup throws.
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position_you, "field 'tv_position'", TextView.class);
        target.tv_score_you = Utils.findRequiredViewAsType(source, R.id.tv_score_you, "field 'tv_score_you'", TextView.class);
        target.iv_you = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'iv_you'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        LeaderBoardFragment target = this.target;
        // The target is nulled on the first unbind, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_position = null;
        target.tv_score_you = null;
        target.iv_you = null;
    }
}
