/*
 * Shows a checkout screen for a bundle that can hold test series, books, mock interviews, video
 * courses, e-books and live classes, all read from one JSON payload. The user picks one option per
 * kind from a spinner, includes or excludes each kind, sees a running total, and hands the
 * selection to the cart. onCreateView restores the payload and parses each non-empty section into
 * three things: model lists, a map from item id to raw JSON row in bundle_items_data, and a
 * default id in bundle_selected_items. It then attaches a spinner whose listener updates prices,
 * images and the chosen id. The six *_is_checked flags and the two maps are shared state.
 * calculateTotalAmount sums the current prices of checked kinds, the toggle methods flip flags and
 * restyle cards, and sendIds writes the checked selections to the local cart database before
 * opening CartActivity. Both maps start with null entries, and every reader treats a null entry as
 * a section that has no data.
 */
package com.app.EdugorillaTest1.Fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.LiveCourseSubjectAdapter;
import com.app.EdugorillaTest1.Adapter.VideoCourseAdapter;
import com.app.EdugorillaTest1.BookPreviewDialog;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.EduGorillaDatabase.EduGorillaDatabase;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.ChapterModal;
import com.app.EdugorillaTest1.Modals.LiveCoursesModal;
import com.app.EdugorillaTest1.Modals.TestModals.BookModal;
import com.app.EdugorillaTest1.Modals.TestModals.EbookCourseModal;
import com.app.EdugorillaTest1.Modals.TestModals.EbookModal;
import com.app.EdugorillaTest1.Modals.TestModals.LiveCourseSubjectModal;
import com.app.EdugorillaTest1.Modals.TestModals.MultiplePlansModal;
import com.app.EdugorillaTest1.Modals.TestModals.SessionModal;
import com.app.EdugorillaTest1.Modals.VideoCourseModal;
import com.app.EdugorillaTest1.Modals.VideoMultipleBundleModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.TestseriesDescriptionDialog;
import com.app.EdugorillaTest1.Views.CartActivity;

import com.bumptech.glide.Glide;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment whose whole screen is built in onCreateView from the static payload. Create it
 * through newInstance so the arguments carry the payload string and the display name that the test
 * series card reads back.
 */
public class MultipleBundles extends Fragment {

    public static final String test_series_arg = "book";
    /**
     * Arguments key for the payload serialised with toString. Keeping it as a string in the Bundle
     * lets restorePayload rebuild this instance's JSON even after the static field was replaced by
     * another instance.
     */
    public static final String response_data_arg = "response_string";
    public ListView listView;
    @BindView(R.id.test_monthly_cost)
    public TextView test_cost_text_view;
    @BindView(R.id.test_discount_percent)
    public TextView test_discount_percent;
    @BindView(R.id.books_discount_percent)
    public TextView books_discount_percent;
    @BindView(R.id.books_cost)
    public TextView books_cost;
    @BindView(R.id.pi_discount_percent)
    public TextView pi_discount_percent;
    @BindView(R.id.pi_cost)
    public TextView pi_cost;
    @BindView(R.id.total_cost)
    public TextView total_cost;
    @BindView(R.id.test_series_name)
    public TextView test_series_name_tv;
    /**
     * Each of the six strike texts gets Paint.STRIKE_THRU_TEXT_FLAG OR-ed into its paint flags in
     * onCreateView, so the original price is drawn crossed out next to the current price.
     */
    @BindView(R.id.test_price_strike_text)
    public TextView test_price_strike_text;
    @BindView(R.id.books_strike_text)
    public TextView books_strike_text;
    @BindView(R.id.pi_strike_text)
    public TextView pi_strike_text;
    @BindView(R.id.videos_course_name)
    public TextView videos_course_name;
    @BindView(R.id.videos_discount_percent)
    public TextView video_discount_percent;
    @BindView(R.id.videos_monthly_cost)
    public TextView video_cost;
    @BindView(R.id.videos_strike_text)
    public TextView video_strike_text;
    @BindView(R.id.ebook_course_name)
    public TextView ebook_course_name;
    @BindView(R.id.ebooks_discount_percent)
    public TextView ebooks_discount_percent;
    @BindView(R.id.ebook_monthly_cost)
    public TextView ebook_cost;
    @BindView(R.id.ebook_strike_text)
    public TextView ebook_strike_text;
    /**
     * The currency symbol views are filled from the "currency_symbol" preference on every spinner
     * selection rather than once, so each card shows the symbol only after its first
     * onItemSelected call.
     */
    @BindView(R.id.tv_video_currency_symbol)
    public TextView tv_video_currency_symbol;
    @BindView(R.id.tv_video_currency_symbol_strike_text)
    public TextView tv_video_currency_symbol_strike_text;
    @BindView(R.id.tv_test_series_currency_symbol)
    public TextView tv_test_series_currency_symbol;
    @BindView(R.id.tv_test_series_currency_symbol_strike)
    public TextView tv_test_series_currency_symbol_strike;
    @BindView(R.id.tv_ebook_currency_symbol)
    public TextView tv_ebook_currency_symbol;
    @BindView(R.id.tv_ebook_currency_symbol_strike_text)
    public TextView tv_ebook_currency_symbol_strike_text;
    @BindView(R.id.tv_live_class_currency_symbol)
    public TextView tv_live_class_currency_symbol;
    @BindView(R.id.tv_live_class_currency_symbol_strike_text)
    public TextView tv_live_class_currency_symbol_strike_text;
    @BindView(R.id.live_class_course_name)
    public TextView live_class_course_name;
    @BindView(R.id.live_class_monthly_cost)
    public TextView live_class_monthly_cost;
    @BindView(R.id.live_class_strike_text)
    public TextView live_class_strike_text;
    @BindView(R.id.live_classs_discount_percent)
    public TextView live_class_discount_percent;
    @BindView(R.id.tv_pi_currency_symbol)
    public TextView tv_pi_currency_symbol;
    @BindView(R.id.tv_book_currency_symbol)
    public TextView tv_book_currency_symbol;
    /**
     * Hidden with GONE when CommonMethods.isWhiteLabelApp is true, and shown otherwise;
     * onCreateView decides this before any section is parsed.
     */
    @BindView(R.id.iv_image_relative_layout)
    public RelativeLayout iv_image_relative_layout;
    @BindView(R.id.books_series_name)
    public TextView books_series_name;
    @BindView(R.id.carousel_text)
    public TextView carousel_text;
    /**
     * These discount rows are hidden when the rounded discount string equals "0", so a card with
     * no reduction shows only the current price. The mock interview card has no such row and
     * always shows its discount.
     */
    @BindView(R.id.ll_books_discount_details)
    public LinearLayout ll_books_discount_details;
    @BindView(R.id.ll_ebook_discount_details)
    public LinearLayout ll_ebook_discount_details;
    @BindView(R.id.ll_live_class_discount_details)
    public LinearLayout ll_live_class_discount_details;
    @BindView(R.id.ll_video_course_discount_details)
    public LinearLayout ll_video_course_discount_details;
    @BindView(R.id.bookImageView)
    public ImageView book_image_view;
    @BindView(R.id.ebook_iv)
    public ImageView ebook_iv;
    @BindView(R.id.live_class_iv)
    public ImageView live_class_iv;
    @BindView(R.id.video_iv)
    public ImageView video_iv;
    /**
     * Each card view is set to VISIBLE only when its section in the payload has at least one
     * entry. Cards for empty sections keep whatever visibility the layout gives them.
     */
    @BindView(R.id.books_card_view)
    public CardView books_card_view;
    @BindView(R.id.video_card_view)
    public CardView video_card_view;
    @BindView(R.id.ebook_card_view)
    public CardView ebook_card_view;
    @BindView(R.id.pi_card_view)
    public CardView pi_card_view;
    @BindView(R.id.tests_card_view)
    public CardView tests_card_view;
    @BindView(R.id.live_class_card_view)
    public CardView live_class_card_view;
    @BindView(R.id.preview_info_imageView)
    public ImageView preview_info_imageView;

    /**
     * One flag per item kind. Each flag says whether that kind counts toward the total and the
     * cart. onCreateView sets a flag to true when the section has data, and the matching
     * *_layout_functionality method flips it on each radio click. The flags are boxed but start as
     * false, so the unboxing in the toggle methods never sees null.
     */
    public Boolean test_is_checked = false;
    public Boolean book_is_checked = false;
    public Boolean pi_is_checked = false;
    public Boolean video_is_checked = false;
    public Boolean ebook_is_checked = false;
    public Boolean live_class_is_checked = false;
    //Spinner
    @BindView(R.id.spinner_test_series)
    public Spinner spinner_test_series;
    /**
     * Each spinner gets its adapter and its selection listener in onCreateView.
     * spinnerFunctionality later adds a touch listener that decides whether the spinner can still
     * be opened.
     */
    @BindView(R.id.spinner_book)
    public Spinner spinner_books;
    @BindView(R.id.spinner_mock)
    public Spinner spinner_pi;
    @BindView(R.id.spinner_videos)
    public Spinner spinner_video;
    @BindView(R.id.spinner_ebook)
    public Spinner spinner_ebook;
    @BindView(R.id.spinner_live_class)
    public Spinner spinner_live_class;
    //Layouts
    @BindView(R.id.test_view_holder)
    public LinearLayout test_holder;
    /**
     * The *_iv_holder_layout views are tap targets for the info dialogs, and each toggle swaps
     * their background. The *_view_holder views get the same background plus an alpha of 1 or 0.5
     * to show whether the kind is included.
     */
    @BindView(R.id.ebook_iv_holder_layout)
    public LinearLayout ebook_iv_holder_layout;
    @BindView(R.id.ebook_view_holder)
    public LinearLayout ebook_view_holder;
    @BindView(R.id.live_class_iv_holder_layout)
    public LinearLayout live_class_iv_holder_layout;
    @BindView(R.id.live_class_view_holder)
    public LinearLayout live_class_view_holder;
    @BindView(R.id.videos_view_holder)
    public LinearLayout video_view_holder;
    @BindView(R.id.videos_iv_holder_layout)
    public LinearLayout video_iv_holder_layout;
    @BindView(R.id.pi_iv_holder_layout)
    public LinearLayout pi_iv_holder_layout;
    @BindView(R.id.test_iv_holder_layout)
    public LinearLayout test_iv_holder_layout;
    @BindView(R.id.books_iv_holder_layout)
    public LinearLayout books_iv_holder_layout;
    @BindView(R.id.books_view_holder)
    public LinearLayout book_holder;
    @BindView(R.id.mock_view_holder)
    public LinearLayout pi_holder;
    /**
     * This field is static, so every instance shares it and each newInstance call replaces it. The
     * payload is also stored as a string in the arguments bundle under response_data_arg, and
     * restorePayload copies this instance's payload back here before it is used.
     */
    public static JSONObject jsonObject; //Json object
    //Button
    @BindView(R.id.m_btn_proceed_to_payment)
    public Button m_btn_proceed_payment;
    //RadioButton
    @BindView(R.id.test_button)
    public RadioButton test_button;
    /**
     * Clicks on these radios are routed in listenersOnSelection to the toggle methods. The toggle
     * methods call setChecked explicitly, so the radio shows what the matching *_is_checked flag
     * says.
     */
    @BindView(R.id.books_button)
    public RadioButton books_button;
    @BindView(R.id.pi_button)
    public RadioButton pi_button;
    @BindView(R.id.videos_button)
    public RadioButton video_button;
    @BindView(R.id.ebook_button)
    public RadioButton ebook_button;
    @BindView(R.id.live_class_button)
    public RadioButton live_class_button;
    //Dialog Boxes
    public BookPreviewDialog book_preview_dialog_box;
    /**
     * Shared by the e-book and live class info dialogs. Each tap on either image holder builds a
     * new Dialog and stores it here, and the close button inside dismisses whichever dialog is
     * stored at that moment.
     */
    public Dialog description_dialog_box;
    public Dialog video_description_dialog_box;
    //ImageView
    public ImageView btn_close_dialog;
    /**
     * Overwritten every time a video or e-book dialog is opened, so it always refers to the list
     * inside the most recently built dialog.
     */
    public RecyclerView recyclerView;
    public ProgressDialog progress_dialog;
    /**
     * Rebuilt on every tap of the test series image in testSeriesDescription; no earlier instance
     * is reused.
     */
    public TestseriesDescriptionDialog ts_description_dialog_box;

