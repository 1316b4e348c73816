/*
 * Lists the messenger's chat sessions, leaving out the one in the sessionId argument, as the items
 * of an alert. Each item is labelled by its group name, its buddy's screen name or the raw id. A
 * tap calls the target fragment's onActivityResult directly with RESULT_OK and an Intent built
 * from the arguments.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Picks the chat to share into among the learner's other chats. The pick goes back to the fragment
 * that asked (its onActivityResult with requestCode) as "selectedItem", with the arguments it gave.
 */
public class SelectShareTargetFragment extends ZMDialogFragment {

    public static void show(Fragment fragment, Bundle args, boolean b1, boolean b2, boolean myNotesSupportThreadReply,
                            int scene, boolean isIntegration, int requestCode) {
        open(fragment.getParentFragmentManager(), fragment, args, requestCode);
    }

    protected static void open(FragmentManager fm, Fragment target, Bundle args, int requestCode) {
        SelectShareTargetFragment dialog = new SelectShareTargetFragment();
        dialog.setArguments(args);
        // The target fragment and request code are the only path back for the pick. With no
        // target, a tap does nothing.
        dialog.setTargetFragment(target, requestCode);
        dialog.show(fm, SelectShareTargetFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        String from = requireArguments().getString("sessionId");
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ZoomChatSession session : messenger.sessions.values()) {
            // When the sessionId argument is null, equals never matches, so no session is left
            // out.
            if (!session.getSessionId().equals(from)) {
                ZoomGroup group = messenger.getGroupById(session.getSessionId());
                ZoomBuddy buddy = messenger.getBuddyWithJID(session.getSessionId());
                ids.add(session.getSessionId());
                // The label falls back from group display name to buddy screen name to the id
                // itself. ids and names are added together, so the tapped index "which" finds the
                // same session in ids.
                names.add(group != null ? group.getGroupDisplayName(null) : buddy != null ? buddy.getScreenName() : session.getSessionId());
            }
        }
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.zm_btn_share)
                .setItems(names.toArray(new String[0]), (d, which) -> {
                    Fragment target = getTargetFragment();
                    if (target != null) {
                        // Every original argument is copied into the result before "selectedItem"
                        // is added.
                        Intent data = new Intent().putExtras(requireArguments()).putExtra("selectedItem", ids.get(which));
                        target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                    }
                }).create();
    }
}
