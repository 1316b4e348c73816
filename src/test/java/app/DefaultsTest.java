/*
 * Runs each *Defaults helper on empty anonymous implementations, so every result comes from the
 * default body alone. The invite defaults pass the click on to the SDK action, casting the item
 * first, and return the menu item's own action. Each load-more call makes a new module that holds
 * the adapter. A default question is required and case-sensitive but otherwise empty. The other
 * handlers neither consume, return nor change what they are given. Robolectric's
 * RuntimeEnvironment supplies Android objects such as Context, Bundle and KeyEvent.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import app.bo.defaults.BOCallbackDefaults;
import app.bo.defaults.KeyEventDefaults;
import app.bo.defaults.MiscDefaults;
import app.bo.defaults.PollingTypeDefaults;
import app.bo.defaults.QuestionDefaults;
import app.bo.defaults.TextAnswerDefaults;
import app.invite.defaults.MeetingInviteActionDefaults;
import app.invite.defaults.MeetingInviteMenuItemDefaults;
import app.loadmore.defaults.LoadMoreDefaults;
import app.span.defaults.SpanDefaults;
import app.ui.defaults.FragmentResultDefaults;
import app.ui.defaults.UIElementDefaults;

import com.app.EdugorillaTest1.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.OnFragmentResultListener;
import us.zoom.androidlib.widget.IZMSpan;
import us.zoom.androidlib.widget.baseadapter.BaseQuickAdapter;
import us.zoom.androidlib.widget.baseadapter.BaseViewHolder;
import us.zoom.androidlib.widget.baseadapter.module.BaseLoadMoreModule;
import us.zoom.androidlib.widget.baseadapter.module.LoadMoreModule;
import us.zoom.proguard.ActionCallback;
import us.zoom.proguard.BOBroadcastMessage;
import us.zoom.proguard.BOCallback;
import us.zoom.proguard.BaseInviteAction;
import us.zoom.proguard.BaseInviteItemInfo;
import us.zoom.proguard.OnKeyDownListener;
import us.zoom.proguard.PollingAnswer;
import us.zoom.proguard.PollingQuestion;
import us.zoom.proguard.PollingTypeProvider;
import us.zoom.sdk.IMeetingInviteAction;
import us.zoom.sdk.IMeetingInviteItemInfo;

/** The *Defaults bodies, called with the objects a meeting-module interface would pass. */
@RunWith(AppTestRunner.class)
public class DefaultsTest {
    /**
     * Implements both the internal and the SDK item type, so the default's cast to the SDK type
     * succeeds, unlike the internal-only item further down.
     */
    static class SdkInviteItem implements BaseInviteItemInfo, IMeetingInviteItemInfo {
    }

    @Test
    public void inviteDefaultsHandOnToTheItemsOwnActionAndHandler() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> clicks = new ArrayList<>();
        // Records the context and the item in the order received, so the asserts can check both
        // were passed through as the same objects.
        IMeetingInviteAction action = (ctx, info) -> {
            clicks.add(ctx);
            clicks.add(info);
        };
        SdkInviteItem item = new SdkInviteItem();
        MeetingInviteActionDefaults.onItemClick(action, context, item);
        // Two entries mean the SDK action ran once, with the context first and the item second.
        assertEquals(2, clicks.size());
        assertSame(context, clicks.get(0));
        assertSame(item, clicks.get(1));

        BaseInviteItemInfo internalOnly = new BaseInviteItemInfo() {};
        // An item that is only a BaseInviteItemInfo fails the cast with ClassCastException, and
        // the count still being 2 shows the action was never reached.
        assertThrows(ClassCastException.class,
                () -> MeetingInviteActionDefaults.onItemClick(action, context, internalOnly));
        assertEquals(2, clicks.size());

