/*
 * Shows one bought live course: a header taken from a static LiveCoursesModal, a description that
 * can be expanded, and two tabs of classes in a ViewPager2. onViewCreated wires the views and
 * calls getClassesData, which posts a multipart form and parses the course description and the
 * scheduled classes. It splits the classes into the upcoming and past lists, then attaches the
 * pager adapter, whose createFragment passes each list to its tab's fragment in a Bundle. Two
 * listeners keep the tab strip and the pager on the same position, and a swipe-to-refresh runs the
 * request again for the selected tab.
 */
package com.app.EdugorillaTest1.Fragments;

import android.animation.LayoutTransition;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.LiveCoursesModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.UpcomingEventsModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import app.conf.util.ConfUtil;

public class BoughtLiveCourseFragment extends Fragment {
    /**
     * Static, so every instance shares it and it outlives a recreated fragment; newInstance
     * overwrites it, while onViewCreated fills it only when it is still null.
     */
    public static LiveCoursesModal live_course_modal;
    /**
     * Built in onViewCreated but attached to the pager only after a response is parsed, so
     * createFragment reads lists that are already filled.
     */
    public ViewPagerAdapter view_pager_adapter;

    public ConstraintLayout cl_parent;

    public TabLayout tabLayout;
    public ViewPager2 view_pager;
    public SwipeRefreshLayout swipe_refresh_layout;

    public TextView tv_course_name,tv_language,tv_date,tv_course_description;
    public ImageButton iv_expand_collapse;
    public LinearLayout ll_description;

    /**
     * True while the description shows all its lines; each click on the arrow flips it.
     */
    public boolean is_expanded = false;

    public ProgressDialog progress_dialog;

    /**
     * Both lists are cleared when each request starts and refilled from its response; index 9 of
     * each class decides which list it joins.
     */
    public ArrayList<UpcomingEventsModal> upcoming_classes_list= new ArrayList<>();
    public ArrayList<UpcomingEventsModal> past_classes_list= new ArrayList<>();

    /**
     * These bundles are reused across createFragment calls; putting a list again replaces the
     * earlier entry under the same key.
     */
    public Bundle bundle_upcoming_classes_list= new Bundle();
    public Bundle bundle_past_classes_list= new Bundle();

    public ShapeableImageView iv_logo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bought_live_classes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The course is read from the arguments only when no course is set yet; newInstance
        // normally sets it already.
        if (live_course_modal == null && getArguments() != null) {
            live_course_modal = getArguments().getParcelable("live_course_details");
        }


        tabLayout=view.findViewById(R.id.tab_layout);
        view_pager_adapter=new ViewPagerAdapter(BoughtLiveCourseFragment.this);
        view_pager=view.findViewById(R.id.pager);

        iv_logo=view.findViewById(R.id.iv_logo);
        tv_course_name=view.findViewById(R.id.tv_course_name);
        tv_language=view.findViewById(R.id.tv_language);
        tv_date=view.findViewById(R.id.tv_date);
        tv_course_description=view.findViewById(R.id.tv_course_description);
        iv_expand_collapse=view.findViewById(R.id.expand_collapse);
        ll_description=view.findViewById(R.id.ll_description);
        cl_parent=view.findViewById(R.id.cl_parent);

        swipe_refresh_layout=view.findViewById(R.id.swipe_refresh_layout);

        progress_dialog= new ProgressDialog(getContext());
        progress_dialog.setMessage(getResources().getString(R.string.loading_please_wait));
        progress_dialog.setIndeterminate(true);
        progress_dialog.setCancelable(false);

        // Swiping between pages is disabled, so the page changes only through the tab listener
        // below.
        view_pager.setUserInputEnabled(false);

        // A refresh asks for the data again with the current tab, so the pager returns to that tab
        // once it is rebuilt.
        swipe_refresh_layout.setOnRefreshListener(() -> getClassesData(tabLayout.getSelectedTabPosition()));

        getClassesData(tabLayout.getSelectedTabPosition());


        // Selecting a tab moves the pager; the page callback below selects the matching tab.
        // Selecting the tab that is already selected only reaches onTabReselected, which does
        // nothing, so the two listeners do not loop.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                view_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });

        // live_course_modal must be set by this point; every header line reads from it.
        tv_course_name.setText(live_course_modal.getLiveClassTitle());

        tv_language.setText(live_course_modal.getLanguage());

        // Only the first element of each returned array is used, so the label reads start, the
        // localized "to", then end, each formatted as day and short month.
        String start_date[]=LocaleHelper.getFormattedDate("dd MMM",live_course_modal.getStartDate());
        String end_date[]=LocaleHelper.getFormattedDate("dd MMM",live_course_modal.getEndDate());