    /**
     * Maps each kind to the id of the option currently chosen in its spinner. Every value starts
     * as null. Parsing puts the first row's id, and each onItemSelected call replaces it.
     * calculateTotalAmount and sendIds use these ids as keys into bundle_items_data.
     */
    public Map<String, Integer> bundle_selected_items = new HashMap<String, Integer>() {{
        put("ts_pack_id", null);
        put("book_id", null);
        put("pi_pack_id", null);
        put("video_course_id", null);
        put("ebook_course_id", null);
        put("live_class_course_id", null);
    }};

    /**
     * Maps each kind to a map from item id to that item's raw JSON row. A null value means the
     * section was absent or empty, and calculateTotalAmount and sendIds skip that kind. Prices are
     * read from these rows by position, so the row layout must match the indices used in
     * calculateTotalAmount.
     */
    public Map<String, Map<Integer, JSONArray>> bundle_items_data = new HashMap<String, Map<Integer, JSONArray>>() {{
        put("ts_packs_data", null);
        put("books_data", null);
        put("pis_data", null);
        put("videos_data", null);
        put("ebooks_data", null);
        put("live_class_data", null);
    }};

    /**
     * The framework recreates fragments through this public no-argument constructor. State that
     * must survive that path lives in the arguments Bundle, not in constructor parameters.
     */
    public MultipleBundles() {
    }


    /**
     * Only the display name goes into the arguments, under test_series_arg; onCreateView reads it
     * back with the literal "book". The JSON payload goes into the static field and, as a string,
     * into the arguments under response_data_arg.
     */
    public static MultipleBundles newInstance(JSONObject jsonObj, String test_series_name) {

        MultipleBundles fragment = new MultipleBundles();
        Bundle args = new Bundle();
        // Assigned before the Bundle is filled, so the static field already holds this payload
        // when the fragment is returned, even when jsonObj is null.
        jsonObject = jsonObj;
        // With a null payload no string is stored. restorePayload then returns early and leaves
        // the static field untouched, so onCreateView's null check decides whether any section is
        // built.
        if (jsonObj != null) args.putString(response_data_arg, jsonObj.toString());
        args.putString(test_series_arg, test_series_name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the static payload from this fragment's own arguments. The static field is
     * therefore correct for this instance even after another newInstance call replaced it. When
     * there are no arguments or no payload string, nothing changes. A string that fails to parse
     * is logged and also leaves the field as it was.
     */
    private void restorePayload() {
        Bundle args = getArguments();
        String response_string = args != null ? args.getString(response_data_arg) : null;
        if (response_string == null) return;
        try {
            jsonObject = new JSONObject(response_string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the banner sentence around the chosen items joined with " + ", for example "Test
     * Series + Books", and colours the joined part. The language is picked by exact match on
     * Locale.getDefault().getDisplayLanguage(), the language's name written in that language
     * ("English", "हिन्दी"), whatever the country. Any other language falls to the last branch.
     */
    private void addDynamicText(ArrayList<String> items) {
        // The whole banner depends on this one string, so a device set to a language with no
        // branch below, such as French, gets the last branch's text.
        String languageToLoad = Locale.getDefault().getDisplayLanguage();
        // An empty list joins to an empty string, so with no sections the banner shows only the
        // fixed text around an empty coloured part. Example: ["Test Series", "Books"] becomes
        // "Test Series + Books".
        String join = TextUtils.join(" + ", items);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (languageToLoad.equals("हिन्दी")) {
            SpannableString str1 = new SpannableString("विशेष छूट के साथ ");
            SpannableString str2 = new SpannableString(join);
            // The span covers exactly the joined text, from 0 to its length, so only the item
            // names take the checkout button colour while the surrounding words keep the default
            // colour.
            str2.setSpan
                    (new ForegroundColorSpan(getResources().getColor(R.color.checkout_button_color)),
                            0, str2.length(), 0);
            SpannableString str3 = new SpannableString(" प्राप्त करें और अपनी सफलता की यात्रा शुरू करें");
            builder.append(str1);
            builder.append(str2);
            builder.append(str3);
        } else if (languageToLoad.equals("English")) {
            SpannableString str1 = new SpannableString("Get the ");
            SpannableString str2 = new SpannableString(join);
            str2.setSpan
                    (new ForegroundColorSpan(getResources().getColor(R.color.checkout_button_color)),
                            0, str2.length(), 0);
            SpannableString str3 = new SpannableString(" with special discounts and start your journey of success");
            builder.append(str1);
            builder.append(str2);
            builder.append(str3);
        } else if (languageToLoad.equals("ಕನ್ನಡ")) {
            SpannableString str1 = new SpannableString("ವಿಶೇಷ ರಿಯಾಯಿತಿಗಳೊಂದಿಗೆ ");
            SpannableString str2 = new SpannableString(join);
            str2.setSpan
                    (new ForegroundColorSpan(getResources().getColor(R.color.checkout_button_color)),
                            0, str2.length(), 0);
            SpannableString str3 = new SpannableString(" ಪಡೆಯಿರಿ ಮತ್ತು ನಿಮ್ಮ ಯಶಸ್ಸಿನ ಪ್ರಯಾಣವನ್ನು ಪ್ರಾರಂಭಿಸಿ");
            builder.append(str1);
            builder.append(str2);
            builder.append(str3);
        } else if (languageToLoad.equals("español")) {
            SpannableString str1 = new SpannableString("Con descuento especial ");
            SpannableString str2 = new SpannableString(join);
            str2.setSpan
                    (new ForegroundColorSpan(getResources().getColor(R.color.checkout_button_color)),
                            0, str2.length(), 0);
            SpannableString str3 = new SpannableString(" Obtenga y comience su viaje hacia el exito");
            builder.append(str1);
            builder.append(str2);
            builder.append(str3);
        } else if (languageToLoad.equals("मराठी")) {
            SpannableString str1 = new SpannableString("विशेष सवलतीसह ");
            SpannableString str2 = new SpannableString(join);
            str2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.checkout_button_color)),
                            0, str2.length(), 0);
            SpannableString str3 = new SpannableString(" तुमच्या यशाच्या प्रवासाला सुरुवात करा");
            builder.append(str1);
            builder.append(str2);
            builder.append(str3);
        } else {
            SpannableString str1 = new SpannableString("વિશેષ ડિસ્કાઉન્ટ સાથે ");
            SpannableString str2 = new SpannableString(join);
            str2.setSpan
                    (new ForegroundColorSpan(getResources().getColor(R.color.checkout_button_color)),
                            0, str2.length(), 0);
            SpannableString str3 = new SpannableString(" મેળવો અને તમારી સફળતાની સફર શરૂ કરો");
            builder.append(str1);
            builder.append(str2);
            builder.append(str3);
        }
        // BufferType.SPANNABLE keeps the ForegroundColorSpan when the builder is stored, so the
        // coloured item names survive in the TextView.
        carousel_text.setText(builder, TextView.BufferType.SPANNABLE);
    }


    /**
     * Flips the books flag and restyles the card. When including, the spinner touch listener stops
     * consuming touches, the radio is checked, both holders get the bordered drawable and the card
     * gets alpha 1. When excluding, touches are consumed so the spinner cannot open, the radio is
     * unchecked, and a plain drawable with alpha 0.5 greys the card. The flag, not the radio's own
     * state, chooses the branch.
     */
    private void book_layout_functionality() {
        if (!book_is_checked) {
            // spinnerFunctionality's second argument becomes the touch listener's return value.
            // Passing false lets touches through, so the spinner opens again once the kind is
            // included.
            spinnerFunctionality(spinner_books, false);
            books_button.setChecked(true);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            book_holder.setBackground(newDrawable);
            book_holder.setAlpha(1);
            books_iv_holder_layout.setBackground(drawable);
            book_is_checked = true;
        } else {
            spinnerFunctionality(spinner_books, true);
            books_button.setChecked(false);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_nc);
            book_holder.setBackground(newDrawable);
            book_holder.setAlpha((float) 0.5);
            books_iv_holder_layout.setBackground(newDrawable);
            book_is_checked = false;
        }
        // Runs after the flag changes, so the total shown immediately adds or drops this kind's
        // current price.
        calculateTotalAmount();
    }

    /**
     * Same toggle as the books version, applied to the e-book card, spinner and radio, then the
     * total is recalculated.
     */
    private void ebook_layout_functionality() {
        if (!ebook_is_checked) {
            spinnerFunctionality(spinner_ebook, false);
            ebook_button.setChecked(true);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            ebook_view_holder.setBackground(newDrawable);
            ebook_view_holder.setAlpha(1);
            ebook_iv_holder_layout.setBackground(drawable);
            ebook_is_checked = true;
        } else {
            spinnerFunctionality(spinner_ebook, true);
            ebook_button.setChecked(false);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_nc);
            ebook_view_holder.setBackground(newDrawable);
            ebook_view_holder.setAlpha((float) 0.5);
            ebook_iv_holder_layout.setBackground(newDrawable);
            ebook_is_checked = false;
        }
        calculateTotalAmount();
    }

