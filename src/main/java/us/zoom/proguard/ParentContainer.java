package us.zoom.proguard;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** What holds the panels over the meeting's content: the view group they are put into. */
public interface ParentContainer {
    @Nullable
    ViewGroup getContainerView();
}