        tv_date.setText(start_date[0] + " " + getResources().getString(R.string.to) + " " + end_date[0]);

        // The thumbnail path is appended to the BASE_URL string resource; the placeholder drawable
        // loads as a thumbnail request and shows until the main image arrives.
        Glide.with(getContext())
                .load(getContext().getString(R.string.BASE_URL) + live_course_modal.getThumbnailUrl())
                .thumbnail(Glide.with(getContext()).load(R.drawable.placeholder))
                .into(iv_logo);

        iv_expand_collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsed shows 4 lines; expanded lifts the limit with Integer.MAX_VALUE.
                if (is_expanded) {
                    tv_course_description.setMaxLines(4);
                    iv_expand_collapse.setImageResource(R.drawable.arrow_drop_down);
                } else {
                    tv_course_description.setMaxLines(Integer.MAX_VALUE);
                    iv_expand_collapse.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                }

                // A new transition is set on each click, before the flag flips.
                applyLayoutTransition();
                is_expanded = !is_expanded;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dismissing the dialog before the view is gone keeps it from outliving the window it was
        // shown in.
        if (progress_dialog != null) {
            progress_dialog.dismiss();
        }
        super.onDestroyView();
    }

    private void applyLayoutTransition() {
        // CHANGING is off by default in LayoutTransition, so it is enabled explicitly for the 300
        // ms animation of the description's height.
        LayoutTransition lt = new LayoutTransition();
        lt.setDuration(300);
        lt.enableTransitionType(LayoutTransition.CHANGING);
        ll_description.setLayoutTransition(lt);
    }

    /**
     * arguments must hold "live_course_details". The bundle is also set on the fragment, so the
     * course can be read back when the fragment is recreated.
     */
    public static BoughtLiveCourseFragment newInstance(Bundle arguments) {
        // arguments must not be null: they are read at once to set the static course.
        BoughtLiveCourseFragment fragment = new BoughtLiveCourseFragment();
        fragment.setArguments(arguments);
        live_course_modal=arguments.getParcelable("live_course_details");
        return fragment;
    }

    /**
     * tab_selected is the page the pager returns to once the new data is attached.
     */
    private void getClassesData(int tab_selected) {
        // The blocking dialog stands in for the refresh spinner, which is switched off straight
        // away.
        progress_dialog.show();
        swipe_refresh_layout.setRefreshing(false);

        // Clearing before the request keeps a refresh from appending classes to the previous
        // results.
        past_classes_list.clear();
        upcoming_classes_list.clear();

        // The form carries the action name and the course id; androidGenericHandler sends it to
        // the server.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("action", "get_scheduled_classes_in_course");
        builder.addFormDataPart("course_id", String.valueOf(live_course_modal.getLiveCourseId()));

        MultipartBody requestBody = builder.build();

        final ApiInterface apiService = ConfUtil.getApiService(false, ApiInterface.class);
            Call call = apiService.androidGenericHandler(requestBody);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    // The dialog goes away whatever the status; when res is null or its status is
                    // false nothing else changes and the lists stay empty.
                    progress_dialog.dismiss();
                    Response res = ApiClient.getResponseModal(response.body());
                    if (res != null && res.getStatus()) {
                        progress_dialog.dismiss();
                        try {
                            // The data is a JSON string, and its course_description field is a
                            // JSON string in turn, so it is parsed a second time.
                            String result_json_string = res.getResult().getData();
                            JSONObject subjectsObject = new JSONObject(result_json_string);
                            String course_description = subjectsObject.getString("course_description");

                            JSONObject course_description_object = new JSONObject(course_description);
                            String about = course_description_object.getString("about");

                            String description_heading = getResources().getString(R.string.description);
                            // With a heading of "Description" the text starts "Description: ", and
                            // the span 0 to 11 makes only the heading bold.
                            String description_completed = description_heading + ": " + about;

                            //Set description on the layout
                            SpannableString spannable = new SpannableString(description_completed);
                            spannable.setSpan(
                                    new StyleSpan(Typeface.BOLD),
                                    0,
                                    description_heading.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            tv_course_description.setText(spannable);
                            // Posted so the line count is read after the new text is laid out; the
                            // arrow is hidden when the text fits within the current line limit,
                            // which is 4 while collapsed.
                            tv_course_description.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (tv_course_description.getLineCount() <= tv_course_description.getMaxLines()) {
                                        iv_expand_collapse.setVisibility(View.GONE);
                                    } else {
                                        iv_expand_collapse.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            JSONObject course_subjects_object = course_description_object.getJSONObject("subjects");

                            // Maps each subject key to its details array; entries 0 and 1 of that
                            // array go into the class model.
                            HashMap<String, JSONArray> subject_name_map = new HashMap<String, JSONArray>();

                            if (course_subjects_object.length()!=0){
                                Iterator iter = course_subjects_object.keys();

                                while (iter.hasNext()) {
                                    String key1 = (String)iter.next();
                                    JSONArray subjectDetails = course_subjects_object.getJSONArray(key1);
                                    subject_name_map.put(key1, subjectDetails);
                                }
                            }
                            // optJSONArray gives null when the key is absent; the loop's length
                            // call then throws into the catch below and the page stays hidden.
                            JSONArray scheduled_classes_in_course_array = subjectsObject.optJSONArray("scheduled_classes_in_course");
                            UpcomingEventsModal upcoming_class_modal;

                            // Each class is a positional array: index 1 is its subject key, and
                            // index 9 is the flag that sorts it into upcoming or past.
                            for (int i = 0; i < scheduled_classes_in_course_array.length(); i++) {
                                JSONArray scheduled_class_array = scheduled_classes_in_course_array.getJSONArray(i);
                                if (!subject_name_map.isEmpty()){
                                    // The raw value at index 1 must equal one of the String keys
                                    // of subjects; when it does not, custom_subject_details is
                                    // null and reading it throws into the catch.
                                    JSONArray custom_subject_details = (JSONArray)subject_name_map.get(scheduled_class_array.get(1));
                                    upcoming_class_modal = new UpcomingEventsModal(
                                            live_course_modal.getLiveClassTitle(), custom_subject_details.getString(0),
                                            scheduled_class_array.getString(2), custom_subject_details.getString(1),
                                            scheduled_class_array.getString(5), scheduled_class_array.getBoolean(9),
                                            scheduled_class_array.getBoolean(7),
                                            scheduled_class_array.getInt(8),
                                            scheduled_class_array.getInt(6), scheduled_class_array.getString(3),
                                            scheduled_class_array.getString(4),
                                            scheduled_class_array.getInt(0), live_course_modal.getLanguage(),
                                            scheduled_class_array.getInt(6), scheduled_class_array.getString(1),
                                            false, false
                                    );
                                }else {
                                    // Without any subjects the two subject fields of the model are
                                    // left null.
                                    upcoming_class_modal = new UpcomingEventsModal(
                                            live_course_modal.getLiveClassTitle(), null,
                                            scheduled_class_array.getString(2), null,
                                            scheduled_class_array.getString(5), scheduled_class_array.getBoolean(9),
                                            scheduled_class_array.getBoolean(7),
                                            scheduled_class_array.getInt(8),
                                            scheduled_class_array.getInt(6), scheduled_class_array.getString(3),
                                            scheduled_class_array.getString(4),
                                            scheduled_class_array.getInt(0), live_course_modal.getLanguage(),
                                            scheduled_class_array.getInt(6), scheduled_class_array.getString(1),
                                            false, false
                                    );
                                }

                                // A true flag at index 9 puts the class in the upcoming list;
                                // false puts it in the past list.
                                if (scheduled_class_array.getBoolean(9)){
                                    upcoming_classes_list.add(upcoming_class_modal);
                                }else{
                                    past_classes_list.add(upcoming_class_modal);
                                }
                            }

                            // The course content is made visible only after the whole response has
                            // parsed.
                            cl_parent.setVisibility(View.VISIBLE);

                            // The adapter is attached here rather than in onViewCreated, so the
                            // tab fragments are created from the filled lists.
                            view_pager.setAdapter(view_pager_adapter);
                            view_pager.setCurrentItem(tab_selected, true);
                        } catch (final Exception e) {
                            // Any parse or lookup failure ends here; the dialog is dismissed and
                            // the views are left as they were.
                            progress_dialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A detached fragment has no context for the Toast, so the callback stops
                    // here.
                    if (getContext() == null) {
                        return;
                    }
                    progress_dialog.dismiss();

                    Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * An inner class, so it reads the fragment's lists, bundles and tabLayout directly.
     */
    public class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 gets the upcoming list; every other position gets the past list, so with
            // two tabs position 1 is the past tab.
            switch (position){
                case 0:
                    bundle_upcoming_classes_list.putParcelableArrayList("upcoming_classes_list",upcoming_classes_list);
                    return UpcomingClassesFragment.newInstance(bundle_upcoming_classes_list);
                default:
                    bundle_past_classes_list.putParcelableArrayList("past_classes_list",past_classes_list);
                    return PastClassesFragment.newInstance(bundle_past_classes_list);
            }
        }

        @Override
        public int getItemCount() {
            // The page count follows the tabs defined in the layout, which keeps the pager and the
            // tab strip the same length.
            return tabLayout.getTabCount();
        }
    }
}
