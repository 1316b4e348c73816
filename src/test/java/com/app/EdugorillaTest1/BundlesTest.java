/*
 * Drives the MultipleBundles picker fragment with bundle JSON shaped as a package screen passes
 * it. It checks the prices shown, the running total, the dialogs behind each section image, and
 * the cart rows written before CartActivity opens. openPicker signs in, adds the fragment to a
 * bare FragmentActivity and settles it. Selections and checkbox clicks then change what is chosen,
 * and the total is recomputed from every section still checked. setUp installs a Picasso instance
 * that serves the book images from inside the test, so the requested URLs can be asserted.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.EduGorillaDatabase.EduGorillaDatabase;
import com.app.EdugorillaTest1.Fragments.MultipleBundles;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The bundle picker: one plan per kind of product, the total, and the cart it fills. */
@RunWith(AppTestRunner.class)
public class BundlesTest {
    /**
     * A bundle as a package screen hands it over: test series plans in "data" (one of another
     * bundle), two books, two mock interview packs, a video, an ebook and a live course.
     */
    static final String BUNDLE = """
            {"new_multi_type_bundle": {"ts_package_bundle_id": 77,
              "books": [[501, "SSC CGL Guide", 450, "{\\"cover_page_image\\": \\"books/501/cover.jpg\\", \\"second_front_page_image_path\\": \\"books/501/front.jpg\\", \\"back_page_image_path\\": \\"books/501/back.jpg\\", \\"copyright_image_path\\": \\"books/501/copyright.jpg\\", \\"cover_page_minified_image_path\\": \\"books/501/cover_small.jpg\\"}", 600],
                        [502, "SSC CGL Solved Papers", 300, "{\\"cover_page_image\\": \\"books/502/cover.jpg\\", \\"second_front_page_image_path\\": \\"books/502/front.jpg\\", \\"back_page_image_path\\": \\"books/502/back.jpg\\", \\"copyright_image_path\\": \\"books/502/copyright.jpg\\", \\"cover_page_minified_image_path\\": \\"books/502/cover_small.jpg\\"}", 300]],
              "pi_packages": [[601, 700, 1], [603, 1500, 3]],
              "video_course": [[701, "Quant Video Course", null, "media/videos/701.png", 2000, 1500, null,
                                ["Percentages", "Ratios"], [12.5, 20], ["media/videos/701/1.png", "media/videos/701/2.png"]]],
              "ebook_course": [[801, "General Awareness Ebooks", null, "media/ebooks/801.png", 400, 500, null,
                                ["History", "Polity", "Geography"]]],
              "live_class_course": [[203, "SSC CGL Complete Foundation",
                                     "{\\"subjects\\": {\\"quant\\": [\\"Quantitative Aptitude\\", \\"Neha Sharma\\"], \\"gs\\": [\\"General Studies\\", \\"Rahul Menon\\"]}}",
                                     null, "media/live_courses/203.png", 4999, 2499, null, null,
                                     ["Percentages", "Indian Polity", "Profit and loss"], ["week 1", "week 1", "week 2"], ["quant", "gs", "quant"], [1, 2, 3]]]},
             "data": [[1200, 1800, 180, "/ts/pack/301", true, 77], [2000, 2000, 365, "/ts/pack/302", false, 77],
                      [999, 999, 30, "/ts/pack/399", false, 78]],
             "meta": {"77": {"desc": "{\\"descendents\\": {\\"Quantitative Aptitude\\": {\\"Percentages\\": 5, \\"Algebra\\": 4}, \\"Reasoning\\": [\\"Series\\", \\"Coding\\"]}}"}}}
            """;

