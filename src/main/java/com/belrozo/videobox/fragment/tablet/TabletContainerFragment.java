package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.videomeetings.R;

/**
 * A tablet pane that shows one screen after another inside it: the last shown is on top, and
 * dismissing or finishing it goes back to the one before.
 */
public class TabletContainerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(requireContext());
        layout.setId(R.id.tabletContainer);
        return layout;
    }

    public void showChildFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().add(R.id.tabletContainer, fragment, fragment.getClass().getName())
                .addToBackStack(null).commit();
        getChildFragmentManager().executePendingTransactions();
    }

    public void dismissChildFragment() {
        getChildFragmentManager().popBackStackImmediate();
    }

    public void finishChildFragment(boolean animate) {
        getChildFragmentManager().popBackStackImmediate();
    }
}
