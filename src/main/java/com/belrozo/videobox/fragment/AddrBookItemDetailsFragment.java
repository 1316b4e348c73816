/*
 * Builds a contact's details screen in code from the serialized "contact" argument: a name view,
 * an email view, a Chat button and a Close button, each given a resource id. Chat packs the
 * contact's jid together with the route arguments the screen was opened with. It posts that bundle
 * through onFragmentResult to the parent fragment manager, keyed by the route target's class name,
 * and then finishes. Close only dismisses.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.IMAddrBookItem;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A contact's details (its "contact" argument): name and email, with Chat, which hands the contact
 * on as this screen's result ("contact_jid", with its route arguments) and finishes, and Close.
 */
public class AddrBookItemDetailsFragment extends ZMDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // This is null when the argument is absent. The text views then show empty strings and
        // Chat stays disabled.
        IMAddrBookItem contact = (IMAddrBookItem) args.getSerializable("contact");
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(requireContext());
        name.setId(R.id.txtScreenName);
        name.setText(contact == null ? "" : contact.getScreenName());
        TextView email = new TextView(requireContext());
        email.setId(R.id.txtEmail);
        email.setText(contact == null ? "" : contact.getEmail());
        Button chat = new Button(requireContext());
        chat.setId(R.id.btnChat);
        chat.setText(R.string.zm_btn_chat);
        // This keeps the click handler, which calls contact.getJid() directly, from running when
        // there is no contact.
        chat.setEnabled(contact != null);
        chat.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putString("contact_jid", contact.getJid());
            result.putString("route_target_classname", args.getString("route_target_classname"));
            result.putInt("route_request_code", args.getInt("route_request_code"));
            // The result is set on the fragment manager before finishFragment(true) runs.
            onFragmentResult(result);
            onFinishRequested();
        });
        Button close = new Button(requireContext());
        close.setId(R.id.btnClose);
        close.setText(R.string.zm_btn_close);
        close.setOnClickListener(v -> onCloseRequested());
        root.addView(name);
        root.addView(email);
        root.addView(chat);
        root.addView(close);
        return root;
    }

    /** Close was asked for. */
    public void onCloseRequested() {
        dismiss();
    }

    /** This screen's result: to the fragment it was opened for (route_target_classname). */
    public void onFragmentResult(@Nullable Bundle bundle) {
        if (bundle != null) {
            // The request key is the route target's class name. String.valueOf turns a missing
            // name into the key "null" rather than throwing.
            getParentFragmentManager().setFragmentResult(String.valueOf(bundle.getString("route_target_classname")), bundle);
        }
    }

    /** The screen is done. */
    public void onFinishRequested() {
        finishFragment(true);
    }
}
