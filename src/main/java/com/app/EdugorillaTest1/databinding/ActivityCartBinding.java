/*
 * Holds direct references to the views of the activity_cart layout, so callers can reach each one
 * without their own findViewById calls. An instance comes from one of the two inflate overloads or
 * from bind. inflate turns the layout resource into a view tree, optionally adds it to a parent,
 * and hands the tree to bind. bind looks up each of the 83 required child views by id and stops at
 * the first absent one, throwing with that view's resource name. Otherwise it passes them all,
 * with the root cast to LinearLayout, to the constructor, and getRoot later returns that root.
 */
package com.app.EdugorillaTest1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * The class is final and every field is final, so a binding always points at the views it was
 * built with. To reach the views of a freshly inflated tree, a new instance has to come from
 * inflate or bind.
 */
public final class ActivityCartBinding {
    /**
     * bind fills this by casting the view it was given, so it is the very object the caller passed
     * in, not a child found by id.
     */
    public final LinearLayout rootView;

    /**
     * Field names come from view ids by dropping each underscore and upper-casing the letter after
     * it, leaving other casing as is. MKLoader_apply gives MKLoaderApply, ll_total_amount_payable
     * gives llTotalAmountPayable, and linearLayout24 has no underscore, so it stays unchanged.
     */
    public final MKLoader MKLoaderApply;

    /**
     * bookLayoutView and the other fields ending in LayoutView are plain LinearLayout references;
     * this class only stores them and never reads, shows, hides or fills them.
     */
    public final LinearLayout bookLayoutView;

    public final TextView bookPriceFinal;

    public final TextView bookPriceStrike;

    public final Button btnApply;

    public final Button btnCod;

    public final Button btnPayTm;

    public final Button btnPayU;

    public final Button btnPaypal;

    public final Button btnRazorPay;

    public final TextView couponStatus;

    public final TextView ebookCourseFinalPrice;

    public final TextView ebookCourseOriginalPrice;

    public final ImageView ebookCoursePreview;

    public final TextView ebooksCourseTitle;

    public final LinearLayout ebooksLayoutView;

    /**
     * The only EditText field, typed so that callers can read or edit its text without a cast.
     */
    public final EditText etPromocode;

    public final ImageView icnDeleteVideo;

    public final ImageView imgDeleteBook;

    public final ImageView imgDeleteEbook;

    public final ImageView imgDeleteItem;

    public final ImageView imgDeleteMockInterview;

    public final ImageView ivBookPreview;

    public final ImageView ivDeleteLiveCourse;

    public final ImageView ivTestSeriesDetail;

    /**
     * The six numbered layouts are bound and required just like the named views. Their names carry
     * no meaning, so their role has to be read from where the layout places them.
     */
    public final LinearLayout linearLayout24;

    public final LinearLayout linearLayout26;

    public final LinearLayout linearLayout29;

    public final LinearLayout linearLayout30;

    public final LinearLayout linearLayout31;

    public final LinearLayout linearLayout32;

    public final TextView liveClassCourseFinalPrice;

    public final TextView liveClassCourseOriginalPrice;

    public final ImageView liveClassCoursePreview;

    public final TextView liveClassCourseTitle;

    public final LinearLayout liveClassCoursesLayoutView;

    public final LinearLayout llActualPrice;

    public final LinearLayout llCod;

    public final LinearLayout llCouponDiscount;

    public final LinearLayout llForPromoVisibility;

    public final LinearLayout llGoogleInApp;

    public final LinearLayout llOfferDiscount;

    public final LinearLayout llOtherPaymentVisibility;

    public final LinearLayout llPayU;

    public final LinearLayout llPaypal;

    public final LinearLayout llPaytm;

    public final LinearLayout llPromoCode;

    public final LinearLayout llRazorPay;

    public final LinearLayout llTotalAmountPayable;

    public final LinearLayout llUnlockPackage;

    public final LinearLayout mainContainer;

    /**
     * This is the androidx NestedScrollView, not the platform ScrollView, and the view under this
     * id in the layout has to be of that class for bind's assignment to succeed.
     */
    public final NestedScrollView nestedScrollView;