    /**
     * Same toggle as the books version, applied to the live class card, spinner and radio; the
     * live class price enters the total only while the flag is true.
     */
    private void live_class_layout_functionality() {
        if (!live_class_is_checked) {
            spinnerFunctionality(spinner_live_class, false);
            live_class_button.setChecked(true);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            live_class_view_holder.setBackground(newDrawable);
            live_class_view_holder.setAlpha(1);
            live_class_iv_holder_layout.setBackground(drawable);
            live_class_is_checked = true;
        } else {
            spinnerFunctionality(spinner_live_class, true);
            live_class_button.setChecked(false);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_nc);
            live_class_view_holder.setBackground(newDrawable);
            live_class_view_holder.setAlpha((float) 0.5);
            live_class_iv_holder_layout.setBackground(newDrawable);
            live_class_is_checked = false;
        }
        calculateTotalAmount();
    }

    /**
     * Same toggle as the books version, applied to the video course card, spinner and radio, then
     * calculateTotalAmount runs.
     */
    private void videos_layout_functionality() {
        if (!video_is_checked) {
            spinnerFunctionality(spinner_video, false);
            video_button.setChecked(true);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            video_view_holder.setBackground(newDrawable);
            video_view_holder.setAlpha(1);
            video_iv_holder_layout.setBackground(drawable);
            video_is_checked = true;
        } else {
            spinnerFunctionality(spinner_video, true);
            video_button.setChecked(false);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_nc);
            video_view_holder.setBackground(newDrawable);
            video_view_holder.setAlpha((float) 0.5);
            video_iv_holder_layout.setBackground(newDrawable);
            video_is_checked = false;
        }
        calculateTotalAmount();
    }

    /**
     * Same toggle as the books version, applied to the mock interview card, spinner and radio.
     */
    private void pi_layout_functionality() {
        if (!pi_is_checked) {
            spinnerFunctionality(spinner_pi, false);
            pi_button.setChecked(true);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            pi_holder.setBackground(newDrawable);
            pi_holder.setAlpha(1);
            pi_iv_holder_layout.setBackground(drawable);
            pi_is_checked = true;
        } else {
            spinnerFunctionality(spinner_pi, true);
            pi_button.setChecked(false);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_nc);
            pi_holder.setBackground(newDrawable);
            pi_holder.setAlpha((float) 0.5);
            pi_iv_holder_layout.setBackground(newDrawable);
            pi_is_checked = false;
        }
        calculateTotalAmount();
    }

    /**
     * Same toggle as the books version, applied to the test series card. The test series flag is
     * also set true during parsing when the payload's data array is non-empty, even if no row
     * matched the bundle id.
     */
    private void test_layout_functionality() {
        if (!test_is_checked) {
            spinnerFunctionality(spinner_test_series, false);
            test_button.setChecked(true);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_border);
            test_holder.setBackground(newDrawable);
            test_holder.setAlpha(1);
            test_iv_holder_layout.setBackground(drawable);
            test_is_checked = true;
        } else {
            spinnerFunctionality(spinner_test_series, true);
            test_button.setChecked(false);
            Drawable newDrawable = getActivity().getResources().getDrawable(R.drawable.card_view_nc);
            test_holder.setBackground(newDrawable);
            test_holder.setAlpha((float) 0.5);
            test_iv_holder_layout.setBackground(newDrawable);
            test_is_checked = false;
        }
        calculateTotalAmount();
    }


    /**
     * Called once from onCreateView after parsing, so every listener set here reads fields the
     * parse has already filled. The info listeners for the video, e-book and live class cards are
     * set inside their spinner callbacks instead, because they need the selected item.
     */
    private void listenersOnSelection() {
        // Opens the test series description built from the payload's "meta" object; see
        // testSeriesDescription.
        test_iv_holder_layout.setOnClickListener(view -> {
            testSeriesDescription();
        });

        // The lambda reads book_preview_dialog_box when the click happens, not when it is
        // registered. It therefore shows the preview built by the latest setBookImage call, which
        // the books spinner repeats on every selection.
        preview_info_imageView.setOnClickListener(view -> book_preview_dialog_box.showDialog());
        books_iv_holder_layout.setOnClickListener(view -> book_preview_dialog_box.showDialog());

        // Each radio click runs the toggle for its kind. The toggle reads the flag and sets the
        // radio explicitly, so a click on an already-checked radio still unchecks it.
        test_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_layout_functionality();
            }
        });

        pi_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pi_layout_functionality();
            }
        });

        books_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                book_layout_functionality();
            }
        });

        video_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videos_layout_functionality();

            }
        });

        ebook_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ebook_layout_functionality();
            }
        });

        live_class_button.setOnClickListener(view -> {
            live_class_layout_functionality();
        });
    }

    /**
     * Saves every checked kind's selected id into the local cart database for the current user and
     * puts it as a string extra on an intent to CartActivity. For each kind, when the user already
     * has a cart row, it compares the stored id with the selection and marks a change if a
     * non-null stored id differs. It then updates the row; with no row, it adds one. A change
     * shows a confirmation dialog before the cart opens; otherwise the cart opens directly. The
     * kind blocks run in a fixed order and all share one isIntentChanged flag.
     */
    private void sendIds() throws JSONException {
        Intent send_cart_intent = new Intent(getContext(), CartActivity.class);
        // Becomes true when any kind replaces a different, non-null id already in the cart; it is
        // never reset to false inside this method.
        Boolean isIntentChanged = false;
        EduGorillaDatabase dbInstance = EduGorillaDatabase.getDBInstance(getContext());

        // Both conditions are needed. A null map means no test series rows matched the bundle id,
        // and the flag means the user kept the kind included.
        if (bundle_items_data.get("ts_packs_data") != null && test_is_checked) {
            JSONArray ts_pack_data = bundle_items_data.get("ts_packs_data").get(bundle_selected_items.get("ts_pack_id"));
            // Index 3 of a test series row is a path string. Its fourth "/"-separated piece is the
            // pack id, the same piece onCreateView used as the map key. Example: "/p/q/57" splits
            // into "", "p", "q", "57", giving "57".
            String ts_package_id = ts_pack_data.getString(3);
            String[] arrOfStr1 = ts_package_id.split("/");
            String s1 = String.valueOf(arrOfStr1[3]);
            Integer itemId = Integer.valueOf(s1);
            // Checked once per kind, so the first kind inserted through addCartTableRoomDb makes
            // this return true for the kinds after it, and those then go through the update path.
            boolean isActivityRecordExists = dbInstance.dao().checkRecordExist(AppPreferences.getUserPreference("user_id"));
            if (isActivityRecordExists) {
                Integer dbCartValue = dbInstance.dao().getCartItemById("testseries", AppPreferences.getUserPreference("user_id"));
                // The lookup key here is "testseries", while the update below writes field
                // "test_series" and the insert uses type "ts_pack"; each block keeps its own set
                // of strings for the DAO.
                if (!Objects.equals(dbCartValue, itemId) && dbInstance.dao().getCartItemById("testseries", AppPreferences.getUserPreference("user_id")) != null) {
                    isIntentChanged = true;
                }
                dbInstance.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"), "test_series", Integer.parseInt(s1));
            } else {
                CommonMethods.addCartTableRoomDb(AppPreferences.getUserPreference("user_id"), Integer.parseInt(s1), "ts_pack", dbInstance);
            }
            // The extra is the split string itself, not a reformatted integer, so the cart
            // receives exactly the path piece.
            send_cart_intent.putExtra("ts_pack_id", s1);
        }
        if (bundle_items_data.get("books_data") != null && book_is_checked) {
            // String.valueOf on the Integer from the map; after parsing, the map holds the first
            // book's id, so this is never the literal "null" while the books block runs.
            String int_parsed = String.valueOf(bundle_selected_items.get("book_id"));
            boolean isActivityRecordExists = dbInstance.dao().checkRecordExist(AppPreferences.getUserPreference("user_id"));
            if (isActivityRecordExists) {
                Integer dbCartValue = dbInstance.dao().getCartItemById("book", AppPreferences.getUserPreference("user_id"));
                // Objects.equals handles a null stored id without throwing; the second check then
                // keeps a missing cart value from counting as a change.
                if (!Objects.equals(dbCartValue, bundle_selected_items.get("book_id")) && dbInstance.dao().getCartItemById("book", AppPreferences.getUserPreference("user_id")) != null) {
                    isIntentChanged = true;
                }
                // For books, the lookup key, update field and insert type all use the string
                // "book".
                dbInstance.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"), "book", bundle_selected_items.get("book_id"));
            } else
                CommonMethods.addCartTableRoomDb(AppPreferences.getUserPreference("user_id"), bundle_selected_items.get("book_id"), "book", dbInstance);
            send_cart_intent.putExtra("book_id", int_parsed);
        }
        // Mock interview block. The lookup uses "pi", while the update field and the insert type
        // both use "mock_pi".
        if (bundle_items_data.get("pis_data") != null && pi_is_checked) {
            String int_parsed = String.valueOf(bundle_selected_items.get("pi_pack_id"));
            boolean isActivityRecordExists = dbInstance.dao().checkRecordExist(AppPreferences.getUserPreference("user_id"));
            if (isActivityRecordExists) {
                Integer dbCartValue = dbInstance.dao().getCartItemById("pi", AppPreferences.getUserPreference("user_id"));
                if (!Objects.equals(dbCartValue, bundle_selected_items.get("pi_pack_id")) && dbInstance.dao().getCartItemById("pi", AppPreferences.getUserPreference("user_id")) != null) {
                    isIntentChanged = true;
                }
                dbInstance.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"), "mock_pi", bundle_selected_items.get("pi_pack_id"));
            } else
                CommonMethods.addCartTableRoomDb(AppPreferences.getUserPreference("user_id"), bundle_selected_items.get("pi_pack_id"), "mock_pi", dbInstance);
            send_cart_intent.putExtra("pi_pack_id", int_parsed);
        }
        // Video course block. The lookup and the insert use "video_course", while the update
        // writes field "video".
        if (bundle_items_data.get("videos_data") != null && video_is_checked) {
            String int_parsed = String.valueOf(bundle_selected_items.get("video_course_id"));
            boolean isActivityRecordExists = dbInstance.dao().checkRecordExist(AppPreferences.getUserPreference("user_id"));
            if (isActivityRecordExists) {
                Integer dbCartValue = dbInstance.dao().getCartItemById("video_course", AppPreferences.getUserPreference("user_id"));
                if (!Objects.equals(dbCartValue, bundle_selected_items.get("video_course_id")) && dbInstance.dao().getCartItemById("video_course", AppPreferences.getUserPreference("user_id")) != null) {
                    isIntentChanged = true;
                }
                dbInstance.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"), "video", bundle_selected_items.get("video_course_id"));
            } else
                CommonMethods.addCartTableRoomDb(AppPreferences.getUserPreference("user_id"), bundle_selected_items.get("video_course_id"), "video_course", dbInstance);
            send_cart_intent.putExtra("video_course_id", int_parsed);
        }
        // E-book block. The same string, "ebook", serves the lookup, the update and the insert.
        if (bundle_items_data.get("ebooks_data") != null && ebook_is_checked) {
            String int_parsed = String.valueOf(bundle_selected_items.get("ebook_course_id"));
            boolean isActivityRecordExists = dbInstance.dao().checkRecordExist(AppPreferences.getUserPreference("user_id"));
            if (isActivityRecordExists) {
                Integer dbCartValue = dbInstance.dao().getCartItemById("ebook", AppPreferences.getUserPreference("user_id"));
                if (!Objects.equals(dbCartValue, bundle_selected_items.get("ebook_course_id")) && dbInstance.dao().getCartItemById("ebook", AppPreferences.getUserPreference("user_id")) != null) {
                    isIntentChanged = true;
                }
                dbInstance.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"), "ebook", bundle_selected_items.get("ebook_course_id"));
            } else
                CommonMethods.addCartTableRoomDb(AppPreferences.getUserPreference("user_id"), bundle_selected_items.get("ebook_course_id"), "ebook", dbInstance);
            send_cart_intent.putExtra("ebook_course_id", int_parsed);
        }
        // Live class block. "live_pack_id" is used for the lookup, the update and the insert, and
        // the selected id comes from the live class spinner.
        if (bundle_items_data.get("live_class_data") != null && live_class_is_checked) {
            String int_parsed = String.valueOf(bundle_selected_items.get("live_class_course_id"));
            boolean isActivityRecordExists = dbInstance.dao().checkRecordExist(AppPreferences.getUserPreference("user_id"));
            if (isActivityRecordExists) {
                Integer dbCartValue = dbInstance.dao().getCartItemById("live_pack_id", AppPreferences.getUserPreference("user_id"));
                if (!Objects.equals(dbCartValue, bundle_selected_items.get("live_class_course_id")) && dbInstance.dao().getCartItemById("live_pack_id", AppPreferences.getUserPreference("user_id")) != null) {
                    isIntentChanged = true;
                }
                dbInstance.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"), "live_pack_id", bundle_selected_items.get("live_class_course_id"));
            } else
                CommonMethods.addCartTableRoomDb(AppPreferences.getUserPreference("user_id"), bundle_selected_items.get("live_class_course_id"), "live_pack_id", dbInstance);
            send_cart_intent.putExtra("live_class_course_id", int_parsed);
        }
        // The intent is complete at this point because every checked kind has already added its
        // extra, so either path starts the same intent.
        if (isIntentChanged) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());
            // Both cancel setters get false, so the dialog cannot be dismissed by touching outside
            // it or by pressing back, and its one button is the only way onward.
            customAlertDialog.setCancelableTouchOutside(false);
            customAlertDialog.setCancelable(false);
            customAlertDialog.setBody(getString(R.string.multiple_bundle_cart));
            // The button starts the cart and then dismisses the dialog. The cart database was
            // already updated above, whether or not the user taps.
            customAlertDialog.setButton3(getContext().getString(R.string.continue_to_app), view -> {
                getContext().startActivity(send_cart_intent);
                customAlertDialog.dismiss();
            });
            customAlertDialog.show();
        } else getContext().startActivity(send_cart_intent);
    }

    /**
     * Parses the book row's image field, a JSON object string, and reads four preview image paths
     * in a fixed order for the preview dialog. It loads the minified cover into the card's image
     * with Picasso, then builds a new BookPreviewDialog and stores it in the field that the
     * preview click listeners read. A missing key makes obj.get throw JSONException, which the
     * caller handles.
     */
    private void setBookImage(ArrayList<BookModal> book_item_list, int bookItemPosition) throws JSONException {
        String imageUrl = book_item_list.get(bookItemPosition).getImageUrl();
        JSONObject obj = new JSONObject(imageUrl);
        ArrayList<String> bookPreviewImages = new ArrayList<String>();
        String[] elements = new String[]{"cover_page_image",
                "second_front_page_image_path",
                "back_page_image_path",
                "copyright_image_path"};
        for (int i = 0; i < 4; i++) {
            // String.valueOf turns any JSON value into text, so a JSON null becomes "null" rather
            // than an empty string.
            String string = String.valueOf(obj.get(elements[i]));
            bookPreviewImages.add(string);
        }
        String imageString = String.valueOf(obj.get("cover_page_minified_image_path"));
        // Only an empty path skips the network load; the previous cover stays in the image view in
        // that case.
        if (!imageString.isEmpty()) {
            String BASE_URL = "https://static.example/";
            String imgPath = BASE_URL.concat(imageString);
            Picasso.with(getContext()).load(imgPath).into(book_image_view, null);
        }
        // A fresh dialog replaces the previous one on every call, so the preview always matches
        // the book most recently selected in the spinner.
        book_preview_dialog_box = new BookPreviewDialog(bookPreviewImages, getContext());
        book_preview_dialog_box.setDialog();
    }

    /**
     * Turns a plan price into a per-month figure. With 0 months, for a day count that matches
     * neither rule in calculateMonthFromDays, it returns 0 instead of dividing by zero. Example:
     * 180 days at 1199 gives 6 months, and 1199 / 6 = 199.83 rounds to 200.
     */
    private int calculateMonthlyCost(int days, int current_price) {
        int months = calculateMonthFromDays(days);
        if (months == 0) return 0;
        else return Math.round((float) current_price / months);
    }

    /**
     * Counts months only for whole 30-day or whole 365-day periods, testing 30 first. 90 days
     * gives 3. 365 days is not a multiple of 30 (remainder 5), so it falls to the second rule and
     * gives 12. 730 days has remainder 10 by 30 and gives 24. 45 days gives 0, which the spinner
     * then labels "0" with the plural month word.
     */
    private int calculateMonthFromDays(int days) {
        int months = 0;
        try {
            // The 30-day test comes first, so a day count divisible by both, such as 10950, is
            // read as 365 months, which matches 30 years either way.
            if (days % 30 == 0) months = days / 30;
            else if (days % 365 == 0) months = days * 12 / 365;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return months;
    }

    /**
     * Returns the rounded percent by which the current price is below the original, as a string,
     * and is used for test series, books, videos, e-books and live classes. Example: original 500,
     * current 400 gives (100 / 500) * 100 = 20, so "20". With both prices 0, the float division
     * yields NaN, Math.round gives 0, and the card hides its discount row.
     */
    private String calculateTestSeriesDiscount(float original_price, float current_price) {
        String percentage_discount = String.valueOf(Math.round((original_price - current_price) / original_price * 100));
        return percentage_discount;
    }

    /**
     * Same formula as calculateTestSeriesDiscount, but the parameters come current first, then
     * original; callers must keep that order or the sign flips.
     */
    public static String calculatePiDiscount(float current_price, float original_price) {
        String percentage_discount = String.valueOf(Math.round((original_price - current_price) / original_price * 100));
        return percentage_discount;
    }

    /**
     * The string resource BASE_URL is prefixed directly to the row's image path, so the path must
     * not start with a separator that would double up; Glide then loads it into the video card.
     */
    private void setVideoImage(ArrayList<VideoMultipleBundleModal> videoModalArrayList, int videoItemPosition) {
        String imageUrl = videoModalArrayList.get(videoItemPosition).getVideoImageUrl();
        String URL = getResources().getString(R.string.BASE_URL) + imageUrl;
        Glide.with(this).load(URL).into(video_iv);

    }

    /**
     * Same URL rule as setVideoImage, loading the e-book course image for the selected position
     * into the e-book card.
     */
    private void setEbookImage(ArrayList<EbookCourseModal> ebookCourseModals, int ebookCourseItemPosition) {
        String ebookImageUrl = ebookCourseModals.get(ebookCourseItemPosition).getEbookCourseImageUrl();
        String url = getResources().getString(R.string.BASE_URL) + ebookImageUrl;
        Glide.with(this).load(url).into(ebook_iv);
    }

    /**
     * Same URL rule, using the live class course's thumbnail path for the selected position.
     */
    private void setLiveClassImage(ArrayList<LiveCoursesModal> liveCoursesModal, int liveClassItemPosition) {
        String liveCoursesThumbnailImage = liveCoursesModal.get(liveClassItemPosition).getThumbnailUrl();
        String liveCoursesImageUrl = getResources().getString(R.string.BASE_URL) + liveCoursesThumbnailImage;
        Glide.with(this).load(liveCoursesImageUrl).into(live_class_iv);
    }

    /**
     * Sums the current price of every kind that is both present and checked. It looks up each row
     * by the id in bundle_selected_items and reads the price at that kind's index, which is the
     * same index parsing used for the current price. Example: a checked test series row with 1200
     * at index 0 and a checked book row with 400 at index 2 give 1600, shown as the currency
     * symbol followed by 1600. A parse failure is logged and leaves the previous total on screen.
     */
    private void calculateTotalAmount() {
        try {
            int total = 0;
            int test_series_price = 0;
            int book_price = 0;
            int pi_price = 0;
            int video_price = 0;
            int ebook_price = 0;
            int live_class_price = 0;
            // The null check on the map skips kinds whose section was empty. The flag check skips
            // kinds the user excluded, so excluded kinds add 0.
            if (bundle_items_data.get("ts_packs_data") != null && test_is_checked)
                test_series_price = bundle_items_data.get("ts_packs_data").get(bundle_selected_items.get("ts_pack_id")).getInt(0);
            if (bundle_items_data.get("books_data") != null && book_is_checked)
                book_price = bundle_items_data.get("books_data").get(bundle_selected_items.get("book_id")).getInt(2);
            if (bundle_items_data.get("pis_data") != null && pi_is_checked)
                pi_price = bundle_items_data.get("pis_data").get(bundle_selected_items.get("pi_pack_id")).getInt(1);
            if (bundle_items_data.get("videos_data") != null && video_is_checked)
                video_price = bundle_items_data.get("videos_data").get(bundle_selected_items.get("video_course_id")).getInt(5);
            if (bundle_items_data.get("ebooks_data") != null && ebook_is_checked)
                ebook_price = bundle_items_data.get("ebooks_data").get(bundle_selected_items.get("ebook_course_id")).getInt(4);
            if (bundle_items_data.get("live_class_data") != null && live_class_is_checked)
                live_class_price = bundle_items_data.get("live_class_data").get(bundle_selected_items.get("live_class_course_id")).getInt(6);
            // Plain int addition; all prices come from getInt, so fractional prices in the JSON
            // are truncated before summing.
            total = test_series_price + book_price + pi_price + video_price + ebook_price + live_class_price;
            // The symbol and the number are joined by string concatenation with no space, unlike
            // the book strike text, which puts a space between them.
            total_cost.setText(String.valueOf(AppPreferences.getPreference("currency_symbol") + total));

        } catch (NumberFormatException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the spinner's touch listener. Returning true from onTouch consumes the touch, so
     * with spinner_active true the spinner cannot be opened, and with false touches reach it
     * normally. Spinners never toggled keep no touch listener and stay usable.
     */
    private void spinnerFunctionality(Spinner spinner, boolean spinner_active) {
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return spinner_active;
            }
        });
    }

    /**
     * Builds and shows the test series description dialog from the payload. The "meta" object is
     * keyed by the bundle id as a string, its "desc" entry is itself a JSON string, and the
     * "descendents" object inside it supplies the subject keys and data for the dialog. Any
     * JSONException on that path shows a short "coming soon" toast instead of the dialog.
     */
    private void testSeriesDescription() {
        try {
            // Re-parsing from the arguments first makes the static payload belong to this
            // fragment, in case another instance replaced it after onCreateView.
            restorePayload();
            JSONObject metaInformation = jsonObject.optJSONObject("meta");
            Object updatedId = jsonObject.getJSONObject("new_multi_type_bundle").get("ts_package_bundle_id");
            String id_as_string = String.valueOf(updatedId);
            // optJSONObject returns null for a missing id instead of throwing, so a missing entry
            // surfaces only at the getString call below.
            JSONObject testSeriesObject = metaInformation.optJSONObject(id_as_string);
            String test_description = testSeriesObject.getString("desc");
            // "desc" holds JSON text, not a nested object, so it is parsed a second time here.
            JSONObject test_description_obj = new JSONObject(test_description);
            JSONObject descendents_test = new JSONObject(test_description_obj.get("descendents").toString());
            // names() gives the keys of descendents_test in the object's own iteration order; it
            // returns null when the object has no keys.
            JSONArray subject_keys = descendents_test.names();
            ts_description_dialog_box = new TestseriesDescriptionDialog(getContext(), subject_keys, descendents_test);
            ts_description_dialog_box.setDialog();
            ts_description_dialog_box.showDialog();
        } catch (JSONException e) {
            Toast.makeText(getContext(), getString(R.string.description_coming_soon), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inflates and binds the views, then fills every section from the payload if there is one,
     * builds the banner, and wires the toggle and checkout listeners. A JSONException anywhere in
     * parsing stops the remaining sections and skips the banner, but the listener wiring after the
     * try block still runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSTate) {
        View root = inflater.inflate(R.layout.fragment_multiple_bundles, container, false);
        // Binding must come before any use of the @BindView fields, including the paint flag calls
        // right after it.
        ButterKnife.bind(this, root);
        // Runs after binding and before reading jsonObject, so the null check and all parsing
        // below see this instance's own payload.
        restorePayload();
        // OR-ing STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags, such as
        // anti-aliasing, and only adds the strike-through.
        test_price_strike_text.setPaintFlags(test_price_strike_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        books_strike_text.setPaintFlags(books_strike_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        pi_strike_text.setPaintFlags(pi_strike_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        video_strike_text.setPaintFlags(video_strike_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ebook_strike_text.setPaintFlags(ebook_strike_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        live_class_strike_text.setPaintFlags(live_class_strike_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (CommonMethods.isWhiteLabelApp(getContext())) {
            iv_image_relative_layout.setVisibility(View.GONE);
        } else {
            iv_image_relative_layout.setVisibility(View.VISIBLE);
        }
        // Collects one label per non-empty section in section order: test series, books, mock
        // interviews, video lectures, e-book, live classes. addDynamicText joins them into the
        // banner.
        ArrayList<String> checkOutButtonItems = new ArrayList<>();

        // When there is no payload, no section is built, all maps stay null and all flags stay
        // false, so the checkout button only shows its toast.
        if (jsonObject != null) {
            try {
                //Fetching multiple bundles arrays
                JSONObject multiTypebundle = jsonObject.getJSONObject("new_multi_type_bundle");
                // The bundle id is read through toString and parsed, so it works whether the JSON
                // holds it as a number or as a numeric string; it selects which rows of "data"
                // belong to this bundle.
                int BUNDLE_ID = Integer.parseInt(multiTypebundle.get("ts_package_bundle_id").toString());
                // Each entry of "data" is a positional array. Index 0 is the current price, 1 the
                // original price, 2 the day count, 3 the path holding the pack id, 4 the popular
                // ribbon flag and 5 the bundle id.
                JSONArray newPackageData = jsonObject.getJSONArray("data");

                //Setting up Test Series Spinners
                if (!(newPackageData.length() == 0)) {
                    ArrayList<MultiplePlansModal> testSeriesPlansArray = new ArrayList<>();
                    ArrayList<String> testSeriesSpinnerItems = new ArrayList();
                    checkOutButtonItems.add(getResources().getString(R.string.test_series));
                    // The flag and the card are set before any row is matched, so they stay set
                    // even when no row carries this bundle id; calculateTotalAmount and sendIds
                    // then skip the kind because its map is null.
                    test_is_checked = true;
                    tests_card_view.setVisibility(View.VISIBLE);
                    Map<Integer, JSONArray> ts_packs_data_map = new HashMap<>();
                    for (int i = 0; i < newPackageData.length(); i++) {
                        JSONArray testSeriesData = newPackageData.getJSONArray(i);
                        // getInt(5) is compared with the parsed bundle id, so rows from other
                        // bundles are dropped and never reach the spinner or the total.
                        if (testSeriesData.getInt(5) == (BUNDLE_ID)) {
                            // The map key is the same fourth "/"-piece of index 3 that sendIds and
                            // the spinner listener parse. Two rows with the same pack id keep only
                            // the later row.
                            ts_packs_data_map.put(Integer.valueOf(testSeriesData.getString(3).split("/")[3]), newPackageData.getJSONArray(i));
                            bundle_items_data.put("ts_packs_data", ts_packs_data_map);
                            MultiplePlansModal testSeriesPlansModal = new MultiplePlansModal();
                            testSeriesPlansModal.setDays(testSeriesData.getInt(2));
                            testSeriesPlansModal.setTsCurrentPrice(testSeriesData.getInt(0));
                            testSeriesPlansModal.setTsOriginalPrice(testSeriesData.getInt(1));
                            testSeriesPlansModal.setUrl(testSeriesData.getString(3));
                            testSeriesPlansModal.setShow_popular_ribbon(testSeriesData.getBoolean(4));
                            // Index 5 is read a second time with getString and stored as the meta
                            // url, so the model keeps the bundle id in string form.
                            testSeriesPlansModal.setMeta_url(testSeriesData.getString(5));
                            testSeriesPlansArray.add(testSeriesPlansModal);
                        }
                    }
                    // Skipped when no row matches the bundle id, because "ts_packs_data" is
                    // only stored inside the match branch. HashMap order is unspecified, so this
                    // first key need not belong to the row at spinner position 0. The spinner's
                    // first onItemSelected call for position 0 replaces it with that row's id.
                    if (bundle_items_data.get("ts_packs_data") != null) {
                        Integer testSeriesKey = bundle_items_data.get("ts_packs_data").entrySet().iterator().next().getKey();
                        bundle_selected_items.put("ts_pack_id", testSeriesKey);
                    }
                    // Labels are built in the same order as testSeriesPlansArray, so spinner
                    // position i and list index i refer to the same plan in the listener.
                    for (int i = 0; i < testSeriesPlansArray.size(); i++) {
                        int numOfMonths = calculateMonthFromDays(testSeriesPlansArray.get(i).getDays());
                        // Only exactly 1 month takes the singular word; 0 months also takes the
                        // plural word.
                        if (numOfMonths == 1) {
                            testSeriesSpinnerItems.add(numOfMonths + " " + getResources().getString(R.string.month));
                        } else
                            testSeriesSpinnerItems.add(numOfMonths + " " + getResources().getString(R.string.month_plural));
                    }
                    // The closed spinner uses the platform's simple row, while the open list uses
                    // the app's multi-line row so long labels wrap.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, testSeriesSpinnerItems);
                    adapter.setDropDownViewResource(R.layout.multiline_spinner_row);
                    // The offset starts at 10, and the post below adds the spinner's height after
                    // layout, when getHeight is no longer 0. The drop-down then opens below the
                    // spinner instead of over it. Example: a 48-pixel spinner ends with an offset
                    // of 58.
                    spinner_test_series.setDropDownVerticalOffset(10);
                    spinner_test_series.post(() -> {
                        int offset = spinner_test_series.getDropDownVerticalOffset();
                        spinner_test_series.setDropDownVerticalOffset(offset + spinner_test_series.getHeight());
                    });
                    // Setting the adapter makes the Spinner select position 0. Once laid out, it
                    // calls onItemSelected for that position, which fills the card and the total
                    // without any user action.
                    spinner_test_series.setAdapter(adapter);
                    spinner_test_series.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // i is the spinner position, which matches the order of
                            // testSeriesPlansArray because the labels were built from that list in
                            // order.
                            MultiplePlansModal selected_test_series = testSeriesPlansArray.get(i);
                            //Setting URL
                            String test_series_url = selected_test_series.getUrl();
                            String[] test_series_split = test_series_url.split("/");
                            // Replaces the first-key guess made during parsing with the id of the
                            // plan actually shown, so the total and the cart use the same row the
                            // card displays.
                            Integer updated_test_series_url = Integer.valueOf(test_series_split[3]);
                            bundle_selected_items.put("ts_pack_id", updated_test_series_url);
                            // The card shows per-month figures, while calculateTotalAmount adds
                            // the full current price from row index 0. Example: 180 days, current
                            // 1200, original 2000 show 200 and 333 on the card but add 1200 to the
                            // total.
                            int dated_by_monthly_current_price = calculateMonthlyCost(selected_test_series.getDays(), selected_test_series.getTsCurrentPrice());
                            int dated_by_monthly_original_price = calculateMonthlyCost(selected_test_series.getDays(), selected_test_series.getTsOriginalPrice());
                            // The discount uses the full prices, not the per-month figures, so the
                            // month rounding cannot change it; 2000 and 1200 give "40".
                            String discount_percent = calculateTestSeriesDiscount(selected_test_series.getTsOriginalPrice(), selected_test_series.getTsCurrentPrice());
                            test_series_name_tv.setText(getArguments().getString("book"));
                            tv_test_series_currency_symbol.setText(AppPreferences.getPreference("currency_symbol"));
                            tv_test_series_currency_symbol_strike.setText(AppPreferences.getPreference("currency_symbol"));
                            test_cost_text_view.setText(String.valueOf(dated_by_monthly_current_price));
                            test_price_strike_text.setText(String.valueOf(dated_by_monthly_original_price));
                            // A "0" discount hides the percent, the struck price and its symbol
                            // together, so no crossed-out price equal to the current one appears.
                            if (discount_percent.equals("0")) {
                                test_discount_percent.setVisibility(View.GONE);
                                test_price_strike_text.setVisibility(View.GONE);
                                tv_test_series_currency_symbol_strike.setVisibility(View.GONE);
                            } else {
                                test_price_strike_text.setVisibility(View.VISIBLE);
                                test_discount_percent.setVisibility(View.VISIBLE);
                                tv_test_series_currency_symbol_strike.setVisibility(View.VISIBLE);
                                test_discount_percent.setText(discount_percent + "% off");
                            }
                            calculateTotalAmount();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }

                //Setting up Books Spinners
                JSONArray books = multiTypebundle.getJSONArray("books");
                // An empty "books" array skips the whole block, leaving the books map null, its
                // flag false and its card as laid out.
                if (!(books.length() == 0)) {
                    ArrayList<BookModal> book_item_list = new ArrayList<>();
                    ArrayList books_spinner_list = new ArrayList();
                    checkOutButtonItems.add(getResources().getString(R.string.books));
                    book_is_checked = true;
                    books_card_view.setVisibility(View.VISIBLE);
                    Map<Integer, JSONArray> book_data_map = new HashMap<>();
                    // The default id is the first row's index 0 before the loop, so the total and
                    // the cart have an id even before the spinner's first callback.
                    bundle_selected_items.put("book_id", books.getJSONArray(0).getInt(0));
                    for (int i = 0; i < books.length(); i++) {
                        JSONArray bookData = books.getJSONArray(i);
                        int bookId = bookData.getInt(0);
                        // Book rows are positional. Index 0 is the id, 1 the name, 2 the current
                        // price, 3 the image JSON string and 4 the original price.
                        // calculateTotalAmount also reads index 2.
                        int bookOriginalPrice = bookData.getInt(4);
                        int bookCurrentPrice = bookData.getInt(2);
                        String bookName = bookData.getString(1);
                        String bookImageUrl = bookData.getString(3);
                        BookModal bookModal = new BookModal(bookId, bookOriginalPrice, bookCurrentPrice, bookName, bookImageUrl);
                        book_item_list.add(bookModal);
                        // Keyed by the book id, so duplicate ids in the array keep only the last
                        // row while book_item_list keeps both, and the spinner then shows two
                        // entries that map to one row.
                        book_data_map.put(books.getJSONArray(i).getInt(0), books.getJSONArray(i));
                        bundle_items_data.put("books_data", book_data_map);
                    }
                    // Loads the first book's cover and preview dialog up front, so the preview tap
                    // works even before the spinner's first callback.
                    setBookImage(book_item_list, 0);

                    for (int i = 0; i < book_item_list.size(); i++) {
                        books_spinner_list.add(book_item_list.get(i).getBookName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, books_spinner_list);
                    // A freshly inflated spinner has no adapter, and AdapterView.getItemAtPosition
                    // returns null in that case, so on this path the adapter is always attached.
                    if (!(spinner_books.getItemAtPosition(0) == null)) {
                    } else {
                        adapter.setDropDownViewResource(R.layout.multiline_spinner_row);
                        spinner_books.setDropDownVerticalOffset(10);
                        spinner_books.post(() -> {
                            int offset = spinner_books.getDropDownVerticalOffset();
                            spinner_books.setDropDownVerticalOffset(offset + spinner_books.getHeight());
                        });
                        spinner_books.setAdapter(adapter);
                    }

                    // Each selection stores the chosen id, fills the price texts, hides the
                    // discount row for a "0" discount and rebuilds the cover and preview dialog,
                    // then recalculates the total.
                    spinner_books.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            BookModal book_selected = book_item_list.get(i);
                            bundle_selected_items.put("book_id", book_selected.getBookId());
                            // Example: original 500 and current 400 give "20", so the card shows
                            // 400, a struck-through 500 and "20% off".
                            String book_discount_percent = calculateTestSeriesDiscount(book_selected.getBookOriginalPrice(), book_selected.getBookCurrentPrice());
                            tv_book_currency_symbol.setText(AppPreferences.getPreference("currency_symbol"));
                            books_cost.setText(String.valueOf(book_selected.getBookCurrentPrice()));
                            // The book strike text carries its own currency symbol and a space,
                            // since this card has no separate symbol view for the struck price.
                            books_strike_text.setText(AppPreferences.getPreference("currency_symbol") + " " + book_selected.getBookOriginalPrice());
                            books_discount_percent.setText(book_discount_percent + "% off");
                            if (book_discount_percent.equals("0")) {
                                ll_books_discount_details.setVisibility(View.GONE);
                            } else ll_books_discount_details.setVisibility(View.VISIBLE);
                            books_series_name.setText(book_selected.getBookName());
                            try {
                                // A malformed image JSON only logs here. The texts and id above
                                // are already updated, and the total below is still recalculated.
                                setBookImage(book_item_list, i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            calculateTotalAmount();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }

                //Setting up Mock Interviews data
                JSONArray pis = multiTypebundle.getJSONArray("pi_packages");
                // Mock interview rows are positional. Index 0 is the pack id, 1 the price and 2
                // the number of sessions. Index 1 is also what calculateTotalAmount adds.
                if (!(pis.length() == 0)) {
                    ArrayList<SessionModal> pi_item_list = new ArrayList<>();
                    ArrayList<String> pi_spinner_list = new ArrayList();
                    checkOutButtonItems.add(getResources().getString(R.string.mock_interviews));
                    pi_is_checked = true;
                    pi_card_view.setVisibility(View.VISIBLE);
                    Map<Integer, JSONArray> pis_data_map = new HashMap<>();
                    // The default id comes from the first row, as for books, so the cart and total
                    // have an id before any spinner callback.
                    bundle_selected_items.put("pi_pack_id", pis.getJSONArray(0).getInt(0));
                    for (int i = 0; i < pis.length(); i++) {
                        JSONArray pi_plans = pis.getJSONArray(i);
                        int pi_pack_id = pi_plans.getInt(0);
                        int pi_price = pi_plans.getInt(1);
                        // The session count drives both the label and the derived original price
                        // in the listener.
                        int total_sessions = pi_plans.getInt(2);
                        SessionModal sessionModal = new SessionModal(pi_pack_id, pi_price, total_sessions);
                        pi_item_list.add(sessionModal);
                        pis_data_map.put(pis.getJSONArray(i).getInt(0), pis.getJSONArray(i));
                        bundle_items_data.put("pis_data", pis_data_map);
                    }
                    for (int i = 0; i < pi_item_list.size(); i++) {
                        SessionModal session_selected = pi_item_list.get(i);
                        int total_sessions = session_selected.getTotal_sessions();
                        // Exactly one session takes the singular word; every other count,
                        // including 0, takes the plural.
                        if (total_sessions == 1) {
                            pi_spinner_list.add(session_selected.getTotal_sessions() + " " + getResources().getString(R.string.session));
                        } else {
                            pi_spinner_list.add(session_selected.getTotal_sessions() + " " + getResources().getString(R.string.session_plural));
                        }
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, pi_spinner_list);
                    // Same adapter rule as the books spinner: a new spinner has no adapter, so the
                    // multi-line drop-down, the offset and the adapter are all applied.
                    if (!(spinner_pi.getItemAtPosition(0) == null)) {
                    } else {
                        adapter.setDropDownViewResource(R.layout.multiline_spinner_row);
                        spinner_pi.setDropDownVerticalOffset(10);
                        spinner_pi.post(() -> {
                            int offset = spinner_pi.getDropDownVerticalOffset();
                            spinner_pi.setDropDownVerticalOffset(offset + spinner_pi.getHeight());
                        });
                        spinner_pi.setAdapter(adapter);
                    }
                    spinner_pi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // The position indexes pi_item_list, built in the same order as
                            // pi_spinner_list, so the id stored next matches the label shown.
                            SessionModal session_selected = pi_item_list.get(i);
                            bundle_selected_items.put("pi_pack_id", session_selected.getSession_id());
                            int pi_current_price = session_selected.getTotal_price();
                            int sessions = session_selected.getTotal_sessions();
                            // The payload carries no original price for mock interviews, so one is
                            // derived by adding a fixed amount chosen by the session count: 1
                            // session adds 300, 3 add 800, and any other count adds 1300. Example:
                            // 3 sessions at 999 give 1799.
                            int pi_original_price;
                            if (sessions == 1) {
                                pi_original_price = pi_current_price + 300;
                            } else if (sessions == 3) {
                                pi_original_price = pi_current_price + 800;
                            } else {
                                pi_original_price = pi_current_price + 1300;
                            }
                            String pi_original_price_string = AppPreferences.getPreference("currency_symbol") + " " + pi_original_price;
                            // Current price goes first, matching calculatePiDiscount's parameter
                            // order. With 999 and 1799, (800 / 1799) * 100 = 44.47 rounds to "44",
                            // shown as "44% off".
                            String pi_discount_in_percent = calculatePiDiscount(pi_current_price, pi_original_price) + "% off";
                            tv_pi_currency_symbol.setText(AppPreferences.getPreference("currency_symbol"));
                            pi_cost.setText(String.valueOf(pi_current_price));
                            pi_strike_text.setText(pi_original_price_string);
                            pi_discount_percent.setText(pi_discount_in_percent);
                            // This card never hides its discount, and since every branch adds a
                            // positive amount, the percent is above 0 for any positive price.
                            calculateTotalAmount();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }

                //Setting up Video Courses
                JSONArray videos = multiTypebundle.getJSONArray("video_course");
                // Video rows are positional. Index 0 is the id, 1 the name, 3 the image path, 4
                // the original price and 5 the current price. Indices 7, 8 and 9 are parallel
                // arrays of lecture names, durations and images.
                if (!(videos.length() == 0)) {
                    ArrayList<VideoMultipleBundleModal> video_item_list = new ArrayList<>();
                    ArrayList<String> video_spinner_list = new ArrayList();
                    checkOutButtonItems.add(getResources().getString(R.string.video_lectures));
                    video_is_checked = true;
                    video_card_view.setVisibility(View.VISIBLE);
                    Map<Integer, JSONArray> videos_data_map = new HashMap<>();
                    // Default selection is the first video course, replaced by the spinner's first
                    // callback.
                    bundle_selected_items.put("video_course_id", videos.getJSONArray(0).getInt(0));
                    for (int i = 0; i < videos.length(); i++) {
                        JSONArray video_data = videos.getJSONArray(i);
                        ArrayList<VideoCourseModal> videoCourseModalArrayList = new ArrayList<>();
                        // The lecture count is taken from the names array at index 7, so the image
                        // and duration arrays at indices 9 and 8 must have at least as many
                        // entries. A shorter one throws JSONException and aborts all later
                        // sections.
                        JSONArray videoPriceArray = video_data.getJSONArray(7);
                        for (int j = 0; j < videoPriceArray.length(); j++) {
                            // The same row is fetched again through videos.getJSONArray(i) rather
                            // than video_data; both refer to element i, so the values are
                            // identical.
                            String VideoName = videos.getJSONArray(i).getJSONArray(7).getString(j);
                            String VideoImage = videos.getJSONArray(i).getJSONArray(9).getString(j);
                            float VideoCourseDuration = (float) videos.getJSONArray(i).getJSONArray(8).getDouble(j);
                            videoCourseModalArrayList.add(new VideoCourseModal(VideoName, VideoImage, VideoCourseDuration));
                        }
                        int video_course_id = video_data.getInt(0);
                        // Index 4 is the original price and index 5 the current one;
                        // calculateTotalAmount reads index 5 for this kind.
                        int videoOriginalPrice = video_data.getInt(4);
                        int videoCurrentPrice = video_data.getInt(5);
                        String videoCourseName = video_data.getString(1);
                        String videoImageUrl = video_data.getString(3);
                        VideoMultipleBundleModal videoMultipleBundleModal = new VideoMultipleBundleModal(video_course_id, videoOriginalPrice, videoCurrentPrice, videoCourseName, videoImageUrl, videoCourseModalArrayList);
                        video_item_list.add(videoMultipleBundleModal);
                        // Keyed by course id; duplicate ids keep only the last row in the map,
                        // though both stay in the spinner list.
                        videos_data_map.put(videos.getJSONArray(i).getInt(0), videos.getJSONArray(i));
                        bundle_items_data.put("videos_data", videos_data_map);
                    }

                    for (int i = 0; i < video_item_list.size(); i++) {
                        video_spinner_list.add(video_item_list.get(i).getVideoName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, video_spinner_list);
                    if (!(spinner_video.getItemAtPosition(0) == null)) {
                    } else {
                        adapter.setDropDownViewResource(R.layout.multiline_spinner_row);
                        spinner_video.setDropDownVerticalOffset(10);
                        spinner_video.post(() -> {
                            int offset = spinner_video.getDropDownVerticalOffset();
                            spinner_video.setDropDownVerticalOffset(offset + spinner_video.getHeight());
                        });
                        spinner_video.setAdapter(adapter);
                    }
                    spinner_video.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Each selection stores the course id, fills the price texts, hides
                            // the discount row for "0", and sets a new image tap listener for the
                            // selected course. It then loads the image and recalculates the total.
                            VideoMultipleBundleModal spinner_video_item = video_item_list.get(i);
                            bundle_selected_items.put("video_course_id", spinner_video_item.getVideoId());
                            String video_course_discount_percent = calculateTestSeriesDiscount(spinner_video_item.getVideoOriginalPrice(), spinner_video_item.getVideoCurrentPrice());
                            tv_video_currency_symbol.setText(AppPreferences.getPreference("currency_symbol"));
                            tv_video_currency_symbol_strike_text.setText(AppPreferences.getPreference("currency_symbol"));
                            video_cost.setText(String.valueOf(spinner_video_item.getVideoCurrentPrice()));
                            // The struck price gets a leading space because its currency symbol
                            // lives in the separate strike symbol view set just above.
                            video_strike_text.setText(" " + spinner_video_item.getVideoOriginalPrice());
                            video_discount_percent.setText(video_course_discount_percent + "% off");
                            if (video_course_discount_percent.equals("0")) {
                                ll_video_course_discount_details.setVisibility(View.GONE);
                            } else ll_video_course_discount_details.setVisibility(View.VISIBLE);
                            videos_course_name.setText(spinner_video_item.getVideoName());
                            // The listener is replaced on every selection and captures
                            // spinner_video_item, so the dialog always lists the lectures of the
                            // course currently shown.
                            video_iv_holder_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A new dialog is built on each tap and stored in the field,
                                    // so the close button dismisses the dialog that tap just
                                    // opened.
                                    video_description_dialog_box = new Dialog(getActivity());
                                    video_description_dialog_box.setContentView(R.layout.video_details_dialog);
                                    video_description_dialog_box.setCanceledOnTouchOutside(false);
                                    Objects.requireNonNull(video_description_dialog_box.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                    lp.copyFrom(video_description_dialog_box.getWindow().getAttributes());
                                    // The window attributes are copied first so only the width
                                    // changes to MATCH_PARENT; the other window settings keep
                                    // their values.
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    video_description_dialog_box.getWindow().setAttributes(lp);
                                    btn_close_dialog = video_description_dialog_box.findViewById(R.id.close_btn_videos);
                                    recyclerView = video_description_dialog_box.findViewById(R.id.video_recycler_view);
                                    // The adapter receives the selected course's lecture list
                                    // built during parsing from indices 7 to 9 of its row.
                                    RecyclerView.Adapter recyclerAdapter = new VideoCourseAdapter(spinner_video_item.getVideoCourseModalList(), getActivity(), progress_dialog, false, true, recyclerView);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    recyclerView.setAdapter(recyclerAdapter);
                                    recyclerAdapter.notifyDataSetChanged();
                                    video_description_dialog_box.show();
                                    btn_close_dialog.setOnClickListener(view1 ->
                                    {
                                        video_description_dialog_box.dismiss();
                                    });
                                }
                            });
                            // Loads the image for the same position i used above, so picture and
                            // texts always match the spinner.
                            setVideoImage(video_item_list, i);
                            calculateTotalAmount();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }

                //Setting up Ebook course data
                JSONArray ebooks = multiTypebundle.getJSONArray("ebook_course");
                // E-book rows are positional. Index 0 is the id, 1 the name, 3 the image path, 4
                // the current price and 5 the original price. The price order is the reverse of
                // video rows. Index 7 lists the e-book names inside the course.
                if (!(ebooks.length() == 0)) {
                    ArrayList<EbookCourseModal> ebook_courses_list = new ArrayList<>();
                    ebook_is_checked = true;
                    ebook_card_view.setVisibility(View.VISIBLE);
                    checkOutButtonItems.add(getResources().getString(R.string.ebook));
                    ArrayList ebook_course_spinner_list = new ArrayList();
                    Map<Integer, JSONArray> ebooks_data_map = new HashMap<>();
                    // The default id is the first row's id, as for the other sections.
                    bundle_selected_items.put("ebook_course_id", ebooks.getJSONArray(0).getInt(0));
                    for (int i = 0; i < ebooks.length(); i++) {
                        JSONArray ebook_data = ebooks.getJSONArray(i);
                        ArrayList<EbookModal> ebookModalArrayList = new ArrayList<>();
                        JSONArray ebookModalJsonArray = ebook_data.getJSONArray(7);
                        // Only index 7 is read per e-book, and each name becomes an EbookModal
                        // built with the fixed second argument 1.
                        for (int j = 0; j < ebookModalJsonArray.length(); j++) {
                            String VideoName = ebooks.getJSONArray(i).getJSONArray(7).getString(j);
                            ebookModalArrayList.add(new EbookModal(VideoName, 1));
                        }
                        int ebook_course_id = ebook_data.getInt(0);
                        String ebook_course_name = ebook_data.getString(1);
                        String ebook_image_url = ebook_data.getString(3);
                        // Index 5 goes in as the original price and index 4 as the current one;
                        // calculateTotalAmount adds index 4 for e-books.
                        int ebook_original_price = ebook_data.getInt(5);
                        int ebook_current_price = ebook_data.getInt(4);
                        EbookCourseModal ebookCourseModal = new EbookCourseModal(ebook_course_id, ebook_course_name, ebook_image_url, ebook_original_price, ebook_current_price, ebookModalArrayList);
                        ebook_courses_list.add(ebookCourseModal);
                        ebooks_data_map.put(ebooks.getJSONArray(i).getInt(0), ebooks.getJSONArray(i));
                        bundle_items_data.put("ebooks_data", ebooks_data_map);
                    }
                    for (int i = 0; i < ebook_courses_list.size(); i++) {
                        ebook_course_spinner_list.add(ebook_courses_list.get(i).getEbookCourseName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, ebook_course_spinner_list);
                    if (!(spinner_ebook.getItemAtPosition(0) == null)) {
                    } else {
                        // Unlike the books, mock interview and video spinners, this one uses the
                        // platform drop-down row and no vertical offset.
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_ebook.setAdapter(adapter);
                    }
                    spinner_ebook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // The position indexes ebook_courses_list, whose order matches the
                            // spinner labels built from it.
                            EbookCourseModal spinner_ebook_item = ebook_courses_list.get(i);
                            bundle_selected_items.put("ebook_course_id", spinner_ebook_item.getEbookCourseId());
                            ebook_course_name.setText(spinner_ebook_item.getEbookCourseName());
                            // Original first, then current, as calculateTestSeriesDiscount
                            // expects; equal prices give "0" and hide the discount row below.
                            String ebook_course_discount_percent = calculateTestSeriesDiscount(spinner_ebook_item.getOriginal_ebook_course_price(), spinner_ebook_item.getCurrent_ebook_price());
                            tv_ebook_currency_symbol.setText(AppPreferences.getPreference("currency_symbol"));
                            tv_ebook_currency_symbol_strike_text.setText(AppPreferences.getPreference("currency_symbol"));
                            ebook_cost.setText(String.valueOf(spinner_ebook_item.getCurrent_ebook_price()));
                            ebook_strike_text.setText(" " + spinner_ebook_item.getOriginal_ebook_course_price());
                            ebooks_discount_percent.setText(ebook_course_discount_percent + "% off");
                            if (ebook_course_discount_percent.equals("0")) {
                                ll_ebook_discount_details.setVisibility(View.GONE);
                            } else ll_ebook_discount_details.setVisibility(View.VISIBLE);
                            // Replaced on each selection and bound to spinner_ebook_item, so the
                            // dialog lists the e-books of the selected course.
                            ebook_iv_holder_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    description_dialog_box = new Dialog(getContext());
                                    description_dialog_box.setContentView(R.layout.ebook_dialog_item);
                                    description_dialog_box.setCanceledOnTouchOutside(false);
                                    description_dialog_box.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                    lp.copyFrom(description_dialog_box.getWindow().getAttributes());
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    description_dialog_box.getWindow().setAttributes(lp);
                                    btn_close_dialog = description_dialog_box.findViewById(R.id.close_btn_ebook);
                                    recyclerView = description_dialog_box.findViewById(R.id.ebook_recycler_view);
                                    // The adapter receives the EbookModal list parsed from index 7
                                    // of the selected row.
                                    RecyclerView.Adapter recyclerAdapter = new com.app.EdugorillaTest1.Adapter.EbookAdapter(getContext(), spinner_ebook_item.getEbookCourseModalList(), progress_dialog);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                    recyclerView.setAdapter(recyclerAdapter);
                                    recyclerAdapter.notifyDataSetChanged();
                                    description_dialog_box.show();
                                    btn_close_dialog.setOnClickListener(view1 ->
                                    {
                                        description_dialog_box.dismiss();
                                    });
                                }
                            });
                            // The image follows the same position i as the texts, so changing the
                            // selection updates picture, prices and total together.
                            setEbookImage(ebook_courses_list, i);
                            calculateTotalAmount();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }

                //Setting up Live class course data
                JSONArray live_class_course = multiTypebundle.getJSONArray("live_class_course");
                // Live class rows are positional. Index 0 is the id, 1 the title, 2 a JSON string
                // with a "subjects" object, 4 the subtitle, 5 the original price and 6 the current
                // price. Indices 9 to 12 are parallel chapter arrays of description, tag, subject
                // name and order.
                if (!(live_class_course.length() == 0)) {
                    ArrayList<LiveCoursesModal> live_class_course_list = new ArrayList<>();
                    live_class_is_checked = true;
                    live_class_card_view.setVisibility(View.VISIBLE);
                    checkOutButtonItems.add(getResources().getString(R.string.live_classes));
                    ArrayList live_class_course_spinner_list = new ArrayList();
                    Map<Integer, JSONArray> live_class_data_map = new HashMap<>();
                    // Default selection is the first live course's id until the spinner's first
                    // callback replaces it.
                    bundle_selected_items.put("live_class_course_id", live_class_course.getJSONArray(0).getInt(0));
                    for (int i = 0; i < live_class_course.length(); i++) {
                        JSONArray live_class_data = live_class_course.getJSONArray(i);
                        // Index 2 holds JSON text, not an object, so it is parsed separately
                        // before "subjects" can be read; a missing "subjects" key throws and ends
                        // parsing.
                        String live_class_json_data = live_class_data.getString(2);
                        JSONObject live_class_json_data_obj = new JSONObject(live_class_json_data);
                        JSONObject subject_faculty_array;
                        // "subjects" maps each subject name to an array of faculty names, which
                        // becomes subject_faculty_map below.
                        subject_faculty_array = live_class_json_data_obj.getJSONObject("subjects");
                        ArrayList<LiveCourseSubjectModal> liveCourseSubjectModalArrayList = new ArrayList();
                        Map<String, ArrayList<String>> subject_faculty_map = new HashMap<>();
                        // Chapters are only read for courses that list subjects
                        if (!(subject_faculty_array.length() == 0)) {
                            Iterator<String> keys = subject_faculty_array.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // The try sits inside the key loop, so a subject whose faculty
                                // array fails to read is logged and skipped while the other
                                // subjects are still collected.
                                try {
                                    JSONArray values = (JSONArray) subject_faculty_array.get(key);
                                    ArrayList faculty_array_list = new ArrayList<String>();
                                    for (int facultyIndex = 0; facultyIndex < values.length(); facultyIndex++) {
                                        faculty_array_list.add(values.getString(facultyIndex));
                                    }
                                    subject_faculty_map.put(key, faculty_array_list);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The loop below runs over the subject-name array at index 11, so the
                            // description, tag and order arrays at 9, 10 and 12 must be at least
                            // that long or parsing of this and later sections stops.
                            JSONArray chapterSubjectDescription = live_class_data.getJSONArray(11);
                            JSONArray chapterDescription = live_class_data.getJSONArray(9);
                            JSONArray chapterTagList = live_class_data.getJSONArray(10);
                            JSONArray chapter_order = live_class_data.getJSONArray(12);
                            HashMap<String, ArrayList<ChapterModal>> chapterSubjectMap = new HashMap<>();
                            // Groups chapters by their subject name. Example: subject names ["A",
                            // "B", "A"] give A with chapters 0 and 2, and B with chapter 1, each
                            // list in array order.
                            for (int j = 0; j < chapterSubjectDescription.length(); j++) {
                                String description = chapterDescription.getString(j);
                                String tag = chapterTagList.getString(j);
                                int order = chapter_order.getInt(j);
                                ChapterModal chapterMdl = new ChapterModal(description, tag, null, order);
                                // containsKey receives the raw JSON value while put below uses
                                // String.valueOf of it. For string subject names the two are the
                                // same key, so grouping works as intended.
                                @SuppressLint({"NewApi", "LocalSuppress"})
                                Boolean is_tag_key_present = chapterSubjectMap.containsKey(chapterSubjectDescription.get(j));
                                if (is_tag_key_present) {
                                    chapterSubjectMap.get(chapterSubjectDescription.get(j)).add(chapterMdl);
                                } else {
                                    ArrayList chapterList = new ArrayList<ChapterModal>();
                                    chapterList.add(chapterMdl);
                                    // The first chapter of a subject creates its list; later
                                    // chapters with the same subject name are appended to it by
                                    // the branch above.
                                    chapterSubjectMap.put(String.valueOf(chapterSubjectDescription.get(j)), chapterList);

                                }
                            }
                            // Pairs each subject's faculty list with its chapters by equal name.
                            // Subjects without chapters, and chapters whose subject is not in
                            // "subjects", produce no entry. The order of the result follows
                            // HashMap iteration and is unspecified.
                            for (Map.Entry subject_array : subject_faculty_map.entrySet()) {
                                for (Map.Entry description_array : chapterSubjectMap.entrySet()) {
                                    if (subject_array.getKey().equals(description_array.getKey())) {
                                        ArrayList<String> faculty_array = (ArrayList<String>) subject_array.getValue();
                                        ArrayList<ChapterModal> description_chapter_array = (ArrayList<ChapterModal>) description_array.getValue();
                                        liveCourseSubjectModalArrayList.add(new LiveCourseSubjectModal(faculty_array, description_chapter_array, false));
                                    }
                                }
                            }
                        }
                        // These reads run even when "subjects" was empty, so such a course still
                        // reaches the spinner, only with an empty subject list.
                        int live_class_id = live_class_data.getInt(0);
                        String live_class_title = live_class_data.getString(1);
                        String live_class_sub_title = live_class_data.getString(4);
                        // Index 5 becomes the total, shown struck through, and index 6 the current
                        // price; calculateTotalAmount adds index 6 for live classes.
                        int total_price = live_class_data.getInt(5);
                        int current_price = live_class_data.getInt(6);
                        // Slots this screen does not fill are passed as null; only id, title,
                        // subtitle, both prices and the subject list are set.
                        LiveCoursesModal live_class_course_mdl = new LiveCoursesModal(live_class_id, live_class_title, null, null, live_class_sub_title, total_price, current_price, null, null, null, liveCourseSubjectModalArrayList);
                        live_class_course_list.add(live_class_course_mdl);
                        live_class_data_map.put(live_class_course.getJSONArray(i).getInt(0), live_class_course.getJSONArray(i));
                        bundle_items_data.put("live_class_data", live_class_data_map);
                    }
                    for (int i = 0; i < live_class_course_list.size(); i++) {
                        live_class_course_spinner_list.add(live_class_course_list.get(i).getLiveClassTitle());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, live_class_course_spinner_list);
                    // A fresh spinner has no adapter, so getItemAtPosition returns null and the
                    // adapter is always attached here.
                    if (!(spinner_live_class.getItemAtPosition(0) == null)) {
                    } else {
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_live_class.setAdapter(adapter);
                    }
                    // Each selection stores the course id, fills the name and price texts, hides
                    // the discount row for "0", and rebinds the image tap to show this course's
                    // subjects. It then loads the thumbnail and recalculates the total.
                    spinner_live_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            LiveCoursesModal selected_live_class = live_class_course_list.get(i);
                            bundle_selected_items.put("live_class_course_id", selected_live_class.getLiveCourseId());
                            live_class_course_name.setText(selected_live_class.getLiveClassTitle());
                            tv_live_class_currency_symbol.setText(AppPreferences.getPreference("currency_symbol"));
                            tv_live_class_currency_symbol_strike_text.setText(AppPreferences.getPreference("currency_symbol"));
                            // The total price is passed as the original. Example: total 4000 and
                            // current 3000 give "25", shown as "25% off".
                            String discount = calculateTestSeriesDiscount(selected_live_class.getTotalPrice(), selected_live_class.getCurrentPrice());
                            live_class_monthly_cost.setText(String.valueOf(selected_live_class.getCurrentPrice()));
                            live_class_strike_text.setText(" " + selected_live_class.getTotalPrice());
                            live_class_discount_percent.setText(discount + "% off");
                            if (discount.equals("0")) {
                                ll_live_class_discount_details.setVisibility(View.GONE);
                            } else ll_live_class_discount_details.setVisibility(View.VISIBLE);
                            // Bound to selected_live_class on each selection, so tapping the image
                            // opens the subjects of the course currently chosen.
                            live_class_iv_holder_layout.setOnClickListener(holderView -> {
                                description_dialog_box = new Dialog(getContext());
                                description_dialog_box.setContentView(R.layout.live_class_dialog_item);
                                description_dialog_box.setCanceledOnTouchOutside(false);
                                description_dialog_box.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                ImageView close_button = description_dialog_box.findViewById(R.id.close_btn);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                lp.copyFrom(description_dialog_box.getWindow().getAttributes());
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                description_dialog_box.getWindow().setAttributes(lp);
                                RecyclerView description_recycler_view = description_dialog_box.findViewById(R.id.dialog_subjects_recycler_view);
                                LiveCourseSubjectAdapter liveCourseSubjectAdapter = new LiveCourseSubjectAdapter(selected_live_class.getLiveClassModalList(), description_recycler_view, getContext());
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                                description_recycler_view.setLayoutManager(layoutManager);
                                description_recycler_view.setAdapter(liveCourseSubjectAdapter);
                                description_dialog_box.show();
                                close_button.setOnClickListener(view1 ->
                                {
                                    description_dialog_box.dismiss();
                                });
                            });
                            // Position i is shared with the texts above, so image and prices
                            // always come from the same course.
                            setLiveClassImage(live_class_course_list, i);
                            calculateTotalAmount();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
                // Runs only when every section parsed, since a JSONException jumps past it. The
                // labels come in section order, for example "Test Series + Books" when only those
                // two sections have data.
                addDynamicText(checkOutButtonItems);
            } catch (
                    JSONException e) {
                // Sections parsed before the failure keep their cards, maps and flags; later
                // sections stay empty and the banner is not built.
                e.printStackTrace();
            }
        }

        // Wired after parsing so the toggle listeners start from the flag values that parsing just
        // set.
        listenersOnSelection();

        m_btn_proceed_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one kind must be included to go on. Otherwise a toast asks for a
                // selection and nothing is saved to the cart.
                if (pi_is_checked || book_is_checked || test_is_checked || video_is_checked || ebook_is_checked || live_class_is_checked)
                    try {
                        sendIds();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                else
                    Toast.makeText(getContext(), getString(R.string.multiple_bundle_checkout), Toast.LENGTH_SHORT).show();
            }
        });

        // The returned root already has every listener attached, so the spinners' initial
        // onItemSelected calls after layout fill the cards and the total.
        return root;
    }

}
