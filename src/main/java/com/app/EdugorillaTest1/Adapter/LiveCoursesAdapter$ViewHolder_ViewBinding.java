/*
 * Connects a live-course card's views to its holder. The constructor finds each required child of
 * the card by id, checks that it is the expected widget type, and assigns it to the matching
 * public field of the holder. unbind drops every one of those references and clears target, so the
 * holder no longer points at the card's views.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.EdugorillaTest1.R;

public class LiveCoursesAdapter$ViewHolder_ViewBinding implements Unbinder {
	public LiveCoursesAdapter.ViewHolder target;

	public LiveCoursesAdapter$ViewHolder_ViewBinding(LiveCoursesAdapter.ViewHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with the quoted field name in its message when the id is
		// absent from the card or the view found is of another type.
		target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
		target.tv_lc_title = Utils.findRequiredViewAsType(source, R.id.tv_lc_title, "field 'tv_lc_title'", TextView.class);
		target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
		target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
		target.tv_lc_total_price = Utils.findRequiredViewAsType(source, R.id.tv_lc_total_price, "field 'tv_lc_total_price'", TextView.class);
		target.tv_lc_discount = Utils.findRequiredViewAsType(source, R.id.tv_lc_discount, "field 'tv_lc_discount'", TextView.class);
		target.tv_lc_current_price = Utils.findRequiredViewAsType(source, R.id.tv_lc_current_price, "field 'tv_lc_current_price'", TextView.class);
		target.ll_pricing = Utils.findRequiredViewAsType(source, R.id.ll_pricing, "field 'll_pricing'", LinearLayout.class);
		target.ll_free_demo = Utils.findRequiredViewAsType(source, R.id.ll_free_demo, "field 'll_free_demo'", LinearLayout.class);
		target.cv_parent = Utils.findRequiredViewAsType(source, R.id.cv_parent, "field 'cv_parent'", CardView.class);
		target.tv_free_demo = Utils.findRequiredViewAsType(source, R.id.tv_free_demo, "field 'tv_free_demo'", TextView.class);
	}

	@Override
	public void unbind() {
		LiveCoursesAdapter.ViewHolder target = this.target;
		// target is null after a first unbind, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_logo = null;
		target.tv_lc_title = null;
		target.tv_language = null;
		target.tv_date = null;
		target.tv_lc_total_price = null;
		target.tv_lc_discount = null;
		target.tv_lc_current_price = null;
		target.ll_pricing = null;
		target.ll_free_demo = null;
		target.cv_parent = null;
		target.tv_free_demo = null;
	}
}