    public final LinearLayout packageLayoutView;

    public final LinearLayout piLayoutView;

    public final TextView piPriceFinal;

    public final TextView priceFinal;

    /**
     * priceFinal and priceStrike are two TextViews next to each other in the constructor, as are
     * the book, ebook course, live class course and video lecture price pairs. Swapping either
     * pair in a constructor call still compiles and silently binds each field to the other's view.
     */
    public final TextView priceStrike;

    public final ImageView thumbnailBook;

    public final ImageView thumbnailEbookCourse;

    public final ImageView thumbnailLiveClassCourse;

    public final ImageView thumbnailMockInterview;

    public final ImageView thumbnailTestSeries;

    public final ImageView thumbnailVideoLecture;

    public final TextView totalEbooks;

    public final TextView totalLectures;

    public final TextView tvActualPrice;

    public final TextView tvActualPriceTitle;

    public final TextView tvBookTitle;

    public final TextView tvCouponDiscount;

    public final TextView tvHaveCouponCode;

    public final TextView tvOfferDiscount;

    public final TextView tvPiPriceStrike;

    public final TextView tvSavingMsg;

    public final TextView tvSession;

    public final TextView tvTitle;

    public final TextView tvTotalAmountPayable;

    public final TextView tvValidityDay;

    public final TextView videoLectureFinalPrice;

    public final TextView videoLectureOriginalPrice;

    public final TextView videoLectureTitle;

    public final ImageView videoLecturesPreview;

    public final LinearLayout videosLayoutView;

    /**
     * The only WebView field. bind treats it as required like every other view, so any layout
     * variant of activity_cart that lacks its id makes every bind call throw.
     */
    public final WebView wvPaypalPaymentGateway;

