/*
 * Shows one live-class course to a buyer and lets them start buying it or play its demo. onCreate
 * reads the course id, language and subject id from the launching intent and calls populateData.
 * populateData fetches the course details and fills the page: name, image, description, prices,
 * batch dates and an optional demo card. It then shows either a flat chapter list or subjects with
 * their chapters, plus a horizontal row of free live classes. The buy button records the course in
 * the user's cart row in the local database and then opens CartActivity. The demo card asks
 * startVideo for a play URL, and the one progress_dialog is shared by the load, the demo request
 * and onStop.
 */
package com.app.EdugorillaTest1.Views;

import android.animation.LayoutTransition;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.ChapterNestedAdapter;
import com.app.EdugorillaTest1.Adapter.FreeLiveClassAdapter;
import com.app.EdugorillaTest1.Adapter.LiveCourseSubjectAdapter;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.EduGorillaDatabase.EduGorillaDatabase;
import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.ChapterModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.TestModals.LiveCourseSubjectModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import com.bumptech.glide.Glide;

import app.conf.util.ConfUtil;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class LiveClassPurchaseActivity extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.iv_course_image)
    public ImageView course_image;
    @BindView(R.id.course_name)
    public TextView course_name;
    @BindView(R.id.course_description)
    public TextView course_description;
    @BindView(R.id.tv_actual_price)
    public TextView course_actual_price;
    @BindView(R.id.tv_discounted_price)
    public TextView course_discounted_price;
    @BindView(R.id.tv_subjects)
    public TextView tv_subjects;
    @BindView(R.id.tv_demo_title)
    public TextView tv_demo_title;
    @BindView(R.id.tv_discount_text)
    public TextView course_discount_text;
    @BindView(R.id.batch_start_end_time)
    public TextView tv_batch_start_end_time;
    @BindView(R.id.course_language)
    public TextView course_language;
    @BindView(R.id.tv_chapter)
    public TextView tv_chapter;
    @BindView(R.id.subjects_recycler_view)
    public RecyclerView subjects_recycler_view;
    @BindView(R.id.chapter_recycleView)
    public RecyclerView chapter_recycler_view;
    @BindView(R.id.free_live_class_recycler_view)
    public RecyclerView free_live_class_recycler_view;
    @BindView(R.id.live_class_purchase_activity)
    public ConstraintLayout live_class_purchase_layout;
    @BindView(R.id.buy_course)
    public LinearLayout buy_course;
    @BindView(R.id.ll_description)
    public LinearLayout ll_description;
    @BindView(R.id.ll_free_live_class)
    public LinearLayout ll_free_live_class;
    @BindView(R.id.expand_collapse)
    public ImageView expand_collapse;
    @BindView(R.id.iv_demo_image)
    public ImageView iv_course_demo_image;
    @BindView(R.id.card_view_demo)
    public CardView view_demo;
    /**
     * Created in onCreate before populateData runs, because populateData shows it straight away;
     * the demo click and startVideo reuse this same instance.
     */
    public ProgressDialog progress_dialog;
    /**
     * Line limit applied to the description when it is collapsed again.
     */
    public static final int MAX_LINES_COLLAPSED = 4;
    /**
     * Starts false, so the first tap on the arrow expands the description.
     */
    public boolean is_expanded = false;
    /**
     * Subject id from the intent; the subject whose key equals it is built with the true flag and
     * becomes the scroll target.
     */
    public String subject_id;
    /**
     * Index in the subject list of the last subject built with the true flag; if none gets it, it
     * stays 0 and the list opens at the top.
     */
    public int subject_position;

    @Override
    public void onBackPressed() {
        // super is not called; the dashboard is started with NEW_TASK and CLEAR_TASK, which drops
        // this activity and the rest of the back stack.
        startActivity(new Intent(LiveClassPurchaseActivity.this, MainDashboard.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_purchase);
        ButterKnife.bind(this);
        // A missing extra gives 0, and that 0 is sent to the details request unchanged.
        int lcco_id = getIntent().getIntExtra("live_class_course_id",0);
        String language = getIntent().getStringExtra("language");
        subject_id = getIntent().getStringExtra("subject_id");

        progress_dialog = new ProgressDialog(LiveClassPurchaseActivity.this);
        progress_dialog.setMessage(getResources().getString(R.string.loading_please_wait));
        progress_dialog.setIndeterminate(true);
        // Not cancelable, so the user can't dismiss it by tapping back while a request is pending.
        progress_dialog.setCancelable(false);
        populateData(lcco_id, language);

        expand_collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow toggles between the collapsed line limit and an unlimited one, and its
                // icon swaps to match.
                if (is_expanded) {
                    // Collapse
                    course_description.setMaxLines(MAX_LINES_COLLAPSED);
                    expand_collapse.setImageResource(R.drawable.arrow_drop_down);
                } else {
                    // Expand
                    course_description.setMaxLines(Integer.MAX_VALUE);
                    expand_collapse.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                }

                // A new LayoutTransition is set on the description container on every tap, so the
                // height change animates over 300 ms.
                applyLayoutTransition();

                // Flipped only after the view has been changed, so the next tap takes the other
                // branch.
                is_expanded = !is_expanded;
            }
        });

        buy_course.setOnClickListener(view ->{
            try {
                Intent intent = new Intent(LiveClassPurchaseActivity.this,CartActivity.class);
                // The course id is sent to the cart as a String, while this activity received it
                // as an int extra.
                intent.putExtra("live_class_course_id",String.valueOf(lcco_id));
                EduGorillaDatabase eduGorillaDatabase = EduGorillaDatabase.getDBInstance(LiveClassPurchaseActivity.this);
                Integer lcc_id = lcco_id;
                // If the user already has a cart row, its live_pack_id field is updated; otherwise
                // a new row is created for this pack.
                if (eduGorillaDatabase.dao().checkRecordExist(AppPreferences.getUserPreference("user_id"))){
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(LiveClassPurchaseActivity.this);
                    customAlertDialog.setCancelableTouchOutside(false);
                    customAlertDialog.setCancelable(false);
                    // A confirmation dialog is needed only when a different, non-null pack id is
                    // already stored. For example, stored 12 and current 15 shows the dialog,
                    // while stored null or stored 15 updates the row directly.
                    if (!Objects.equals(eduGorillaDatabase.dao().getCartItemById("live_pack_id",AppPreferences.getUserPreference("user_id")),lcc_id) && eduGorillaDatabase.dao().getCartItemById("live_pack_id",AppPreferences.getUserPreference("user_id"))!=null){
                        customAlertDialog.setBody(getString(R.string.live_cart));
                        // Only the confirm button overwrites the stored pack id and opens the
                        // cart, so closing the dialog leaves the old pack in place.
                        customAlertDialog.setButton3(getString(R.string.continue_to_app), view1 -> {
                            eduGorillaDatabase.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"),"live_pack_id", lcc_id);
                            startActivity(intent);
                            customAlertDialog.dismiss();
                        });
                        customAlertDialog.show();
                        // The cart opens only after the user confirms in the dialog
                        return;
                    }else{
                        eduGorillaDatabase.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"),"live_pack_id", lcc_id);
                    }
                }else{
                    // There is no row for this user yet, so one is created holding only this live
                    // pack id.
                    CommonMethods.addCartTableRoomDb(AppPreferences.getUserPreference("user_id"),lcc_id,"live_pack_id",eduGorillaDatabase);
                }
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Shows the progress dialog and loads the course by id asynchronously. The response is a
     * positional JSON array: 1 name, 2 a JSON string with "about" and "subjects", 4 an image path
     * relative to BASE_URL, 5 discounted fee, 6 actual fee, 7 and 8 the batch dates, 9 demo titles
     * or null, 10 demo image URL, 11 the chapter rows.
     */
    private void populateData(int lcco_id,String language) {
        progress_dialog.show();
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.getLiveClassCoursesList(lcco_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responseModal = ApiClient.getResponseModal(response.body());
                if (responseModal != null && responseModal.getStatus()) {
                    try {
                        if (progress_dialog.isShowing())
                            progress_dialog.dismiss();
                        // The dialog is dismissed before parsing starts. Any exception from here
                        // on skips the final setVisibility, so the page layout stays hidden.
                        JSONObject jsonObject = new JSONObject(responseModal.getResult().getData());
                        JSONArray jsonArray = jsonObject.getJSONArray("live_class_course_details");
                        course_name.setText(jsonArray.getString(1));
                        Glide.with(getApplicationContext())
                                .load(getApplicationContext().getResources().getString(R.string.BASE_URL) + jsonArray.getString(4))
                                .thumbnail(Glide.with(getApplicationContext()).load(R.drawable.placeholder))
                                .into(course_image);
                        JSONObject jsonObject1 = new JSONObject(String.valueOf(jsonArray.getString(2)));
                        // jsonObject is reused to hold the subjects map; its size later chooses
                        // between the flat chapter list and the subject grouping.
                        jsonObject = jsonObject1.getJSONObject("subjects");
                        String description_title = getResources().getString(R.string.description);
                        String description_text = jsonObject1.getString("about");
                        String fullText = description_title + ": " + description_text;

                        SpannableString spannableString = new SpannableString(fullText);
                        // Only the localized title is bold; the ": " and the about text keep the
                        // normal style.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, description_title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        course_description.setText(spannableString);
                        // Posted so the line count is read after the text has been laid out; if
                        // the text fits within the max lines, the expand arrow is hidden.
                        course_description.post(new Runnable() {
                            @Override
                            public void run() {
                                if (course_description.getLineCount() <= course_description.getMaxLines()) {
                                    expand_collapse.setVisibility(View.GONE);
                                } else {
                                    expand_collapse.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        int actual_fees = jsonArray.getInt(6);
                        int discounted_fees = jsonArray.getInt(5);
                        // The float cast keeps the division from truncating. Actual 1000 and
                        // discounted 750 give 250 / 1000 * 100 = 25, shown as "25% OFF".
                        int discount_percent_value = Math.round((float)(actual_fees - discounted_fees) / actual_fees * 100);
                        // The strike-through flag is OR'ed into the existing paint flags, so flags
                        // already set on the view are kept.
                        course_actual_price.setPaintFlags(course_actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        course_actual_price.setText(AppPreferences.getPreference("currency_symbol")+actual_fees);
                        course_discounted_price.setText(AppPreferences.getPreference("currency_symbol")+discounted_fees);
                        course_discount_text.setText(String.valueOf(discount_percent_value)+"% OFF");

                        // getFormattedDate returns an array, and only its first element is shown
                        // for each end of the batch.
                        String[] start_date_month = LocaleHelper.getFormattedDate("dd MMM",jsonArray.getString(7));
                        String[] end_date_month = LocaleHelper.getFormattedDate("dd MMM",jsonArray.getString(8));
                        tv_batch_start_end_time.setText(start_date_month[0]+" "+getResources().getString(R.string.to)+" "+end_date_month[0]);
                        course_language.setText(language);

                        // The demo card appears only when index 9 holds a value. It shows the
                        // first title in that array, and its image URL at index 10 is loaded as
                        // given, without the BASE_URL prefix.
                        if (!jsonArray.isNull(9)) {
                            view_demo.setVisibility(View.VISIBLE);
                            JSONArray demo = new JSONArray(String.valueOf(jsonArray.getString(9)));
                            String demo_one = demo.getString(0);
                            tv_demo_title.setText(demo_one);
                            Glide.with(getApplicationContext())
                                    .load(jsonArray.getString(10))
                                    .thumbnail(Glide.with(getApplicationContext()).load(R.drawable.placeholder))
                                    .into(iv_course_demo_image);
                            // The dialog shown here is dismissed by startVideo only on a failure;
                            // after a successful start it stays up until onStop. The demo always
                            // starts at time 0.
                            view_demo.setOnClickListener(v ->{
                                progress_dialog.show();
                                try {
                                    startVideo(lcco_id,0);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            });
                        }else{
                            view_demo.setVisibility(View.GONE);
                        }

                        // With no subjects, all chapters go into one list. Index 8 of a chapter
                        // row marks a free live class, and each row yields one list entry with no
                        // subject id.
                        if (jsonObject.length()==0) {
                            tv_chapter.setVisibility(View.VISIBLE);
                            chapter_recycler_view.setVisibility(View.VISIBLE);
                            JSONArray chapters = jsonArray.getJSONArray(11);
                            ArrayList<ChapterModal> recyclerview_channel_list = new ArrayList<>();
                            ArrayList<ChapterModal> free_live_class_list = new ArrayList<>();
                            for (int i = 0; i < chapters.length(); i++) {
                                JSONArray jsonArray1 = chapters.getJSONArray(i);
                                if (jsonArray1.getBoolean(8)){
                                    free_live_class_list.add(new ChapterModal(null,null,jsonArray1.getString(0),jsonArray1.getString(1),jsonArray1.getString(2),jsonArray1.getInt(3),jsonArray1.getInt(4),jsonArray1.getString(5),jsonArray1.getString(6),jsonArray1.getBoolean(7),jsonArray1.getBoolean(9)));
                                }
                                // Every chapter goes in the main list, so a free chapter appears
                                // both here and in the free row.
                                recyclerview_channel_list.add(new ChapterModal(jsonArray1.getString(0), jsonArray1.getString(1), null,jsonArray1.getInt(3)));
                            }
                            if (!free_live_class_list.isEmpty()){
                                setAdapterForFreeLiveClass(free_live_class_list);
                            }
                            ChapterNestedAdapter recyclerview_channel_adapter = new ChapterNestedAdapter(recyclerview_channel_list,LiveClassPurchaseActivity.this);
                            LinearLayoutManager recyclerview_layout_manager_channel = new LinearLayoutManager(LiveClassPurchaseActivity.this);
                            chapter_recycler_view.setHasFixedSize(true);
                            chapter_recycler_view.setLayoutManager(recyclerview_layout_manager_channel);
                            chapter_recycler_view.setAdapter(recyclerview_channel_adapter);
                        }else {
                            // Builds a map from each subject key to its JSON array read as
                            // strings; the strings at positions 0 and 1 are later copied into the
                            // free-class entries.
                            tv_subjects.setVisibility(View.VISIBLE);
                            subjects_recycler_view.setVisibility(View.VISIBLE);
                            HashMap<String, ArrayList<String>> subject_hashmap = new HashMap<>();
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                try {
                                    JSONArray jsonArray1 = (JSONArray) jsonObject.get(key);
                                    ArrayList<String> key_values = new ArrayList<>();
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        key_values.add(jsonArray1.getString(i));
                                    }

                                    subject_hashmap.put(key, key_values);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                            // A chapter belongs to a subject when its index 2 string equals the
                            // subject key, and each subject scans the whole chapter array.
                            // Subjects that end up with no chapters are left out of final_map.
                            JSONArray chapters = jsonArray.getJSONArray(11);
                            HashMap<String, ArrayList<ChapterModal>> final_map = new HashMap<>();
                            ArrayList<ChapterModal> free_live_class_list = new ArrayList<>();
                            for (Map.Entry<String, ArrayList<String>> entry1 : subject_hashmap.entrySet()) {
                                ArrayList<ChapterModal> chapter_final = new ArrayList<>();
                                for (int i = 0; i < chapters.length(); i++) {
                                    JSONArray jsonArray1 = chapters.getJSONArray(i);
                                        if (entry1.getKey().equals(jsonArray1.getString(2))) {
                                            if (jsonArray1.getBoolean(8)){
                                                // Free-class entries are built from the subject's
                                                // first two values, so every subject that owns a
                                                // free chapter needs at least two values.
                                                free_live_class_list.add(new ChapterModal(entry1.getValue().get(0),entry1.getValue().get(1),jsonArray1.getString(0),jsonArray1.getString(1),jsonArray1.getString(2),jsonArray1.getInt(3),jsonArray1.getInt(4),jsonArray1.getString(5),jsonArray1.getString(6),jsonArray1.getBoolean(7),jsonArray1.getBoolean(9)));
                                            }
                                            chapter_final.add(new ChapterModal(jsonArray1.getString(0), jsonArray1.getString(1), jsonArray1.getString(2),jsonArray1.getInt(3)));
                                        }
                                }

                                if (!chapter_final.isEmpty()) {
                                    final_map.put(entry1.getKey(), chapter_final);
                                }
                            }

                            // The free row is set up only when at least one chapter has the free
                            // flag.
                            if (!free_live_class_list.isEmpty()){
                                setAdapterForFreeLiveClass(free_live_class_list);
                            }

                            // Pairs each subject with its chapter list. A subject gets the true
                            // flag when its key equals subject_id or when only one subject has
                            // chapters. For example, with subjects A and B and subject_id "B",
                            // only B is flagged and subject_position is set to B's index. The
                            // order follows HashMap iteration, not the response order.
                            ArrayList<LiveCourseSubjectModal> final_lc_list = new ArrayList<>();
                            for (Map.Entry<String, ArrayList<String>> entry1 : subject_hashmap.entrySet()) {
                                for (Map.Entry<String, ArrayList<ChapterModal>> entry2 : final_map.entrySet()) {
                                    if (entry1.getKey().equals(entry2.getKey())) {
                                        if (entry1.getKey().equals(subject_id) || final_map.size() == 1){
                                            final_lc_list.add(new LiveCourseSubjectModal(entry1.getValue(), entry2.getValue(),true));
                                            subject_position = final_lc_list.size() - 1;
                                        } else {
                                            final_lc_list.add(new LiveCourseSubjectModal(entry1.getValue(), entry2.getValue(),false));
                                        }
                                    }
                                }
                            }

                            LiveCourseSubjectAdapter recyclerview_channel_adapter = new LiveCourseSubjectAdapter(final_lc_list, subjects_recycler_view,LiveClassPurchaseActivity.this);
                            LinearLayoutManager recyclerview_layout_manager_channel = new LinearLayoutManager(LiveClassPurchaseActivity.this);
                            // The scroll position is set on the layout manager before it is
                            // attached, so the first layout starts at the flagged subject.
                            recyclerview_layout_manager_channel.scrollToPositionWithOffset(subject_position,0);
                            subjects_recycler_view.setLayoutManager(recyclerview_layout_manager_channel);
                            subjects_recycler_view.setAdapter(recyclerview_channel_adapter);
                            // Nested scrolling is off, so the subject list moves with the page
                            // scroll and not on its own.
                            subjects_recycler_view.setNestedScrollingEnabled(false);
                        }

                        // The page is revealed only after every step above has succeeded.
                        live_class_purchase_layout.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // A response with a false status leaves the page hidden; the server message is
                    // toasted and the dialog is closed.
                    Toast.makeText(LiveClassPurchaseActivity.this, responseModal.getMsg(), Toast.LENGTH_SHORT).show();
                    if (progress_dialog.isShowing()) {
                        progress_dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the dialog is closed and the error text is toasted, and the
                // page stays hidden.
                if (progress_dialog.isShowing()) {
                    progress_dialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Animates only CHANGING transitions, the ones caused by the description's line limit changing
     * size.
     */
    private void applyLayoutTransition() {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(300);
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        ll_description.setLayoutTransition(layoutTransition);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog left open by a successful demo start, or by a load still pending
        // when the activity is hidden.
        progress_dialog.dismiss();
    }

    /**
     * Shows free live classes in a horizontal list and reveals their container, which stays in its
     * layout state when no free chapter exists.
     */
    public void setAdapterForFreeLiveClass(ArrayList<ChapterModal> final_list){
        FreeLiveClassAdapter freeLiveClassAdapter = new FreeLiveClassAdapter(final_list,LiveClassPurchaseActivity.this);
        LinearLayoutManager recyclerview_layout_manager_free_live_class = new LinearLayoutManager(LiveClassPurchaseActivity.this,LinearLayoutManager.HORIZONTAL,false);
        free_live_class_recycler_view.setHasFixedSize(true);
        free_live_class_recycler_view.setLayoutManager(recyclerview_layout_manager_free_live_class);
        free_live_class_recycler_view.setAdapter(freeLiveClassAdapter);
        ll_free_live_class.setVisibility(View.VISIBLE);
    }

    /**
     * Posts a multipart form with the demo-video action, the course id and a start time. On a true
     * status, the result data is passed as video_url to the full-screen player.
     */
    public void startVideo(int lcco_id,int start_time) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("action","get_live_class_course_dropbox_demo_video_play_url");
        builder.addFormDataPart("course_id",String.valueOf(lcco_id));
        builder.addFormDataPart("start_time",String.valueOf(start_time));
        MultipartBody requestBody = builder.build();
        ApiInterface apiInterface = ConfUtil.getApiService(false, ApiInterface.class);
        Call<String> call = apiInterface.androidGenericHandler(requestBody);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response responseModal = ApiClient.getResponseModal(response.body());
                // The raw body is checked for null as well as the parsed model, so both an empty
                // body and a false status fall to the failure branch.
                if (response.body()!=null && responseModal!=null && responseModal.getStatus()){
                    try {
                        Intent i = new Intent(LiveClassPurchaseActivity.this, ShowEGUploadedVideoFullScreen.class);
                        i.putExtra("video_url", responseModal.getResult().getData());
                        startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // The progress dialog is closed only in this branch and in onFailure; the
                    // success path leaves it for onStop.
                    progress_dialog.dismiss();
                    Toast.makeText(LiveClassPurchaseActivity.this, getResources().getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.getLocalizedMessage();
                progress_dialog.dismiss();
                Toast.makeText(LiveClassPurchaseActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
