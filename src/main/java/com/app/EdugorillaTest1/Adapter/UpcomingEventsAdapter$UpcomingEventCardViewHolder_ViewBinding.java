/*
 * Fills the fourteen view fields of an event card holder from its inflated layout, the largest of
 * the three card bindings, and nulls them on unbind. ButterKnife.bind in the holder's constructor
 * locates this class by the holder's binary name with _ViewBinding appended and runs the
 * constructor below. Each lookup requires its view to exist with the stated type. Compared with
 * the other cards, this one adds the course name, buy-now and free views.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class UpcomingEventsAdapter$UpcomingEventCardViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are written; null after unbind, which is how a repeated unbind is
     * caught.
     */
    public UpcomingEventsAdapter.UpcomingEventCardViewHolder target;

    /**
     * source is the itemView inflated from lc_upcoming_event_card in onCreateViewHolder.
     */
    public UpcomingEventsAdapter$UpcomingEventCardViewHolder_ViewBinding(UpcomingEventsAdapter.UpcomingEventCardViewHolder target, View source) {
        this.target = target;
        target.parent_card = Utils.findRequiredViewAsType(source, R.id.parent_card, "field 'parent_card'", CardView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
        // The buy-now view is cast as a ConstraintLayout, so the layout must declare cl_buy_now
        // with that class or a subclass, or binding throws.
        target.cl_buy_now = Utils.findRequiredViewAsType(source, R.id.cl_buy_now, "field 'cl_buy_now'", ConstraintLayout.class);
        target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
        target.ll_course_name = Utils.findRequiredViewAsType(source, R.id.ll_course_name, "field 'll_course_name'", LinearLayout.class);
        target.ll_time_duration = Utils.findRequiredViewAsType(source, R.id.ll_time_duration, "field 'll_time_duration'", LinearLayout.class);
        target.ll_start_learning = Utils.findRequiredViewAsType(source, R.id.ll_start_learning, "field 'll_start_learning'", LinearLayout.class);
        // The field tv_free is filled from the id ll_free as a LinearLayout, matching the holder's
        // @BindView(R.id.ll_free) declaration. The quoted text names the field, not the id.
        target.tv_free = Utils.findRequiredViewAsType(source, R.id.ll_free, "field 'tv_free'", LinearLayout.class);
    }

    public void unbind() {
        UpcomingEventsAdapter.UpcomingEventCardViewHolder target = this.target;
        // Unbinding an already cleared binding throws instead of returning quietly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped first so that any later unbind hits the exception;
            // the local variable is then used to null all fourteen views.
            this.target = null;
            target.parent_card = null;
            target.tv_course_name = null;
            target.tv_subject_name = null;
            target.tv_date = null;
            target.tv_title_name = null;
            target.tv_teacher_name = null;
            target.tv_time = null;
            target.tv_duration = null;
            target.cl_buy_now = null;
            target.ll_live = null;
            target.ll_course_name = null;
            target.ll_time_duration = null;
            target.ll_start_learning = null;
            target.tv_free = null;
        }
    }
}
