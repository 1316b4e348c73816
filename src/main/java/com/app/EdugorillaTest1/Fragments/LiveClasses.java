/*
 * Shows live class courses on two tabbed pages. It first loads the language list, then posts a
 * form request for the current exam's live courses. Each course row is parsed into name, language,
 * demo and subject maps, and the courses are split into bought and not-bought lists, plus a list
 * of upcoming events. Two listeners keep the tab layout and the ViewPager2 in step, with swiping
 * turned off, and pull to refresh repeats the course request for the current tab. ViewPagerAdapter
 * builds the pages from bundles holding these lists, so the lists are filled before the adapter is
 * set.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.conf.util.ConfUtil;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.CustomSwipeToRefresh;
import com.app.EdugorillaTest1.Modals.LiveCoursesModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.Modals.UpcomingEventsModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class LiveClasses extends Fragment {

    public TabLayout tabLayout;
    public ViewPager2 view_pager;
    public ViewPagerAdapter view_pager_adapter;
    public LinearLayout progress_layout;
    public CustomSwipeToRefresh swipe_refresh_layout;
    /**
     * Holds courses whose bought flag (row index 10) is false. These go to the first page together
     * with the upcoming events.
     */
    public ArrayList<LiveCoursesModal> live_class_course_list = new ArrayList();
    /**
     * Holds courses whose flag at index 10 is true, which the comment below marks as bought. These
     * go to every page after the first.
     */
    public ArrayList<LiveCoursesModal> bought_live_course_list = new ArrayList();
    public ArrayList<UpcomingEventsModal> upcoming_events_list = new ArrayList<>();
    /**
     * Maps a course id (row index 0) to its subject keys, each paired with the JSON array found
     * under that key in the row's index-2 "subjects" object. A course with an empty subjects
     * object gets no entry.
     */
    public Map<Integer, Map<String,JSONArray>> subjects_map = new HashMap<>();
    /**
     * These three maps link a course id to its name (index 1), its language full name (resolved
     * from index 3) and its demo flag (index 11). Upcoming events later read them by course id.
     */
    public Map<Integer,String> course_name_map = new HashMap<>();
    public Map<Integer,String> course_lang_map = new HashMap<>();
    public Map<Integer,Boolean> course_demo_is_available = new HashMap<>();

    /**
     * These bundles are reused each time a page is created. Each put replaces the same key, so a
     * newly built page gets the lists as they stand at that moment.
     */
    public Bundle bundle_live_class_course_list = new Bundle();
    public Bundle bundle_bought_live_course_list = new Bundle();


    /**
     * Maps each language id to its modal, with ids kept in ascending order. getLanguagesAndData
     * fills it, and course parsing reads it to resolve each course's language.
     */
    public TreeMap<Integer, LanguageModalFull> language_modal_full_tree_map = new TreeMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_classes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.tab_layout);
        progress_layout = view.findViewById(R.id.ll_progress_layout);
        // The adapter is created here but attached to the pager only after course data is parsed,
        // so no page is built from empty lists.
        view_pager_adapter = new ViewPagerAdapter(this);
        view_pager = view.findViewById(R.id.pager);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        // Languages load first because course parsing looks up each language id in the tree map.
        // The course request is sent from the language callback.
        getLanguagesAndData();
        // A refresh reloads courses for the tab selected at that moment and reuses the language
        // map loaded earlier.
        swipe_refresh_layout.setOnRefreshListener(() -> getLiveCoursesData(tabLayout.getSelectedTabPosition()));
        // Swiping between pages is off, so pages change only when a tab is selected, through the
        // listener below.
        view_pager.setUserInputEnabled(false);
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
                // Keeps the highlighted tab matching the page, for example after the pager is
                // moved to a saved position once data loads.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });

    }


    private void getLanguagesAndData() {
        ApiInterface apiInterface = (ApiInterface) ConfUtil.getApiService(false, ApiInterface.class);
        apiInterface.getLanguages().enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull retrofit2.Response<String> response) {
                // The callback may arrive after the fragment has lost its host. With no context
                // the response is dropped, because Toast and getString both need one.
                if (getContext() == null) {
                    return;
                }
                try {
                    // The body is an object keyed by language id strings, each value holding
                    // fullname and lang_code. If the object is empty, names() returns null and
                    // control goes to the catch, which shows the failure message and skips the
                    // course request.
                    JSONObject response_object = new JSONObject(response.body());
                    for(int i = 0; i<response_object.names().length(); i++){
                        String lang_id = response_object.names().getString(i);
                        JSONObject lang_details_JObj = response_object.getJSONObject(lang_id);
                        LanguageModalFull languageModal = new LanguageModalFull();
                        languageModal.setFull_name(lang_details_JObj.getString("fullname"));
                        languageModal.setLang_code(lang_details_JObj.getString("lang_code"));
                        languageModal.setId(Integer.parseInt(lang_id));
                        // For example, the key "2" is stored under the integer 2, which is the
                        // value a course row carries at index 3 to pick this language.
                        language_modal_full_tree_map.put(Integer.parseInt(lang_id),languageModal);
                    }
                    // Courses are requested only after every language is stored, for whichever tab
                    // is selected.
                    getLiveCoursesData(tabLayout.getSelectedTabPosition());

                } catch (Exception e) {
                    Toast.makeText(getContext(),getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                if (getContext() == null) {
                    return;
                }
                // A failure here only shows a message; no course request is made from this
                // callback.
                Toast.makeText(getContext(),getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getLiveCoursesData(int position_to_redirect) {
        // Stops the pull-to-refresh spinner at once and shows the in-page progress view instead.
        // The pager stays hidden until parsing succeeds.
        swipe_refresh_layout.setRefreshing(false);
        if (progress_layout != null) progress_layout.setVisibility(View.VISIBLE);
        view_pager.setVisibility(View.GONE);
        // The three lists are cleared before the request so a refresh does not append to old
        // results. The id-keyed maps are not cleared; an entry is replaced when the same course id
        // comes back.
        live_class_course_list.clear();
        bought_live_course_list.clear();
        upcoming_events_list.clear();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("action","get_live_class_courses_with_l2_id");
        builder.addFormDataPart("l2_id",String.valueOf(CommonMethods.getExamId(getContext())));
        MultipartBody request = builder.build();

        ApiInterface apiInterface = (ApiInterface) ConfUtil.getApiService(false, ApiInterface.class);
        apiInterface.androidGenericHandler(request).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull retrofit2.Response<String> response) {
                // The progress view is hidden before any check, so it also disappears when the
                // status is false or parsing throws. In those cases the pager stays hidden.
                if (progress_layout != null) progress_layout.setVisibility(View.GONE);
                // ApiClient turns the raw body into a Response modal. Only a true status moves on
                // to the data string in its result.
                Response response_object = ApiClient.getResponseModal(response.body());
                if (response.body() != null) {
                    if (response_object != null && response_object.getStatus()) {
                        try {
                            String json_data = response_object.getResult().getData();
                            JSONObject data_object = new JSONObject(json_data);
                            // Each course is a positional array: 0 id, 1 name, 2 a JSON string
                            // with a subjects object, 3 language id, 5 to 9 further modal fields,
                            // 10 bought flag, 11 demo flag. If the key is absent, optJSONArray
                            // gives null and the loop throws into the catch.
                            JSONArray all_course_details = data_object.optJSONArray("live_class_course_details");
                            for(int i = 0; i < all_course_details.length(); i++){
                                JSONArray course_details = all_course_details.getJSONArray(i);
                                HashMap<String,JSONArray> subjects_details = new HashMap<>();
                                course_name_map.put(course_details.getInt(0), course_details.getString(1));
                                // An id not in the language map gives null here, and getFull_name
                                // then throws. That stops parsing of this course and of all the
                                // ones after it.
                                LanguageModalFull full_name_lang_modal = language_modal_full_tree_map.get(course_details.getInt(3));
                                course_lang_map.put(course_details.getInt(0),full_name_lang_modal.getFull_name());
                                course_demo_is_available.put(course_details.getInt(0),course_details.getBoolean(11));
                                String topics_details_str = course_details.getString(2);
                                JSONObject subjects_details_object = new JSONObject(topics_details_str);
                                JSONObject sub_object = subjects_details_object.getJSONObject("subjects");
                                // Subjects are stored only when the object is non-empty. For
                                // example, course 5 with subjects {"12": [...]} stores 5 -> {"12":
                                // [...]}.
                                if(sub_object.length() != 0){
                                    Iterator keys = sub_object.keys();
                                    while (keys.hasNext()){
                                        String key = (String) keys.next();
                                        JSONArray sub_topics = sub_object.getJSONArray(key);
                                        subjects_details.put(key,sub_topics);
                                    }
                                    subjects_map.put(course_details.getInt(0), subjects_details);
                                }
                                // The constructor arguments come from row indexes 0, 1, 8, 9, 5, 7
                                // and 6, followed by the language name, indexes 10 and 11, and
                                // null.
                                LiveCoursesModal liveCoursesModal = new LiveCoursesModal(course_details.getInt(0), course_details.getString(1), course_details.getString(8), course_details.getString(9),
                                        course_details.getString(5), course_details.getInt(7), course_details.getInt(6), course_lang_map.get(course_details.getInt(0)), course_details.getBoolean(10),course_details.getBoolean(11),null);

                                // true when the course has been bought by the user
                                if (course_details.getBoolean(10)) {
                                    bought_live_course_list.add(liveCoursesModal);
                                } else {
                                    live_class_course_list.add(liveCoursesModal);
                                }
                            }
                            // Each event is positional too: 0 an int id, 1 a subject key or null,
                            // 2 the course id, 3 to 6 strings, 7 an int, 8 and 9 booleans. Events
                            // are read after all courses, so the id-keyed maps already hold every
                            // course in this response.
                            JSONArray upcoming_events = data_object.optJSONArray("upcoming_events");
                            for (int i = 0; i < upcoming_events.length(); i++) {
                                UpcomingEventsModal upcoming_events_modal;
                                JSONArray upcoming_event_details = upcoming_events.getJSONArray(i);
                                // When a subject key is present, that course's subject map
                                // supplies a topic array whose items 0 and 1 fill two event
                                // fields. When the key is null, both are passed as null. A course
                                // or key missing from subjects_map makes the lookup throw into the
                                // catch.
                                if(!upcoming_event_details.isNull(1)){
                                    JSONArray sub_topic_details = subjects_map.get(upcoming_event_details.get(2)).get(upcoming_event_details.get(1));
                                    upcoming_events_modal = new UpcomingEventsModal(course_name_map.get(upcoming_event_details.get(2)), sub_topic_details.getString(0),
                                            upcoming_event_details.getString(3),sub_topic_details.getString(1), upcoming_event_details.getString(6),
                                            upcoming_event_details.getBoolean(8),false,0,upcoming_event_details.getInt(7),
                                            upcoming_event_details.getString(4),upcoming_event_details.getString(5),upcoming_event_details.getInt(0),
                                            course_lang_map.get(upcoming_event_details.get(2)),upcoming_event_details.getInt(2),upcoming_event_details.getString(1),
                                            course_demo_is_available.get(upcoming_event_details.get(2)),upcoming_event_details.getBoolean(9));
                                } else {
                                    upcoming_events_modal = new UpcomingEventsModal(course_name_map.get(upcoming_event_details.get(2)), null,
                                            upcoming_event_details.getString(3),null, upcoming_event_details.getString(6),
                                            upcoming_event_details.getBoolean(8),false,0,upcoming_event_details.getInt(7),
                                            upcoming_event_details.getString(4),upcoming_event_details.getString(5),upcoming_event_details.getInt(0),
                                            course_lang_map.get(upcoming_event_details.get(2)),upcoming_event_details.getInt(2),upcoming_event_details.getString(1),
                                            course_demo_is_available.get(upcoming_event_details.get(2)),upcoming_event_details.getBoolean(9));
                                }

                                upcoming_events_list.add(upcoming_events_modal);
                            }
                            // The adapter is attached only once both lists are complete. The pager
                            // then scrolls smoothly to the tab that was selected when the request
                            // started.
                            view_pager.setVisibility(View.VISIBLE);
                            view_pager.setAdapter(view_pager_adapter);
                            view_pager.setCurrentItem(position_to_redirect,true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // Returns early when the fragment has no context. Otherwise it hides the progress
                // view and shows the throwable's message, leaving the pager hidden.
                if (getContext() == null) {
                    return;
                }
                if (progress_layout != null) progress_layout.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the pages from the parent's lists. Position 0 is the not-bought page, and every other
     * position gets the bought-courses page.
     */
    public class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                // Page 0 gets the not-bought courses and the upcoming events under the keys that
                // LiveCoursesFragment reads back.
                bundle_live_class_course_list.putParcelableArrayList("live_courses_list",live_class_course_list);
                bundle_live_class_course_list.putParcelableArrayList("upcoming_events_list",upcoming_events_list);
                return LiveCoursesFragment.newInstance(bundle_live_class_course_list);
            } else {
                bundle_bought_live_course_list.putParcelableArrayList("bought_courses_list",bought_live_course_list);
                return LiveLearningFragment.newInstance(bundle_bought_live_course_list);
            }
        }

        @Override
        public int getItemCount() {
            // The page count follows the tab count, so tabs and pages stay equal in number. For
            // example, two tabs give pages 0 and 1.
            return tabLayout.getTabCount();
        }
    }
}
