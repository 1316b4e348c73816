package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.videomeetings.R;

/**
 * The meeting's participants: everyone in the meeting by name, the host marked, those waiting to
 * be admitted left out.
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
        for (CmmUser user : ConfInstMgr.getInstance().getDefaultConfInst().getUserList().users) {
            if (!user.inSilentMode()) {
                names.add(user.isHost() ? getString(R.string.zm_lbl_user_is_host, user.getScreenName()) : user.getScreenName());
            }
        }
        ListView list = new ListView(this);
        list.setId(R.id.plist);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}
