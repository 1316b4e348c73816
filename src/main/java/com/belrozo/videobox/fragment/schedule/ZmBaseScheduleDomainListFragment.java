package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The domains whose users may join ("extra_specified_domains", one or more separated by ';'),
 * editable unless "extra_domain_edit_lock" says the account locks them. Done hands them on
 * (onDomainsSelected) and closes the list's dialog; on its own screen the list finishes the screen
 * with them.
 */
public class ZmBaseScheduleDomainListFragment extends ZMDialogFragment {
    public EditText domainsView;

    public void onDomainsSelected(@Nullable String domains) {
        finishWithResult(new Intent().putExtra("extra_specified_domains", domains));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_schedule_domains, container, false);
        domainsView = view.findViewById(R.id.edtDomains);
        domainsView.setText(requireArguments().getString("extra_specified_domains"));
        domainsView.setEnabled(!requireArguments().getBoolean("extra_domain_edit_lock"));
        view.findViewById(R.id.btnDone).setOnClickListener(v -> {
            onDomainsSelected(domainsView.getText().toString().trim());
            if (getShowsDialog() && isAdded()) {
                dismiss();
            }
        });
        return view;
    }
}
