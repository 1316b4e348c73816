/*
 * Binds the views of the fragment_multiple_bundles layout to typed final fields, so callers reach
 * each widget without their own findViewById calls. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or passes an already inflated root to
 * bind directly. bind looks up 88 child IDs in a fixed sequence and stops at the first one it
 * cannot find, throwing a NullPointerException that names that ID. Only when every ID is present
 * does it pass all the views to the constructor. An instance holds no state beyond these
 * references, and getRoot returns the root RelativeLayout.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.app.EdugorillaTest1.R;

/**
 * Holds one reference per bound view. Every field is final and set once by the constructor, so the
 * references never change after creation, though the widgets they point to stay mutable.
 */
public final class FragmentMultipleBundlesBinding {
  /**
   * Top of the bound hierarchy. bind casts the View it receives to RelativeLayout, so binding a
   * root of any other type ends in a ClassCastException once all lookups have succeeded.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The fields from here through booksViewHolder are the views whose IDs start with book or books.
   * Each name mirrors its layout ID in camel case; for example, books_card_view becomes
   * booksCardView.
   */
  @NonNull
  public final ImageView bookImageView;

  /**
   * This is one of six RadioButton fields, together with ebookButton, liveClassButton, piButton,
   * testButton and videosButton. The class only stores them, so any link between them comes from
   * the layout or the caller.
   */
  @NonNull
  public final RadioButton booksButton;

  /**
   * This is one of six CardView fields: booksCardView, ebookCardView, liveClassCardView,
   * piCardView, testsCardView and videoCardView. Their prefixes mix singular and plural, so search
   * by the exact name.
   */
  @NonNull
  public final CardView booksCardView;

  @NonNull
  public final TextView booksCost;

  @NonNull
  public final TextView booksDiscountPercent;

  /**
   * Each of the books, ebook, live class, pi, test and videos groups has one IvHolderLayout
   * LinearLayout. Each is bound like the rest, without any check of its children.
   */
  @NonNull
  public final LinearLayout booksIvHolderLayout;

  @NonNull
  public final TextView booksSeriesName;

  @NonNull
  public final TextView booksStrikeText;

  @NonNull
  public final LinearLayout booksViewHolder;

  /**
   * The ID carousel_text stands outside the product prefixes. bind still requires it like every
   * other field, so removing it from the layout makes binding throw.
   */
  @NonNull
  public final TextView carouselText;

  /**
   * The fields from here through ebooksDiscountPercent follow the ebook prefix.
   * ebooksDiscountPercent keeps the plural from its ID, ebooks_discount_percent.
   */
  @NonNull
  public final RadioButton ebookButton;

  @NonNull
  public final CardView ebookCardView;

  @NonNull
  public final TextView ebookCourseName;

  /**
   * Although the name reads like text, this field is an ImageView. liveClassDescription,
   * tsDescription and videoDescription are ImageViews as well, so setText is not available on any
   * of them.
   */
  @NonNull
  public final ImageView ebookDescription;

  @NonNull
  public final ImageView ebookIv;

  @NonNull
  public final LinearLayout ebookIvHolderLayout;

  @NonNull
  public final TextView ebookMonthlyCost;

  @NonNull
  public final TextView ebookStrikeText;

  @NonNull
  public final LinearLayout ebookViewHolder;

  @NonNull
  public final TextView ebooksDiscountPercent;

  /**
   * There are three RelativeLayouts in the class: rootView, this field and proceedToPay. This one
   * is found by the ID iv_image_relative_layout.
   */
  @NonNull
  public final RelativeLayout ivImageRelativeLayout;

  /**
   * The four linearLayout fields keep the IDs linearLayout1, linearLayout2, linearLayout22 and
   * linearLayout23 exactly as written. Nothing in this class depends on the numbers.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout22;

  @NonNull
  public final LinearLayout linearLayout23;

  /**
   * The live class group runs through liveClasssDiscountPercent, whose triple s matches the ID
   * live_classs_discount_percent. Renaming that ID in the layout makes the R.id reference in bind
   * fail to compile.
   */
  @NonNull
  public final RadioButton liveClassButton;

  @NonNull
  public final CardView liveClassCardView;

  @NonNull
  public final TextView liveClassCourseName;

  @NonNull
  public final ImageView liveClassDescription;

  @NonNull
  public final ImageView liveClassIv;

  @NonNull
  public final LinearLayout liveClassIvHolderLayout;

  @NonNull
  public final TextView liveClassMonthlyCost;

  @NonNull
  public final TextView liveClassStrikeText;

  @NonNull
  public final LinearLayout liveClassViewHolder;

  @NonNull
  public final TextView liveClasssDiscountPercent;

