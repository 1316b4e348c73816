/*
 * Shows the past classes of a course from a list passed in through the fragment's arguments, with
 * no network call. newInstance attaches the caller's Bundle, and onCreateView reads the list under
 * "past_classes_list". An empty list shows the no-classes card; otherwise the rows go to
 * UpcomingEventsAdapter with 3 as its last argument, where the upcoming tab passes 2.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.EdugorillaTest1.Adapter.UpcomingEventsAdapter;
import com.app.EdugorillaTest1.Modals.UpcomingEventsModal;
import com.app.EdugorillaTest1.databinding.FragmentPastClassesBinding;

import java.util.ArrayList;

/**
 * The past classes tab of a bought course: its classes, or a card saying there are none.
 */
public class PastClassesFragment extends Fragment {
    private ArrayList<UpcomingEventsModal> past_classes_list;

    public static PastClassesFragment newInstance(Bundle arguments) {
        PastClassesFragment fragment = new PastClassesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPastClassesBinding binding = FragmentPastClassesBinding.inflate(inflater, container, false);
        // requireArguments throws when the fragment was made without arguments, so build it
        // through newInstance. The Bundle must hold the list under exactly this key, because a
        // missing list comes back null.
        past_classes_list = requireArguments().getParcelableArrayList("past_classes_list");
        if (past_classes_list.isEmpty()) {
            // On this branch the recycler gets no layout manager or adapter, so only the card
            // shows.
            binding.noClassesTodayCard.setVisibility(View.VISIBLE);
        } else {
            binding.rvPastClasses.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvPastClasses.setAdapter(new UpcomingEventsAdapter(getContext(), past_classes_list, 3));
        }
        return binding.getRoot();
    }
}
