/*
 * Renders live-class course cards and sends taps either to the purchase screen or to the
 * bought-course screen. onBindViewHolder fills the title, the language and a start-to-end date
 * string, and it loads the thumbnail from BASE_URL plus the course's path. It then branches on the
 * purchased flag. An unbought card shows a struck-through total, the discount, the current price
 * and an optional demo ribbon; a bought card hides the pricing. When view_type is 2 and the list
 * does not hold exactly one course, the card's size and margins are also set, based on whether
 * upcoming events exist.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Helpers.AppPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.LiveCoursesModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.BoughtLiveCourse;
import com.app.EdugorillaTest1.Views.LiveClassPurchaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LiveCoursesAdapter extends RecyclerView.Adapter<LiveCoursesAdapter.ViewHolder> {
	public Context context;
	public ArrayList<LiveCoursesModal> live_courses_modal;
	public LayoutInflater layout_inflator;
	/**
	 * These two values are fixed at construction and are read only when sizing cards in
	 * onBindViewHolder.
	 */
	public int view_type;
	public int upcoming_event_list_size;


	public LiveCoursesAdapter(Context context, ArrayList<LiveCoursesModal> live_courses_modal, int view_type, int upcoming_event_list_size) {
		this.context = context;
		this.layout_inflator = LayoutInflater.from(context);
		this.live_courses_modal = live_courses_modal;
		this.view_type = view_type;
		this.upcoming_event_list_size = upcoming_event_list_size;
	}


	@Override
	public int getItemCount() {
		return live_courses_modal.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.itemView.setOnClickListener(v -> {
		});
		final LiveCoursesModal modal = live_courses_modal.get(position);
		holder.tv_lc_title.setText(modal.getLiveClassTitle());
		holder.tv_language.setText(modal.getLanguage());
		holder.tv_date.setText(concatStartEndDate(modal.getStartDate(), modal.getEndDate()));

		// The URL is the BASE_URL string resource followed by the course's thumbnail path. The
		// placeholder drawable is requested as the thumbnail, so it shows while the full image
		// loads.
		Glide.with(context)
				.load(context.getString(R.string.BASE_URL) + modal.getThumbnailUrl())
				.thumbnail(Glide.with(context).load(R.drawable.placeholder)).into(holder.iv_logo);

		boolean purchased = modal.getPurchased();

		if (!purchased) {           // If not bought
			holder.ll_pricing.setVisibility(View.VISIBLE);

			// OR-ing in the strike-through flag keeps the view's other paint flags intact.
			holder.tv_lc_total_price.setPaintFlags(holder.tv_lc_total_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			// The stored currency symbol is prefixed to the raw total; with a symbol "$" and a
			// total of 500 the text is "$500".
			holder.tv_lc_total_price.setText(AppPreferences.getPreference("currency_symbol") + modal.getTotalPrice());

			holder.tv_lc_discount.setText(CommonMethods.calculateDiscount(modal.getTotalPrice(), modal.getCurrentPrice(), context));

			// Uses the same prefix and adds a trailing "/-", giving "$400/-" for a current price
			// of 400.
			holder.tv_lc_current_price.setText(AppPreferences.getPreference("currency_symbol") + modal.getCurrentPrice() + "/-");

			if (modal.getIsDemoAvailable()) {
				holder.ll_free_demo.setVisibility(View.VISIBLE);
				// setRotation sets an absolute angle, so binding the row again does not add to the
				// rotation.
				holder.tv_free_demo.setRotation(45);
			} else {
				holder.ll_free_demo.setVisibility(View.GONE);
			}
			holder.itemView.setOnClickListener(view -> {        // Open the purchase screen for this course
				Intent intent = new Intent(context, LiveClassPurchaseActivity.class);
				// Sends the course id, language and demo flag as extras for the purchase screen to
				// read.
				intent.putExtra("live_class_course_id", modal.getLiveCourseId());
				intent.putExtra("language", modal.getLanguage());
				intent.putExtra("is_demo_available", modal.getIsDemoAvailable());
				layout_inflator.getContext().startActivity(intent);
			});
		} else {
			holder.ll_pricing.setVisibility(View.GONE);
			holder.ll_free_demo.setVisibility(View.GONE);

			holder.itemView.setOnClickListener(view -> {        // Load Bought Live Class Course Class here...
				Intent intent = new Intent(layout_inflator.getContext(), BoughtLiveCourse.class);
				// The whole modal goes in as one extra, so LiveCoursesModal must be Serializable
				// or Parcelable for putExtra to accept it.
				intent.putExtra("live_course_details", modal);
				layout_inflator.getContext().startActivity(intent);
			});

		}

		// Cards are resized only in view_type 2 and only when the list does not hold exactly one
		// course; in other cases the card keeps the size from the card layout.
		if (getItemCount() != 1 && view_type == 2) {
			LinearLayout.LayoutParams layoutParams;
			// With upcoming events, the card wraps its width, has a fixed 110sdp height and 5sdp
			// margins on all sides. Without them, it fills the width and its bottom margin shrinks
			// to 1sdp.
			if (upcoming_event_list_size > 0) {
				layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelSize(R.dimen._110sdp));

				int cardMargin = context.getResources().getDimensionPixelSize(R.dimen._5sdp);

				layoutParams.setMargins(cardMargin, cardMargin, cardMargin, cardMargin);
			} else {
				layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen._110sdp));

				int cardMargin = context.getResources().getDimensionPixelSize(R.dimen._5sdp);
				int bottomCardMargin = context.getResources().getDimensionPixelSize(R.dimen._1sdp);

				layoutParams.setMargins(cardMargin, cardMargin, cardMargin, bottomCardMargin);
			}
			holder.cv_parent.setLayoutParams(layoutParams);

		}

	}

	/**
	 * Formats both dates with the same pattern and takes element 0 of each array returned. The
	 * result is the start date, a space, the localized "to" string, a space, and the end date.
	 */
	private String concatStartEndDate(String startDate, String endDate) {

		String formattedStartDate = LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa", startDate)[0].trim();

		String formattedEndDate = LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa", endDate)[0].trim();

		String date = formattedStartDate;
		date = new StringBuilder().append(date).append(" ").append(context.getResources().getString(R.string.to)).append(" ").append(formattedEndDate).toString();

		return date;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = layout_inflator.inflate(R.layout.live_class_courses_card, parent, false);
		return new ViewHolder(v);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_logo)
		public ImageView iv_logo;
		@BindView(R.id.tv_lc_title)
		public TextView tv_lc_title;
		@BindView(R.id.tv_language)
		public TextView tv_language;
		@BindView(R.id.tv_date)
		public TextView tv_date;
		@BindView(R.id.tv_lc_total_price)
		public TextView tv_lc_total_price;
		@BindView(R.id.tv_lc_discount)
		public TextView tv_lc_discount;
		@BindView(R.id.tv_lc_current_price)
		public TextView tv_lc_current_price;
		@BindView(R.id.ll_pricing)
		public LinearLayout ll_pricing;
		@BindView(R.id.ll_free_demo)
		public LinearLayout ll_free_demo;
		@BindView(R.id.cv_parent)
		public CardView cv_parent;
		@BindView(R.id.tv_free_demo)
		public TextView tv_free_demo;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
