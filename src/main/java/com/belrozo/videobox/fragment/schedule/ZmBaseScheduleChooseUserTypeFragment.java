/*
 * Turns the account's authentication options into rows for the base select list and reports a
 * choice through onAuthItemSelected. buildArgs fills the argument keys that getTitle, buildItems
 * and onItemClick read back. pendingItem links a domains tap to the later onActivityResult, where
 * the answer is stored on that same object held in authList.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses who may join: the meeting authentications of "extra_auth_list", the one of
 * "extra_selected_auth_id" marked. A tap chooses one; an option limited to domains first opens the
 * domain list (showDomainList), whose answer comes back under request code 2007 and is kept on it.
 */
public abstract class ZmBaseScheduleChooseUserTypeFragment extends BaseSelectListFragment {
    public static final int REQUEST_DOMAINS = 2007;

    /**
     * Reassigned by buildItems, so its positions line up with the rows and onItemClick can index
     * it by row position.
     */
    public ArrayList<LoginMeetingAuthItem> authList = new ArrayList<>();
    public LoginMeetingAuthItem pendingItem;

    public abstract void onAuthItemSelected(@Nullable LoginMeetingAuthItem item);

    public abstract void showDomainList(@Nullable String domains, boolean editLock, @NonNull String userId);

    /**
     * Fills and returns the bundle it is given; its keys must match those the getters here read.
     */
    public static Bundle buildArgs(Bundle args, String userId, String title, ArrayList<LoginMeetingAuthItem> authList, String selectedId) {
        args.putString("arg_user_id", userId);
        args.putString("extra_title", title);
        args.putParcelableArrayList("extra_auth_list", authList);
        args.putString("extra_selected_auth_id", selectedId);
        return args;
    }

    @Override
    public String getTitle() {
        return requireArguments().getString("extra_title");
    }

    @Override
    public List<CustomDCInfo> buildItems() {
        authList = requireArguments().getParcelableArrayList("extra_auth_list");
        String selectedId = requireArguments().getString("extra_selected_auth_id");
        List<CustomDCInfo> rows = new ArrayList<>();
        for (LoginMeetingAuthItem auth : authList) {
            // A row is marked when its id equals selectedId: ids A and B with selectedId B mark
            // only B.
            rows.add(row(auth.getAuthId(), auth.getAuthName(), auth.getAuthId().equals(selectedId)));
        }
        return rows;
    }

    @Override
    public void onItemClick(View view, int position) {
        selectOnly(position);
        LoginMeetingAuthItem item = authList.get(position);
        if (item.getAuthType() == LoginMeetingAuthItem.TYPE_DOMAINS) {
            pendingItem = item;
            showDomainList(item.getAuthDomains(), item.isDomainEditLock(), requireArguments().getString("arg_user_id"));
        } else {
            onAuthItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled list, missing data or no pending tap reports nothing; with "a.com;b.com"
        // returned, the pending item takes those domains and is then reported.
        if (requestCode == REQUEST_DOMAINS && resultCode == Activity.RESULT_OK && data != null && pendingItem != null) {
            pendingItem.setAuthDomains(data.getStringExtra("extra_specified_domains"));
            onAuthItemSelected(pendingItem);
        }
    }
}
