/*
 * Drives the cart screen under Robolectric against the test backend. Each test signs in and
 * reaches the cart the way the app does, through a home banner or the live-course purchase page's
 * Buy button. It waits for the payable total to fill, then checks titles, prices, discounts and
 * totals through the screen's binding. Setup empties the local cart first because its database
 * survives from one test to the next.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;

import com.app.EdugorillaTest1.EduGorillaDatabase.EduGorillaDatabase;
import com.app.EdugorillaTest1.Fragments.LiveCoursesFragment;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.SliderModal;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.app.EdugorillaTest1.Views.LiveClassPurchaseActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The cart screen, opened as the purchase page and the home banner open it. */
@RunWith(AppTestRunner.class)
public class CartTest {
    @Before
    public void pointTheAppAtTheBackendWithAnEmptyCart() throws Exception {
        TestApp.useBackend();
        // the local database outlives a test: empty Ravi's cart as its delete buttons do
        EduGorillaDatabase.Dao dao = EduGorillaDatabase.getDBInstance(RuntimeEnvironment.getApplication()).dao();
        // Every cart column is set to null. A row left by an earlier test would add items and
        // change each total asserted below.
        for (String item : new String[]{"test_series", "book", "mock_pi", "video", "ebook", "live_pack_id"}) {
            dao.updateCartItemField(102, item, null);
        }
    }

    /**
     * Blocks until the payable-total text is non-empty, which the tests take as the sign that
     * prices have loaded. It returns the same activity so it can wrap an open call.
     */
    static CartActivity loaded(CartActivity cart) throws InterruptedException {
        TestApp.waitFor(() -> cart.binding.tvTotalAmountPayable.length() > 0);
        return cart;
    }

    /** A home banner as the backend describes it. */
    static SliderModal banner(String json) {
        // Gson maps the JSON onto the model the banner click handler takes, so a test names only
        // the fields it needs and leaves the rest unset.
        return new Gson().fromJson(json, SliderModal.class);
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void cartListsTheLocalCartWithItsTotalsAndTakesItemsOut() throws Exception {
        MainDashboard dashboard = TestApp.signIn("ravi@example.com", "ravi-pass");
        // a banner puts a test series in the cart, then the purchase page's Buy a live course
        CommonMethods.homeSliderClickListener(banner("{\"offer_type\": 2, \"coupan_code\": \"\", \"package_id\": 501}"), dashboard);
        // The banner alone opens the cart, and only the started class is checked here. The cart
        // examined below is the one opened later from the purchase page.
        assertEquals(CartActivity.class.getName(), TestApp.awaitNextActivity(dashboard).getComponent().getClassName());
        // This is the first page of the live classes screen, and the tap below is on the first
        // course in its list.
        LiveCoursesFragment courses = LiveClassesTest.page(LiveClassesTest.liveClassesPage(dashboard), 0, LiveCoursesFragment.class);
        LiveClassesTest.tap(courses.rv_live_class_courses, 0);
        LiveClassPurchaseActivity purchase = TestApp.open(dashboard, LiveClassPurchaseActivity.class);
        TestApp.waitFor(() -> purchase.live_class_purchase_layout.getVisibility() == View.VISIBLE);
        purchase.buy_course.performClick();
        CartActivity cart = loaded(TestApp.open(purchase, CartActivity.class));

        assertEquals(View.VISIBLE, cart.binding.packageLayoutView.getVisibility());
        assertEquals("SSC CGL Tier I Mock Test Series", text(cart.binding.tvTitle));
        assertEquals("₹299", text(cart.binding.priceFinal));
        assertEquals("₹599", text(cart.binding.priceStrike));
        assertTrue((cart.binding.priceStrike.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, cart.binding.liveClassCoursesLayoutView.getVisibility());
        assertEquals("SSC CGL Maths and Reasoning Live Batch", text(cart.binding.liveClassCourseTitle));
        assertEquals("₹1499", text(cart.binding.liveClassCourseFinalPrice));
        assertEquals("₹2999", text(cart.binding.liveClassCourseOriginalPrice));
        assertEquals(View.GONE, cart.binding.bookLayoutView.getVisibility());
        assertEquals(View.GONE, cart.binding.videosLayoutView.getVisibility());
        // Worked totals: the actual price is 599 + 2999 = 3598. The offer discount is (599 − 299)
        // + (2999 − 1499) = 300 + 1500 = 1800. So 3598 − 1800 = 1798 is payable, the sum of the
        // two final prices.
        assertEquals("₹3598", text(cart.binding.tvActualPrice));
        assertEquals("Offer discount: - ₹1800", text(cart.binding.tvOfferDiscount));
        // This banner's coupon code is empty, so the coupon row stays hidden.
        assertEquals(View.GONE, cart.binding.llCouponDiscount.getVisibility());
        assertEquals("Amount payable: ₹1798", text(cart.binding.tvTotalAmountPayable));

        // the test series is taken out of the cart and the totals follow
        cart.binding.imgDeleteItem.performClick();
        // The database and totals are read only after the item's layout has gone.
        TestApp.waitFor(() -> cart.binding.packageLayoutView.getVisibility() == View.GONE);
        assertNull(EduGorillaDatabase.getDBInstance(cart).dao().getCartItemById("testseries", 102));
        assertEquals(View.VISIBLE, cart.binding.liveClassCoursesLayoutView.getVisibility());
        // Only the live course is left: 1499 is payable, and the saving is 2999 − 1499 = 1500.
        assertEquals("Amount payable: ₹1499", text(cart.binding.tvTotalAmountPayable));
        assertEquals("You save ₹1500", text(cart.binding.tvSavingMsg));
    }

    @Test
    public void aBannersCouponIsTakenOffTheTotalAndAWrongCodeIsRefused() throws Exception {
        MainDashboard dashboard = TestApp.signIn("ravi@example.com", "ravi-pass");
        // This banner carries a coupon code and a book alongside the test series.
        CommonMethods.homeSliderClickListener(banner("{\"offer_type\": 2, \"coupan_code\": \"SSC20\", \"package_id\": 501, \"book_id\": 601}"), dashboard);
        CartActivity cart = loaded(TestApp.open(dashboard, CartActivity.class));

        assertEquals("SSC20", text(cart.binding.etPromocode));
        assertEquals("SSC CGL Previous Years' Papers (printed book)", text(cart.binding.tvBookTitle));
        assertEquals("Coupon SSC20 applied: 20% off", text(cart.binding.couponStatus));
        assertEquals(View.VISIBLE, cart.binding.llCouponDiscount.getVisibility());
        // Without a coupon the payable amount is 648, as asserted after the refusal below. 20% of
        // 648 is 129.6, shown as 129, and 648 − 129 = 519.
        assertEquals("Coupon discount: - ₹129", text(cart.binding.tvCouponDiscount));
        assertEquals("Amount payable: ₹519", text(cart.binding.tvTotalAmountPayable));

        // Applying an unknown code hides the coupon row and restores the full 648.
        cart.binding.etPromocode.setText("SSC50");
        cart.binding.btnApply.performClick();
        TestApp.waitFor(() -> cart.binding.llCouponDiscount.getVisibility() == View.GONE);
        assertEquals("Invalid coupon code", text(cart.binding.couponStatus));
        assertEquals("Amount payable: ₹648", text(cart.binding.tvTotalAmountPayable));
    }
}
