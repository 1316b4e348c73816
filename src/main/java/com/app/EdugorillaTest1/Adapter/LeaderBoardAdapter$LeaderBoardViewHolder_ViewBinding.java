/*
 * Wires a leaderboard row's views into its holder and later releases them. The constructor looks
 * up each required child of the row view by id, checks that it is the expected widget type, and
 * stores it in the holder's public fields. unbind clears those fields. The binding keeps the
 * holder in target from construction until unbind, which may run only once.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding implements Unbinder {
    public LeaderBoardAdapter.LeaderBoardViewHolder target;

    public LeaderBoardAdapter$LeaderBoardViewHolder_ViewBinding(LeaderBoardAdapter.LeaderBoardViewHolder target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.tv_serial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tv_serial'", TextView.class);
        target.medal = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medal'", ImageView.class);
        target.student_profile_image = Utils.findRequiredViewAsType(source, R.id.pro_image, "field 'student_profile_image'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        LeaderBoardAdapter.LeaderBoardViewHolder target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind a binding
        // at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_value = null;
        target.tv_serial = null;
        target.medal = null;
        target.student_profile_image = null;
    }
}
