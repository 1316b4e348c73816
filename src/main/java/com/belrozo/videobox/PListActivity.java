package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.ChangePlistAppearanceDialog;
import com.belrozo.videobox.conference.ui.dialog.MoveAllToGrDialog;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.videomeetings.R;

/**
 * The meeting's participants: everyone in the meeting by name, the host marked, those waiting to
 * be admitted left out. A tap on a name edits its name tag (one's own; the host's, anyone's); the
 * host of a meeting with a backstage may move everyone into it or back to the webinar.
 */
public class PListActivity extends ZMActivity {

    public static void show(Activity activity, int requestCode) {
        ActivityLauncher.startActivityForResult(activity, new Intent(activity, PListActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.zm_title_participants);
        List<String> names = new ArrayList<>();
        List<CmmUser> users = new ArrayList<>();
        for (CmmUser user : ConfInstMgr.getInstance().getDefaultConfInst().getUserList().users) {
            if (!user.inSilentMode()) {
                names.add(user.isHost() ? getString(R.string.zm_lbl_user_is_host, user.getScreenName()) : user.getScreenName());
                users.add(user);
            }
        }
        ListView list = new ListView(this);
        list.setId(R.id.plist);
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        boolean host = myself != null && myself.isHost();
        // the host of a meeting with a backstage moves everyone into it, or from it back to the webinar
        if (host && GRMgr.getInstance().isGREnable()) {
            boolean toGr = !GRMgr.getInstance().isInGR();
            Button moveAll = new Button(this);
            moveAll.setId(R.id.btnMoveAllToGr);
            moveAll.setText(toGr ? R.string.zm_gr_plist_title_move_all_to_backstage_267913 : R.string.zm_gr_plist_title_move_all_to_webinar_267913);
            moveAll.setOnClickListener(v -> MoveAllToGrDialog.show(this, toGr));
            list.addHeaderView(moveAll, null, false);
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // a tap on one's own name, or the host's on anyone's, edits that name tag
        list.setOnItemClickListener((parent, view, position, id) -> {
            CmmUser user = users.get(position - list.getHeaderViewsCount());
            if (host || user == myself) {
                ChangePlistAppearanceDialog.show(getSupportFragmentManager(), user.getNodeId());
            }
        });
        setContentView(list);
    }
}
