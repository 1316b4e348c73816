/*
 * Opens the authentication chooser on its own screen with the arguments buildArgs builds, and
 * answers the base class's two callbacks: a choice finishes the screen with it, and the domain
 * list opens on another screen.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;

import java.util.ArrayList;

/**
 * The phone's meeting authentication chooser, a screen of its own: the choice finishes it as
 * "extra_meeting_auth_item"; the domain list opens on a screen of its own too.
 */
public class MeetingAuthOptionFragment extends ZmBaseScheduleChooseUserTypeFragment {

    /**
     * The caller's onActivityResult gets the choice under requestCode; the schedule form applies
     * it only under BaseScheduleFragment.REQUEST_MEETING_AUTH.
     */
    public static void show(Fragment fragment, int requestCode, String userId, String title,
                            ArrayList<LoginMeetingAuthItem> authList, @Nullable String selectedId) {
        SimpleActivity.show(fragment, MeetingAuthOptionFragment.class.getName(),
                buildArgs(new Bundle(), userId, title, authList, selectedId), requestCode);
    }

    @Override
    public void onAuthItemSelected(@Nullable LoginMeetingAuthItem item) {
        // A null item is still sent; the schedule form ignores an answer whose item extra is null.
        finishWithResult(new Intent().putExtra("extra_meeting_auth_item", item));
    }

    @Override
    public void showDomainList(@Nullable String domains, boolean editLock, @NonNull String userId) {
        Bundle args = new Bundle();
        args.putString("extra_specified_domains", domains);
        args.putBoolean("extra_domain_edit_lock", editLock);
        args.putString("arg_user_id", userId);
        // Started from this fragment, so the domain screen's answer comes back here under
        // REQUEST_DOMAINS, not to the schedule form.
        SimpleActivity.show(this, ZmBaseScheduleDomainListFragment.class.getName(), args, REQUEST_DOMAINS);
    }
}
