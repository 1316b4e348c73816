/*
 * Shows adapters whose own host screens are not in the app on the signed-in dashboard, with data
 * built in each test, then checks the bound rows and what taps do. show swaps the dashboard's
 * content for a RecyclerView and lays it out by hand so that view holders exist. tapSlide does the
 * same for the image slider in a ViewPager and returns the intent that the tap started.
 * playAnimations draws the window frame by frame so that view animations finish without a real
 * display. Assertions read view holder fields, started intents, dialog views and recorded
 * callbacks.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.EdugorillaTest1.Adapter.BoughtL3Adapter;
import com.app.EdugorillaTest1.Adapter.BuyPackageParentAdapter;
import com.app.EdugorillaTest1.Adapter.CartItemAdapter;
import com.app.EdugorillaTest1.Adapter.ChipsAdapter;
import com.app.EdugorillaTest1.Adapter.ImageSliderAdapter;
import com.app.EdugorillaTest1.Adapter.L0Adapter;
import com.app.EdugorillaTest1.Modals.L0;
import com.app.EdugorillaTest1.Modals.MultipleVideoCoursesModal;
import com.app.EdugorillaTest1.Modals.OfflineItemModel;
import com.app.EdugorillaTest1.Modals.SliderModal;
import com.app.EdugorillaTest1.Modals.TestModals.BoughtL3Modal;
import com.app.EdugorillaTest1.Modals.TestModals.BuyPackageChildModal;
import com.app.EdugorillaTest1.Modals.TestModals.BuyPackageParentModal;
import com.app.EdugorillaTest1.Modals.TestModals.EbookCourseModal;
import com.app.EdugorillaTest1.Views.AppWebView;
import com.app.EdugorillaTest1.Views.DownloadedVideos;
import com.app.EdugorillaTest1.Views.EbookActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.TestListActivity;
import com.app.EdugorillaTest1.Views.VideoCourse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lists whose host screens are not in the app: each shown on the dashboard in a RecyclerView
 * (the slider in a ViewPager) on data made here, as its host would show it.
 */
@RunWith(AppTestRunner.class)
public class ListsTest {
    /**
     * Assigned in the before-test method and shared by the helpers, which use it as context and
     * host.
     */
    MainDashboard dashboard;

    @Before
    public void signIn() throws Exception {
        TestApp.useBackend();
        dashboard = TestApp.signIn("asha@example.com", "asha-pass");
    }

    RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layout_manager) {
        RecyclerView list = new RecyclerView(dashboard);
        list.setLayoutManager(layout_manager);
        list.setAdapter(adapter);
        // Setting the list as the content view attaches it to the window; the explicit layout that
        // follows creates the view holders, since findViewHolderForAdapterPosition finds nothing
        // before layout.
        dashboard.setContentView(list);
        layOut(list);
        return list;
    }

    static void layOut(View view) {
        // The width is exactly 1080 px and the height is unspecified, so every item is laid out;
        // for example, all three chips become children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /**
     * Draws the whole screen frame by frame while time passes, so that its view animations play to
     * their end. Each frame is stamped with its time as the window does before it draws (here the
     * window has no surface to draw on).
     */
    void playAnimations() {
        View screen = dashboard.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // mAttachInfo is private, so its drawing time is set through reflection before each frame.
        Object attach_info = ReflectionHelpers.getField(screen, "mAttachInfo");
        // 60 frames at 16 ms each advance the clock by about 960 ms, so an animation longer than
        // that would not have finished.
        for (int frame = 0; frame < 60; frame++) {
            ReflectionHelpers.setField(attach_info, "mDrawingTime", SystemClock.uptimeMillis());
            screen.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Copied into an ArrayList because the adapters take ArrayList, and because Arrays.asList
     * alone returns a fixed-size list.
     */
    static <T> ArrayList<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void orderRowShowsItsStatusChipIdAndPriceAndExpands() throws Exception {
        // The last argument is the status code: status 2 shows Dispatch on a cyan chip, and status
        // 3 on the next row shows green.
        OfflineItemModel order = new OfflineItemModel("SSC CGL Previous Years' Papers (printed book)", "TXN5001", 349, "2026-03-05 09:30:00", 2);
        OfflineItemModel delivered = new OfflineItemModel("SSC CGL Guide (printed book)", "TXN5002", 450, "2026-03-01 10:00:00", 3);
        RecyclerView list = show(new CartItemAdapter(dashboard, listOf(order, delivered)), new LinearLayoutManager(dashboard));
        CartItemAdapter.Holder row = (CartItemAdapter.Holder) list.findViewHolderForAdapterPosition(0);

        assertEquals("Dispatch", row.tv_pack_subtitle.getText().toString());
        assertEquals(Color.BLACK, row.tv_pack_subtitle.getCurrentTextColor());
        // The chip colour belongs to the layer with id R.id.item inside the background
        // LayerDrawable.
        GradientDrawable chip = (GradientDrawable) ((LayerDrawable) row.tv_pack_subtitle.getBackground()).findDrawableByLayerId(R.id.item);
        assertEquals(Color.CYAN, chip.getColor().getDefaultColor());
        // each row's chip keeps its own status colour
        CartItemAdapter.Holder second = (CartItemAdapter.Holder) list.findViewHolderForAdapterPosition(1);
        assertEquals(Color.GREEN, ((GradientDrawable) ((LayerDrawable) second.tv_pack_subtitle.getBackground()).findDrawableByLayerId(R.id.item)).getColor().getDefaultColor());
        assertEquals("SSC CGL Previous Years' Papers (printed book)", row.tv_title.getText().toString());
        // The label has no space after the colon.
        assertEquals("TXN ID :TXN5001", row.tv_txn_id.getText().toString());
        assertEquals("₹349", row.tv_price.getText().toString());
        // The stored timestamp is shown reformatted, day first with a short month name, so only
        // its start is compared.
        assertTrue(row.tv_time.getText().toString().startsWith("05 Mar 2026"));

        // the arrow opens the details at once and closes them when the slide has played
        assertEquals(View.GONE, row.linearLayout.getVisibility());
        // Opening shows the details at once; closing keeps them visible until the slide animation
        // has played, and only then hides them.
        row.iv_expand.performClick();
        assertEquals(View.VISIBLE, row.linearLayout.getVisibility());
        playAnimations();
        row.iv_expand.performClick();
        assertEquals(View.VISIBLE, row.linearLayout.getVisibility());
        playAnimations();
        assertEquals(View.GONE, row.linearLayout.getVisibility());
    }

    /** Shows the slider's first page and taps it; returns the screen it opens. */
    Intent tapSlide(ImageSliderAdapter adapter) {
        ViewPager pager = new ViewPager(dashboard);
        pager.setAdapter(adapter);
        dashboard.setContentView(pager);
        // An exact 1080 by 400 size makes the pager create its first page as child 0, which is
        // then tapped.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        pager.getChildAt(0).performClick();
        // Reading the started intent also removes it, so each call sees only the intent from its
        // own tap.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void sliderPagesOpenTheEbookTheVideoCourseOrTheBannersPage() throws Exception {
        EbookCourseModal ebook = new EbookCourseModal(901, "SSC CGL General Awareness Ebooks", "media/ebook_courses/901.png", 0, 0, new ArrayList<>());
        // Only the ebook list is given and the online flag is true, so the page opens the ebook
        // course with its id and name.
        Intent opened = tapSlide(new ImageSliderAdapter(dashboard, listOf(ebook), null, true, null));
        assertEquals(EbookActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(901, opened.getIntExtra("ebook_course_id", 0));
        assertEquals("SSC CGL General Awareness Ebooks", opened.getStringExtra("ebook_course_name"));

        MultipleVideoCoursesModal video = new MultipleVideoCoursesModal(801, "SSC CGL Quant Video Course", "media/video_courses/801.png");
        opened = tapSlide(new ImageSliderAdapter(dashboard, null, listOf(video), true, null));
        assertEquals(VideoCourse.class.getName(), opened.getComponent().getClassName());
        assertEquals(801, opened.getIntExtra("video_course_id", 0));

        // offline, the downloaded videos open with the image as it is stored
        MultipleVideoCoursesModal downloaded = new MultipleVideoCoursesModal(801, "SSC CGL Quant Video Course", "file:///sdcard/EduGorilla/801.png");
        // With the online flag false, a video course opens DownloadedVideos and passes the image
        // uri unchanged.
        opened = tapSlide(new ImageSliderAdapter(dashboard, null, listOf(downloaded), false, null));
        assertEquals(DownloadedVideos.class.getName(), opened.getComponent().getClassName());
        assertEquals(801, opened.getIntExtra("video_package_id", 0));
        assertEquals("file:///sdcard/EduGorilla/801.png", opened.getStringExtra("video_course_image_uri"));
        assertEquals("SSC CGL Quant Video Course", opened.getStringExtra("video_package_name"));

        // A banner with offer type 1 opens AppWebView on its target url.
        SliderModal banner = CartTest.banner("{\"offer_type\": 1, \"target_url\": \"https://www.example.com/offers/ssc-cgl\", \"image_url\": \"media/banners/2.png\"}");
        opened = tapSlide(new ImageSliderAdapter(dashboard, null, null, true, listOf(banner)));
        assertEquals(AppWebView.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.example.com/offers/ssc-cgl", opened.getStringExtra("url"));
    }

    @Test
    public void boughtTestSeriesOpensItsTestList() throws Exception {
        // The id 42 in the path "/tests/42/" reaches TestListActivity, and the count 25 becomes
        // "25 tests available".
        BoughtL3Modal series = new BoughtL3Modal("SSC CGL Tier I Mock Test Series", "/tests/42/", 25);
        RecyclerView list = show(new BoughtL3Adapter(dashboard, listOf(series)), new LinearLayoutManager(dashboard));
        BoughtL3Adapter.BoughtL3ViewHolder row = (BoughtL3Adapter.BoughtL3ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("SSC CGL Tier I Mock Test Series", row.title.getText().toString());
        assertEquals("25 tests available", row.test_details.getText().toString());

        row.start.performClick();
        TestListActivity tests = TestApp.open(dashboard, TestListActivity.class);
        assertEquals("SSC CGL Tier I Mock Test Series", tests.title);
        // list_num 3 and both true flags are what the adapter passes to TestListActivity along
        // with the id.
        assertEquals(3, tests.list_num);
        assertTrue(tests.open_list);
        assertTrue(tests.finish);
        assertEquals(42, tests.id);
    }

    @Test
    public void packageChooserKeepsOnePickAndShowsAPackagesTests() throws Exception {
        BuyPackageParentModal tier1 = new BuyPackageParentModal("Tier I pack", listOf(new BuyPackageChildModal("Mock test 1"), new BuyPackageChildModal("Mock test 2")));
        BuyPackageParentModal both = new BuyPackageParentModal("Tier I + II pack", listOf(new BuyPackageChildModal("Mock test 1"),
                new BuyPackageChildModal("Tier II mock 1"), new BuyPackageChildModal("Tier II mock 2")));
        List<String> picks = new ArrayList<>();
        // The callback records the name of each picked package, so the list shows which taps
        // counted as picks.
        RecyclerView list = show(new BuyPackageParentAdapter(dashboard, listOf(tier1, both), pick -> picks.add(pick.getName())), new LinearLayoutManager(dashboard));

        // Each layOut rebinds the rows after a selection change; tapping the already picked row
        // again adds no second pick.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("Tier I pack"), picks);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        layOut(list);
        assertEquals(Arrays.asList("Tier I pack", "Tier I + II pack"), picks);
        // Picking the second package clears the first, so only one package stays selected.
        assertFalse(tier1.isSelected());
        assertTrue(both.isSelected());
        BuyPackageParentAdapter.BuyPackageParentViewHolder first = (BuyPackageParentAdapter.BuyPackageParentViewHolder) list.findViewHolderForAdapterPosition(0);
        BuyPackageParentAdapter.BuyPackageParentViewHolder second = (BuyPackageParentAdapter.BuyPackageParentViewHolder) list.findViewHolderForAdapterPosition(1);
        // The unselected row has a plain white background, and the selected row uses the
        // selected-activation-code drawable.
        assertEquals(Color.WHITE, ((ColorDrawable) first.container.getBackground()).getColor());
        assertEquals(R.drawable.background_selected_activationcode, shadowOf(second.container.getBackground()).getCreatedFromResId());

        // the arrow lists the package's tests in a dialog that its close icon dismisses
        second.arrow.performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.test_coverred_in_tihs_package), ((TextView) details.findViewById(R.id.tv_details_title)).getText().toString());
        RecyclerView tests = details.findViewById(R.id.recyclarview_list_show_details);
        // The dialog's list is laid out by hand so that its rows exist as children.
        layOut(tests);
        assertEquals(3, tests.getChildCount());
        assertEquals("Tier II mock 2", ((TextView) tests.getChildAt(2)).getText().toString());
        details.findViewById(R.id.iv_close_dailog).performClick();
        assertFalse(details.isShowing());
    }

    @Test
    public void examGridReportsTheTappedExamWithItsId() throws Exception {
        List<Object> picked = new ArrayList<>();
        ArrayList<L0> exams = listOf(new L0("SSC", "https://www.example.com/exams/l0/11/ssc"), new L0("Banking", "https://www.example.com/exams/l0/12/banking"));
        // The grid reports the title together with the id taken from the number in the exam's url
        // path, 12 for Banking.
        RecyclerView list = show(new L0Adapter(exams, dashboard, (title, id) -> picked.addAll(Arrays.asList(title, id))), new GridLayoutManager(dashboard, 2));
        L0Adapter.L0ViewHolder banking = (L0Adapter.L0ViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Banking", banking.title.getText().toString());

        banking.itemView.performClick();
        assertEquals(Arrays.asList("Banking", 12), picked);
    }

    @Test
    public void chipsShowTheirTextsInOrder() throws Exception {
        // A horizontal list 1080 px wide fits all three chips, so all of them are children and are
        // read back in adapter order.
        RecyclerView list = show(new ChipsAdapter(listOf("Maths", "Reasoning", "English"), dashboard), new LinearLayoutManager(dashboard, RecyclerView.HORIZONTAL, false));
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(Arrays.asList("Maths", "Reasoning", "English").get(i), ((ChipsAdapter.ChipViewHolder) list.findViewHolderForAdapterPosition(i)).item.getText().toString());
        }
    }
}
