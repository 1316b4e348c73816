/*
 * Shows one chat file on a page of its own and lets its owner delete it. show stores the session
 * id and web file id as arguments and opens the fragment through SimpleActivity. onCreateView
 * looks the file up by web id in the file content manager and builds a vertical layout in code. A
 * successful delete ends the hosting activity with RESULT_OK.
 */
package com.belrozo.videobox.view.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.MMFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomFile;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A chat file's page, in a screen of its own: its name, who sent it and its size. Its owner may
 * delete it, which closes the page with the result action 1 and the file's "zoomFileWebId".
 */
public class MMContentFileViewerFragment extends ZMDialogFragment {

    public static void show(Fragment fragment, String sessionId, String messageId, String messageXmppId, long serverTime,
                            String webFileId, int requestCode) {
        Bundle args = new Bundle();
        args.putString("sessionId", sessionId);
        args.putString("zoomFileWebId", webFileId);
        SimpleActivity.show(fragment, MMContentFileViewerFragment.class.getName(), args, requestCode, true, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String webFileId = requireArguments().getString("zoomFileWebId");
        String sessionId = requireArguments().getString("sessionId");
        MMFileContentMgr mgr = PTApp.getInstance().getZoomFileContentMgr();
        // onCreateView reads the file through this lookup each time it builds the page, so the
        // page reflects the manager's current state.
        ZoomFile file = mgr.getFileWithWebFileID(webFileId);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(requireContext());
        name.setId(R.id.txtFileName);
        root.addView(name);
        // When the lookup gives null, the page shows only a not-exist message, with no details and
        // no delete button.
        if (file == null) {
            name.setText(R.string.zm_msg_error_message_resource_not_exist_212554);
            return root;
        }
        // The size uses integer division into whole kilobytes. For example, 1536 bytes shows "1
        // KB", and anything under 1024 bytes shows "0 KB".
        name.setText(file.fileName + "\n" + file.ownerJid + "\n" + file.fileSize / 1024 + " KB");
        // The delete button appears only when the file's owner JID equals the signed-in user's
        // JID.
        if (file.ownerJid.equals(PTApp.getInstance().getZoomMessenger().getMyself().getJid())) {
            Button delete = new Button(requireContext());
            delete.setId(R.id.btnDelete);
            delete.setText(R.string.zm_btn_delete);
            delete.setOnClickListener(v -> {
                // The engine's file is wrapped into an MMZoomFile for deleteFile. A null return
                // leaves the page open with no result set.
                if (mgr.deleteFile(MMZoomFile.initWithZoomFile(file, mgr), sessionId) != null) {
                    Activity activity = requireActivity();
                    // Action 1 with the web id tells the caller which file was deleted. The result
                    // reaches it under the requestCode passed to show.
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("action", 1).putExtra("zoomFileWebId", webFileId));
                    activity.finish();
                }
            });
            root.addView(delete);
        }
        return root;
    }
}