        BaseInviteAction own = new BaseInviteAction() {};
        // getAction hands back the menu item's own action object itself, and null when the item
        // has none.
        assertSame(own, MeetingInviteMenuItemDefaults.getAction(() -> own));
        assertNull(MeetingInviteMenuItemDefaults.getAction(() -> null));
    }

    @Test
    public void eachLoadMoreCallBuildsANewModuleBoundToTheAdapter() {
        // A layout id of 0 and no data are enough, because only the adapter reference held by the
        // modules is checked.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(0, null) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
            }
        };
        // An empty anonymous implementation compiles, so every method of LoadMoreModule has a
        // body.
        LoadMoreModule owner = new LoadMoreModule() {};

        BaseLoadMoreModule first = LoadMoreDefaults.addLoadMoreModule(owner, adapter);
        BaseLoadMoreModule second = LoadMoreDefaults.addLoadMoreModule(owner, adapter);

        // Two calls give two different modules, so nothing is cached between calls; both still
        // hold the same adapter in baseQuickAdapter.
        assertNotSame(first, second);
        assertSame(adapter, first.baseQuickAdapter);
        assertSame(adapter, second.baseQuickAdapter);
    }

    @Test
    public void aDefaultQuestionIsRequiredAndHasNothingInIt() {
        PollingQuestion question = new PollingQuestion() {};
        // Only these two flags default to true; every count is 0, and every lookup, by index 0 or
        // by id, gives null.
        assertTrue(QuestionDefaults.isRequired(question));
        assertTrue(QuestionDefaults.isCaseSensitive(question));
        assertNull(QuestionDefaults.getSerialNumber(question));
        assertNull(QuestionDefaults.getQuestionSubText(question));
        assertEquals(0, QuestionDefaults.getRightAnswerCount(question));
        assertNull(QuestionDefaults.getRightAnswerAt(question, 0));
        assertNull(QuestionDefaults.getRightAnswerById(question, "a1"));
        assertEquals(0, QuestionDefaults.getSubQuestionCount(question));
        assertNull(QuestionDefaults.getSubQuestionAt(question, 0));
        assertNull(QuestionDefaults.getSubQuestionById(question, "q2"));
        // setTextAnswer reports false and keeps nothing, so the text read back is null and
        // chekAnswer is false for either case flag.
        assertFalse(QuestionDefaults.setTextAnswer(question, "Delhi"));
        assertNull(QuestionDefaults.getTextAnswer(question));
        assertFalse(QuestionDefaults.chekAnswer(question, "Delhi", true));
        assertFalse(QuestionDefaults.chekAnswer(question, "Delhi", false));
        assertNull(QuestionDefaults.getCharactersLengthRange(question));
        assertNull(QuestionDefaults.getImagePath(question));
        assertNull(QuestionDefaults.getImageDescription(question));
        assertNull(QuestionDefaults.getImageSize(question));
        assertEquals(0, QuestionDefaults.getAnsweredCount(question));
        assertEquals(0, PollingTypeDefaults.getPollingType(new PollingTypeProvider() {}));

        PollingAnswer answer = new PollingAnswer() {};
        // The answer default drops the text: reading it straight back gives null.
        TextAnswerDefaults.setTextAnswer(answer, "Mumbai");
        assertNull(TextAnswerDefaults.getTextAnswer(answer));
    }

    @Test
    public void defaultHandlersLeaveWhatTheyAreGivenAlone() {
        // Returning false leaves the back key unconsumed.
        assertFalse(KeyEventDefaults.onKeyDown(new OnKeyDownListener() {},
                KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(SpanDefaults.getUrl(new IZMSpan() {}));

        // After both calls, one with a bundle and one with null, the bundle still holds only its
        // one entry.
        Bundle result = new Bundle();
        result.putString("region", "IN");
        FragmentResultDefaults.onFragmentResult(new OnFragmentResultListener() {}, result);
        FragmentResultDefaults.onFragmentResult(new OnFragmentResultListener() {}, null);
        assertEquals("IN", result.getString("region"));
        assertEquals(1, result.size());

        // These defaults return nothing, so the test passes as long as no call throws, including
        // those given null, zero or a count of 3.
        UIElementDefaults.updateUIElement(new IUIElement() {});
        MiscDefaults.onPrimaryAction(new ActionCallback() {});
        MiscDefaults.onSecondaryAction(new ActionCallback() {});

        BOCallback callback = new BOCallback() {};
        BOCallbackDefaults.onPendingBOStartRequest(callback);
        BOCallbackDefaults.onHideNormalMsgBtnTip(callback);
        BOCallbackDefaults.onBONewBroadcastMessageReceived(callback, new BOBroadcastMessage("Wrap up in 2 minutes", 0L));
        BOCallbackDefaults.onBONewBroadcastMessageReceived(callback, null);
        BOCallbackDefaults.onBOMasterConfUserListUpdated(callback, true);
        BOCallbackDefaults.onBOStopRequestReceived(callback, 3);
        BOCallbackDefaults.OnBOTitleChangedWhenStarted(callback, null);
        BOCallbackDefaults.onBOCountDown(callback, null);
        BOCallbackDefaults.onCloseAllBOTips(callback);
        BOCallbackDefaults.onShowBOHelpRequestNotified(callback);
    }
}
