/*
 * Shows the live courses a user has bought as a vertical list, or an empty-state panel when there
 * are none. newInstance stores the list both in a static field and in the fragment arguments.
 * onCreateView binds the views, takes the list from the arguments when they exist and falls back
 * to the static list otherwise, then fills the RecyclerView through LiveCoursesAdapter.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.LiveCoursesAdapter;
import com.app.EdugorillaTest1.Modals.LiveCoursesModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class LiveLearningFragment extends Fragment {
    @BindView(R.id.rv_bought_live_courses)
    public RecyclerView rv_bought_live_courses;
    /**
     * Static, so one list is shared by every instance and replaced by each newInstance call;
     * onCreateView uses it only when the fragment has no arguments.
     */
    public static ArrayList<LiveCoursesModal> bought_live_courses_list = new ArrayList<>();

    @BindView(R.id.ll_no_courses_available)
    public LinearLayout ll_no_courses_available;

    /**
     * Android recreates fragments through a public no-argument constructor, which is why the list
     * also travels in the arguments bundle.
     */
    public LiveLearningFragment() {
    }

    public static LiveLearningFragment newInstance(Bundle data) {
        LiveLearningFragment fragment = new LiveLearningFragment();
        bought_live_courses_list = data.getParcelableArrayList("bought_courses_list");
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_learning, container, false);
        // Fills the two @BindView fields, so it must run before they are used below.
        ButterKnife.bind(this, view);
        ArrayList<LiveCoursesModal> courses_list = bought_live_courses_list;
        Bundle args = getArguments();
        if (args != null) {
            courses_list = args.getParcelableArrayList("bought_courses_list");
        }
        // An empty list only makes the empty-state layout visible; the RecyclerView keeps whatever
        // visibility the layout gives it.
        if (courses_list.size() != 0) {
            rv_bought_live_courses.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            LiveCoursesAdapter live_courses_adapter = new LiveCoursesAdapter(getContext(), courses_list, 1, 0);
            rv_bought_live_courses.setAdapter(live_courses_adapter);
            live_courses_adapter.notifyDataSetChanged();
            rv_bought_live_courses.setVisibility(View.VISIBLE);
        } else {
            ll_no_courses_available.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
