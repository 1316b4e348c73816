package us.zoom.androidlib.widget;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The behavior of the meeting module's bottom sheets: Material's bottom-sheet behavior (states,
 * skipping the collapsed state, dragging, callbacks).
 */
public class ZMBaseBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
}
