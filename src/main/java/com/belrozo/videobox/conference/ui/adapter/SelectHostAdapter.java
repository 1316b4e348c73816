/*
 * Lists the users who could become host, one row each, and checks the row whose user id matches
 * the host held in LeaveViewModel. loadItems reads the default conference instance's user list
 * once per load. getView looks up the selection each time it draws a row, so a new pick in
 * LeaveViewModel shows once the list redraws its rows.
 */
package com.belrozo.videobox.conference.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.SelectHostItem;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.view.SelectParticipantsAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The users of the meeting who may become its host: everyone in it but this client and those held
 * in the waiting room. The row of the host picked in LeaveViewModel is checked.
 */
public class SelectHostAdapter extends SelectParticipantsAdapter {

    public SelectHostAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<SelectHostItem> loadItems() {
        List<SelectHostItem> items = new ArrayList<>();
        IConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        CmmUser myself = confInst.getMyself();
        for (CmmUser user : confInst.getUserList().users) {
            // Skips this client's own user object and every user in silent mode; an empty user
            // list gives an empty list.
            if (user != myself && !user.inSilentMode()) {
                items.add(new SelectHostItem(user));
            }
        }
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list passes one in; otherwise it inflates the row
        // layout without attaching it, because the list adds the row itself.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.zm_select_host_item, parent, false));
        SelectHostItem item = getItem(position);
        row.setText(item.getScreenName());
        SelectHostItem selected = null;
        // Only a ZMActivity context can reach LeaveViewModel; any other context, or a null view
        // model, leaves every row unchecked.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity instanceof ZMActivity) {
            LeaveViewModel leaveViewModel = (LeaveViewModel) ConfViewModelProvider.getInstance()
                    .getViewModel((ZMActivity) activity, LeaveViewModel.class.getName());
            selected = leaveViewModel == null ? null : leaveViewModel.getSelectedHostItem();
        }
        // Rows match by user id, not by item object, so an item rebuilt by a later loadItems still
        // shows as picked.
        row.setChecked(selected != null && selected.getUserId() == item.getUserId());
        return row;
    }
}
