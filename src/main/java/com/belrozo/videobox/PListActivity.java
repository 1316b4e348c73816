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
import com.belrozo.videobox.conference.ui.dialog.MoveAllToGrDialog;
import com.belrozo.videobox.confapp.meeting.actionsheet.PListItemActionSheet;
import com.belrozo.videobox.conference.context.ConfContextMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakConfUIHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.VideoMenuFragment;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.UserEventInfo;
import us.zoom.videomeetings.R;

/**
 * The meeting's participants: everyone in the meeting by name, the host marked, those waiting to
 * be admitted left out. A tap on a user opens the actions this client may take on them, a long
 * press the user's video menu; its UI sessions (CONF_PLIST) live as long as it does. The host of
 * a meeting with a backstage may move everyone into it or back to the webinar; there anyone may
 * open the list of those in the backstage.
 */
public class PListActivity extends ZMActivity {
    public final List<CmmUser> users = new ArrayList<>();
    private static final Set<ZmConfUICmdType> USER_CMDS = EnumSet.of(ZmConfUICmdType.USER_EVENTS, ZmConfUICmdType.USER_STATUS_CHANGED);
    private ListView list;
    private final WeakConfUIHandler<PListActivity> userHandler = new WeakConfUIHandler<PListActivity>(this) {
        @Override
        public boolean onUserEvents(int confInstType, boolean isLargeGroup, int eventType, List<UserEventInfo> userList) {
            showUsers();
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int status, long userId, int value) {
            showUsers();
            return true;
        }
    };

    public static void show(Activity activity, int requestCode) {
        ActivityLauncher.startActivityForResult(activity, new Intent(activity, PListActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfContextMgr.getInstance().register(this, ZmContextGroupSessionType.CONF_PLIST);
        setTitle(R.string.zm_title_participants);
        list = new ListView(this);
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
        // in a meeting with a backstage, the backstage's participants are listed apart
        if (GRMgr.getInstance().isGREnable()) {
            Button backstage = new Button(this);
            backstage.setId(R.id.btnGreenRoomList);
            backstage.setText(R.string.zm_title_backstage_participants);
            backstage.setOnClickListener(v -> startActivity(new Intent(this, GreenRoomPListActivity.class)));
            list.addHeaderView(backstage, null, false);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            long userId = users.get(position - list.getHeaderViewsCount()).getNodeId();
            PListItemActionSheet.show(getSupportFragmentManager(), userId, userId, 1);
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            VideoMenuFragment.show(this, 1, users.get(position - list.getHeaderViewsCount()).getNodeId());
            return true;
        });
        setContentView(list);
    }

    /** Lists the meeting's users as they are now. */
    private void showUsers() {
        users.clear();
        List<String> names = new ArrayList<>();
        for (CmmUser user : ConfInstMgr.getInstance().getDefaultConfInst().getUserList().users) {
            if (!user.inSilentMode()) {
                users.add(user);
                names.add(user.isHost() ? getString(R.string.zm_lbl_user_is_host, user.getScreenName()) : user.getScreenName());
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /** While shown, the list follows users joining and leaving and their status (host, name) changing. */
    @Override
    protected void onResume() {
        super.onResume();
        ConfContextMgr.getInstance().getSession(this, ZmUISessionType.Dialog).addUIHandler(userHandler, USER_CMDS);
        showUsers();
    }

    @Override
    protected void onPause() {
        ConfContextMgr.getInstance().getSession(this, ZmUISessionType.Dialog).removeUIHandler(userHandler);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ConfContextMgr.getInstance().unregister(this);
        super.onDestroy();
    }
}