    /**
     * Takes the root plus 83 views in the same order as the fields, which is the ASCII order of
     * their view ids (that is why MKLoader_apply, with its upper-case start, comes first).
     * Arguments are matched by position only, and nothing here checks for null. So only instances
     * built by bind are certain to have every field set.
     */
    public ActivityCartBinding(LinearLayout rootView, MKLoader MKLoaderApply,
            LinearLayout bookLayoutView, TextView bookPriceFinal, TextView bookPriceStrike,
            Button btnApply, Button btnCod, Button btnPayTm, Button btnPayU, Button btnPaypal,
            Button btnRazorPay, TextView couponStatus, TextView ebookCourseFinalPrice,
            TextView ebookCourseOriginalPrice, ImageView ebookCoursePreview,
            TextView ebooksCourseTitle, LinearLayout ebooksLayoutView, EditText etPromocode,
            ImageView icnDeleteVideo, ImageView imgDeleteBook, ImageView imgDeleteEbook,
            ImageView imgDeleteItem, ImageView imgDeleteMockInterview, ImageView ivBookPreview,
            ImageView ivDeleteLiveCourse, ImageView ivTestSeriesDetail,
            LinearLayout linearLayout24, LinearLayout linearLayout26, LinearLayout linearLayout29,
            LinearLayout linearLayout30, LinearLayout linearLayout31, LinearLayout linearLayout32,
            TextView liveClassCourseFinalPrice, TextView liveClassCourseOriginalPrice,
            ImageView liveClassCoursePreview, TextView liveClassCourseTitle,
            LinearLayout liveClassCoursesLayoutView, LinearLayout llActualPrice,
            LinearLayout llCod, LinearLayout llCouponDiscount, LinearLayout llForPromoVisibility,
            LinearLayout llGoogleInApp, LinearLayout llOfferDiscount,
            LinearLayout llOtherPaymentVisibility, LinearLayout llPayU, LinearLayout llPaypal,
            LinearLayout llPaytm, LinearLayout llPromoCode, LinearLayout llRazorPay,
            LinearLayout llTotalAmountPayable, LinearLayout llUnlockPackage,
            LinearLayout mainContainer, NestedScrollView nestedScrollView,
            LinearLayout packageLayoutView, LinearLayout piLayoutView, TextView piPriceFinal,
            TextView priceFinal, TextView priceStrike, ImageView thumbnailBook,
            ImageView thumbnailEbookCourse, ImageView thumbnailLiveClassCourse,
            ImageView thumbnailMockInterview, ImageView thumbnailTestSeries,
            ImageView thumbnailVideoLecture, TextView totalEbooks, TextView totalLectures,
            TextView tvActualPrice, TextView tvActualPriceTitle, TextView tvBookTitle,
            TextView tvCouponDiscount, TextView tvHaveCouponCode, TextView tvOfferDiscount,
            TextView tvPiPriceStrike, TextView tvSavingMsg, TextView tvSession, TextView tvTitle,
            TextView tvTotalAmountPayable, TextView tvValidityDay, TextView videoLectureFinalPrice,
            TextView videoLectureOriginalPrice, TextView videoLectureTitle,
            ImageView videoLecturesPreview, LinearLayout videosLayoutView,
            WebView wvPaypalPaymentGateway) {
        // Plain reference assignments in field order: each field is the very view object from the
        // tree, not a copy or a wrapper.
        this.rootView = rootView;
        this.MKLoaderApply = MKLoaderApply;
        this.bookLayoutView = bookLayoutView;
        this.bookPriceFinal = bookPriceFinal;
        this.bookPriceStrike = bookPriceStrike;
        this.btnApply = btnApply;
        this.btnCod = btnCod;
        this.btnPayTm = btnPayTm;
        this.btnPayU = btnPayU;
        this.btnPaypal = btnPaypal;
        this.btnRazorPay = btnRazorPay;
        this.couponStatus = couponStatus;
        this.ebookCourseFinalPrice = ebookCourseFinalPrice;
        this.ebookCourseOriginalPrice = ebookCourseOriginalPrice;
        this.ebookCoursePreview = ebookCoursePreview;
        this.ebooksCourseTitle = ebooksCourseTitle;
        this.ebooksLayoutView = ebooksLayoutView;
        this.etPromocode = etPromocode;
        this.icnDeleteVideo = icnDeleteVideo;
        this.imgDeleteBook = imgDeleteBook;
        this.imgDeleteEbook = imgDeleteEbook;
        this.imgDeleteItem = imgDeleteItem;
        this.imgDeleteMockInterview = imgDeleteMockInterview;
        this.ivBookPreview = ivBookPreview;
        this.ivDeleteLiveCourse = ivDeleteLiveCourse;
        this.ivTestSeriesDetail = ivTestSeriesDetail;
        this.linearLayout24 = linearLayout24;
        this.linearLayout26 = linearLayout26;
        this.linearLayout29 = linearLayout29;
        this.linearLayout30 = linearLayout30;
        this.linearLayout31 = linearLayout31;
        this.linearLayout32 = linearLayout32;
        this.liveClassCourseFinalPrice = liveClassCourseFinalPrice;
        this.liveClassCourseOriginalPrice = liveClassCourseOriginalPrice;
        this.liveClassCoursePreview = liveClassCoursePreview;
        this.liveClassCourseTitle = liveClassCourseTitle;
        this.liveClassCoursesLayoutView = liveClassCoursesLayoutView;
        this.llActualPrice = llActualPrice;
        this.llCod = llCod;
        this.llCouponDiscount = llCouponDiscount;
        this.llForPromoVisibility = llForPromoVisibility;
        this.llGoogleInApp = llGoogleInApp;
        this.llOfferDiscount = llOfferDiscount;
        this.llOtherPaymentVisibility = llOtherPaymentVisibility;
        this.llPayU = llPayU;
        this.llPaypal = llPaypal;
        this.llPaytm = llPaytm;
        this.llPromoCode = llPromoCode;
        this.llRazorPay = llRazorPay;
        this.llTotalAmountPayable = llTotalAmountPayable;
        this.llUnlockPackage = llUnlockPackage;
        this.mainContainer = mainContainer;
        this.nestedScrollView = nestedScrollView;
        this.packageLayoutView = packageLayoutView;
        this.piLayoutView = piLayoutView;
        this.piPriceFinal = piPriceFinal;
        this.priceFinal = priceFinal;
        this.priceStrike = priceStrike;
        this.thumbnailBook = thumbnailBook;
        this.thumbnailEbookCourse = thumbnailEbookCourse;
        this.thumbnailLiveClassCourse = thumbnailLiveClassCourse;
        this.thumbnailMockInterview = thumbnailMockInterview;
        this.thumbnailTestSeries = thumbnailTestSeries;
        this.thumbnailVideoLecture = thumbnailVideoLecture;
        this.totalEbooks = totalEbooks;
        this.totalLectures = totalLectures;
        this.tvActualPrice = tvActualPrice;
        this.tvActualPriceTitle = tvActualPriceTitle;
        this.tvBookTitle = tvBookTitle;
        this.tvCouponDiscount = tvCouponDiscount;
        this.tvHaveCouponCode = tvHaveCouponCode;
        this.tvOfferDiscount = tvOfferDiscount;
        this.tvPiPriceStrike = tvPiPriceStrike;
        this.tvSavingMsg = tvSavingMsg;
        this.tvSession = tvSession;
        this.tvTitle = tvTitle;
        this.tvTotalAmountPayable = tvTotalAmountPayable;
        this.tvValidityDay = tvValidityDay;
        this.videoLectureFinalPrice = videoLectureFinalPrice;
        this.videoLectureOriginalPrice = videoLectureOriginalPrice;
        this.videoLectureTitle = videoLectureTitle;
        this.videoLecturesPreview = videoLecturesPreview;
        this.videosLayoutView = videosLayoutView;
        // Because every field is final, Java requires each of the 84 fields to be assigned exactly
        // once in this constructor. A field added without an assignment here fails to compile.
        this.wvPaypalPaymentGateway = wvPaypalPaymentGateway;
    }

