/*
 * Shows a dialog with a keyword field over a result list and runs a file search in one chat
 * session on every text change. The text watcher sends a first request with no channel types. When
 * its response arrives through the shared IMCallbackUI listener, the file names are appended and a
 * second request with STORAGE_CHANNELS goes out, and its names are appended after them. The ids
 * kept in localRequest and webRequest tie each response to the current keyword. The listener is
 * added in onCreateDialog and removed in onDestroy.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMCallbackUI;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.repository.MMFileSearchRepository;
import com.belrozo.videobox.view.mm.MMSearchFilterParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Searches a chat's files by name (tab 0, files): as the learner types, the files sent in the chat
 * are searched first, then those of the chat's third-party storage; the names found are listed in
 * that order.
 */
public class IMSearchTabFragment extends ZMDialogFragment {
    private static final List<Integer> STORAGE_CHANNELS = Arrays.asList(4, 2);
    /**
     * This is the adapter's backing list. A change shows only after
     * adapter.notifyDataSetChanged().
     */
    private final ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Holds the id of the pending first-stage request, or null when the keyword is blank. A
     * response with any other id is ignored.
     */
    private String localRequest;
    /**
     * Holds the id of the second-stage request. It is reset to null on each edit, so a late
     * response for an older keyword matches nothing.
     */
    private String webRequest;
    private final IMCallbackUI.SimpleIMCallbackUIListener listener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_SearchFileResponse(String reqId, int result, IMProtos.FileFilterSearchResults results) {
            boolean local = reqId.equals(localRequest);
            // Returns when the id matches neither pending request (&& binds before ||) or when
            // result is nonzero. A failed first-stage response therefore adds nothing and never
            // starts the second stage.
            if (!local && !reqId.equals(webRequest) || result != 0) {
                return;
            }
            for (IMProtos.FileFilterSearchResult hit : results.getSearchResultList()) {
                // Hits carry only file ids. Any hit the content manager returns null for is
                // skipped, so the list can be shorter than the result list.
                ZoomFile file = PTApp.getInstance().getZoomFileContentMgr().getFileWithWebFileID(hit.getFileId());
                if (file != null) {
                    names.add(file.fileName);
                }
            }
            adapter.notifyDataSetChanged();
            // Only the first-stage response chains the storage request, which keeps chat files
            // ahead of storage files in the list.
            if (local) {
                webRequest = search(STORAGE_CHANNELS);
            }
        }
    };

    public static void show(Fragment fragment, int tab, String sessionId) {
        IMSearchTabFragment search = new IMSearchTabFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putString("sessionId", sessionId);
        search.setArguments(args);
        search.show(fragment.getParentFragmentManager(), IMSearchTabFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText keyword = new EditText(requireContext());
        keyword.setId(R.id.edtSearch);
        keyword.setHint(R.string.zm_hint_search);
        ListView list = new ListView(requireContext());
        list.setId(R.id.listResults);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        layout.addView(keyword);
        layout.addView(list);
        keyword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit empties the list and drops both pending ids before starting over. A blank
            // or whitespace-only keyword sends nothing, so the list stays empty.
            public void afterTextChanged(Editable s) {
                names.clear();
                adapter.notifyDataSetChanged();
                webRequest = null;
                localRequest = s.toString().trim().isEmpty() ? null : search(null);
            }
        });
        // The listener is added only after the adapter exists, because the listener calls
        // adapter.notifyDataSetChanged().
        IMCallbackUI.getInstance().addListener(listener);
        return new AlertDialog.Builder(requireContext()).setView(layout).create();
    }

    /**
     * Reads the keyword back from the dialog's edit field by its id and returns the request id
     * that searchFiles gives. A channelTypes of null marks the first stage and STORAGE_CHANNELS
     * the second.
     */
    private String search(List<Integer> channelTypes) {
        MMSearchFilterParams params = new MMSearchFilterParams();
        params.setSearchInSelectedSessionId(requireArguments().getString("sessionId"));
        EditText keyword = getDialog().findViewById(R.id.edtSearch);
        return new MMFileSearchRepository().searchFiles(keyword.getText().toString().trim(), 2, false, params,
                MMFileSearchRepository.DEFAULT_PAGE_SIZE, "", null, channelTypes);
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener, so the shared callback object no longer calls into this
        // fragment once it is destroyed.
        IMCallbackUI.getInstance().removeListener(listener);
        super.onDestroy();
    }
}
