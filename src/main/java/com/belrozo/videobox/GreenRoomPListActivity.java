/*
 * Keeps the backstage users of the default meeting instance in a filtered, sorted adapter. reload
 * rebuilds the adapter from the full user list, while onUserUiEvent patches only the users an
 * event names. Both end in show, which reapplies the search keyword and the order. The keyword is
 * read from the search box on each pass, so each pass reflects the box's current text.
 */
package com.belrozo.videobox;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;
import com.belrozo.videobox.view.GreenRoomListAdapter;
import com.belrozo.videobox.view.GreenRoomListItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmLocaleUtils;
import us.zoom.videomeetings.R;

/**
 * The webinar's backstage participants, by name in order, narrowed to the names holding what the
 * search box has; users the host moves into or out of the backstage come and go as the meeting
 * screen's events of the backstage instance (type 4) say.
 */
public class GreenRoomPListActivity extends ZMActivity {
    public GreenRoomListAdapter adapter;
    public EditText searchBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.zm_title_backstage_participants);
        setContentView(R.layout.zm_green_room_plist);
        adapter = new GreenRoomListAdapter(this);
        ((ListView) findViewById(R.id.greenRoomList)).setAdapter(adapter);
        // Must be set before the first reload, because keyword reads it.
        searchBox = findViewById(R.id.edtSearch);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds the list from the meeting's users before filtering.
                reload();
            }
        });
        reload();
        // One observer per conference view model present at this moment, each bound to this
        // activity as its lifecycle owner.
        for (ZmBaseConfViewModel viewModel : ConfViewModelProvider.getInstance().getConfViewModels()) {
            viewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.ON_USER_UI_EVENTS)
                    .observeDeferred(this, data -> onUserUiEvent((ConfViewOptions) data));
        }
    }

    private String keyword() {
        // Lower-cased with the default locale, so typing Ann filters on ann.
        return searchBox.getText().toString().toLowerCase(ZmLocaleUtils.getLocalDefault());
    }

    private static GreenRoomListItem item(CmmUser user) {
        // Built from the node id, the id transformGRUserToWebinarUser derives from it, and the
        // screen name.
        return new GreenRoomListItem(user.getNodeId(), GRMgr.getInstance().transformGRUserToWebinarUser(user.getNodeId()), user.getScreenName());
    }

    /** Everyone in the backstage now, narrowed and in order. */
    private void reload() {
        // Cleared first so users who left the backstage since the last pass drop out.
        adapter.clear();
        for (CmmUser user : ConfInstMgr.getInstance().getDefaultConfInst().getUserList().users) {
            if (GRMgr.getInstance().isUserInGR(user.getNodeId())) {
                adapter.addItem(item(user));
            }
        }
        show();
    }

    private void show() {
        // Filter, then sort, then a single notify, so the list redraws once with its final
        // contents.
        adapter.filter(keyword());
        adapter.sort();
        adapter.notifyDataSetChanged();
    }

    private void onUserUiEvent(ConfViewOptions options) {
        // Null options and any whose count is not 4 are ignored, and the list stays as it was.
        if (options == null || options.getCount() != 4) {
            return;
        }
        for (long userId : options.getIds()) {
            CmmUser user = ConfInstMgr.getInstance().getDefaultConfInst().getUserById(userId);
            // Ids the instance no longer resolves to a user are skipped.
            if (user != null) {
                adapter.updateItem(item(user), options.getIndex());
            }
        }
        show();
    }
}
