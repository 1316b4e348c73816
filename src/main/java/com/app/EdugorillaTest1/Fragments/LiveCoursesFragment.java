/*
 * Shows the not-bought live courses and the upcoming events passed in a bundle. newInstance stores
 * the bundle as arguments and also copies both lists into static fields, and onCreateView reloads
 * them from the arguments before filling the two lists. Whether there are upcoming events decides
 * the course list's scroll direction and spacing. An empty-state view appears when both lists are
 * empty.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.LiveCoursesAdapter;
import com.app.EdugorillaTest1.Adapter.UpcomingEventsAdapter;
import com.app.EdugorillaTest1.Modals.LiveCoursesModal;
import com.app.EdugorillaTest1.Modals.UpcomingEventsModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class LiveCoursesFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills the annotated fields, so they are null before the
     * view is created.
     */
    @BindView(R.id.rv_upcoming_events)
    public RecyclerView rv_upcoming_events;
    @BindView(R.id.ll_upcoming_events)
    public LinearLayout ll_upcoming_events;
    @BindView(R.id.rv_live_class_courses)
    public RecyclerView rv_live_class_courses;
    @BindView(R.id.ll_no_courses_available)
    public LinearLayout ll_no_courses_available;
    @BindView(R.id.ll_buy_courses)
    public LinearLayout ll_buy_courses;
    public LiveCoursesAdapter live_courses_adapter;
    public UpcomingEventsAdapter upcoming_events_adapter;
    /**
     * These are static, so every instance shares these lists. The args are also kept as fragment
     * arguments and each instance reloads its own lists from them when its view is created.
     */
    public static ArrayList<LiveCoursesModal> live_class_course_modal_list = new ArrayList<>();
    public static ArrayList<UpcomingEventsModal> upcoming_events_modal_list = new ArrayList<>();

    /**
     * args must not be null, because both lists are read from it straight away.
     */
    public static LiveCoursesFragment newInstance(Bundle args) {
        LiveCoursesFragment fragment = new LiveCoursesFragment();
        fragment.setArguments(args);
        live_class_course_modal_list = args.getParcelableArrayList("live_courses_list");
        upcoming_events_modal_list = args.getParcelableArrayList("upcoming_events_list");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_courses, container, false);
        // Binding comes first because the bound fields are used right after it.
        ButterKnife.bind(this, view);
        rv_upcoming_events.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Reading from the arguments instead of the shared static lists lets each instance,
        // including one recreated by the system, show the data it was given.
        if (getArguments() != null) {
            live_class_course_modal_list = getArguments().getParcelableArrayList("live_courses_list");
            upcoming_events_modal_list = getArguments().getParcelableArrayList("upcoming_events_list");
        }
        getLiveCoursesData();
        return view;
    }

    private void getLiveCoursesData() {
        // The buy-courses section shows only when there is at least one course. The adapter also
        // receives the constant 2 and the number of upcoming events.
        if (live_class_course_modal_list.size() != 0) {
            ll_buy_courses.setVisibility(View.VISIBLE);
            live_courses_adapter = new LiveCoursesAdapter(getContext(), live_class_course_modal_list, 2, upcoming_events_modal_list.size());
            rv_live_class_courses.setAdapter(live_courses_adapter);
            live_courses_adapter.notifyDataSetChanged();
        }

        if (upcoming_events_modal_list.size() != 0) {
            // With at least one event, courses scroll horizontally, and the events list, set
            // vertical in onCreateView, becomes visible.
            rv_live_class_courses.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            ll_upcoming_events.setVisibility(View.VISIBLE);
            upcoming_events_adapter = new UpcomingEventsAdapter(getContext(), upcoming_events_modal_list,1);
            rv_upcoming_events.setAdapter(upcoming_events_adapter);
            upcoming_events_adapter.notifyDataSetChanged();
        } else {

            // With no events, courses stack vertically with _6sdp top and _38sdp bottom margins
            // and _6sdp bottom padding. The new LayoutParams copy the current width and height, so
            // only the margins change.
            rv_live_class_courses.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rv_live_class_courses.getLayoutParams());
            layoutParams.setMargins(0,getContext().getResources().getDimensionPixelSize(R.dimen._6sdp),0,getContext().getResources().getDimensionPixelSize(R.dimen._38sdp));
            rv_live_class_courses.setPadding(0,0,0,getContext().getResources().getDimensionPixelSize(R.dimen._6sdp));
            rv_live_class_courses.setLayoutParams(layoutParams);
            rv_live_class_courses.requestLayout();
        }

        // Checked last, so the empty-state view shows only when neither section has anything to
        // display.
        if (upcoming_events_modal_list.size() == 0 && live_class_course_modal_list.size() == 0) {
            //no data available UI
            ll_no_courses_available.setVisibility(View.VISIBLE);
        }
    }
}
