/*
 * Shows the document dashboard as a dialog fragment that static helpers open and close under a tag
 * built from the class name. Once the dashboard reports that it is ready, a command handler is
 * registered for three UI commands in the dialog session, and it is removed again when the view is
 * destroyed. The handler turns document-list results into loaded or failed callbacks, each
 * followed by a finished callback. It closes the fragment when the cloud-document UI changes and
 * forwards per-document status updates. Picking a document opens the share preview.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakConfUIHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.ConfInnerMsgRegistry;
import us.zoom.proguard.ConfUiEvent;

public class DashboardFragment extends BaseDashboardFragment {
    public static final String TAG = DashboardFragment.class.getName();
    /**
     * The same set is passed when the handler is added and when it is removed, so both calls cover
     * the same commands.
     */
    public static final HashSet<ZmConfUICmdType> UI_COMMANDS = new HashSet<>();
    public DashboardUICommandHandler uiHandler;

    static {
        UI_COMMANDS.add(ZmConfUICmdType.DASHBOARD_LIST);
        UI_COMMANDS.add(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED);
        UI_COMMANDS.add(ZmConfUICmdType.DASHBOARD_UPDATE_DOC_STATUS);
    }

    public static boolean dismissDashboard(FragmentManager manager) {
        return ZMDialogFragment.dismiss(manager, TAG);
    }

    public static void showDashboard(@NonNull FragmentManager manager) {
        Bundle args = new Bundle();
        // A new fragment is created only when shouldShow allows it, and showNow commits it at once
        // rather than on a later frame.
        if (ZMDialogFragment.shouldShow(manager, TAG, args)) {
            DashboardFragment fragment = new DashboardFragment();
            fragment.setArguments(args);
            fragment.showNow(manager, TAG);
        }
    }

    @Override
    public void onDocumentSelected(String docId, String title) {
        SharePreviewFragment.show(getParentFragmentManager(), docId, title);
    }

    @Override
    public void onDashboardReady() {
        // The handler is created on the first ready call and only retargeted on later ones, so the
        // same handler object is registered each time.
        if (uiHandler == null) {
            uiHandler = new DashboardUICommandHandler(this);
        } else {
            uiHandler.setTarget(this);
        }
        ConfInnerMsgRegistry.addConfUIHandler(this, ZmUISessionType.Dialog, uiHandler, UI_COMMANDS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removal happens only if onDashboardReady created a handler, and it uses the same session
        // type and command set as registration.
        if (uiHandler != null) {
            ConfInnerMsgRegistry.removeConfUIHandler(this, ZmUISessionType.Dialog, uiHandler, UI_COMMANDS, true);
        }
    }

    /**
     * Holds the fragment through the base class reference mRef. Each guard below returns false,
     * meaning not handled, when that reference, the fragment or its context is gone.
     */
    public static class DashboardUICommandHandler extends WeakConfUIHandler<DashboardFragment> {

        public static final String TAG = "MyWeakConfUIExternalHandler in ZmDashboardFragment";

        public DashboardUICommandHandler(DashboardFragment instance) {
            super(instance);
        }

        @Override
        public <T> boolean handleUICommand(ConfUiEvent<T> event) {
            ZMLog.d(DashboardUICommandHandler.class.getName(), "handleUICommand cmd=%s", event.toString());
            if (mRef == null) {
                return false;
            }

            DashboardFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }

            Context context = fragment.getContext();
            if (context == null) {
                return false;
            }

            ZmConfUICmdType cmd = event.getCommand().getType();
            T data = event.getData();
            if (cmd == ZmConfUICmdType.DASHBOARD_LIST) {
                if (data instanceof Pair) {
                    Pair pair = (Pair)data;
                    // The payload is a Pair of result code and file list. Result 0 loads the
                    // files; any other code is passed on as a search failure. onSearchFinished runs
                    // in both cases.
                    int result = (int)pair.first;
                    // Casts are unchecked, so the payload must really carry an int result and a
                    // list.
                    List webFiles = (List)pair.second;
                    if (result == 0) {
                        fragment.onDocumentsLoaded(webFiles);
                    } else {
                        fragment.onSearchFailed(result);
                    }
                    fragment.onSearchFinished();
                    return true;
                }
            } else if (cmd == ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED) {
                // Any Boolean payload closes the dashboard, true or false, and the command still
                // falls through to return false.
                if (data instanceof Boolean) {
                    ZMLog.d(TAG, "CLOUD_DOCUMENT_UI_CHANGED" );
                    fragment.dismiss();
                }
            } else if (cmd == ZmConfUICmdType.DASHBOARD_UPDATE_DOC_STATUS) {
                if (data instanceof Pair) {
                    Pair pair = (Pair)data;
                    // The pair holds a document id and its new status, cast to String and int.
                    fragment.onDocumentStatusChanged((String)pair.first, (int)pair.second);
                    return true;
                }
            }

            // Reached for a command in none of the branches, or for a payload of the wrong type.
            return false;
        }
    }
}
