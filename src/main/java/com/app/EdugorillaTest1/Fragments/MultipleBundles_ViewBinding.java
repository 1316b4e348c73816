/*
 * Fills the view fields of a MultipleBundles target from its root view, one lookup per field, and
 * clears them all again on unbind. The views form parallel sets for the test series, books, pi,
 * video, ebook and live class rows: strike-through price, discount percent, cost, card, spinner,
 * holder layouts, radio button and currency symbols. Shared views such as the total cost and the
 * proceed-to-payment button sit alongside them. The constructor must finish before unbind, and
 * unbind may run once; a second call throws.
 */
package com.app.EdugorillaTest1.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.app.EdugorillaTest1.R;

import butterknife.internal.Utils;

public class MultipleBundles_ViewBinding implements Unbinder {
  /**
   * Public and non-final so unbind can drop it; a null value marks the bindings as already
   * cleared.
   */
  public MultipleBundles target;

  public MultipleBundles_ViewBinding(MultipleBundles target, View source) {
    // The target is stored before any lookup. If a lookup below throws, the fields assigned before
    // it stay set on the target and the later ones keep their previous values.
    this.target = target;

    // Strike-through price texts for the five product rows; the video field reads the id
    // videos_strike_text, so search the layout by id, not by field name.
    target.test_price_strike_text = Utils.findRequiredViewAsType(source, R.id.test_price_strike_text, "field 'test_price_strike_text'", TextView.class);
    target.books_strike_text = Utils.findRequiredViewAsType(source, R.id.books_strike_text, "field 'books_strike_text'", TextView.class);
    target.pi_strike_text = Utils.findRequiredViewAsType(source, R.id.pi_strike_text, "field 'pi_strike_text'", TextView.class);
    target.video_strike_text = Utils.findRequiredViewAsType(source, R.id.videos_strike_text, "field 'video_strike_text'", TextView.class);
    target.ebook_strike_text = Utils.findRequiredViewAsType(source, R.id.ebook_strike_text, "field 'ebook_strike_text'", TextView.class);
    // Discount percent texts; the video field maps to videos_discount_percent, while the ebook
    // field and its id both use the plural ebooks.
    target.pi_discount_percent = Utils.findRequiredViewAsType(source, R.id.pi_discount_percent, "field 'pi_discount_percent'", TextView.class);
    target.books_discount_percent = Utils.findRequiredViewAsType(source, R.id.books_discount_percent, "field 'books_discount_percent'", TextView.class);
    target.test_discount_percent = Utils.findRequiredViewAsType(source, R.id.test_discount_percent, "field 'test_discount_percent'", TextView.class);
    target.video_discount_percent = Utils.findRequiredViewAsType(source, R.id.videos_discount_percent, "field 'video_discount_percent'", TextView.class);
    target.ebooks_discount_percent = Utils.findRequiredViewAsType(source, R.id.ebooks_discount_percent, "field 'ebooks_discount_percent'", TextView.class);
    // Cost texts: pi and books use ids named like their fields, but test, video and ebook read
    // *_monthly_cost ids, and video uses the plural videos_monthly_cost.
    target.pi_cost = Utils.findRequiredViewAsType(source, R.id.pi_cost, "field 'pi_cost'", TextView.class);
    target.books_cost = Utils.findRequiredViewAsType(source, R.id.books_cost, "field 'books_cost'", TextView.class);
    target.test_cost_text_view = Utils.findRequiredViewAsType(source, R.id.test_monthly_cost, "field 'test_cost_text_view'", TextView.class);
    target.video_cost = Utils.findRequiredViewAsType(source, R.id.videos_monthly_cost, "field 'video_cost'", TextView.class);
    target.ebook_cost = Utils.findRequiredViewAsType(source, R.id.ebook_monthly_cost, "field 'ebook_cost'", TextView.class);
    // Name texts for the books series, ebook course and video course; the test series name is
    // bound further down as test_series_name_tv.
    target.books_series_name = Utils.findRequiredViewAsType(source, R.id.books_series_name, "field 'books_series_name'", TextView.class);
    target.ebook_course_name = Utils.findRequiredViewAsType(source, R.id.ebook_course_name, "field 'ebook_course_name'", TextView.class);
    target.videos_course_name = Utils.findRequiredViewAsType(source, R.id.videos_course_name, "field 'videos_course_name'", TextView.class);
    // total_cost is a single view shared by all rows, unlike the per-product fields around it.
    target.total_cost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'total_cost'", TextView.class);
    // This id is camel case, bookImageView, unlike the snake_case ids elsewhere.
    target.book_image_view = Utils.findRequiredViewAsType(source, R.id.bookImageView, "field 'book_image_view'", ImageView.class);
    target.test_series_name_tv = Utils.findRequiredViewAsType(source, R.id.test_series_name, "field 'test_series_name_tv'", TextView.class);
    // Cards for pi, books, video, tests and ebook; the tests card uses the plural in both field
    // and id, while the other test fields use the singular.
    target.pi_card_view = Utils.findRequiredViewAsType(source, R.id.pi_card_view, "field 'pi_card_view'", CardView.class);
    target.books_card_view = Utils.findRequiredViewAsType(source, R.id.books_card_view, "field 'books_card_view'", CardView.class);
    target.video_card_view = Utils.findRequiredViewAsType(source, R.id.video_card_view, "field 'video_card_view'", CardView.class);
    target.tests_card_view = Utils.findRequiredViewAsType(source, R.id.tests_card_view, "field 'tests_card_view'", CardView.class);
    target.ebook_card_view = Utils.findRequiredViewAsType(source, R.id.ebook_card_view, "field 'ebook_card_view'", CardView.class);
    // Spinners: books reads spinner_book, pi reads spinner_mock and video reads spinner_videos, so
    // three of these five ids differ from their field names.
    target.spinner_test_series = Utils.findRequiredViewAsType(source, R.id.spinner_test_series, "field 'spinner_test_series'", Spinner.class);
    target.spinner_books = Utils.findRequiredViewAsType(source, R.id.spinner_book, "field 'spinner_books'", Spinner.class);
    target.spinner_pi = Utils.findRequiredViewAsType(source, R.id.spinner_mock, "field 'spinner_pi'", Spinner.class);
    target.spinner_video = Utils.findRequiredViewAsType(source, R.id.spinner_videos, "field 'spinner_video'", Spinner.class);
    target.spinner_ebook = Utils.findRequiredViewAsType(source, R.id.spinner_ebook, "field 'spinner_ebook'", Spinner.class);
    // Row holders read ids of the form *_view_holder; book_holder, test_holder and pi_holder drop
    // that suffix from the field name, and pi_holder reads mock_view_holder.
    target.book_holder = Utils.findRequiredViewAsType(source, R.id.books_view_holder, "field 'book_holder'", LinearLayout.class);
    target.test_holder = Utils.findRequiredViewAsType(source, R.id.test_view_holder, "field 'test_holder'", LinearLayout.class);
    target.pi_holder = Utils.findRequiredViewAsType(source, R.id.mock_view_holder, "field 'pi_holder'", LinearLayout.class);
    target.video_view_holder = Utils.findRequiredViewAsType(source, R.id.videos_view_holder, "field 'video_view_holder'", LinearLayout.class);
    target.ebook_view_holder = Utils.findRequiredViewAsType(source, R.id.ebook_view_holder, "field 'ebook_view_holder'", LinearLayout.class);
    // Image-holder layouts, one per row; only the video one reads a plural id,
    // videos_iv_holder_layout.
    target.books_iv_holder_layout = Utils.findRequiredViewAsType(source, R.id.books_iv_holder_layout, "field 'books_iv_holder_layout'", LinearLayout.class);
    target.test_iv_holder_layout = Utils.findRequiredViewAsType(source, R.id.test_iv_holder_layout, "field 'test_iv_holder_layout'", LinearLayout.class);
    target.pi_iv_holder_layout = Utils.findRequiredViewAsType(source, R.id.pi_iv_holder_layout, "field 'pi_iv_holder_layout'", LinearLayout.class);
    target.video_iv_holder_layout = Utils.findRequiredViewAsType(source, R.id.videos_iv_holder_layout, "field 'video_iv_holder_layout'", LinearLayout.class);
    target.ebook_iv_holder_layout = Utils.findRequiredViewAsType(source, R.id.ebook_iv_holder_layout, "field 'ebook_iv_holder_layout'", LinearLayout.class);
    // A RelativeLayout, the only view of that type bound here.
    target.iv_image_relative_layout = Utils.findRequiredViewAsType(source, R.id.iv_image_relative_layout, "field 'iv_image_relative_layout'", RelativeLayout.class);
    // Radio buttons for the five rows; again only the video one reads a plural id, videos_button.
    target.test_button = Utils.findRequiredViewAsType(source, R.id.test_button, "field 'test_button'", RadioButton.class);
    target.pi_button = Utils.findRequiredViewAsType(source, R.id.pi_button, "field 'pi_button'", RadioButton.class);
    target.books_button = Utils.findRequiredViewAsType(source, R.id.books_button, "field 'books_button'", RadioButton.class);
    target.video_button = Utils.findRequiredViewAsType(source, R.id.videos_button, "field 'video_button'", RadioButton.class);
    target.ebook_button = Utils.findRequiredViewAsType(source, R.id.ebook_button, "field 'ebook_button'", RadioButton.class);
    target.carousel_text = Utils.findRequiredViewAsType(source, R.id.carousel_text, "field 'carousel_text'", TextView.class);
    // The field name shortens the id m_btn_proceed_to_payment.
    target.m_btn_proceed_payment = Utils.findRequiredViewAsType(source, R.id.m_btn_proceed_to_payment, "field 'm_btn_proceed_payment'", Button.class);
    // These three and book_image_view and live_class_iv are the only ImageViews bound here.
    target.preview_info_imageView = Utils.findRequiredViewAsType(source, R.id.preview_info_imageView, "field 'preview_info_imageView'", ImageView.class);
    target.video_iv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'video_iv'", ImageView.class);
    target.ebook_iv = Utils.findRequiredViewAsType(source, R.id.ebook_iv, "field 'ebook_iv'", ImageView.class);
    // Currency symbol beside the test series price; its strike-through partner is bound later as
    // tv_test_series_currency_symbol_strike, without the _text suffix used by the video, ebook and
    // live class ones.
    target.tv_test_series_currency_symbol = Utils.findRequiredViewAsType(source, R.id.tv_test_series_currency_symbol, "field 'tv_test_series_currency_symbol'", TextView.class);
    // Discount detail layouts are bound only for ebook, video, books and live class; no test or pi
    // layout of this kind appears.
    target.ll_ebook_discount_details = Utils.findRequiredViewAsType(source, R.id.ll_ebook_discount_details, "field 'll_ebook_discount_details'", LinearLayout.class);
    target.ll_video_course_discount_details = Utils.findRequiredViewAsType(source, R.id.ll_video_course_discount_details, "field 'll_video_course_discount_details'", LinearLayout.class);
    target.ll_books_discount_details = Utils.findRequiredViewAsType(source, R.id.ll_books_discount_details, "field 'll_books_discount_details'", LinearLayout.class);
    // From here through live_class_view_holder the live class row gets its own set: card, radio
    // button, image, image holder, name, spinner, cost, discount layout, currency symbols, strike
    // text and discount percent.
    target.live_class_card_view = Utils.findRequiredViewAsType(source, R.id.live_class_card_view, "field 'live_class_card_view'", CardView.class);
    target.live_class_button = Utils.findRequiredViewAsType(source, R.id.live_class_button, "field 'live_class_button'", RadioButton.class);
    target.live_class_iv = Utils.findRequiredViewAsType(source, R.id.live_class_iv, "field 'live_class_iv'", ImageView.class);
    target.live_class_iv_holder_layout = Utils.findRequiredViewAsType(source, R.id.live_class_iv_holder_layout, "field 'live_class_iv_holder_layout'", LinearLayout.class);
    target.live_class_course_name = Utils.findRequiredViewAsType(source, R.id.live_class_course_name, "field 'live_class_course_name'", TextView.class);
    target.spinner_live_class = Utils.findRequiredViewAsType(source, R.id.spinner_live_class, "field 'spinner_live_class'", Spinner.class);
    // This id keeps the word monthly, like the test, video and ebook cost ids, and unlike those
    // fields the field name keeps it too.
    target.live_class_monthly_cost = Utils.findRequiredViewAsType(source, R.id.live_class_monthly_cost, "field 'live_class_monthly_cost'", TextView.class);
    target.ll_live_class_discount_details = Utils.findRequiredViewAsType(source, R.id.ll_live_class_discount_details, "field 'll_live_class_discount_details'", LinearLayout.class);
    target.tv_live_class_currency_symbol_strike_text = Utils.findRequiredViewAsType(source, R.id.tv_live_class_currency_symbol_strike_text, "field 'tv_live_class_currency_symbol_strike_text'", TextView.class);
    target.tv_live_class_currency_symbol = Utils.findRequiredViewAsType(source, R.id.tv_live_class_currency_symbol, "field 'tv_live_class_currency_symbol'", TextView.class);
    target.live_class_strike_text = Utils.findRequiredViewAsType(source, R.id.live_class_strike_text, "field 'live_class_strike_text'", TextView.class);
    // The id spells live_classs with three s characters; the field name does not.
    target.live_class_discount_percent = Utils.findRequiredViewAsType(source, R.id.live_classs_discount_percent, "field 'live_class_discount_percent'", TextView.class);
    target.live_class_view_holder = Utils.findRequiredViewAsType(source, R.id.live_class_view_holder, "field 'live_class_view_holder'", LinearLayout.class);
    // The remaining lookups bind currency symbol texts; books and pi get a plain symbol only, with
    // no strike-through symbol bound.
    target.tv_test_series_currency_symbol_strike = Utils.findRequiredViewAsType(source, R.id.tv_test_series_currency_symbol_strike, "field 'tv_test_series_currency_symbol_strike'", TextView.class);
    target.tv_book_currency_symbol = Utils.findRequiredViewAsType(source, R.id.tv_book_currency_symbol, "field 'tv_book_currency_symbol'", TextView.class);
    target.tv_pi_currency_symbol = Utils.findRequiredViewAsType(source, R.id.tv_pi_currency_symbol, "field 'tv_pi_currency_symbol'", TextView.class);
    target.tv_video_currency_symbol = Utils.findRequiredViewAsType(source, R.id.tv_video_currency_symbol, "field 'tv_video_currency_symbol'", TextView.class);
    target.tv_video_currency_symbol_strike_text = Utils.findRequiredViewAsType(source, R.id.tv_video_currency_symbol_strike_text, "field 'tv_video_currency_symbol_strike_text'", TextView.class);
    target.tv_ebook_currency_symbol = Utils.findRequiredViewAsType(source, R.id.tv_ebook_currency_symbol, "field 'tv_ebook_currency_symbol'", TextView.class);
    target.tv_ebook_currency_symbol_strike_text = Utils.findRequiredViewAsType(source, R.id.tv_ebook_currency_symbol_strike_text, "field 'tv_ebook_currency_symbol_strike_text'", TextView.class);
  }

