/*
 * Checks that chat deep links, a contact-details dialog, the text file reader and the emoji text
 * view behave as the chat screens expect, all inside the app's test runner. Each test resets the
 * chat data first, so link lookups see the same contacts and channels every time. follow builds
 * one view model per link, waits for its first posted action or error, and detaches its chat
 * listener afterwards. The message-link test wires a model by hand so that it can send one link
 * twice and then resume the pending action. The dialog and view tests take their fragment manager
 * and context from the host fragment that ChatFilesTest provides.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.deeplink.DeepLinkViewModel;
import com.belrozo.videobox.emoji.EmojiManager;
import com.belrozo.videobox.fragment.tablet.chats.AddrBookDetailsDialogFragment;
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.ZMFileReaderView;
import com.belrozo.videobox.view.ZMSimpleEmojiTextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ChatInfoRepository;
import us.zoom.proguard.DeepLinkRepository;
import us.zoom.proguard.DismissDialogEvent;
import us.zoom.proguard.MessageInfo;

/** Chat links, a contact's details, and the text file and emoji views. */
@RunWith(AppTestRunner.class)
public class ChatLinksTest {
    /**
     * Channel session id that the message-link test asks the messenger to make a link for.
     */
    static final String PHYSICS = "physics@groups.edugorilla.local";

    @Before
    public void freshChatData() {
        // Runs before every test, so each test's lookups start from the chat data that resetChat
        // sets up and not from what an earlier test left behind.
        PTApp.getInstance().resetChat();
    }

    /** What a link leads to: the action or error type the view model posts (a fresh view model for each link). */
    static Object follow(String link) throws Exception {
        // A new model on each call, so each link is judged on its own and nothing from an earlier
        // call remains in the model.
        DeepLinkViewModel model = new DeepLinkViewModel(new DeepLinkRepository(), new ChatInfoRepository());
        List<Object> posted = new ArrayList<>();
        // Both observers use peekContent, which does not mark the event handled, and both feed one
        // list, so whichever comes first, an action or an error, becomes the result.
        model.getActions().observeForever(e -> posted.add(e.peekContent()));
        model.getErrors().observeForever(e -> posted.add(e.peekContent()));
        // The listener is registered before processLink so that chat replies produced while the
        // link is processed reach this model.
        model.registerChatListener();
        model.processLink(link);
        // Processing is asynchronous, so this waits until the model has posted something.
        TestApp.waitFor(() -> !posted.isEmpty());
        model.unregisterChatListener();
        // Only the first posted item counts; callers cast it to an Action or compare it with an
        // ErrorType.
        return posted.get(0);
    }

    @Test
    public void chatAndChannelLinksOpenWhatTheyNameAndBadLinksTellWhy() throws Exception {
        // A sid naming a known contact gives OpenChat carrying that contact as its buddy.
        DeepLinkViewModel.Action chat = (DeepLinkViewModel.Action) follow("edgchat://chat?sid=ravi@chat.edugorilla.local");
        assertEquals(DeepLinkViewModel.ActionType.OpenChat, chat.getType());
        assertEquals("Ravi Kumar", chat.getBuddy().getScreenName());

        // A sid in the groups domain gives a join-public-channel action with the channel's display
        // name, even though the link also carries a message id and a time.
        DeepLinkViewModel.Action channel = (DeepLinkViewModel.Action) follow("edgchat://chat?sid=chemistry@groups.edugorilla.local&mid=msg-chem-1&t=1709300000000");
        assertEquals(DeepLinkViewModel.ActionType.OpenJoinPublicChannel, channel.getType());
        assertEquals("Chemistry Doubts", channel.getGroup());

        // An unknown contact and a plain https link both count as broken links.
        assertEquals(DeepLinkViewModel.ErrorType.BrokenLink, follow("edgchat://chat?sid=nobody@chat.edugorilla.local"));
        assertEquals(DeepLinkViewModel.ErrorType.BrokenLink, follow("https://chat.edugorilla.local/ravi"));
        // A link that has an email parameter but no sid, and a sid for the retired tutor account,
        // both count as invalid rather than broken.
        assertEquals(DeepLinkViewModel.ErrorType.InvalidLink, follow("edgchat://chat?email=ravi@example.com"));
        assertEquals(DeepLinkViewModel.ErrorType.InvalidLink, follow("edgchat://chat?sid=old.tutor@chat.edugorilla.local"));
    }

    @Test
    public void aMessageLinkOpensTheMessageOnceAndLinksInsideTheThrottleAreIgnored() throws Exception {
        // the engine makes the message's link and hands it to the deep-link bridge's listeners
        List<String> made = new ArrayList<>();
        // Only the url is kept; the action, data and result that the callback also receives are
        // not checked.
        DeepLinkV2ManagerUI.getInstance().addListener(new DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            @Override
            public void onMakeLinkCallback(String url, String action, String data, int result) {
                made.add(url);
            }
        });
        // Link making is asynchronous, so the link is read only after the callback has added it.
        PTApp.getInstance().getZoomMessenger().makeChatLink(PHYSICS, "msg-physics-2");
        TestApp.waitFor(() -> !made.isEmpty());

