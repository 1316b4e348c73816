/*
 * Exercises a chat's files screen, the file storage linked to a chat, and turning a group into a
 * named channel, all against PTApp's chat data, which is reset before each test. Screens open as
 * on a phone: a host SimpleActivity holding a plain fragment calls MMSessionFilesFragment's show,
 * and the intent that starts is built into a second SimpleActivity. rows() flattens the list into
 * its visible row texts so tests compare whole orderings. Storage calls go straight to the
 * repository from Java through the Caller continuation, whose job lets a test cancel a pending
 * request.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.repository.EmbeddedFileIntegrationRepository;
import com.belrozo.videobox.repository.other.Resource;
import com.belrozo.videobox.repository.other.Status;
import com.belrozo.videobox.view.mm.MMSessionFilesFragment;
import com.belrozo.videobox.viewmodel.MMConvertToChannelViewModel;
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel.Companion.CommonErrorType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/** A chat's files (stubs/chat/chat.json), its third-party storage, and renaming a chat as a channel. */
@RunWith(AppTestRunner.class)
public class ChatFilesTest {
    /**
     * The tests treat this group as one the learner owns, since renaming it succeeds.
     */
    static final String PHYSICS = "physics@groups.edugorilla.local";
    /**
     * This group has storage linked, and the server refuses to rename it.
     */
    static final String MATHS = "maths@groups.edugorilla.local";

    @Before
    public void freshChatData() {
        // Tests delete files and rename groups, so the data is reset to give each test the same
        // files and names.
        PTApp.getInstance().resetChat();
    }

    /** A screen (SimpleActivity, a ZMActivity) with a plain fragment, as the chat screens host this one. */
    static Fragment host() {
        // The fragment_class extra tells SimpleActivity which fragment to host, and a bare
        // Fragment is enough to call show().
        Intent intent = new Intent().putExtra("fragment_class", Fragment.class.getName());
        return Robolectric.buildActivity(SimpleActivity.class, intent).setup().get().getCurrentFragment();
    }

