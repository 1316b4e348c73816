/*
 * A dashboard tab that puts two child fragments in a ViewPager and links the pager to a TabLayout.
 * Page 0 holds the attempted assessments and page 1 holds the given tests.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.EdugorillaTest1.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.ButterKnife;

/**
 * The dashboard's tests page: tabs over a pager with the attempted tests and the given tests.
 */
public class AttemtedTestFragment extends Fragment {
    public ViewPager pager;
    public TabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attemted_test, container, false);
        // ButterKnife fills the pager and tabs fields here; they must be set before they are used
        // below.
        ButterKnife.bind(this, view);
        // Using the child fragment manager ties the pages to this fragment's lifecycle. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when it has no fragment for that position yet.
                return position == 0 ? AssessmentFragment.newInstance() : new GivenTestFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.attempted : R.string.given);
            }
        });
        // setupWithViewPager builds the tabs from getCount and getPageTitle, so it must run after
        // setAdapter.
        tabs.setupWithViewPager(pager);
        return view;
    }
}