    /**
     * Returns the stored root with its LinearLayout type, so callers can use it where a View or a
     * LinearLayout is expected without a cast.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the inflater builds no layout
     * parameters for the root from its layout_ attributes. Nothing is attached, so the caller has
     * to place getRoot() into a window or container itself.
     */
    public static ActivityCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent,
     * parent.addView throws NullPointerException after the layout has already been inflated.
     */
    public static ActivityCartBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is wanted. With true,
        // LayoutInflater would return the parent instead of the inflated root, and bind needs the
        // layout's own root. Passing the parent still lets the inflater build layout parameters
        // suited to it.
        View root = inflater.inflate(R.layout.activity_cart, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, so the root becomes the parent's last
            // child. bind then runs on the attached tree, and if bind throws, the root stays in
            // the parent.
            parent.addView(root);
        }
        // A view id missing from activity_cart surfaces here as the NullPointerException thrown by
        // bind, not as an error from the inflater.
        return bind(root);
    }

    /**
     * Accepts any view, not only one made by inflate. The root has to be a LinearLayout because of
     * the cast before the constructor call. Every id below has to be found in the subtree of the
     * given view, itself included. Otherwise an exception is thrown and no binding is returned.
     */
    public static ActivityCartBinding bind(View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // The labeled block lets every failed lookup jump to the shared error path with a single
        // break. The block cannot end without returning, so the code after it runs only when a
        // view was missing.
        missingId: {
            id = R.id.MKLoader_apply;
            // findViewById is generic, so the cast to MKLoader happens at this assignment. A view
            // of another class under this id throws ClassCastException here instead of the
            // missing-view error, and the same holds for every typed lookup below.
            MKLoader MKLoaderApply = rootView.findViewById(id);
            if (MKLoaderApply == null) {
                // Stops at the first absent view and skips the remaining lookups, so the error
                // names only that one id even if several are missing. For example, if both btn_cod
                // and et_promocode were absent, only btn_cod would be reported, because it is
                // checked earlier.
                break missingId;
            }
            id = R.id.book_layout_view;
            LinearLayout bookLayoutView = rootView.findViewById(id);
            if (bookLayoutView == null) {
                break missingId;
            }
            id = R.id.book_price_final;
            TextView bookPriceFinal = rootView.findViewById(id);
            if (bookPriceFinal == null) {
                break missingId;
            }
            id = R.id.book_price_strike;
            TextView bookPriceStrike = rootView.findViewById(id);
            if (bookPriceStrike == null) {
                break missingId;
            }
            id = R.id.btn_apply;
            Button btnApply = rootView.findViewById(id);
            if (btnApply == null) {
                break missingId;
            }
            id = R.id.btn_cod;
            Button btnCod = rootView.findViewById(id);
            if (btnCod == null) {
                break missingId;
            }
            id = R.id.btn_payTm;
            Button btnPayTm = rootView.findViewById(id);
            if (btnPayTm == null) {
                break missingId;
            }
            id = R.id.btn_payU;
            Button btnPayU = rootView.findViewById(id);
            if (btnPayU == null) {
                break missingId;
            }
            id = R.id.btn_paypal;
            Button btnPaypal = rootView.findViewById(id);
            if (btnPaypal == null) {
                break missingId;
            }
            id = R.id.btn_razorPay;
            Button btnRazorPay = rootView.findViewById(id);
            if (btnRazorPay == null) {
                break missingId;
            }
            id = R.id.coupon_status;
            TextView couponStatus = rootView.findViewById(id);
            if (couponStatus == null) {
                break missingId;
            }
            id = R.id.ebook_course_final_price;
            TextView ebookCourseFinalPrice = rootView.findViewById(id);
            if (ebookCourseFinalPrice == null) {
                break missingId;
            }
            id = R.id.ebook_course_original_price;
            TextView ebookCourseOriginalPrice = rootView.findViewById(id);
            if (ebookCourseOriginalPrice == null) {
                break missingId;
            }
            id = R.id.ebook_course_preview;
            ImageView ebookCoursePreview = rootView.findViewById(id);
            if (ebookCoursePreview == null) {
                break missingId;
            }
            id = R.id.ebooks_course_title;
            TextView ebooksCourseTitle = rootView.findViewById(id);
            if (ebooksCourseTitle == null) {
                break missingId;
            }
            id = R.id.ebooks_layout_view;
            LinearLayout ebooksLayoutView = rootView.findViewById(id);
            if (ebooksLayoutView == null) {
                break missingId;
            }
            id = R.id.et_promocode;
            // A view under et_promocode that is a plain TextView would fail here, because EditText
            // extends TextView and not the other way round.
            EditText etPromocode = rootView.findViewById(id);
            if (etPromocode == null) {
                break missingId;
            }
            id = R.id.icn_delete_video;
            ImageView icnDeleteVideo = rootView.findViewById(id);
            if (icnDeleteVideo == null) {
                break missingId;
            }
            id = R.id.img_delete_book;
            ImageView imgDeleteBook = rootView.findViewById(id);
            if (imgDeleteBook == null) {
                break missingId;
            }
            id = R.id.img_delete_ebook;
            ImageView imgDeleteEbook = rootView.findViewById(id);
            if (imgDeleteEbook == null) {
                break missingId;
            }
            id = R.id.img_delete_item;
            ImageView imgDeleteItem = rootView.findViewById(id);
            if (imgDeleteItem == null) {
                break missingId;
            }
            id = R.id.img_delete_mock_interview;
            ImageView imgDeleteMockInterview = rootView.findViewById(id);
            if (imgDeleteMockInterview == null) {
                break missingId;
            }
            id = R.id.iv_book_preview;
            ImageView ivBookPreview = rootView.findViewById(id);
            if (ivBookPreview == null) {
                break missingId;
            }
            id = R.id.iv_delete_live_course;
            ImageView ivDeleteLiveCourse = rootView.findViewById(id);
            if (ivDeleteLiveCourse == null) {
                break missingId;
            }
            id = R.id.iv_test_series_detail;
            ImageView ivTestSeriesDetail = rootView.findViewById(id);
            if (ivTestSeriesDetail == null) {
                break missingId;
            }
            // The numbered layout ids are checked as strictly as the named ones; taking any of the
            // six out of the layout makes this method throw with that id's name.
            id = R.id.linearLayout24;
            LinearLayout linearLayout24 = rootView.findViewById(id);
            if (linearLayout24 == null) {
                break missingId;
            }
            id = R.id.linearLayout26;
            LinearLayout linearLayout26 = rootView.findViewById(id);
            if (linearLayout26 == null) {
                break missingId;
            }
            id = R.id.linearLayout29;
            LinearLayout linearLayout29 = rootView.findViewById(id);
            if (linearLayout29 == null) {
                break missingId;
            }
            id = R.id.linearLayout30;
            LinearLayout linearLayout30 = rootView.findViewById(id);
            if (linearLayout30 == null) {
                break missingId;
            }
            id = R.id.linearLayout31;
            LinearLayout linearLayout31 = rootView.findViewById(id);
            if (linearLayout31 == null) {
                break missingId;
            }
            id = R.id.linearLayout32;
            LinearLayout linearLayout32 = rootView.findViewById(id);
            if (linearLayout32 == null) {
                break missingId;
            }
            id = R.id.live_class_course_final_price;
            TextView liveClassCourseFinalPrice = rootView.findViewById(id);
            if (liveClassCourseFinalPrice == null) {
                break missingId;
            }
            id = R.id.live_class_course_original_price;
            TextView liveClassCourseOriginalPrice = rootView.findViewById(id);
            if (liveClassCourseOriginalPrice == null) {
                break missingId;
            }
            id = R.id.live_class_course_preview;
            ImageView liveClassCoursePreview = rootView.findViewById(id);
            if (liveClassCoursePreview == null) {
                break missingId;
            }
            id = R.id.live_class_course_title;
            TextView liveClassCourseTitle = rootView.findViewById(id);
            if (liveClassCourseTitle == null) {
                break missingId;
            }
            id = R.id.live_class_courses_layout_view;
            LinearLayout liveClassCoursesLayoutView = rootView.findViewById(id);
            if (liveClassCoursesLayoutView == null) {
                break missingId;
            }
            id = R.id.ll_actual_price;
            LinearLayout llActualPrice = rootView.findViewById(id);
            if (llActualPrice == null) {
                break missingId;
            }
            id = R.id.ll_cod;
            LinearLayout llCod = rootView.findViewById(id);
            if (llCod == null) {
                break missingId;
            }
            id = R.id.ll_coupon_discount;
            LinearLayout llCouponDiscount = rootView.findViewById(id);
            if (llCouponDiscount == null) {
                break missingId;
            }
            id = R.id.ll_for_promo_visibility;
            LinearLayout llForPromoVisibility = rootView.findViewById(id);
            if (llForPromoVisibility == null) {
                break missingId;
            }
            id = R.id.ll_google_in_app;
            LinearLayout llGoogleInApp = rootView.findViewById(id);
            if (llGoogleInApp == null) {
                break missingId;
            }
            id = R.id.ll_offer_discount;
            LinearLayout llOfferDiscount = rootView.findViewById(id);
            if (llOfferDiscount == null) {
                break missingId;
            }
            id = R.id.ll_other_payment_visibility;
            LinearLayout llOtherPaymentVisibility = rootView.findViewById(id);
            if (llOtherPaymentVisibility == null) {
                break missingId;
            }
            id = R.id.ll_payU;
            LinearLayout llPayU = rootView.findViewById(id);
            if (llPayU == null) {
                break missingId;
            }
            id = R.id.ll_paypal;
            LinearLayout llPaypal = rootView.findViewById(id);
            if (llPaypal == null) {
                break missingId;
            }
            id = R.id.ll_paytm;
            LinearLayout llPaytm = rootView.findViewById(id);
            if (llPaytm == null) {
                break missingId;
            }
            id = R.id.ll_promo_code;
            LinearLayout llPromoCode = rootView.findViewById(id);
            if (llPromoCode == null) {
                break missingId;
            }
            id = R.id.ll_razor_pay;
            LinearLayout llRazorPay = rootView.findViewById(id);
            if (llRazorPay == null) {
                break missingId;
            }
            id = R.id.ll_total_amount_payable;
            LinearLayout llTotalAmountPayable = rootView.findViewById(id);
            if (llTotalAmountPayable == null) {
                break missingId;
            }
            id = R.id.ll_unlock_package;
            LinearLayout llUnlockPackage = rootView.findViewById(id);
            if (llUnlockPackage == null) {
                break missingId;
            }
            id = R.id.main_container;
            LinearLayout mainContainer = rootView.findViewById(id);
            if (mainContainer == null) {
                break missingId;
            }
            id = R.id.nested_scroll_view;
            // A platform ScrollView under nested_scroll_view would fail the cast at this
            // assignment with ClassCastException, not with the missing-view error.
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = R.id.package_layout_view;
            LinearLayout packageLayoutView = rootView.findViewById(id);
            if (packageLayoutView == null) {
                break missingId;
            }
            id = R.id.pi_layout_view;
            LinearLayout piLayoutView = rootView.findViewById(id);
            if (piLayoutView == null) {
                break missingId;
            }
            id = R.id.pi_price_final;
            TextView piPriceFinal = rootView.findViewById(id);
            if (piPriceFinal == null) {
                break missingId;
            }
            id = R.id.price_final;
            TextView priceFinal = rootView.findViewById(id);
            if (priceFinal == null) {
                break missingId;
            }
            id = R.id.price_strike;
            TextView priceStrike = rootView.findViewById(id);
            if (priceStrike == null) {
                break missingId;
            }
            id = R.id.thumbnail_book;
            ImageView thumbnailBook = rootView.findViewById(id);
            if (thumbnailBook == null) {
                break missingId;
            }
            id = R.id.thumbnail_ebook_course;
            ImageView thumbnailEbookCourse = rootView.findViewById(id);
            if (thumbnailEbookCourse == null) {
                break missingId;
            }
            id = R.id.thumbnail_live_class_course;
            ImageView thumbnailLiveClassCourse = rootView.findViewById(id);
            if (thumbnailLiveClassCourse == null) {
                break missingId;
            }
            id = R.id.thumbnail_mock_interview;
            ImageView thumbnailMockInterview = rootView.findViewById(id);
            if (thumbnailMockInterview == null) {
                break missingId;
            }
            id = R.id.thumbnail_test_series;
            ImageView thumbnailTestSeries = rootView.findViewById(id);
            if (thumbnailTestSeries == null) {
                break missingId;
            }
            id = R.id.thumbnail_video_lecture;
            ImageView thumbnailVideoLecture = rootView.findViewById(id);
            if (thumbnailVideoLecture == null) {
                break missingId;
            }
            id = R.id.total_ebooks;
            TextView totalEbooks = rootView.findViewById(id);
            if (totalEbooks == null) {
                break missingId;
            }
            id = R.id.total_lectures;
            TextView totalLectures = rootView.findViewById(id);
            if (totalLectures == null) {
                break missingId;
            }
            id = R.id.tv_actual_price;
            TextView tvActualPrice = rootView.findViewById(id);
            if (tvActualPrice == null) {
                break missingId;
            }
            id = R.id.tv_actual_price_title;
            TextView tvActualPriceTitle = rootView.findViewById(id);
            if (tvActualPriceTitle == null) {
                break missingId;
            }
            id = R.id.tv_book_title;
            TextView tvBookTitle = rootView.findViewById(id);
            if (tvBookTitle == null) {
                break missingId;
            }
            id = R.id.tv_coupon_discount;
            TextView tvCouponDiscount = rootView.findViewById(id);
            if (tvCouponDiscount == null) {
                break missingId;
            }
            id = R.id.tv_have_coupon_code;
            TextView tvHaveCouponCode = rootView.findViewById(id);
            if (tvHaveCouponCode == null) {
                break missingId;
            }
            id = R.id.tv_offer_discount;
            TextView tvOfferDiscount = rootView.findViewById(id);
            if (tvOfferDiscount == null) {
                break missingId;
            }
            id = R.id.tv_pi_price_strike;
            TextView tvPiPriceStrike = rootView.findViewById(id);
            if (tvPiPriceStrike == null) {
                break missingId;
            }
            id = R.id.tv_saving_msg;
            TextView tvSavingMsg = rootView.findViewById(id);
            if (tvSavingMsg == null) {
                break missingId;
            }
            id = R.id.tv_session;
            TextView tvSession = rootView.findViewById(id);
            if (tvSession == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_total_amount_payable;
            TextView tvTotalAmountPayable = rootView.findViewById(id);
            if (tvTotalAmountPayable == null) {
                break missingId;
            }
            id = R.id.tv_validity_day;
            TextView tvValidityDay = rootView.findViewById(id);
            if (tvValidityDay == null) {
                break missingId;
            }
            id = R.id.video_lecture_final_price;
            TextView videoLectureFinalPrice = rootView.findViewById(id);
            if (videoLectureFinalPrice == null) {
                break missingId;
            }
            id = R.id.video_lecture_original_price;
            TextView videoLectureOriginalPrice = rootView.findViewById(id);
            if (videoLectureOriginalPrice == null) {
                break missingId;
            }
            id = R.id.video_lecture_title;
            TextView videoLectureTitle = rootView.findViewById(id);
            if (videoLectureTitle == null) {
                break missingId;
            }
            id = R.id.video_lectures_preview;
            ImageView videoLecturesPreview = rootView.findViewById(id);
            if (videoLecturesPreview == null) {
                break missingId;
            }
            id = R.id.videos_layout_view;
            LinearLayout videosLayoutView = rootView.findViewById(id);
            if (videosLayoutView == null) {
                break missingId;
            }
            id = R.id.wv_paypal_payment_gateway;
            // Last lookup in id order; once this passes, all 83 child views are known to be
            // non-null.
            WebView wvPaypalPaymentGateway = rootView.findViewById(id);
            if (wvPaypalPaymentGateway == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a root that is not a
            // LinearLayout throws ClassCastException after all 83 lookups have run. The arguments
            // follow the constructor's positional order exactly.
            return new ActivityCartBinding((LinearLayout) rootView, MKLoaderApply, bookLayoutView,
                    bookPriceFinal, bookPriceStrike, btnApply, btnCod, btnPayTm, btnPayU, btnPaypal,
                    btnRazorPay, couponStatus, ebookCourseFinalPrice, ebookCourseOriginalPrice,
                    ebookCoursePreview, ebooksCourseTitle, ebooksLayoutView, etPromocode,
                    icnDeleteVideo, imgDeleteBook, imgDeleteEbook, imgDeleteItem,
                    imgDeleteMockInterview, ivBookPreview, ivDeleteLiveCourse, ivTestSeriesDetail,
                    linearLayout24, linearLayout26, linearLayout29, linearLayout30, linearLayout31,
                    linearLayout32, liveClassCourseFinalPrice, liveClassCourseOriginalPrice,
                    liveClassCoursePreview, liveClassCourseTitle, liveClassCoursesLayoutView,
                    llActualPrice, llCod, llCouponDiscount, llForPromoVisibility, llGoogleInApp,
                    llOfferDiscount, llOtherPaymentVisibility, llPayU, llPaypal, llPaytm,
                    llPromoCode, llRazorPay, llTotalAmountPayable, llUnlockPackage, mainContainer,
                    nestedScrollView, packageLayoutView, piLayoutView, piPriceFinal, priceFinal,
                    priceStrike, thumbnailBook, thumbnailEbookCourse, thumbnailLiveClassCourse,
                    thumbnailMockInterview, thumbnailTestSeries, thumbnailVideoLecture,
                    totalEbooks, totalLectures, tvActualPrice, tvActualPriceTitle, tvBookTitle,
                    tvCouponDiscount, tvHaveCouponCode, tvOfferDiscount, tvPiPriceStrike,
                    tvSavingMsg, tvSession, tvTitle, tvTotalAmountPayable, tvValidityDay,
                    videoLectureFinalPrice, videoLectureOriginalPrice, videoLectureTitle,
                    videoLecturesPreview, videosLayoutView, wvPaypalPaymentGateway);
        }
        // Reached only through a break, so id still holds the id whose lookup failed.
        // getResourceName, using the resources of the view passed in, turns it into the full
        // package:type/entry form, for example a name ending in id/et_promocode.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers either get a binding with every view
        // present or no binding at all. The message is the fixed text followed by that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
