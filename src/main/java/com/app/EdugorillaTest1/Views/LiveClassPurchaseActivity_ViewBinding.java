/*
 * Connects the purchase screen's view fields to views in its inflated layout, then releases them
 * later. The one-argument constructor searches the activity's whole window, so it must run after
 * the layout is set; the two-argument form accepts any root view. Each of the 21 fields is looked
 * up by resource ID with findRequiredViewAsType, which throws an IllegalStateException if the view
 * is absent or of another class. unbind sets the same 21 fields back to null so the activity stops
 * holding the view tree.
 */
package com.app.EdugorillaTest1.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class LiveClassPurchaseActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    public LiveClassPurchaseActivity target;

    @UiThread
    public LiveClassPurchaseActivity_ViewBinding(LiveClassPurchaseActivity target) {
        // Delegates with the decor view as the search root; if setContentView has not run yet, the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveClassPurchaseActivity_ViewBinding(LiveClassPurchaseActivity target, View source) {
        this.target = target;

        // Several field names differ from their IDs (live_class_purchase_activity,
        // iv_course_image, tv_actual_price and more), so a rename on either side must be mirrored
        // here; the quoted string only labels the field in the exception message.
        target.live_class_purchase_layout = Utils.findRequiredViewAsType(source, R.id.live_class_purchase_activity, "field 'live_class_purchase_layout'", ConstraintLayout.class);
        target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
        target.course_image = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'course_image'", ImageView.class);
        target.course_description = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'course_description'", TextView.class);
        target.course_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'course_actual_price'", TextView.class);
        target.course_discounted_price = Utils.findRequiredViewAsType(source, R.id.tv_discounted_price, "field 'course_discounted_price'", TextView.class);
        target.course_discount_text = Utils.findRequiredViewAsType(source, R.id.tv_discount_text, "field 'course_discount_text'", TextView.class);
        target.subjects_recycler_view = Utils.findRequiredViewAsType(source, R.id.subjects_recycler_view, "field 'subjects_recycler_view'", RecyclerView.class);
        target.buy_course = Utils.findRequiredViewAsType(source, R.id.buy_course, "field 'buy_course'", LinearLayout.class);
        target.course_language = Utils.findRequiredViewAsType(source, R.id.course_language, "field 'course_language'", TextView.class);
        target.tv_batch_start_end_time = Utils.findRequiredViewAsType(source, R.id.batch_start_end_time, "field 'tv_batch_start_end_time'", TextView.class);

        target.ll_description = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'll_description'", LinearLayout.class);
        // view_demo is typed as CardView, so the card_view_demo element must be a CardView or a
        // subclass, or the cast check throws at bind time.
        target.view_demo = Utils.findRequiredViewAsType(source, R.id.card_view_demo, "field 'view_demo'", CardView.class);
        target.expand_collapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expand_collapse'", ImageView.class);
        target.iv_course_demo_image = Utils.findRequiredViewAsType(source, R.id.iv_demo_image, "field 'iv_course_demo_image'", ImageView.class);
        target.tv_demo_title = Utils.findRequiredViewAsType(source, R.id.tv_demo_title, "field 'tv_demo_title'", TextView.class);
        // The layout ID is spelled chapter_recycleView, not chapter_recycler_view, and this exact
        // spelling must match the resource.
        target.chapter_recycler_view = Utils.findRequiredViewAsType(source, R.id.chapter_recycleView, "field 'chapter_recycler_view'", RecyclerView.class);

        target.tv_subjects = Utils.findRequiredViewAsType(source, R.id.tv_subjects, "field 'tv_subjects'", TextView.class);
        target.tv_chapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tv_chapter'", TextView.class);

        target.free_live_class_recycler_view = Utils.findRequiredViewAsType(source, R.id.free_live_class_recycler_view, "field 'free_live_class_recycler_view'", RecyclerView.class);
        target.ll_free_live_class = Utils.findRequiredViewAsType(source, R.id.ll_free_live_class, "field 'll_free_live_class'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveClassPurchaseActivity target = this.target;
        // Reading target into a local and nulling the field first means a repeated unbind fails
        // fast with this exception instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here; a field added above needs a matching
        // line below, or the activity keeps a reference to that view.
        target.live_class_purchase_layout = null;
        target.course_name = null;
        target.course_image = null;
        target.course_description = null;
        target.course_actual_price = null;
        target.course_discounted_price = null;
        target.course_discount_text = null;
        target.subjects_recycler_view = null;
        target.buy_course = null;
        target.course_language = null;
        target.tv_batch_start_end_time = null;

        target.ll_description = null;
        target.view_demo = null;
        target.expand_collapse = null;
        target.iv_course_demo_image = null;
        target.tv_demo_title = null;
        target.chapter_recycler_view = null;

        target.tv_subjects = null;
        target.tv_chapter = null;
        target.free_live_class_recycler_view = null;
        target.ll_free_live_class = null;
    }
}