  /**
   * These four ll-prefixed LinearLayouts cover the books, ebook, live class and video course
   * groups. Like every field, each is required by bind.
   */
  @NonNull
  public final LinearLayout llBooksDiscountDetails;

  @NonNull
  public final LinearLayout llEbookDiscountDetails;

  @NonNull
  public final LinearLayout llLiveClassDiscountDetails;

  @NonNull
  public final LinearLayout llVideoCourseDiscountDetails;

  /**
   * This is the only Button field. proceedToPay is a separate RelativeLayout looked up by its own
   * ID, so the two fields are distinct references.
   */
  @NonNull
  public final Button mBtnProceedToPayment;

  /**
   * In this class the mock group is only this holder and spinnerMock. It has no RadioButton or
   * CardView field, unlike the other groups.
   */
  @NonNull
  public final LinearLayout mockViewHolder;

  @NonNull
  public final ImageView myImageView;

  /**
   * The pi fields run from piButton through piStrikeText, plus tvPiCurrencySymbol. This group has
   * piCost rather than a monthly-cost field, and it has no Spinner.
   */
  @NonNull
  public final RadioButton piButton;

  @NonNull
  public final CardView piCardView;

  @NonNull
  public final TextView piCost;

  @NonNull
  public final TextView piDiscountPercent;

  @NonNull
  public final LinearLayout piIvHolderLayout;

  @NonNull
  public final TextView piStrikeText;

  @NonNull
  public final ImageView previewInfoImageView;

  @NonNull
  public final RelativeLayout proceedToPay;

  /**
   * There are six Spinner fields, one each for book, ebook, live class, mock, test series and
   * videos. This class attaches no adapter or listener to them, so the caller must set both after
   * binding.
   */
  @NonNull
  public final Spinner spinnerBook;

  @NonNull
  public final Spinner spinnerEbook;

  @NonNull
  public final Spinner spinnerLiveClass;

  @NonNull
  public final Spinner spinnerMock;

  @NonNull
  public final Spinner spinnerTestSeries;

  @NonNull
  public final Spinner spinnerVideos;

  /**
   * The test group runs from testButton through testsCardView, plus tsDescription and the two
   * tvTestSeries currency fields. Its strike field is named testPriceStrikeText, not
   * testStrikeText.
   */
  @NonNull
  public final RadioButton testButton;

  @NonNull
  public final TextView testDiscountPercent;

  @NonNull
  public final LinearLayout testIvHolderLayout;

  @NonNull
  public final TextView testMonthlyCost;

  @NonNull
  public final TextView testPriceStrikeText;

  @NonNull
  public final TextView testSeriesName;

  @NonNull
  public final LinearLayout testViewHolder;

  @NonNull
  public final CardView testsCardView;

  /**
   * totalAmountToPay and totalCost are two separate TextViews. The class computes nothing, so
   * whatever amount either one shows is written by the caller.
   */
  @NonNull
  public final TextView totalAmountToPay;

  @NonNull
  public final TextView totalCost;

  @NonNull
  public final ImageView tsDescription;

  /**
   * There are ten tv-prefixed currency TextViews. The ebook, live class, test series and video
   * groups each add a strike variant, while book and pi have one field each. The test series
   * variant ends in Strike without Text.
   */
  @NonNull
  public final TextView tvBookCurrencySymbol;

  @NonNull
  public final TextView tvEbookCurrencySymbol;

  @NonNull
  public final TextView tvEbookCurrencySymbolStrikeText;

  @NonNull
  public final TextView tvLiveClassCurrencySymbol;

  @NonNull
  public final TextView tvLiveClassCurrencySymbolStrikeText;

  @NonNull
  public final TextView tvPiCurrencySymbol;

  @NonNull
  public final TextView tvTestSeriesCurrencySymbol;

  @NonNull
  public final TextView tvTestSeriesCurrencySymbolStrike;

  @NonNull
  public final TextView tvVideoCurrencySymbol;

  @NonNull
  public final TextView tvVideoCurrencySymbolStrikeText;

  /**
   * The video group mixes prefixes: videoCardView, videoDescription and videoIv sit beside
   * videosButton and the other videos fields. Each name mirrors its own ID.
   */
  @NonNull
  public final CardView videoCardView;

  @NonNull
  public final ImageView videoDescription;

  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final RadioButton videosButton;

  @NonNull
  public final TextView videosCourseName;

  @NonNull
  public final TextView videosDiscountPercent;

  @NonNull
  public final LinearLayout videosIvHolderLayout;

  @NonNull
  public final TextView videosMonthlyCost;

  @NonNull
  public final TextView videosStrikeText;

  @NonNull
  public final LinearLayout videosViewHolder;

  /**
   * This LinearLayout is bound from the ID views. bind checks it last, so it is reported as
   * missing only if all 87 earlier IDs were found.
   */
  @NonNull
  public final LinearLayout views;

