/*
 * Each load reads the signed-in user's cart row from the local database. It sends the row's
 * non-null ids and the coupon field's text to the generic handler with action
 * get_cart_items_details, and on success redraws every section from the answer. Deleting an item
 * clears that field in the database and loads again; Apply only reloads, so the coupon is always
 * checked against the current cart. The price totals are fields that showItem adds to, so showCart
 * must reset them before its six showItem calls.
 */
package com.app.EdugorillaTest1.Views;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.EdugorillaTest1.EduGorillaDatabase.EduGorillaDatabase;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.LocalDataModals.CartItemDetails;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.databinding.ActivityCartBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The cart and checkout screen. It lists what the user's local cart holds, one section per kind of
 * item with its title and prices from the backend and a button that takes it out of the cart, and
 * the totals, less the coupon's discount when the backend accepts the coupon. It receives the ids
 * of the items just put in the cart and a coupon (a banner's). The payment buttons belong to the
 * outside payment gateways.
 */
public class CartActivity extends EduGorillaBaseAppCompatActivity {
    public ActivityCartBinding binding;
    public String live_class_course_id, ts_pack_id, book_id, pi_pack_id, video_course_id, ebook_course_id, coupon;
    /** Sums of the listed items' prices and full prices. */
    private int price_total, mrp_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        live_class_course_id = getIntent().getStringExtra("live_class_course_id");
        ts_pack_id = getIntent().getStringExtra("ts_pack_id");
        book_id = getIntent().getStringExtra("book_id");
        pi_pack_id = getIntent().getStringExtra("pi_pack_id");
        video_course_id = getIntent().getStringExtra("video_course_id");
        ebook_course_id = getIntent().getStringExtra("ebook_course_id");
        coupon = getIntent().getStringExtra("coupon");
        // The coupon the screen was opened with prefills the field. loadCart sends whatever the
        // field holds, so an edited code replaces it on the next Apply.
        binding.etPromocode.setText(coupon);

        // Each delete button empties its kind's field of the cart row; the cart then loads again.
        removeOnClick(binding.imgDeleteItem, "test_series");
        removeOnClick(binding.imgDeleteBook, "book");
        removeOnClick(binding.imgDeleteMockInterview, "mock_pi");
        removeOnClick(binding.icnDeleteVideo, "video");
        removeOnClick(binding.imgDeleteEbook, "ebook");
        removeOnClick(binding.ivDeleteLiveCourse, "live_pack_id");
        binding.btnApply.setOnClickListener(v -> loadCart());
        loadCart();
    }

    private void removeOnClick(View button, String item) {
        button.setOnClickListener(v -> {
            // The database write happens before loadCart, so the reload reads the cart without
            // this item.
            EduGorillaDatabase.getDBInstance(this).dao().updateCartItemField(AppPreferences.getUserPreference("user_id"), item, null);
            loadCart();
        });
    }

    /** Asks the backend for the cart's items and the coupon's discount, and shows them. */
    private void loadCart() {
        // A user with no cart row gets null here. The request then carries only the action and the
        // coupon, and the backend's answer decides which sections show.
        CartItemDetails cart = EduGorillaDatabase.getDBInstance(this).dao().getCartItemDetails(AppPreferences.getUserPreference("user_id"));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("action", "get_cart_items_details");
        if (cart != null) {
            addId(builder, "ts_pack_id", cart.ts_pack_id);
            addId(builder, "book_id", cart.book_id);
            addId(builder, "pi_pack_id", cart.mock_pi_id);
            addId(builder, "video_course_id", cart.video_course_id);
            addId(builder, "ebook_course_id", cart.ebook_course_id);
            addId(builder, "live_class_course_id", cart.live_pack_id);
        }
        // Trimmed so spaces around a typed code are not sent; an empty field sends an empty coupon
        // part.
        builder.addFormDataPart("coupon", binding.etPromocode.getText().toString().trim());
        // Uses the shared client, whose callback executor delivers answers on the main thread, so
        // the callbacks can update views directly.
        ApiClient.getClient(false).create(ApiInterface.class).androidGenericHandler(builder.build()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // body() is null for a non-2xx answer; Gson then yields null, which the next check
                // reports with the generic network message.
                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal == null || !responseModal.getStatus()) {
                    Toast.makeText(CartActivity.this, responseModal == null ? getString(R.string.network_fail_message_one) : responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // If the data string is not a JSON object, or lacks a field that showCart
                    // reads with a get method, control lands in the catch. Sections already
                    // updated in this pass stay updated, and the rest keep their earlier state.
                    showCart(new JSONObject(responseModal.getResult().getData()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(CartActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Kinds missing from the cart are null and are left out of the form entirely rather than sent
     * empty.
     */
    private static void addId(MultipartBody.Builder builder, String name, Integer id) {
        if (id != null) {
            builder.addFormDataPart(name, String.valueOf(id));
        }
    }

    /**
     * data: {"items": {kind: [id, title, image URL, price, full price]}, "coupon_discount": amount,
     * "coupon_msg": text}. A kind the answer lacks is not in the cart.
     */
    private void showCart(JSONObject data) throws JSONException {
        JSONObject items = data.getJSONObject("items");
        price_total = 0;
        mrp_total = 0;
        showItem(items.optJSONArray("ts_pack"), binding.packageLayoutView, binding.tvTitle, binding.priceFinal, binding.priceStrike, binding.thumbnailTestSeries);
        showItem(items.optJSONArray("book"), binding.bookLayoutView, binding.tvBookTitle, binding.bookPriceFinal, binding.bookPriceStrike, binding.thumbnailBook);
        showItem(items.optJSONArray("mock_pi"), binding.piLayoutView, binding.tvSession, binding.piPriceFinal, binding.tvPiPriceStrike, binding.thumbnailMockInterview);
        showItem(items.optJSONArray("video_course"), binding.videosLayoutView, binding.videoLectureTitle, binding.videoLectureFinalPrice, binding.videoLectureOriginalPrice, binding.thumbnailVideoLecture);
        showItem(items.optJSONArray("ebook_course"), binding.ebooksLayoutView, binding.ebooksCourseTitle, binding.ebookCourseFinalPrice, binding.ebookCourseOriginalPrice, binding.thumbnailEbookCourse);
        showItem(items.optJSONArray("live_class_course"), binding.liveClassCoursesLayoutView, binding.liveClassCourseTitle, binding.liveClassCourseFinalPrice, binding.liveClassCourseOriginalPrice, binding.thumbnailLiveClassCourse);

        // Worked example: items of 499 (full 999) and 199 (full 399) with a coupon of 50 give an
        // actual price of 1398, an offer discount of 700, 648 payable and a saving of 750.
        int coupon_discount = data.getInt("coupon_discount");
        binding.couponStatus.setText(data.getString("coupon_msg"));
        binding.tvActualPrice.setText(money(mrp_total));
        binding.tvOfferDiscount.setText(getString(R.string.offer_discount, money(mrp_total - price_total)));
        // The coupon row is hidden at zero or below, but the payable and saving lines always
        // subtract coupon_discount, whatever its sign.
        binding.llCouponDiscount.setVisibility(coupon_discount > 0 ? View.VISIBLE : View.GONE);
        binding.tvCouponDiscount.setText(getString(R.string.coupon_discount, money(coupon_discount)));
        binding.tvTotalAmountPayable.setText(getString(R.string.amount_payable, money(price_total - coupon_discount)));
        binding.tvSavingMsg.setText(getString(R.string.you_save, money(mrp_total - price_total + coupon_discount)));
    }

    private void showItem(JSONArray item, View section, TextView title, TextView price, TextView full_price, ImageView thumbnail) throws JSONException {
        // A kind absent from items comes back null from optJSONArray, which hides its whole
        // section and keeps its prices out of the totals.
        section.setVisibility(item == null ? View.GONE : View.VISIBLE);
        if (item == null) {
            return;
        }
        // Reads by position: index 1 is the title, 2 the image URL, 3 the price and 4 the full
        // price; index 0, the id, is not read here. A short array throws JSONException up to
        // loadCart's catch.
        title.setText(item.getString(1));
        Utils.LoadImage(this, thumbnail, item.getString(2), R.drawable.placeholder);
        price.setText(money(item.getInt(3)));
        full_price.setText(money(item.getInt(4)));
        // The strike flag is ORed in so the view's other paint flags are kept, and setting it
        // again on a reload changes nothing.
        full_price.setPaintFlags(full_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price_total += item.getInt(3);
        mrp_total += item.getInt(4);
    }

    private String money(int amount) {
        // No separators or decimals are added, so 1398 becomes the rupee symbol followed by 1398.
        return getString(R.string.rupee_symbol) + amount;
    }
}
