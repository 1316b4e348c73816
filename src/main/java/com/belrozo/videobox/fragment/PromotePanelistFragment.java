/*
 * Runs the same promote-or-downgrade wait as a screen of its own. A centred, padded TextView shows
 * the text from item.request. Later, onPromoteConfirmReceiveFailed, onPromotePanelistResult and
 * onDePromotePanelist replace that text. The message is kept in a field and in saved state, so it
 * survives both a new view and a restored fragment.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;

import us.zoom.androidlib.utils.ZmUIUtils;

/**
 * A screen of its own within the meeting (SimpleInMeetingActivity): asks the engine to promote a
 * user to panelist (or change them back to attendee), says that it waits, then says the outcome
 * that the screen's session hands it.
 */
public class PromotePanelistFragment extends Fragment {
    private static final String ARG_ITEM = "item";
    private static final String KEY_MESSAGE = "message";

    public PromoteOrDowngradeItem item;
    public String message;
    public TextView text;

    public static void show(Activity activity, PromoteOrDowngradeItem item) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        // Opens the screen through SimpleActivity with the item as its arguments.
        SimpleActivity.show(activity, 3, PromotePanelistFragment.class.getName(), args, 0, 3, false, 2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (PromoteOrDowngradeItem) requireArguments().getSerializable(ARG_ITEM);
        // item.request supplies the first text only when there is no saved state. A restored
        // fragment takes the saved message.
        message = savedInstanceState != null ? savedInstanceState.getString(KEY_MESSAGE) : item.request(requireContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        text = new TextView(inflater.getContext());
        // Converts 24 dp to pixels and uses the result on all four sides.
        int padding = ZmUIUtils.dip2px(inflater.getContext(), 24);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setText(message);
        return text;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_MESSAGE, message);
    }

    /** The attendee declined to become a panelist. */
    public void onPromoteConfirmReceiveFailed(long userId) {
        // This is ignored unless the item is a promote for this same user.
        if (item.promote && userId == item.userId) {
            setMessage(item.declinedText(requireContext()));
        }
    }

    /**
     * Only a promote item takes this result. Unlike the decline callback, no user id is compared
     * here.
     */
    public void onPromotePanelistResult(long result) {
        if (item.promote) {
            setMessage(item.resultText(requireContext(), result));
        }
    }

    /**
     * Only a downgrade item (promote is false) takes this result.
     */
    public void onDePromotePanelist(long result) {
        if (!item.promote) {
            setMessage(item.resultText(requireContext(), result));
        }
    }

    /**
     * The field is updated even while the view is null, so a later onCreateView shows the newest
     * text.
     */
    private void setMessage(String message) {
        this.message = message;
        if (text != null) {
            text.setText(message);
        }
    }
}