    /** Opens the chat's files screen from the host, as a phone does: in a screen of its own. */
    static SimpleActivity openFiles(String sessionId, int fileMode) throws Exception {
        Fragment host = host();
        MMSessionFilesFragment.Companion.show(host, sessionId, fileMode, 0, null);
        // show() starts a new activity here rather than adding a fragment, so the intent is taken
        // from the host's started activities. setup() and visible() lay its views out.
        Intent next = shadowOf(host.requireActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(SimpleActivity.class, next).setup().visible().get();
    }

    /** The rows the list shows, in order (headers, folders, files), once it shows at least one. */
    static List<String> rows(Activity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rvItems);
        // Waits for at least one item. A list that stays empty would time out here, so an empty
        // chat is checked through its empty view instead.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Binds each position into a new holder rather than reading laid-out children, so rows
            // off screen are included too. Each item view is cast to a TextView.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            String text = ((TextView) holder.itemView).getText().toString();
            // Rows bound as hidden are skipped. A trailing size such as " (12 KB)" is stripped so
            // expectations do not depend on file sizes.
            if (holder.itemView.getVisibility() == View.VISIBLE) {
                rows.add(text.replaceAll(" \\(\\d+ KB\\)$", ""));
            }
        }
        return rows;
    }

    /**
     * Depth-first search that returns the first view of the given type, the view itself included,
     * or null if there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void pick(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // Builds the row's view from the adapter before clicking it, since the dialog's list may
        // not have laid that row out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void groupFilesAreListedByNameThenByTimeAsChosen() throws Exception {
        SimpleActivity screen = openFiles(PHYSICS, 0);
        // The default sort is by name, with a letter header before each group. Case is ignored,
        // since "kinematics" sits between "Forces board" and "Projectile graph.png".
        assertEquals(Arrays.asList("F", "Forces board", "K", "kinematics notes.pdf", "P", "Projectile graph.png",
                "V", "Vectors worksheet.docx"), rows(screen));
        // a row's text and the search field's text and hint (their colours without alpha) stand out from the screen's background
        RecyclerView list = screen.findViewById(R.id.rvItems);
        // The background is read from the list's third ancestor. Masking with 0xFFFFFF drops alpha
        // so only RGB is compared.
        int background = ((ColorDrawable) ((View) list.getParent().getParent().getParent()).getBackground()).getColor() & 0xFFFFFF;
        TextView search = (TextView) ((ViewGroup) screen.findViewById(R.id.edtSearch)).getChildAt(0);
        // View type 1 is the file row, the same type the delete test binds its file into.
        for (int colour : new int[] {((TextView) list.getAdapter().createViewHolder(list, 1).itemView).getCurrentTextColor(),
                search.getCurrentTextColor(), search.getCurrentHintTextColor()}) {
            assertNotEquals(background, colour & 0xFFFFFF);
        }
        TextView sortBy = screen.findViewById(R.id.sort_by_button);
        assertEquals(screen.getString(R.string.zm_search_sort_by_alphabetical_212554), sortBy.getText().toString());

        // the sort menu offers name and most recent for a group; most recent lists newest first by month
        sortBy.performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Position 1 in the sort dialog is most recent.
        pick((AlertDialog) ShadowDialog.getLatestDialog(), 1);
        TestApp.waitFor(() -> sortBy.getText().toString().equals(screen.getString(R.string.zm_search_sort_by_most_recently_added_212554)));
        // rows() declares Exception, so a failure inside the wait condition is rethrown as
        // AssertionError. The wait ends once the newest month header leads the list.
        TestApp.waitFor(() -> {
            try {
                return rows(screen).get(0).equals("2024-3");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Year-month headers replace letter headers, with the newer month first.
        assertEquals(Arrays.asList("2024-3", "Vectors worksheet.docx", "2024-2", "Forces board", "Projectile graph.png",
                "kinematics notes.pdf"), rows(screen));
    }

    @Test
    public void imagesModeListsOnlyImagesAndAnEmptyChatShowsTheEmptyView() throws Exception {
        SimpleActivity images = openFiles(PHYSICS, 1);
        // Mode 1 keeps only the image, and its header is a month rather than a letter.
        assertEquals(Arrays.asList("2024-2", "Projectile graph.png"), rows(images));

        SimpleActivity empty = openFiles("meena@chat.edugorilla.local", 0);
        TextView emptyView = empty.findViewById(R.id.txtEmptyView);
        // This chat has no files, so the empty view is awaited instead of rows().
        TestApp.waitFor(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.zm_lbl_session_content_no_result_for_file_in_chat_209757), emptyView.getText().toString());
    }

    @Test
    public void deletingAskedForAndConfirmedRemovesTheFile() throws Exception {
        SimpleActivity screen = openFiles(PHYSICS, 0);
        RecyclerView list = screen.findViewById(R.id.rvItems);
        // This first call only waits for the list to load.
        rows(screen);
        // a long tap on the learner's own file offers Share and Delete; Delete asks first
        int vectors = rows(screen).indexOf("Vectors worksheet.docx");
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(holder, vectors);
        holder.itemView.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The long-tap menu's list is found by walking the dialog's view tree. Item 1, Delete, is
        // clicked without a view.
        ListView items = find(menu.getWindow().getDecorView(), ListView.class);
        assertEquals("Delete", items.getAdapter().getItem(1).toString());
        items.performItemClick(null, 1, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.zm_msg_delete_file_confirm_89710),
                ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> {
            try {
                return !rows(screen).contains("Vectors worksheet.docx");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The deleted file was the only one under V, so its header goes too. The file manager no
        // longer finds it by its web id.
        assertFalse(rows(screen).contains("V"));
        assertNull(PTApp.getInstance().getZoomFileContentMgr().getFileWithWebFileID("file-vectors"));
    }

    @Test
    public void searchFindsTheChatsFilesFirstThenTheStoragesOnes() throws Exception {
        // Set directly so the search also queries the storage.
        PTApp.getInstance().getEmbeddedFileIntegrationMgr().authorised = true;
        SimpleActivity screen = openFiles(MATHS, 0);
        screen.findViewById(R.id.edtSearch).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listResults) != null);
        android.app.Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("PDF");
        ListView results = search.findViewById(R.id.listResults);
        // Matching ignores case, as "PDF" finds ".pdf" names, and the wait is for exactly three
        // results.
        TestApp.waitFor(() -> results.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("Maths formula sheet.pdf", "Syllabus.pdf", "Quadratics.pdf"),
                Arrays.asList(results.getAdapter().getItem(0), results.getAdapter().getItem(1), results.getAdapter().getItem(2)));
    }

    @Test
    public void storageShowsItsLinkUntilAuthorisedThenItsRootFolderFromTheNetworkThenTheCache() throws Exception {
        SimpleActivity screen = openFiles(MATHS, 0);
        View banner = screen.findViewById(R.id.authenticateFileStorageLayout);
        // The unauthorised banner appears on load.
        TestApp.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.zm_search_authenticate_to_view_212554, "SharePoint"),
                ((TextView) screen.findViewById(R.id.authTypeTextView)).getText().toString());
        // unauthorised, the storage lists nothing
        TestApp.waitFor(() -> screen.findViewById(R.id.txtEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvItems)).getAdapter().getItemCount());

        // Authorising through the manager hides the banner on the screen that is already open.
        PTApp.getInstance().getEmbeddedFileIntegrationMgr().onAuthorised();
        TestApp.waitFor(() -> banner.getVisibility() == View.GONE);
        EmbeddedFileIntegrationRepository repository = new EmbeddedFileIntegrationRepository();
        // Nothing has fetched the root yet, so the cache is empty and the next screen must fetch
        // it.
        assertNull(repository.getRootNodeInfoFromCache(MATHS));
        SimpleActivity again = openFiles(MATHS, 0);
        // Folders come first without letter headers, then files under their letters.
        List<String> expected = Arrays.asList("\uD83D\uDCC1 Algebra", "\uD83D\uDCC1 Calculus", "S", "Syllabus.pdf");
        TestApp.waitFor(() -> {
            try {
                return rows(again).equals(expected);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(expected, rows(again));
        // The fetched root is now cached under the chat id, and the third screen below shows the
        // same rows.
        assertEquals("maths-root", repository.getRootNodeInfoFromCache(MATHS).getRootNodeId());
        assertEquals(expected, rows(openFiles(MATHS, 0)));
    }

    /** A caller's frame of a suspend call made from Java: it keeps what the call resumes it with. */
    static class Caller implements Continuation<Object> {
        /**
         * A job with no parent. The context hands it to the callee, so cancelling it cancels the
         * pending call.
         */
        final CompletableJob job = JobKt.Job(null);
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE.plus(job);
        }

        @Override
        public void resumeWith(Object result) {
            // Keeps the raw resume value: the answer itself, or a Kotlin failure wrapper whose
            // text names the exception.
            this.result = result;
        }
    }

    @Test
    public void storageRequestsComeBackThroughTheirListenersAndACancelledOneIsDropped() throws Exception {
        PTApp.getInstance().getEmbeddedFileIntegrationMgr().authorised = true;
        EmbeddedFileIntegrationRepository repository = new EmbeddedFileIntegrationRepository();
        Caller share = new Caller();
        // The suspended marker comes back because the answer arrives later through a listener.
        assertEquals(kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED(),
                repository.getShareInfo(MATHS, "sfile-syllabus", PHYSICS, share));
        Caller types = new Caller();
        repository.getFileStorageSupportedTypes(types);
        Caller missing = new Caller();
        repository.deleteFile(MATHS, "no-such-node", missing);
        // The three requests are pending together, and each resumes only its own caller.
        TestApp.waitFor(() -> share.result != null && types.result != null && missing.result != null);
        assertEquals("https://storage.edugorilla.local/share/sfile-syllabus?to=" + PHYSICS,
                ((PTAppProtos.FileStorageGetShareInfoResult) share.result).getShareLink());
        assertEquals(Arrays.asList(2, 3), ((PTAppProtos.FileStorageSupportedTypeResult) types.result).getSupportedTypesList());
        // A missing node is answered with a return code, mapped here to file not found, and not
        // thrown as an exception.
        assertEquals(CommonErrorType.FILE_INTEGRATION_ERROR_FILE_NOT_FOUND,
                CommonErrorType.Companion.fromErrorCode((int) ((PTAppProtos.FileStorageBaseResult) missing.result).getRetCode()));

        // a caller cancelled before its answer: its listener is gone and the answer resumes nobody
        int listeners = EmbeddedFileIntegrationUICallback.getInstance().getListenerCount();
        Caller cancelled = new Caller();
        repository.deleteFile(MATHS, "sfile-syllabus", cancelled);
        // Each pending request registers one listener on the shared callback.
        assertEquals(listeners + 1, EmbeddedFileIntegrationUICallback.getInstance().getListenerCount());
        // Cancelling removes that listener and at once resumes the caller with a cancellation
        // failure.
        cancelled.job.cancel(null);
        assertEquals(listeners, EmbeddedFileIntegrationUICallback.getInstance().getListenerCount());
        assertTrue(String.valueOf(cancelled.result).contains("Cancellation"));
        // After clearing, the main looper is drained so that any answer still queued would appear
        // as a new result.
        cancelled.result = null;
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(cancelled.result);
        // an empty channel id fails at once, without a request
        try {
            // The empty id is rejected before any request or listener, with this exact message.
            repository.deleteFile("", "sfile-syllabus", new Caller());
            org.junit.Assert.fail();
        } catch (Exception e) {
            assertEquals("invalid deleteFile input", e.getMessage());
        }
    }

    @Test
    public void renamingAsAChannelSucceedsForTheOwnerAndIsRefusedOtherwise() throws Exception {
        MMConvertToChannelViewModel owned = new MMConvertToChannelViewModel();
        List<Resource<String>> results = new ArrayList<>();
        // Every emitted state is recorded, starting with LOADING.
        owned.getConvertResult().observeForever(e -> results.add(e.peekContent()));
        owned.setGroupId(PHYSICS);
        owned.convertToChannelWithName("Physics Batch B");
        // The wait is on the last state, since SUCCESS follows LOADING.
        TestApp.waitFor(() -> !results.isEmpty() && results.get(results.size() - 1).getStatus() == Status.SUCCESS);
        assertEquals(Status.LOADING, results.get(0).getStatus());
        assertEquals("Physics Batch B", PTApp.getInstance().getZoomMessenger().getGroupById(PHYSICS).getGroupDisplayName(null));

        // a name another channel has is refused at once; a group the learner does not own is refused by the server
        MMConvertToChannelViewModel notOwned = new MMConvertToChannelViewModel();
        List<String> errors = new ArrayList<>();
        notOwned.getConvertResult().observeForever(e -> {
            if (e.peekContent().getStatus() == Status.ERROR) {
                errors.add(e.peekContent().getMessage());
            }
        });
        notOwned.setGroupId(MATHS);
        notOwned.convertToChannelWithName("Maths Batch");
        // The server's refusal comes back as an error whose message is its code written as text.
        TestApp.waitFor(() -> errors.size() == 1);
        // Same name as the renamed physics channel in other case, so it is refused locally. The
        // message is the string resource id written as text.
        notOwned.convertToChannelWithName("physics batch b");
        TestApp.waitFor(() -> errors.size() == 2);
        assertEquals(Arrays.asList("8", String.valueOf(R.string.zm_mm_create_same_group_name_error_59554)), errors);
        // Neither refusal changed the maths group's name.
        assertEquals("Maths Revision", PTApp.getInstance().getZoomMessenger().getGroupById(MATHS).getGroupDisplayName(null));
    }
}