    /** What the book image host was asked for (Picasso gets book images from this test). */
    static final List<String> book_images_asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.useBackend();
        // The picker prefixes the strike prices and the total with this stored symbol, as in "₹
        // 600" and "₹6749".
        AppPreferences.putString("currency_symbol", "₹");
        serveBookImagesHere();
    }

    /** The book images' host is outside; Picasso answers every request here with a small PNG. */
    static void serveBookImagesHere() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 bitmap compressed once gives a small valid PNG, and that PNG answers every book
        // image request.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Picasso picasso = new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int network_policy) {
                book_images_asked.add(uri.toString());
                // Each request gets the same bytes, marked as not loaded from cache, with the
                // PNG's size as the content length.
                return new Response(new ByteArrayInputStream(png.toByteArray()), false, png.size());
            }

            @Override
            public void shutdown() {
            }
        }).build();
        // Picasso hands out its static singleton once that field is set, so writing it through
        // reflection makes the picker's image loads use this downloader.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
    }

    /** Signs in, then shows the picker as a package screen does, with the given bundle. */
    static MultipleBundles openPicker(String bundle) throws Exception {
        TestApp.signIn("ravi@example.com", "ravi-pass");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // newInstance takes the bundle JSON and the test series name shown in the picker's header.
        MultipleBundles picker = MultipleBundles.newInstance(new JSONObject(bundle), "SSC CGL Test Series");
        // commitNow attaches the fragment synchronously, so its views exist before settle runs.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        TestApp.settle(screen);
        return picker;
    }

    static void choose(MultipleBundles picker, android.widget.Spinner spinner, int position) {
        // Settling after setSelection lets the spinner's listener run, so the prices and the total
        // update before the caller asserts.
        spinner.setSelection(position);
        TestApp.settle(picker.requireActivity());
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void pickerOffersEachKindAndProceedFillsTheCart() throws Exception {
        MultipleBundles picker = openPicker(BUNDLE);

        assertEquals("Get the Test Series + Books + Mock Interviews + Video Lectures + Ebooks + Live Classes with special discounts and start your journey of success",
                text(picker.carousel_text));
        assertEquals("SSC CGL Test Series", text(picker.test_series_name_tv));
        // Only the two plans tagged with bundle id 77 are offered, because the third row belongs
        // to bundle 78.
        assertEquals(2, picker.spinner_test_series.getCount());
        // The 180-day plan is shown per month: 1200 / 6 = 200 now, 1800 / 6 = 300 struck through,
        // and 1 − 1200/1800 gives 33% off.
        assertEquals("200", text(picker.test_cost_text_view));
        assertEquals("300", text(picker.test_price_strike_text));
        assertEquals("33% off", text(picker.test_discount_percent));
        assertEquals("SSC CGL Guide", text(picker.books_series_name));
        assertEquals("₹ 600", text(picker.books_strike_text));
        assertEquals("700", text(picker.pi_cost));
        assertEquals("₹ 1000", text(picker.pi_strike_text));
        assertEquals("1500", text(picker.video_cost));
        assertEquals("400", text(picker.ebook_cost));
        // The ebook's 400 against 500 gives 20% off, and the live course's 2499 against 4999
        // rounds to 50%.
        assertEquals("20% off", text(picker.ebooks_discount_percent));
        assertEquals("2499", text(picker.live_class_monthly_cost));
        assertEquals("50% off", text(picker.live_class_discount_percent));
        // every checked kind at its current price: 1200 + 450 + 700 + 1500 + 400 + 2499
        assertEquals("₹6749", text(picker.total_cost));

        picker.m_btn_proceed_payment.performClick();
        Intent cart = shadowOf(picker.requireActivity()).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        // Each id comes from its section's current choice. The test series id is the last path
        // segment of "/ts/pack/301".
        assertEquals("301", cart.getStringExtra("ts_pack_id"));
        assertEquals("501", cart.getStringExtra("book_id"));
        assertEquals("601", cart.getStringExtra("pi_pack_id"));
        assertEquals("701", cart.getStringExtra("video_course_id"));
        assertEquals("801", cart.getStringExtra("ebook_course_id"));
        assertEquals("203", cart.getStringExtra("live_class_course_id"));
        EduGorillaDatabase.Dao cart_table = EduGorillaDatabase.getDBInstance(picker.requireContext()).dao();
        // The cart rows are keyed by kind and by 102, and each holds the id of the chosen item.
        assertEquals(Integer.valueOf(301), cart_table.getCartItemById("testseries", 102));
        assertEquals(Integer.valueOf(501), cart_table.getCartItemById("book", 102));
        assertEquals(Integer.valueOf(203), cart_table.getCartItemById("live_pack_id", 102));

        // another book replaces the one in the cart, and the cart opens once the user continues
        choose(picker, picker.spinner_books, 1);
        picker.m_btn_proceed_payment.performClick();
        assertNull(shadowOf(picker.requireActivity()).getNextStartedActivity());
        Dialog replace = ShadowDialog.getLatestDialog();
        assertEquals(picker.getString(R.string.multiple_bundle_cart), text(replace.findViewById(R.id.tv_body)));
        assertEquals(Integer.valueOf(502), cart_table.getCartItemById("book", 102));
        // button3 continues to the cart, and the intent it starts carries the new book's id.
        replace.findViewById(R.id.button3).performClick();
        assertEquals("502", shadowOf(picker.requireActivity()).getNextStartedActivity().getStringExtra("book_id"));
    }

    @Test
    public void sectionImagesOpenWhatEachItemHolds() throws Exception {
        MultipleBundles picker = openPicker(BUNDLE);

        picker.test_iv_holder_layout.performClick();
        // The dialog has one row per top-level subject in the meta description's descendents. An
        // object's keys are joined with commas, as in "Percentages, Algebra".
        LinearLayout subjects = ShadowDialog.getLatestDialog().findViewById(R.id.ll_ts_subjects);
        assertEquals(2, subjects.getChildCount());
        assertEquals("Quantitative Aptitude", text(subjects.getChildAt(0).findViewById(android.R.id.text1)));
        assertEquals("Percentages, Algebra", text(subjects.getChildAt(0).findViewById(android.R.id.text2)));

        picker.books_iv_holder_layout.performClick();
        LinearLayout pages = ShadowDialog.getLatestDialog().findViewById(R.id.ll_book_preview_pages);
        // The book preview shows four pages, although the book's JSON holds five image paths.
        assertEquals(4, pages.getChildCount());
        // Picasso loads images off the main thread, so the test waits for the last page's drawable
        // before checking which URLs were requested.
        TestApp.waitFor(() -> ((ImageView) pages.getChildAt(3)).getDrawable() != null);
        assertNotNull(((ImageView) pages.getChildAt(3)).getDrawable());
        assertTrue(book_images_asked.contains("https://static.example/books/501/copyright.jpg"));
        assertTrue(book_images_asked.contains("https://static.example/books/501/cover_small.jpg"));

        picker.video_iv_holder_layout.performClick();
        // The video course shows two items, the ebook course three and the live course two
        // subjects, matching the lists in BUNDLE.
        assertEquals(2, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.video_recycler_view)).getAdapter().getItemCount());
        picker.ebook_iv_holder_layout.performClick();
        assertEquals(3, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.ebook_recycler_view)).getAdapter().getItemCount());
        picker.live_class_iv_holder_layout.performClick();
        assertEquals(2, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_subjects_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void uncheckedKindsLeaveTheTotalAndCheckoutNeedsOne() throws Exception {
        MultipleBundles picker = openPicker(BUNDLE);

        picker.books_button.performClick();
        assertFalse(picker.books_button.isChecked());
        // An unchecked section is dimmed to half opacity and drops out of the total: 6749 − 450 =
        // 6299.
        assertEquals(0.5f, picker.book_holder.getAlpha(), 0);
        assertEquals("₹6299", text(picker.total_cost));

        picker.test_button.performClick();
        picker.pi_button.performClick();
        picker.video_button.performClick();
        picker.ebook_button.performClick();
        picker.live_class_button.performClick();
        // With every kind unchecked, the total is 0 and proceeding only shows a toast, so no cart
        // screen starts.
        assertEquals("₹0", text(picker.total_cost));
        picker.m_btn_proceed_payment.performClick();
        assertEquals(picker.getString(R.string.multiple_bundle_checkout), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker.requireActivity()).getNextStartedActivity());

        picker.test_button.performClick();
        // Checking the test series again adds back just its 1200.
        assertEquals("₹1200", text(picker.total_cost));
    }

    @Test
    public void plansShowMonthlyPricesAndHideAZeroDiscount() throws Exception {
        MultipleBundles picker = openPicker(BUNDLE);

        // The 180-day and 365-day plans are labelled as 6 and 12 months.
        assertEquals("6 Months", picker.spinner_test_series.getItemAtPosition(0));
        assertEquals("12 Months", picker.spinner_test_series.getItemAtPosition(1));
        choose(picker, picker.spinner_test_series, 1);
        // The 365-day plan spreads 2000 over 12 months, 166.67, shown rounded as 167. Its price
        // equals its strike price, so the discount and the strike are hidden.
        assertEquals("167", text(picker.test_cost_text_view));
        assertEquals(View.GONE, picker.test_discount_percent.getVisibility());
        assertEquals(View.GONE, picker.test_price_strike_text.getVisibility());

        choose(picker, picker.spinner_books, 1);
        // The second book's price equals its strike price (300 and 300), so its whole discount row
        // is hidden.
        assertEquals(View.GONE, picker.ll_books_discount_details.getVisibility());
        // the yearly plan and the cheaper book: 2000 + 300 + 700 + 1500 + 400 + 2499
        assertEquals("₹7399", text(picker.total_cost));
    }

    @Test
    public void aBundleShowsOnlyTheKindsItHas() throws Exception {
        MultipleBundles picker = openPicker("""
                {"new_multi_type_bundle": {"ts_package_bundle_id": "77", "books": [], "pi_packages": [], "video_course": [],
                  "ebook_course": [], "live_class_course": []},
                 "data": [[1200, 1800, 180, "/ts/pack/301", true, 77]], "meta": {"77": {"desc": ""}}}
                """);

        // Here the bundle id is the string "77", yet it still matches the plan's numeric 77, so
        // the test series card shows and its 1200 reaches the total.
        assertEquals(View.VISIBLE, picker.tests_card_view.getVisibility());
        // Sections with empty lists hide their cards and drop out of the carousel text.
        for (View card : new View[]{picker.books_card_view, picker.pi_card_view, picker.video_card_view,
                picker.ebook_card_view, picker.live_class_card_view}) {
            assertEquals(View.GONE, card.getVisibility());
        }
        assertEquals("Get the Test Series with special discounts and start your journey of success", text(picker.carousel_text));
        assertEquals("₹1200", text(picker.total_cost));

        // a test series whose description can't be read says so
        picker.test_iv_holder_layout.performClick();
        // An empty desc cannot be read, so tapping the test series image shows the coming-soon
        // toast instead of a dialog.
        assertEquals(picker.getString(R.string.description_coming_soon), ShadowToast.getTextOfLatestToast());

        // plans of another bundle only: the picker still opens, with no plan to choose
        MultipleBundles other = MultipleBundles.newInstance(new JSONObject("""
                {"new_multi_type_bundle": {"ts_package_bundle_id": "77", "books": [], "pi_packages": [], "video_course": [],
                  "ebook_course": [], "live_class_course": []},
                 "data": [[999, 999, 30, "/ts/pack/399", false, 78]], "meta": {}}
                """), "SSC CGL Test Series");
        // Replacing the fragment in the same container gives the second picker live views without
        // building a new activity.
        picker.getParentFragmentManager().beginTransaction().replace(android.R.id.content, other).commitNow();
        TestApp.settle(other.requireActivity());
        // No plan belongs to bundle 77, so the spinner is empty, yet the picker still opens.
        assertEquals(0, other.spinner_test_series.getCount());
    }
}
