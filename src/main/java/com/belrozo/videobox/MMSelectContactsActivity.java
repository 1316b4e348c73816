/*
 * Lets the user edit a list of e-mail addresses as free text and returns them as separate entries.
 * show() puts a SelectContactsParamter into the intent, onCreate passes the intent extras to a
 * SelectContactsFragment as its arguments, and the fragment fills the title and text from that
 * parameter. On Done, the list becomes the activity's result; when the fragment runs as a dialog
 * elsewhere, the list is posted as a fragment result before the dialog is dismissed.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.schedule.TabletPmiEditFragment;
import com.belrozo.videobox.fragment.tablet.schedule.TabletScheduleDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Picks contacts by e-mail address (the schedule screen's alternative hosts): the addresses of
 * the parameter are filled in, the user edits them, Done hands them on as
 * RESULT_SELECTED_CONTACTS. On a phone a screen of its own; on a tablet the router shows its
 * fragment as a dialog of the schedule screen.
 */
public class MMSelectContactsActivity extends ZMActivity {
    public static final String ARG_PARAMTER = "select_contacts_paramter";
    public static final String RESULT_SELECTED_CONTACTS = "selectedItems";

    /** The picker's title and the contacts already chosen. */
    public static class SelectContactsParamter implements Serializable {
        public final String title;
        /**
         * Must not be null when a parameter is given, since onCreateView hands it to String.join.
         */
        public final ArrayList<String> preSelectedItems;

        /**
         * Both references are stored as given; the list is not copied.
         */
        public SelectContactsParamter(String title, ArrayList<String> preSelectedItems) {
            this.title = title;
            this.preSelectedItems = preSelectedItems;
        }
    }

    /**
     * Extras are merged after the parameter, so an ARG_PARAMTER key in them would replace it; the
     * result comes back to fragment under requestCode.
     */
    public static void show(Fragment fragment, SelectContactsParamter paramter, int requestCode, @Nullable Bundle extras) {
        Intent intent = new Intent(fragment.requireContext(), MMSelectContactsActivity.class).putExtra(ARG_PARAMTER, paramter);
        if (extras != null) {
            intent.putExtras(extras);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, because after recreation the restored fragment is already
        // there.
        if (savedInstanceState == null) {
            SelectContactsFragment fragment = new SelectContactsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    public static class SelectContactsFragment extends ZMDialogFragment {
        public EditText contactsView;

        public static void show(FragmentManager fm, Bundle args) {
            if (shouldShow(fm, SelectContactsFragment.class.getName(), null)) {
                SelectContactsFragment fragment = new SelectContactsFragment();
                fragment.setArguments(args);
                fragment.showNow(fm, SelectContactsFragment.class.getName());
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.zm_select_contacts, container, false);
            // requireArguments throws when no arguments were set; a missing parameter leaves the
            // title and text as the layout has them.
            SelectContactsParamter paramter = (SelectContactsParamter) requireArguments().getSerializable(ARG_PARAMTER);
            contactsView = view.findViewById(R.id.edtContacts);
            if (paramter != null) {
                ((TextView) view.findViewById(R.id.txtTitle)).setText(paramter.title);
                contactsView.setText(String.join("\n", paramter.preSelectedItems));
            }
            view.findViewById(R.id.btnDone).setOnClickListener(v -> onDone());
            return view;
        }

        private void onDone() {
            ArrayList<String> contacts = new ArrayList<>();
            for (String contact : contactsView.getText().toString().split("[,;\\s]+")) {
                if (!contact.isEmpty()) {
                    contacts.add(contact);
                }
            }
            // When hosted by the activity, the list goes to finishWithResult and the dialog path
            // below is skipped.
            if (getActivity() instanceof MMSelectContactsActivity) {
                finishWithResult(new Intent().putStringArrayListExtra(RESULT_SELECTED_CONTACTS, contacts));
                return;
            }
            // Copies the arguments, so the result carries the original parameter along with the
            // list without changing this fragment's own arguments.
            Bundle result = new Bundle(requireArguments());
            result.putStringArrayList(RESULT_SELECTED_CONTACTS, contacts);
            result.putString("route_action", "fragment_route_close_from_dialog");
            // With no fragment manager found, no result is posted, but the dialog is still
            // dismissed.
            FragmentManager fm = getFragmentManagerByType(1);
            if (fm != null) {
                // The same bundle goes under both route keys, so a screen listening on either key
                // receives it.
                fm.setFragmentResult(TabletPmiEditFragment.PMI_EDIT_ROUTE, result);
                fm.setFragmentResult(TabletScheduleDialogFragment.TABLET_SCHEDULE_ROUTE, result);
            }
            dismiss();
        }
    }
}
