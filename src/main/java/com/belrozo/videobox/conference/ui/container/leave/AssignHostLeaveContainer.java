/*
 * Drives the panel where the user picks a host item and assigns it. bindViews finds the views,
 * attaches the search watcher and click listeners, then builds a SelectHostAdapter for the list.
 * Typing in the search box is debounced through the shared handler into filterRunnable, which
 * filters the adapter and refreshes the assign button and the empty tip. A row click passes the
 * SelectHostItem to LeaveViewModel, and the assign button asks the view model to assign that
 * selection. updateButtonVisibility reloads the list and closes the panel through the view model
 * when the list is empty; hiding the root clears the search, the selection and the adapter.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.belrozo.videobox.confapp.meeting.SelectHostItem;
import com.belrozo.videobox.conference.ui.adapter.SelectHostAdapter;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.view.SelectParticipantsAdapter;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.QuickSearchListView;
import us.zoom.videomeetings.R;

public class AssignHostLeaveContainer extends LeaveContainer implements View.OnClickListener {

    public static final String LOG_TAG = "ZmLeaveAssignHostPanel";

    public View backButton;
    public Button assignButton;
    public EditText searchEdit;
    public SelectParticipantsAdapter participantsAdapter;
    public QuickSearchListView attendeesListView;
    public View emptyTipView;

    /**
     * Handler tied to the looper of the thread that builds this container; the search debounce and
     * scheduleUpdate both post to it, and release and cancelPendingUpdates remove everything
     * queued on it.
     */
    public Handler handler = new Handler();



    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        // Reads the item from the QuickSearchListView rather than from the adapter, and returns
        // null until setupListView has set both fields, so clicks before that have no effect.
        private Object getItemAt(int position) {
            if (participantsAdapter == null || attendeesListView == null) {
                return null;
            }
            return attendeesListView.getItemAtPosition(position);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            Object object = getItemAt(position);
            // Only SelectHostItem rows react; a null or any other object at the position ends the
            // click with no effect.
            if (object instanceof SelectHostItem) {
                SelectHostItem item = (SelectHostItem) object;
                ZMLog.i("onItemClick", "onItemClick, name: " + item.getScreenName());
                LeaveViewModel leaveViewModel = getLeaveViewModel();
                if (leaveViewModel != null) {
                    leaveViewModel.onHostItemClick(item);
                }
                // Redraws the rows after the view model has recorded the clicked item.
                if (participantsAdapter != null) {
                    participantsAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Runs 300 ms after the last keystroke; it reads searchEdit and participantsAdapter directly,
     * so bindViews must have set both before any text changes.
     */
    public Runnable filterRunnable = new Runnable() {
        @Override
        public void run() {
            String filterStr = searchEdit.getText().toString();
            participantsAdapter.setFilter(filterStr);
            updateButtonStates();
        }
    };

    /**
     * Queued by scheduleUpdate; it does the full refresh, which can close the panel when the list
     * is empty.
     */
    public Runnable delayedUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateButtonVisibility();
        }
    };

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            // Debounce filtering while the user is typing
            handler.removeCallbacks(filterRunnable);
            // Example: keys typed at 0 ms and 200 ms cancel the first post, so filterRunnable runs
            // once, at 500 ms, and sees both characters.
            handler.postDelayed(filterRunnable, 300);
        }
    };

    /**
     * The box shows when the adapter has more than 8 rows or already holds text: 9 rows shows it,
     * 5 rows with an empty box hides it, and 5 rows while a filter is typed keeps it so the text
     * can still be edited.
     */
    private void updateSearchVisibility() {
        if (participantsAdapter == null) {
            return;
        }
        if (participantsAdapter.getCount() > 8 || isSearchNonEmpty()) {
            if (searchEdit != null) {
                searchEdit.setVisibility(View.VISIBLE);
            }
        } else {
            if (searchEdit != null) {
                searchEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing unless bindViews has already set rootView, whose context builds the adapter;
     * participantsAdapter is assigned only when the list view exists, and without it
     * updateButtonVisibility closes the panel.
     */
    private void setupListView() {
        if (rootView == null) {
            return;
        }
        SelectHostAdapter adapter = new SelectHostAdapter(rootView.getContext());
        if (attendeesListView != null) {
            attendeesListView.onResume();
            participantsAdapter = adapter;
            attendeesListView.setCategoryTitle('*', null);
            attendeesListView.setAdapter(adapter);

            ListView listView = attendeesListView.getListView();
            if (listView != null) {
                listView.setOnItemClickListener(itemClickListener);
            }
            // Quick search is switched off after the adapter is attached, which leaves filtering
            // to the search box.
            if (attendeesListView != null && attendeesListView.isQuickSearchEnabled()) {
                attendeesListView.setQuickSearchEnabled(false);
            }
        }
    }

    private boolean isSearchNonEmpty() {
        return searchEdit != null
                && !ZmStringUtils.isEmptyOrNull(searchEdit.getText().toString());
    }

    /**
     * The assign button and the empty tip flip opposite ways on getCount: 0 rows hides the button
     * and shows the tip, and any other count does the reverse.
     */
    private void updateButtonStates() {
        if (participantsAdapter != null && assignButton != null) {
            assignButton.setVisibility(participantsAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        }
        if (emptyTipView != null && participantsAdapter != null) {
            emptyTipView.setVisibility(participantsAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindViews(ViewGroup parent) {
        super.bindViews(parent);
        // These lookups run after super.bindViews; setupListView comes last because it needs
        // rootView and attendeesListView to be found already.
        rootView = parent.findViewById(R.id.leaveAssignHostContainer);
        backButton = parent.findViewById(R.id.btnBack);
        assignButton = parent.findViewById(R.id.btnAssign);

        searchEdit = parent.findViewById(R.id.edtSearch);
        attendeesListView = parent.findViewById(R.id.attendeesListView);
        attendeesListView.hideDiver();
        attendeesListView.setTransparentBg();
        emptyTipView = parent.findViewById(R.id.tipNoParticipants);

        if (searchEdit != null) {
            searchEdit.addTextChangedListener(searchWatcher);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (assignButton != null) {
            assignButton.setOnClickListener(this);
        }
        
        setupListView();
    }

    @Override
    public void setRootVisibility(int visibility) {
        super.setRootVisibility(visibility);
        // Only hiding resets state; setting the text to null fires searchWatcher, so a filter run
        // is still queued 300 ms later.
        if (visibility == View.GONE) {
            ZMLog.d(LOG_TAG, "reset");
            if (searchEdit != null) {
                searchEdit.setText(null);
            }
            LeaveViewModel leaveViewModel = getLeaveViewModel();
            if (leaveViewModel != null) {
                leaveViewModel.setSelectedHostItem((SelectHostItem) null);
            } else {
                ZmExceptionDumpUtils.throwNullPointException("setVisibility");
            }
            if (participantsAdapter != null) {
                participantsAdapter.reset();
            }
        }
    }

    @Override
    public String getContainerName() {
        return "ZmLeaveAssignHostContainer";
    }

    @Override
    public void release() {
        // Queued runnables are removed before the base release, and only when the base has marked
        // the container initialized.
        if (initialized) {
            handler.removeCallbacksAndMessages(null);
        }
        super.release();
    }

    @Override
    public void updateButtonVisibility() {
        ZMLog.d(LOG_TAG, "updateUI");
        LeaveViewModel leaveViewModel = getLeaveViewModel();
        if (participantsAdapter == null) {
            if (leaveViewModel != null) {
                leaveViewModel.closeAssignHostPanel();
            }
            return;
        }

        // Reloads before checking getAllCount, so the close decision uses fresh data; an empty
        // reload closes the panel and skips the search and button updates, provided a view model
        // is available.
        participantsAdapter.reloadAll();
        participantsAdapter.notifyDataSetChanged();
        if (participantsAdapter.getAllCount() == 0 && leaveViewModel != null) {
            leaveViewModel.closeAssignHostPanel();
            return;
        }
        updateSearchVisibility();
        updateButtonStates();
    }

    public void cancelPendingUpdates() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Restarts a 600 ms wait, so several calls inside that window give a single refresh.
     */
    public void scheduleUpdate() {
        handler.removeCallbacks(delayedUpdateRunnable);
        handler.postDelayed(delayedUpdateRunnable, 600);
    }

    @Override
    public void onClick(View v) {
        LeaveViewModel leaveViewModel = getLeaveViewModel();

        // Back clears any search text before closing the panel.
        if (v == backButton) {
            if (searchEdit != null && !ZmStringUtils.isEmptyOrNull(searchEdit.getText().toString())) {
                searchEdit.setText("");
            }
            if (leaveViewModel != null) {
                leaveViewModel.closeAssignHostPanel();
            }
        } else if (v == assignButton) {
            if (leaveViewModel != null) {
                leaveViewModel.assignSelectedHost();
            }
        }
    }
}