  /**
   * Copies the target into a local and clears the field first, so any later call fails the null
   * check, then nulls each view field on the copy.
   */
  @Override
  public void unbind() {
    MultipleBundles target = this.target;
    // Because target is public, any code that sets it to null also makes this check throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's lookups one for one; a view added there needs a matching
    // null assignment here, or the target keeps that view after unbind.
    target.test_price_strike_text = null;
    target.books_strike_text = null;
    target.pi_strike_text = null;
    target.video_strike_text = null;
    target.ebook_strike_text = null;
    target.pi_discount_percent = null;
    target.books_discount_percent = null;
    target.test_discount_percent = null;
    target.video_discount_percent = null;
    target.ebooks_discount_percent = null;
    target.pi_cost = null;
    target.books_cost = null;
    target.test_cost_text_view = null;
    target.video_cost = null;
    target.ebook_cost = null;
    target.books_series_name = null;
    target.ebook_course_name = null;
    target.videos_course_name = null;
    target.total_cost = null;
    target.book_image_view = null;
    target.test_series_name_tv = null;
    target.pi_card_view = null;
    target.books_card_view = null;
    target.video_card_view = null;
    target.tests_card_view = null;
    target.ebook_card_view = null;
    target.spinner_test_series = null;
    target.spinner_books = null;
    target.spinner_pi = null;
    target.spinner_video = null;
    target.spinner_ebook = null;
    target.book_holder = null;
    target.test_holder = null;
    target.pi_holder = null;
    target.video_view_holder = null;
    target.ebook_view_holder = null;
    target.books_iv_holder_layout = null;
    target.test_iv_holder_layout = null;
    target.pi_iv_holder_layout = null;
    target.video_iv_holder_layout = null;
    target.ebook_iv_holder_layout = null;
    target.iv_image_relative_layout = null;
    target.test_button = null;
    target.pi_button = null;
    target.books_button = null;
    target.video_button = null;
    target.ebook_button = null;
    target.carousel_text = null;
    target.m_btn_proceed_payment = null;
    target.preview_info_imageView = null;
    target.video_iv = null;
    target.ebook_iv = null;
    target.tv_test_series_currency_symbol = null;
    target.ll_ebook_discount_details = null;
    target.ll_video_course_discount_details = null;
    target.ll_books_discount_details = null;
    target.live_class_card_view = null;
    target.live_class_button = null;
    target.live_class_iv = null;
    target.live_class_iv_holder_layout = null;
    target.live_class_course_name = null;
    target.spinner_live_class = null;
    target.live_class_monthly_cost = null;
    target.ll_live_class_discount_details = null;
    target.tv_live_class_currency_symbol_strike_text = null;
    target.tv_live_class_currency_symbol = null;
    target.live_class_strike_text = null;
    target.live_class_discount_percent = null;
    target.live_class_view_holder = null;
    target.tv_test_series_currency_symbol_strike = null;
    target.tv_book_currency_symbol = null;
    target.tv_pi_currency_symbol = null;
    target.tv_video_currency_symbol = null;
    target.tv_video_currency_symbol_strike_text = null;
    target.tv_ebook_currency_symbol = null;
    target.tv_ebook_currency_symbol_strike_text = null;
  }
}