        DeepLinkViewModel model = new DeepLinkViewModel(new DeepLinkRepository(), new ChatInfoRepository());
        List<DeepLinkViewModel.Action> actions = new ArrayList<>();
        List<MessageInfo> messages = new ArrayList<>();
        // Actions are read with getContentIfNotHandled, so each event's content is taken once.
        model.getActions().observeForever(e -> actions.add(e.getContentIfNotHandled()));
        model.getResults().observeForever(e -> messages.add(e.peekContent()));
        model.registerChatListener();
        // The same link is sent twice in a row; the size check below shows that only one action is
        // posted for the pair.
        model.processLink(made.get(0));
        model.processLink(made.get(0));
        TestApp.waitFor(() -> !actions.isEmpty());
        assertEquals(1, actions.size());
        assertEquals(DeepLinkViewModel.ActionType.OpenGroupMessage, actions.get(0).getType());
        // getNoMessage being false shows that the linked message was found.
        assertFalse(actions.get(0).getNoMessage());

        // the chat screen resumes the action: the message (in a thread) is fetched, once
        assertTrue(model.resumePendingAction());
        TestApp.waitFor(() -> !messages.isEmpty());
        assertEquals("msg-physics-2", messages.get(0).getMessageId());
        // The thread id shows that the linked message is a reply inside the thread that starts
        // with msg-physics-1.
        assertEquals("msg-physics-1", messages.get(0).getThreadId());
        // The first resume consumed the pending action, so there is nothing left to resume.
        assertFalse(model.resumePendingAction());
        model.unregisterChatListener();
    }

    @Test
    public void contactDetailsOpenForAContactAndCloseOnTheirDismissEvent() throws Exception {
        // The host fragment is used only for its fragment manager.
        Fragment host = ChatFilesTest.host();
        FragmentManager fm = host.getParentFragmentManager();
        // The item carries a screen name, a chat id and an email; the dialog is then found under
        // the tag it was shown with.
        AddrBookDetailsDialogFragment.showWithManager(fm, new IMAddrBookItem("Ravi Kumar", "ravi@chat.edugorilla.local", "ravi@example.com"),
                true, false, null, 0);
        AddrBookDetailsDialogFragment details = (AddrBookDetailsDialogFragment) fm.findFragmentByTag("AddrBookItemDetailsFragment");
        assertTrue(details.getDialog().isShowing());
        // The dialog binds the item's screen name and email into its own views.
        assertEquals("Ravi Kumar", ((TextView) details.getDialog().findViewById(R.id.txtScreenName)).getText().toString());
        assertEquals("ravi@example.com", ((TextView) details.getDialog().findViewById(R.id.txtEmail)).getText().toString());

        // A dismiss event with false leaves the dialog added; executePendingTransactions makes any
        // removal happen before the assertions run.
        EventBus.getDefault().post(new DismissDialogEvent(false));
        fm.executePendingTransactions();
        assertTrue(details.isAdded());
        EventBus.getDefault().post(new DismissDialogEvent(true));
        fm.executePendingTransactions();
        // With true, the fragment is removed and its tag no longer resolves.
        assertNull(fm.findFragmentByTag("AddrBookItemDetailsFragment"));
        // The dialog also unregisters from the default EventBus, so later dismiss events no longer
        // reach it.
        assertFalse(EventBus.getDefault().isRegistered(details));
    }

    @Test
    public void theFileReaderShowsATextFilesLines() throws Exception {
        File file = File.createTempFile("notes", ".txt");
        // Three lines ending in a newline; the count of 3 below shows that the trailing newline
        // adds no empty fourth line.
        Files.writeString(file.toPath(), "Newton's laws\nFirst law\nSecond law\n");
        ZMFileReaderView reader = new ZMFileReaderView(ChatFilesTest.host().requireContext());
        reader.setTxtFile(file.getPath());
        // The reader loads the file asynchronously, so the test waits for the adapter to reach the
        // expected line count.
        TestApp.waitFor(() -> reader.getAdapter().getItemCount() == 3);
        assertEquals(3, reader.getAdapter().getItemCount());
        assertEquals("Second law", reader.adapter.lines.get(2));

        // another file takes the first one's place
        File other = File.createTempFile("summary", ".txt");
        Files.writeString(other.toPath(), "Force\nMass\n");
        // Loading a second file replaces the lines: the count becomes 2, not 3 plus 2.
        reader.setTxtFile(other.getPath());
        TestApp.waitFor(() -> reader.getAdapter().getItemCount() == 2);
        assertEquals(2, reader.getAdapter().getItemCount());
        assertEquals("Force", reader.adapter.lines.get(0));
    }

    @Test
    public void theEmojiTextViewRendersItsTextThroughTheEmojiManager() throws Exception {
        ZMSimpleEmojiTextView view = new ZMSimpleEmojiTextView(ChatFilesTest.host().requireContext());
        // The shortcode at the end is replaced with the emoji characters the assertion expects,
        // while text with no shortcode comes back unchanged.
        view.setText("Great work :thumbsup:");
        assertEquals("Great work \uD83D\uDC4D", view.getText().toString());
        view.setText("plain");
        assertEquals("plain", view.getText().toString());
    }
}