  public FragmentMultipleBundlesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bookImageView, @NonNull RadioButton booksButton,
      @NonNull CardView booksCardView, @NonNull TextView booksCost,
      @NonNull TextView booksDiscountPercent,
      @NonNull LinearLayout booksIvHolderLayout, @NonNull TextView booksSeriesName,
      @NonNull TextView booksStrikeText, @NonNull LinearLayout booksViewHolder,
      @NonNull TextView carouselText, @NonNull RadioButton ebookButton,
      @NonNull CardView ebookCardView, @NonNull TextView ebookCourseName,
      @NonNull ImageView ebookDescription, @NonNull ImageView ebookIv,
      @NonNull LinearLayout ebookIvHolderLayout, @NonNull TextView ebookMonthlyCost,
      @NonNull TextView ebookStrikeText, @NonNull LinearLayout ebookViewHolder,
      @NonNull TextView ebooksDiscountPercent, @NonNull RelativeLayout ivImageRelativeLayout,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout22, @NonNull LinearLayout linearLayout23,
      @NonNull RadioButton liveClassButton, @NonNull CardView liveClassCardView,
      @NonNull TextView liveClassCourseName, @NonNull ImageView liveClassDescription,
      @NonNull ImageView liveClassIv, @NonNull LinearLayout liveClassIvHolderLayout,
      @NonNull TextView liveClassMonthlyCost, @NonNull TextView liveClassStrikeText,
      @NonNull LinearLayout liveClassViewHolder, @NonNull TextView liveClasssDiscountPercent,
      @NonNull LinearLayout llBooksDiscountDetails, @NonNull LinearLayout llEbookDiscountDetails,
      @NonNull LinearLayout llLiveClassDiscountDetails,
      @NonNull LinearLayout llVideoCourseDiscountDetails, @NonNull Button mBtnProceedToPayment,
      @NonNull LinearLayout mockViewHolder, @NonNull ImageView myImageView,
      @NonNull RadioButton piButton, @NonNull CardView piCardView, @NonNull TextView piCost,
      @NonNull TextView piDiscountPercent, @NonNull LinearLayout piIvHolderLayout,
      @NonNull TextView piStrikeText, @NonNull ImageView previewInfoImageView,
      @NonNull RelativeLayout proceedToPay, @NonNull Spinner spinnerBook,
      @NonNull Spinner spinnerEbook, @NonNull Spinner spinnerLiveClass,
      @NonNull Spinner spinnerMock, @NonNull Spinner spinnerTestSeries,
      @NonNull Spinner spinnerVideos, @NonNull RadioButton testButton,
      @NonNull TextView testDiscountPercent, @NonNull LinearLayout testIvHolderLayout,
      @NonNull TextView testMonthlyCost, @NonNull TextView testPriceStrikeText,
      @NonNull TextView testSeriesName, @NonNull LinearLayout testViewHolder,
      @NonNull CardView testsCardView, @NonNull TextView totalAmountToPay,
      @NonNull TextView totalCost, @NonNull ImageView tsDescription,
      @NonNull TextView tvBookCurrencySymbol, @NonNull TextView tvEbookCurrencySymbol,
      @NonNull TextView tvEbookCurrencySymbolStrikeText,
      @NonNull TextView tvLiveClassCurrencySymbol,
      @NonNull TextView tvLiveClassCurrencySymbolStrikeText,
      @NonNull TextView tvPiCurrencySymbol, @NonNull TextView tvTestSeriesCurrencySymbol,
      @NonNull TextView tvTestSeriesCurrencySymbolStrike,
      @NonNull TextView tvVideoCurrencySymbol,
      @NonNull TextView tvVideoCurrencySymbolStrikeText, @NonNull CardView videoCardView,
      @NonNull ImageView videoDescription, @NonNull ImageView videoIv,
      @NonNull RadioButton videosButton, @NonNull TextView videosCourseName,
      @NonNull TextView videosDiscountPercent, @NonNull LinearLayout videosIvHolderLayout,
      @NonNull TextView videosMonthlyCost, @NonNull TextView videosStrikeText,
      @NonNull LinearLayout videosViewHolder, @NonNull LinearLayout views) {
    // The assignments follow the parameter order. Every field is final, so each must be assigned
    // exactly once here or the class does not compile.
    this.rootView = rootView;
    this.bookImageView = bookImageView;
    this.booksButton = booksButton;
    this.booksCardView = booksCardView;
    this.booksCost = booksCost;
    this.booksDiscountPercent = booksDiscountPercent;
    this.booksIvHolderLayout = booksIvHolderLayout;
    this.booksSeriesName = booksSeriesName;
    this.booksStrikeText = booksStrikeText;
    this.booksViewHolder = booksViewHolder;
    this.carouselText = carouselText;
    this.ebookButton = ebookButton;
    this.ebookCardView = ebookCardView;
    this.ebookCourseName = ebookCourseName;
    this.ebookDescription = ebookDescription;
    this.ebookIv = ebookIv;
    this.ebookIvHolderLayout = ebookIvHolderLayout;
    this.ebookMonthlyCost = ebookMonthlyCost;
    this.ebookStrikeText = ebookStrikeText;
    this.ebookViewHolder = ebookViewHolder;
    this.ebooksDiscountPercent = ebooksDiscountPercent;
    this.ivImageRelativeLayout = ivImageRelativeLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout22 = linearLayout22;
    this.linearLayout23 = linearLayout23;
    this.liveClassButton = liveClassButton;
    this.liveClassCardView = liveClassCardView;
    this.liveClassCourseName = liveClassCourseName;
    this.liveClassDescription = liveClassDescription;
    this.liveClassIv = liveClassIv;
    this.liveClassIvHolderLayout = liveClassIvHolderLayout;
    this.liveClassMonthlyCost = liveClassMonthlyCost;
    this.liveClassStrikeText = liveClassStrikeText;
    this.liveClassViewHolder = liveClassViewHolder;
    this.liveClasssDiscountPercent = liveClasssDiscountPercent;
    this.llBooksDiscountDetails = llBooksDiscountDetails;
    this.llEbookDiscountDetails = llEbookDiscountDetails;
    this.llLiveClassDiscountDetails = llLiveClassDiscountDetails;
    this.llVideoCourseDiscountDetails = llVideoCourseDiscountDetails;
    this.mBtnProceedToPayment = mBtnProceedToPayment;
    this.mockViewHolder = mockViewHolder;
    this.myImageView = myImageView;
    this.piButton = piButton;
    this.piCardView = piCardView;
    this.piCost = piCost;
    this.piDiscountPercent = piDiscountPercent;
    this.piIvHolderLayout = piIvHolderLayout;
    this.piStrikeText = piStrikeText;
    this.previewInfoImageView = previewInfoImageView;
    this.proceedToPay = proceedToPay;
    this.spinnerBook = spinnerBook;
    this.spinnerEbook = spinnerEbook;
    this.spinnerLiveClass = spinnerLiveClass;
    this.spinnerMock = spinnerMock;
    this.spinnerTestSeries = spinnerTestSeries;
    this.spinnerVideos = spinnerVideos;
    this.testButton = testButton;
    this.testDiscountPercent = testDiscountPercent;
    this.testIvHolderLayout = testIvHolderLayout;
    this.testMonthlyCost = testMonthlyCost;
    this.testPriceStrikeText = testPriceStrikeText;
    this.testSeriesName = testSeriesName;
    this.testViewHolder = testViewHolder;
    this.testsCardView = testsCardView;
    this.totalAmountToPay = totalAmountToPay;
    this.totalCost = totalCost;
    this.tsDescription = tsDescription;
    this.tvBookCurrencySymbol = tvBookCurrencySymbol;
    this.tvEbookCurrencySymbol = tvEbookCurrencySymbol;
    this.tvEbookCurrencySymbolStrikeText = tvEbookCurrencySymbolStrikeText;
    this.tvLiveClassCurrencySymbol = tvLiveClassCurrencySymbol;
    this.tvLiveClassCurrencySymbolStrikeText = tvLiveClassCurrencySymbolStrikeText;
    this.tvPiCurrencySymbol = tvPiCurrencySymbol;
    this.tvTestSeriesCurrencySymbol = tvTestSeriesCurrencySymbol;
    this.tvTestSeriesCurrencySymbolStrike = tvTestSeriesCurrencySymbolStrike;
    this.tvVideoCurrencySymbol = tvVideoCurrencySymbol;
    this.tvVideoCurrencySymbolStrikeText = tvVideoCurrencySymbolStrikeText;
    this.videoCardView = videoCardView;
    this.videoDescription = videoDescription;
    this.videoIv = videoIv;
    this.videosButton = videosButton;
    this.videosCourseName = videosCourseName;
    this.videosDiscountPercent = videosDiscountPercent;
    this.videosIvHolderLayout = videosIvHolderLayout;
    this.videosMonthlyCost = videosMonthlyCost;
    this.videosStrikeText = videosStrikeText;
    this.videosViewHolder = videosViewHolder;
    this.views = views;
  }

  /**
   * Returns the RelativeLayout that bind received. All other fields were found by searching from
   * this view, either among its descendants or, if its own ID matched, the root itself.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container from which to build layout params for the
   * root. The root gets them only when a caller later adds it to a container.
   */
  @NonNull
  public static FragmentMultipleBundlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_multiple_bundles, optionally adds the root to parent, then binds. If a
   * required view is absent, bind's NullPointerException is thrown after the root may already have
   * been added to parent.
   */
  @NonNull
  public static FragmentMultipleBundlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root, and false makes inflate return the inflated root rather than parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.fragment_multiple_bundles, parent, false);
    // Attaching is done separately, after inflating. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the returned binding always wraps the
    // freshly inflated root and never parent.
    return bind(root);
  }

  /**
   * Finds each required child of rootView by its R.id, in the same order as the constructor's
   * parameters, and returns a binding only when all 88 are found. The labelled block missingId
   * lets any failed lookup jump past the return to the error path. It works on any already
   * inflated root, as long as that root is a RelativeLayout containing all these IDs.
   */
  @NonNull
  public static FragmentMultipleBundlesBinding bind(@NonNull View rootView) {
    // Shared by every lookup. Each step overwrites it just before calling findViewById, so after a
    // break it holds exactly the ID that failed.
    int id;
    // break missingId leaves this block and falls through to the error code below. The block's
    // last statement is a return, so the code after the block runs only after a break.
    missingId: {
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID. Assigning the result to a typed local inserts a cast, so a view of a different class
      // with this ID throws ClassCastException here instead of being reported as missing.
      id = R.id.bookImageView;
      ImageView bookImageView = rootView.findViewById(id);
      if (bookImageView == null) {
        break missingId;
      }

      id = R.id.books_button;
      RadioButton booksButton = rootView.findViewById(id);
      if (booksButton == null) {
        break missingId;
      }

      id = R.id.books_card_view;
      CardView booksCardView = rootView.findViewById(id);
      if (booksCardView == null) {
        break missingId;
      }

      // Suppose books_cost is absent. The first three lookups succeed, id is set to
      // R.id.books_cost, findViewById returns null, and the break skips every later lookup. The
      // exception then names books_cost even if views further down are also absent.
      id = R.id.books_cost;
      TextView booksCost = rootView.findViewById(id);
      if (booksCost == null) {
        break missingId;
      }

      id = R.id.books_discount_percent;
      TextView booksDiscountPercent = rootView.findViewById(id);
      if (booksDiscountPercent == null) {
        break missingId;
      }

      id = R.id.books_iv_holder_layout;
      LinearLayout booksIvHolderLayout = rootView.findViewById(id);
      if (booksIvHolderLayout == null) {
        break missingId;
      }

      id = R.id.books_series_name;
      TextView booksSeriesName = rootView.findViewById(id);
      if (booksSeriesName == null) {
        break missingId;
      }

      id = R.id.books_strike_text;
      TextView booksStrikeText = rootView.findViewById(id);
      if (booksStrikeText == null) {
        break missingId;
      }

      id = R.id.books_view_holder;
      LinearLayout booksViewHolder = rootView.findViewById(id);
      if (booksViewHolder == null) {
        break missingId;
      }

      id = R.id.carousel_text;
      TextView carouselText = rootView.findViewById(id);
      if (carouselText == null) {
        break missingId;
      }

      id = R.id.ebook_button;
      RadioButton ebookButton = rootView.findViewById(id);
      if (ebookButton == null) {
        break missingId;
      }

      id = R.id.ebook_card_view;
      CardView ebookCardView = rootView.findViewById(id);
      if (ebookCardView == null) {
        break missingId;
      }

      id = R.id.ebook_course_name;
      TextView ebookCourseName = rootView.findViewById(id);
      if (ebookCourseName == null) {
        break missingId;
      }

      id = R.id.ebook_description;
      ImageView ebookDescription = rootView.findViewById(id);
      if (ebookDescription == null) {
        break missingId;
      }

      id = R.id.ebook_iv;
      ImageView ebookIv = rootView.findViewById(id);
      if (ebookIv == null) {
        break missingId;
      }

      id = R.id.ebook_iv_holder_layout;
      LinearLayout ebookIvHolderLayout = rootView.findViewById(id);
      if (ebookIvHolderLayout == null) {
        break missingId;
      }

      id = R.id.ebook_monthly_cost;
      TextView ebookMonthlyCost = rootView.findViewById(id);
      if (ebookMonthlyCost == null) {
        break missingId;
      }

      id = R.id.ebook_strike_text;
      TextView ebookStrikeText = rootView.findViewById(id);
      if (ebookStrikeText == null) {
        break missingId;
      }

      id = R.id.ebook_view_holder;
      LinearLayout ebookViewHolder = rootView.findViewById(id);
      if (ebookViewHolder == null) {
        break missingId;
      }

      id = R.id.ebooks_discount_percent;
      TextView ebooksDiscountPercent = rootView.findViewById(id);
      if (ebooksDiscountPercent == null) {
        break missingId;
      }

      id = R.id.iv_image_relative_layout;
      RelativeLayout ivImageRelativeLayout = rootView.findViewById(id);
      if (ivImageRelativeLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout22;
      LinearLayout linearLayout22 = rootView.findViewById(id);
      if (linearLayout22 == null) {
        break missingId;
      }

      id = R.id.linearLayout23;
      LinearLayout linearLayout23 = rootView.findViewById(id);
      if (linearLayout23 == null) {
        break missingId;
      }

      id = R.id.live_class_button;
      RadioButton liveClassButton = rootView.findViewById(id);
      if (liveClassButton == null) {
        break missingId;
      }

      id = R.id.live_class_card_view;
      CardView liveClassCardView = rootView.findViewById(id);
      if (liveClassCardView == null) {
        break missingId;
      }

      id = R.id.live_class_course_name;
      TextView liveClassCourseName = rootView.findViewById(id);
      if (liveClassCourseName == null) {
        break missingId;
      }

      id = R.id.live_class_description;
      ImageView liveClassDescription = rootView.findViewById(id);
      if (liveClassDescription == null) {
        break missingId;
      }

      id = R.id.live_class_iv;
      ImageView liveClassIv = rootView.findViewById(id);
      if (liveClassIv == null) {
        break missingId;
      }

      id = R.id.live_class_iv_holder_layout;
      LinearLayout liveClassIvHolderLayout = rootView.findViewById(id);
      if (liveClassIvHolderLayout == null) {
        break missingId;
      }

      id = R.id.live_class_monthly_cost;
      TextView liveClassMonthlyCost = rootView.findViewById(id);
      if (liveClassMonthlyCost == null) {
        break missingId;
      }

      id = R.id.live_class_strike_text;
      TextView liveClassStrikeText = rootView.findViewById(id);
      if (liveClassStrikeText == null) {
        break missingId;
      }

      id = R.id.live_class_view_holder;
      LinearLayout liveClassViewHolder = rootView.findViewById(id);
      if (liveClassViewHolder == null) {
        break missingId;
      }

      id = R.id.live_classs_discount_percent;
      TextView liveClasssDiscountPercent = rootView.findViewById(id);
      if (liveClasssDiscountPercent == null) {
        break missingId;
      }

      id = R.id.ll_books_discount_details;
      LinearLayout llBooksDiscountDetails = rootView.findViewById(id);
      if (llBooksDiscountDetails == null) {
        break missingId;
      }

      id = R.id.ll_ebook_discount_details;
      LinearLayout llEbookDiscountDetails = rootView.findViewById(id);
      if (llEbookDiscountDetails == null) {
        break missingId;
      }

      id = R.id.ll_live_class_discount_details;
      LinearLayout llLiveClassDiscountDetails = rootView.findViewById(id);
      if (llLiveClassDiscountDetails == null) {
        break missingId;
      }

      id = R.id.ll_video_course_discount_details;
      LinearLayout llVideoCourseDiscountDetails = rootView.findViewById(id);
      if (llVideoCourseDiscountDetails == null) {
        break missingId;
      }

      // Typed as Button, so any Button subclass with this ID also satisfies the lookup, including
      // a RadioButton.
      id = R.id.m_btn_proceed_to_payment;
      Button mBtnProceedToPayment = rootView.findViewById(id);
      if (mBtnProceedToPayment == null) {
        break missingId;
      }

      id = R.id.mock_view_holder;
      LinearLayout mockViewHolder = rootView.findViewById(id);
      if (mockViewHolder == null) {
        break missingId;
      }

      id = R.id.myImageView;
      ImageView myImageView = rootView.findViewById(id);
      if (myImageView == null) {
        break missingId;
      }

      id = R.id.pi_button;
      RadioButton piButton = rootView.findViewById(id);
      if (piButton == null) {
        break missingId;
      }

      id = R.id.pi_card_view;
      CardView piCardView = rootView.findViewById(id);
      if (piCardView == null) {
        break missingId;
      }

      id = R.id.pi_cost;
      TextView piCost = rootView.findViewById(id);
      if (piCost == null) {
        break missingId;
      }

      id = R.id.pi_discount_percent;
      TextView piDiscountPercent = rootView.findViewById(id);
      if (piDiscountPercent == null) {
        break missingId;
      }

      id = R.id.pi_iv_holder_layout;
      LinearLayout piIvHolderLayout = rootView.findViewById(id);
      if (piIvHolderLayout == null) {
        break missingId;
      }

      id = R.id.pi_strike_text;
      TextView piStrikeText = rootView.findViewById(id);
      if (piStrikeText == null) {
        break missingId;
      }

      id = R.id.preview_info_imageView;
      ImageView previewInfoImageView = rootView.findViewById(id);
      if (previewInfoImageView == null) {
        break missingId;
      }

      // proceed_to_pay must be a RelativeLayout. This lookup does not depend on where
      // mBtnProceedToPayment sits, because every search starts again from rootView.
      id = R.id.proceed_to_pay;
      RelativeLayout proceedToPay = rootView.findViewById(id);
      if (proceedToPay == null) {
        break missingId;
      }

      // The six spinner lookups run back to back in ID order, matching the constructor. If several
      // spinners are absent, only the first absent one is reported; for example, spinner_book is
      // reported ahead of spinner_videos.
      id = R.id.spinner_book;
      Spinner spinnerBook = rootView.findViewById(id);
      if (spinnerBook == null) {
        break missingId;
      }

      id = R.id.spinner_ebook;
      Spinner spinnerEbook = rootView.findViewById(id);
      if (spinnerEbook == null) {
        break missingId;
      }

      id = R.id.spinner_live_class;
      Spinner spinnerLiveClass = rootView.findViewById(id);
      if (spinnerLiveClass == null) {
        break missingId;
      }

      id = R.id.spinner_mock;
      Spinner spinnerMock = rootView.findViewById(id);
      if (spinnerMock == null) {
        break missingId;
      }

      id = R.id.spinner_test_series;
      Spinner spinnerTestSeries = rootView.findViewById(id);
      if (spinnerTestSeries == null) {
        break missingId;
      }

      id = R.id.spinner_videos;
      Spinner spinnerVideos = rootView.findViewById(id);
      if (spinnerVideos == null) {
        break missingId;
      }

      id = R.id.test_button;
      RadioButton testButton = rootView.findViewById(id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.test_discount_percent;
      TextView testDiscountPercent = rootView.findViewById(id);
      if (testDiscountPercent == null) {
        break missingId;
      }

      id = R.id.test_iv_holder_layout;
      LinearLayout testIvHolderLayout = rootView.findViewById(id);
      if (testIvHolderLayout == null) {
        break missingId;
      }

      id = R.id.test_monthly_cost;
      TextView testMonthlyCost = rootView.findViewById(id);
      if (testMonthlyCost == null) {
        break missingId;
      }

      id = R.id.test_price_strike_text;
      TextView testPriceStrikeText = rootView.findViewById(id);
      if (testPriceStrikeText == null) {
        break missingId;
      }

      id = R.id.test_series_name;
      TextView testSeriesName = rootView.findViewById(id);
      if (testSeriesName == null) {
        break missingId;
      }

      id = R.id.test_view_holder;
      LinearLayout testViewHolder = rootView.findViewById(id);
      if (testViewHolder == null) {
        break missingId;
      }

      id = R.id.tests_card_view;
      CardView testsCardView = rootView.findViewById(id);
      if (testsCardView == null) {
        break missingId;
      }

      id = R.id.total_amount_to_pay;
      TextView totalAmountToPay = rootView.findViewById(id);
      if (totalAmountToPay == null) {
        break missingId;
      }

      id = R.id.total_cost;
      TextView totalCost = rootView.findViewById(id);
      if (totalCost == null) {
        break missingId;
      }

      id = R.id.ts_description;
      ImageView tsDescription = rootView.findViewById(id);
      if (tsDescription == null) {
        break missingId;
      }

      id = R.id.tv_book_currency_symbol;
      TextView tvBookCurrencySymbol = rootView.findViewById(id);
      if (tvBookCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_ebook_currency_symbol;
      TextView tvEbookCurrencySymbol = rootView.findViewById(id);
      if (tvEbookCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_ebook_currency_symbol_strike_text;
      TextView tvEbookCurrencySymbolStrikeText = rootView.findViewById(id);
      if (tvEbookCurrencySymbolStrikeText == null) {
        break missingId;
      }

      id = R.id.tv_live_class_currency_symbol;
      TextView tvLiveClassCurrencySymbol = rootView.findViewById(id);
      if (tvLiveClassCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_live_class_currency_symbol_strike_text;
      TextView tvLiveClassCurrencySymbolStrikeText = rootView.findViewById(id);
      if (tvLiveClassCurrencySymbolStrikeText == null) {
        break missingId;
      }

      id = R.id.tv_pi_currency_symbol;
      TextView tvPiCurrencySymbol = rootView.findViewById(id);
      if (tvPiCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_test_series_currency_symbol;
      TextView tvTestSeriesCurrencySymbol = rootView.findViewById(id);
      if (tvTestSeriesCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_test_series_currency_symbol_strike;
      TextView tvTestSeriesCurrencySymbolStrike = rootView.findViewById(id);
      if (tvTestSeriesCurrencySymbolStrike == null) {
        break missingId;
      }

      id = R.id.tv_video_currency_symbol;
      TextView tvVideoCurrencySymbol = rootView.findViewById(id);
      if (tvVideoCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_video_currency_symbol_strike_text;
      TextView tvVideoCurrencySymbolStrikeText = rootView.findViewById(id);
      if (tvVideoCurrencySymbolStrikeText == null) {
        break missingId;
      }

      id = R.id.video_card_view;
      CardView videoCardView = rootView.findViewById(id);
      if (videoCardView == null) {
        break missingId;
      }

      id = R.id.video_description;
      ImageView videoDescription = rootView.findViewById(id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.video_iv;
      ImageView videoIv = rootView.findViewById(id);
      if (videoIv == null) {
        break missingId;
      }

      id = R.id.videos_button;
      RadioButton videosButton = rootView.findViewById(id);
      if (videosButton == null) {
        break missingId;
      }

      id = R.id.videos_course_name;
      TextView videosCourseName = rootView.findViewById(id);
      if (videosCourseName == null) {
        break missingId;
      }

      id = R.id.videos_discount_percent;
      TextView videosDiscountPercent = rootView.findViewById(id);
      if (videosDiscountPercent == null) {
        break missingId;
      }

      id = R.id.videos_iv_holder_layout;
      LinearLayout videosIvHolderLayout = rootView.findViewById(id);
      if (videosIvHolderLayout == null) {
        break missingId;
      }

      id = R.id.videos_monthly_cost;
      TextView videosMonthlyCost = rootView.findViewById(id);
      if (videosMonthlyCost == null) {
        break missingId;
      }

      id = R.id.videos_strike_text;
      TextView videosStrikeText = rootView.findViewById(id);
      if (videosStrikeText == null) {
        break missingId;
      }

      id = R.id.videos_view_holder;
      LinearLayout videosViewHolder = rootView.findViewById(id);
      if (videosViewHolder == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 88 IDs resolved to non-null
      // views, which is what makes the @NonNull field annotations hold for instances built by
      // bind.
      id = R.id.views;
      LinearLayout views = rootView.findViewById(id);
      if (views == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup. A root of another type that
      // does contain all the IDs therefore fails here with ClassCastException, not with the
      // missing-view message.
      return new FragmentMultipleBundlesBinding((RelativeLayout) rootView, bookImageView,
          booksButton, booksCardView, booksCost, booksDiscountPercent,
          booksIvHolderLayout, booksSeriesName, booksStrikeText, booksViewHolder, carouselText,
          ebookButton, ebookCardView, ebookCourseName, ebookDescription, ebookIv,
          ebookIvHolderLayout, ebookMonthlyCost, ebookStrikeText, ebookViewHolder,
          ebooksDiscountPercent, ivImageRelativeLayout, linearLayout1, linearLayout2, linearLayout22,
          linearLayout23, liveClassButton, liveClassCardView, liveClassCourseName,
          liveClassDescription, liveClassIv, liveClassIvHolderLayout, liveClassMonthlyCost,
          liveClassStrikeText, liveClassViewHolder, liveClasssDiscountPercent,
          llBooksDiscountDetails, llEbookDiscountDetails, llLiveClassDiscountDetails,
          llVideoCourseDiscountDetails, mBtnProceedToPayment, mockViewHolder, myImageView,
          piButton, piCardView, piCost, piDiscountPercent, piIvHolderLayout, piStrikeText,
          previewInfoImageView, proceedToPay, spinnerBook, spinnerEbook, spinnerLiveClass,
          spinnerMock, spinnerTestSeries, spinnerVideos, testButton, testDiscountPercent,
          testIvHolderLayout, testMonthlyCost, testPriceStrikeText, testSeriesName, testViewHolder,
          testsCardView, totalAmountToPay, totalCost, tsDescription, tvBookCurrencySymbol,
          tvEbookCurrencySymbol, tvEbookCurrencySymbolStrikeText, tvLiveClassCurrencySymbol,
          tvLiveClassCurrencySymbolStrikeText, tvPiCurrencySymbol, tvTestSeriesCurrencySymbol,
          tvTestSeriesCurrencySymbolStrike, tvVideoCurrencySymbol,
          tvVideoCurrencySymbolStrikeText, videoCardView, videoDescription, videoIv, videosButton,
          videosCourseName, videosDiscountPercent, videosIvHolderLayout, videosMonthlyCost,
          videosStrikeText, videosViewHolder, views);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in package:type/entry form, so the message identifies the exact layout ID to add or
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view by throwing instead of returning null. Callers of bind and of both
    // inflate methods therefore get either a complete binding or this exception. concat appends
    // the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
