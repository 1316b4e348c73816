/*
 * Fills the eight view fields of a past-class card holder from its inflated layout and clears them
 * again on unbind. ButterKnife.bind(this, itemView) in the holder's constructor finds this class
 * by the holder's binary name plus _ViewBinding and calls the two-argument constructor. The class
 * name, the constructor signature and the field names must therefore stay in step with the
 * holder's @BindView fields.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class UpcomingEventsAdapter$PastClassCardViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder whose fields this binding writes; unbind sets it to null so that a second unbind can
     * be detected.
     */
    public UpcomingEventsAdapter.PastClassCardViewHolder target;

    public UpcomingEventsAdapter$PastClassCardViewHolder_ViewBinding(UpcomingEventsAdapter.PastClassCardViewHolder target, View source) {
        this.target = target;
        // Each lookup searches source for the id and casts the view to the given class. The quoted
        // field text appears only in the exception thrown when the view is missing or of another
        // type, so a layout without any one of these ids fails when the holder is created.
        target.parent_card = Utils.findRequiredViewAsType(source, R.id.parent_card, "field 'parent_card'", CardView.class);
        target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
       target.ll_start_learning = Utils.findRequiredViewAsType(source, R.id.ll_start_learning, "field 'll_start_learning'", LinearLayout.class);
        target.ll_total_attendees = Utils.findRequiredViewAsType(source, R.id.ll_total_attendees, "field 'll_total_attendees'", LinearLayout.class);
        target.tv_total_students = Utils.findRequiredViewAsType(source, R.id.tv_total_students, "field 'tv_total_students'", TextView.class);
    }

    public void unbind() {
        UpcomingEventsAdapter.PastClassCardViewHolder target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the stored target first is what sends a later call to the exception above;
            // the local copy still lets the views be released.
            this.target = null;
            target.parent_card = null;
            target.tv_subject_name = null;
            target.tv_date = null;
            target.tv_title_name = null;
            target.tv_teacher_name = null;

            target.ll_start_learning = null;
            target.ll_total_attendees = null;
            target.tv_total_students = null;
        }
    }
}
