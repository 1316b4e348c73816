/*
 * Shows the upcoming classes of a course from a list passed in through the fragment's arguments.
 * newInstance attaches the caller's Bundle, and onCreateView reads the list under
 * "upcoming_classes_list". An empty list makes the no-classes card visible. Otherwise the classes
 * are listed by UpcomingEventsAdapter with 2 as its last argument, where the past tab passes 3.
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
import com.app.EdugorillaTest1.databinding.FragmentUpcomingClassesBinding;

import java.util.ArrayList;

/**
 * The upcoming classes tab of a bought course: its classes, or a card saying there are none.
 */
public class UpcomingClassesFragment extends Fragment {
    private ArrayList<UpcomingEventsModal> upcoming_classes_list;

    public static UpcomingClassesFragment newInstance(Bundle arguments) {
        UpcomingClassesFragment fragment = new UpcomingClassesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentUpcomingClassesBinding binding = FragmentUpcomingClassesBinding.inflate(inflater, container, false);
        // The key must match the one the caller put in the Bundle. A missing entry reads as null
        // and fails at isEmpty, and requireArguments throws if no Bundle was set.
        upcoming_classes_list = requireArguments().getParcelableArrayList("upcoming_classes_list");
        if (upcoming_classes_list.isEmpty()) {
            // The recycler is left unset here, so it shows nothing beside the card.
            binding.noClassesTodayCard.setVisibility(View.VISIBLE);
        } else {
            binding.rvUpcomingClasses.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvUpcomingClasses.setAdapter(new UpcomingEventsAdapter(getContext(), upcoming_classes_list, 2));
        }
        return binding.getRoot();
    }
}
