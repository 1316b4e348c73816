/*
 * Turns chat deep links into navigation actions and error kinds that the UI receives through
 * LiveData. processLink throttles a link and hands it to the link repository. The listener
 * attached by registerChatListener gets the outcome in onChatProtEvent. resolveLink then checks
 * the session through the chat info repository and posts an Action or an ErrorType. Message and
 * channel-join actions wait in static fields shared by every instance until onGroupMessageReady or
 * resumePendingAction consumes them. resumePendingAction looks up the message, and its thread root
 * when needed, and posts the MessageInfo on results.
 */
package com.belrozo.videobox.deeplink;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import com.belrozo.videobox.listener.CallbackResult;
import com.belrozo.videobox.ptapp.ChatProtEventType;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.UrlLaunchErrorCode;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

import us.zoom.proguard.ChatInfoRepository;
import us.zoom.proguard.DeepLinkModel;
import us.zoom.proguard.DeepLinkRepository;
import us.zoom.proguard.Event;
import us.zoom.proguard.MessageInfo;

public final class DeepLinkViewModel extends ViewModel {

    public static final Companion Companion = new Companion(null);

    /**
     * In seconds. A chat protocol event that arrives this many seconds or fewer after the previous
     * one is dropped. The field is static and not final, so one value applies to every instance
     * and can change at runtime.
     */
    public static long minErrorIntervalSeconds = 2L;

    /**
     * In seconds. With 1, a link at second 101 after one handled at second 100 gives 1 <= 1 and is
     * dropped, while a link at second 102 is handled.
     */
    public static long minLinkIntervalSeconds = 1L;

    /**
     * Message action waiting for resumePendingAction. It is static, so it survives this view model
     * being cleared. onSessionInfoResolved and onGroupMessageReady set it; onChatProtEvent, plain
     * chat links in resolveLink and resumePendingAction clear it.
     */
    public static Action pendingAction;

    /**
     * Non-null only between resumePendingAction and the first result posted for it, so each lookup
     * posts at most one result.
     */
    public static String pendingSessionId;

    /**
     * Join-channel action kept by onPublicChannelJoined until onGroupMessageReady turns it into
     * pendingAction after a successful join.
     */
    public static Action pendingChannelAction;

    /**
     * Replayed once on actions by the next registerChatListener call, then cleared.
     */
    public static Action savedAction;

    public static Action extraAction;

    public final DeepLinkRepository deepLinkRepository;

    public final ChatInfoRepository chatInfoRepository;

    /**
     * Kept so unregisterChatListener can remove the same instance that was added.
     */
    public PTUI.SinkChatProtListener chatProtListener;

    /**
     * Wall-clock seconds of the last link passed to the repository. It starts at 0, so the first
     * link always passes the throttle.
     */
    public long lastLinkTime;

    /**
     * Wall-clock seconds of the last event that had an error code. It is updated even when that
     * event is dropped, so a steady stream of events closer together than the interval keeps being
     * suppressed.
     */
    public long lastErrorTime;

    public final MutableLiveData<Event<Action>> actionLiveData;

    public final MutableLiveData<Event<MessageInfo>> resultLiveData;

    public final MutableLiveData<Event<ErrorType>> errorLiveData;

    /**
     * These are the same objects as the MutableLiveData fields above, exposed under the read-only
     * LiveData type.
     */
    public final LiveData<Event<Action>> actions;

    public final LiveData<Event<MessageInfo>> results;

    public final LiveData<Event<ErrorType>> errors;

    /**
     * Plain chat types are used for links without a message, message types for links with one, and
     * OpenJoinPublicChannel for a channel the repository reports as still to be added.
     */
    public enum ActionType {
        OpenAddContact,
        OpenJoinPublicChannel,
        OpenGroupChat,
        OpenChat,
        OpenGroupMessage,
        OpenMessage;
    }

    /**
     * Immutable value for one navigation step. equals, hashCode, copyWith and the componentN
     * accessors cover all eight fields.
     */
    public static final class Action {
        public final ActionType actionType;
        public final String sessionId;
        public final String messageId;
        public final String targetEmail;
        public final long serverTime;
        public final String groupName;
        public final ZoomBuddy zoomBuddy;
        /**
         * Set to the inverse of the lookup result in onSessionInfoResolved, where a null result
         * gives true. The channel path passes false, and onGroupMessageReady copies that value.
         */
        public final boolean noMessage;

        public ActionType getType() {
            return this.actionType;
        }

        public String getGroup() {
            return this.groupName;
        }

        public String getMessage() {
            return this.messageId;
        }

        public boolean getNoMessage() {
            return this.noMessage;
        }

        public long getTime() {
            return this.serverTime;
        }

        public String getSession() {
            return this.sessionId;
        }

        public String getEmail() {
            return this.targetEmail;
        }

        public ZoomBuddy getBuddy() {
            return this.zoomBuddy;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Action(actionType=");
            builder.append(this.actionType);
            builder.append(", sessionId=");
            builder.append((Object) this.sessionId);
            builder.append(", messageId=");
            builder.append((Object) this.messageId);
            builder.append(", targetEmail=");
            builder.append((Object) this.targetEmail);
            builder.append(", serverTime=");
            builder.append(this.serverTime);
            builder.append(", groupName=");
            builder.append((Object) this.groupName);
            builder.append(", zoomBuddy=");
            builder.append(this.zoomBuddy);
            builder.append(", noMessage=");
            builder.append(this.noMessage);
            builder.append(')');
            return builder.toString();
        }

        public Action(ActionType actionType, String sessionId, String messageId, String targetEmail, long serverTime, String groupName, ZoomBuddy zoomBuddy, boolean noMessage) {
            Intrinsics.checkNotNullParameter(actionType, "actionType");
            this.actionType = actionType;
            this.sessionId = sessionId;
            this.messageId = messageId;
            this.targetEmail = targetEmail;
            this.serverTime = serverTime;
            this.groupName = groupName;
            this.zoomBuddy = zoomBuddy;
            this.noMessage = noMessage;
        }

        // Each set bit of the mask replaces the matching argument with its default value.
        public Action(ActionType actionType, String sessionId, String messageId, String targetEmail, long serverTime, String groupName, ZoomBuddy zoomBuddy, boolean noMessage, int mask, DefaultConstructorMarker marker) {
            // For example, mask 188 (4+8+16+32+128) forces messageId, targetEmail and groupName to
            // null, serverTime to 0 and noMessage to false. No bit is checked for actionType, so
            // it always comes from the argument, and bit 64 clears the buddy.
            this(actionType, (mask & 2) != 0 ? null : sessionId, (mask & 4) != 0 ? null : messageId, (mask & 8) != 0 ? null : targetEmail, (mask & 16) != 0 ? 0L : serverTime, (mask & 32) != 0 ? null : groupName, (mask & 64) == 0 ? zoomBuddy : null, (mask & 128) != 0 ? false : noMessage);
        }

        public final ActionType component1() {
            return this.actionType;
        }

        public final String component2() {
            return this.sessionId;
        }

        public final String component3() {
            return this.messageId;
        }

        public final String component4() {
            return this.targetEmail;
        }

        public final long component5() {
            return this.serverTime;
        }

        public final String component6() {
            return this.groupName;
        }

        public final ZoomBuddy component7() {
            return this.zoomBuddy;
        }

        public final boolean component8() {
            return this.noMessage;
        }

        /**
         * Reverses the constructor's mask logic: each set bit keeps this action's own field
         * instead of the argument, so 1 keeps the type and 128 keeps noMessage. The result goes
         * through copyWith, which rejects a null type, and the marker is ignored.
         */
        public static Action copy$default(Action action, ActionType actionType, String sessionId, String messageId, String targetEmail, long serverTime, String groupName, ZoomBuddy zoomBuddy, boolean noMessage, int mask, Object marker) {
            return action.copyWith((mask & 1) != 0 ? action.actionType : actionType, (mask & 2) != 0 ? action.sessionId : sessionId, (mask & 4) != 0 ? action.messageId : messageId, (mask & 8) != 0 ? action.targetEmail : targetEmail, (mask & 16) != 0 ? action.serverTime : serverTime, (mask & 32) != 0 ? action.groupName : groupName, (mask & 64) != 0 ? action.zoomBuddy : zoomBuddy, (mask & 128) != 0 ? action.noMessage : noMessage);
        }

        public final Action copyWith(ActionType actionType, String sessionId, String messageId, String targetEmail, long serverTime, String groupName, ZoomBuddy zoomBuddy, boolean noMessage) {
            Intrinsics.checkNotNullParameter(actionType, "actionType");
            return new Action(actionType, sessionId, messageId, targetEmail, serverTime, groupName, zoomBuddy, noMessage);
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with the multiplier 31, with null fields
            // counting as 0 and noMessage as 1 or 0. Actions that are equal under equals therefore
            // hash alike.
            int typeHash = this.actionType.hashCode() * 31;
            String sessionId = this.sessionId;
            int sessionHash = (typeHash + (sessionId != null ? sessionId.hashCode() : 0)) * 31;
            String messageId = this.messageId;
            int messageHash = (sessionHash + (messageId != null ? messageId.hashCode() : 0)) * 31;
            String targetEmail = this.targetEmail;
            int emailHash = targetEmail != null ? targetEmail.hashCode() : 0;
            int timeHash = Long.hashCode(this.serverTime);
            int combined = (((messageHash + emailHash) * 31) + timeHash) * 31;
            String groupName = this.groupName;
            int groupHash = (combined + (groupName != null ? groupName.hashCode() : 0)) * 31;
            ZoomBuddy zoomBuddy = this.zoomBuddy;
            int buddyHash = (groupHash + (zoomBuddy != null ? zoomBuddy.hashCode() : 0)) * 31;
            int noMessageHash = this.noMessage ? 1 : 0;
            return buddyHash + noMessageHash;
        }

        @Override
        public boolean equals(Object obj) {
            // The same reference returns true at once. Otherwise every field must match: strings
            // and the buddy by equality, with two nulls counted as equal, and the type, time and
            // flag by ==.
            if (this != obj) {
                if (!(obj instanceof Action)) {
                    return false;
                }
                Action other = (Action) obj;
                if (!(this.actionType == other.actionType) || !Intrinsics.areEqual(this.sessionId, other.sessionId) || !Intrinsics.areEqual(this.messageId, other.messageId) || !Intrinsics.areEqual(this.targetEmail, other.targetEmail)) {
                    return false;
                }
                if (!(this.serverTime == other.serverTime) || !Intrinsics.areEqual(this.groupName, other.groupName) || !Intrinsics.areEqual(this.zoomBuddy, other.zoomBuddy)) {
                    return false;
                }
                if (!(this.noMessage == other.noMessage)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Both repositories are required. The LiveData start with no value, so observers receive
     * nothing until something is posted.
     */
    public DeepLinkViewModel(DeepLinkRepository deepLinkRepository, ChatInfoRepository chatInfoRepository) {
        Intrinsics.checkNotNullParameter(deepLinkRepository, "deepLinkRepository");
        Intrinsics.checkNotNullParameter(chatInfoRepository, "chatInfoRepository");
        this.deepLinkRepository = deepLinkRepository;
        this.chatInfoRepository = chatInfoRepository;
        this.actionLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
        this.resultLiveData = new MutableLiveData<>();
        this.actions = this.actionLiveData;
        this.errors = this.errorLiveData;
        this.results = this.resultLiveData;
    }

    /**
     * Every outcome is posted with postValue, so it reaches observers later on the main thread. A
     * null model, or a missing session id, gives InvalidLink even when an email is present,
     * because both branches without a session id post the same error.
     */
    private final void resolveLink(DeepLinkModel model) {
        if (model != null) {
            String sessionId = model.getSessionId();
            boolean hasMessageId = true;
            boolean hasSessionId = !(sessionId == null || sessionId.length() <= 0);
            String email = model.getEmail();
            boolean hasEmail = !(email == null || email.length() <= 0);
            String messageId = model.getMessageId();
            if (messageId == null || messageId.length() <= 0) {
                hasMessageId = false;
            }
            if (!hasSessionId && !hasEmail) {
                this.errorLiveData.postValue(new Event<>(ErrorType.InvalidLink));
                return;
            } else if (!hasSessionId && hasEmail) {
                this.errorLiveData.postValue(new Event<>(ErrorType.InvalidLink));
                return;
            } else {
                // The repository returns Boolean objects, and a null one makes the not-null check
                // throw instead of counting as false.
                Boolean isUnavailableUser = this.chatInfoRepository.isUnavailableUser(model.getSessionId());
                Intrinsics.checkNotNullExpressionValue(isUnavailableUser, "chatInfoRepository.verif\u2026atedUser(model.sessionId)");
                if (isUnavailableUser.booleanValue()) {
                    this.errorLiveData.postValue(new Event<>(ErrorType.InvalidLink));
                    return;
                }
                // A channel still to be added must be joined first. With an email the link is
                // rejected; otherwise the channel name is queried and onPublicChannelJoined
                // continues.
                Boolean shouldBeAdded = this.chatInfoRepository.isChannelToBeAdded(model.getSessionId());
                Intrinsics.checkNotNullExpressionValue(shouldBeAdded, "chatInfoRepository.verif\u2026oBeAdded(model.sessionId)");
                if (shouldBeAdded.booleanValue()) {
                    if (hasEmail) {
                        this.errorLiveData.postValue(new Event<>(ErrorType.InvalidLink));
                    } else {
                        this.chatInfoRepository.queryPublicChannelName(model.getSessionId(), (groupName, result) -> onPublicChannelJoined(this, model, groupName, result));
                    }
                } else {
                    Boolean isGroup = this.chatInfoRepository.isGroup(model.getSessionId());
                    ZoomBuddy buddy = this.chatInfoRepository.getBuddy(model.getSessionId());
                    // Without a message id, or with server time 0, the link opens the chat itself.
                    // Clearing pendingAction makes a later resumePendingAction return false
                    // instead of opening a message from an earlier link.
                    if (!hasMessageId || model.getServerTime() == 0) {
                        pendingAction = null;
                        MutableLiveData<Event<Action>> target = this.actionLiveData;
                        Intrinsics.checkNotNullExpressionValue(isGroup, "isGroup");
                        ActionType actionType = isGroup.booleanValue() ? ActionType.OpenGroupChat : ActionType.OpenChat;
                        String chatSessionId = model.getSessionId();
                        Action action = new Action(actionType, chatSessionId, null, null, 0, null, buddy, false, 188, null);
                        target.postValue(new Event<>(action));
                        return;
                    }
                    // Otherwise the message is checked asynchronously, and onSessionInfoResolved
                    // posts the result.
                    this.chatInfoRepository.checkMessageExists(model.getSessionId(), model.getMessageId(), Long.valueOf(model.getServerTime()), (resolved, result) -> onSessionInfoResolved(this, isGroup, model, buddy, resolved, result));
                }
            }
        } else {
            this.errorLiveData.postValue(new Event<>(ErrorType.InvalidLink));
        }
    }

    /**
     * Both pending actions are cleared first, so every event, even one that is dropped or has no
     * error code, discards work left from an earlier link.
     */
    public static final void onChatProtEvent(DeepLinkViewModel this$0, ChatProtEventType pType, DeepLinkModel deepLVal, UrlLaunchErrorCode errCode) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        pendingAction = null;
        pendingChannelAction = null;
        // A null error code gives InvalidLink and skips the throttle, leaving lastErrorTime
        // unchanged.
        if (errCode == null) {
            this$0.errorLiveData.postValue(new Event<>(ErrorType.InvalidLink));
            return;
        }
        // Events arriving too soon after the previous one are ignored.
        long currentTime = this$0.lastErrorTime;
        long newTime = System.currentTimeMillis() / 1000;
        this$0.lastErrorTime = newTime;
        // With an interval of 2, events at seconds 100 and 102 give 2 <= 2, so the second is
        // dropped and 102 becomes the new reference. An event at 105 then passes.
        if (newTime - currentTime <= minErrorIntervalSeconds) {
            return;
        }
        // Only session activation goes on to resolveLink. Login and account-switch events map to
        // OtherAccount, a launch failure to BrokenLink, and any other type to Unknown.
        if (pType == ChatProtEventType.PT_CHATPROTOCOL_ACTIVATESESSION) {
            this$0.resolveLink(deepLVal);
        } else if (pType == ChatProtEventType.PT_CHATPROTOCOL_SHOWLOGINUI || pType == ChatProtEventType.PT_CHATPROTOCOL_SWITCHACCOUNTDLG) {
            this$0.errorLiveData.postValue(new Event<>(ErrorType.OtherAccount));
        } else if (pType != ChatProtEventType.PT_CHATPROTOCOL_URLLAUNCHFAILED) {
            this$0.errorLiveData.postValue(new Event<>(ErrorType.Unknown));
        } else {
            this$0.errorLiveData.postValue(new Event<>(ErrorType.BrokenLink));
        }
    }

    /**
     * Only an explicit FALSE counts as an invalid link. TRUE or null both produce a message
     * action, and null marks it noMessage. The action is also kept in pendingAction for
     * resumePendingAction.
     */
    public static final void onSessionInfoResolved(DeepLinkViewModel this$0, Boolean isGroup, DeepLinkModel model, ZoomBuddy buddy, Boolean resolved, CallbackResult callbackResult) {
        MutableLiveData target;
        Event event;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (Intrinsics.areEqual(resolved, Boolean.FALSE)) {
            target = this$0.errorLiveData;
            event = new Event<>(ErrorType.InvalidLink);
        } else {
            Intrinsics.checkNotNullExpressionValue(isGroup, "isGroup");
            ActionType actionType = isGroup.booleanValue() ? ActionType.OpenGroupMessage : ActionType.OpenMessage;
            String sessionId = model.getSessionId();
            String messageId = model.getMessageId();
            long serverTime = model.getServerTime();
            boolean found = resolved == null ? false : resolved.booleanValue();
            // Mask 40 clears targetEmail and groupName, which are already null here.
            Action action = pendingAction = new Action(actionType, sessionId, messageId, null, serverTime, null, buddy, !found, 40, null);
            target = this$0.actionLiveData;
            event = new Event<>(action);
        }
        target.postValue(event);
    }

    /**
     * An ERROR result reports NoChannel. Any other result, null included, builds a join action
     * with the queried group name and the link's message id and time, and keeps it for
     * onGroupMessageReady.
     */
    public static final void onPublicChannelJoined(DeepLinkViewModel this$0, DeepLinkModel model, String groupName, CallbackResult callbackResult) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (callbackResult == CallbackResult.ERROR) {
            this$0.errorLiveData.postValue(new Event<>(ErrorType.NoChannel));
            return;
        }
        ActionType actionType = ActionType.OpenJoinPublicChannel;
        String sessionId = model.getSessionId();
        // Mask 72 clears targetEmail and the buddy.
        Action action = pendingChannelAction = new Action(actionType, sessionId, model.getMessageId(), null, model.getServerTime(), groupName, null, false, 72, null);
        this$0.actionLiveData.postValue(new Event<>(action));
    }

    // Turns the pending public channel action into a group message action once the channel is available.
    public static final void onGroupMessageReady(String sessionId, CallbackResult callbackResult) {
        // Does nothing on ERROR or when no channel action is pending, so a failed join leaves
        // pendingChannelAction in place. Nothing is posted here; the new action replaces
        // pendingAction and waits for resumePendingAction.
        if (callbackResult != CallbackResult.ERROR && pendingChannelAction != null) {
            Action sessionSource = pendingChannelAction;
            String session = sessionSource != null ? sessionSource.getSession() : null;
            Action messageSource = pendingChannelAction;
            String message = messageSource != null ? messageSource.getMessage() : null;
            Action timeSource = pendingChannelAction;
            long time = timeSource != null ? timeSource.getTime() : 0;
            Action noMessageSource = pendingChannelAction;
            boolean noMessage = noMessageSource != null ? noMessageSource.getNoMessage() : true;
            // Mask 104 clears targetEmail, groupName and the buddy. Clearing the channel action
            // makes a second callback do nothing.
            pendingAction = new Action(ActionType.OpenGroupMessage, session, message, null, time, null, null, noMessage, 104, null);
            pendingChannelAction = null;
        }
    }

    /**
     * On an error or a missing thread root it posts InvalidLink. Otherwise it posts the message
     * info from the first lookup, not the root, and only while pendingSessionId is still set.
     */
    public static final void onGroupResolved(DeepLinkViewModel this$0, MessageInfo group, MessageInfo resolved, CallbackResult callbackResult) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (callbackResult == CallbackResult.ERROR || resolved == null) {
            this$0.errorLiveData.postValue(new Event<>(ErrorType.InvalidLink));
        } else if (pendingSessionId != null) {
            pendingSessionId = null;
            this$0.resultLiveData.postValue(new Event<>(group));
        }
    }

    /**
     * When the message id equals its thread id, the message is its own thread root and is posted
     * directly. Otherwise the root is fetched with the action's session and time before anything
     * is posted.
     */
    public static final void onGroupLinkResolved(DeepLinkViewModel this$0, Action action, MessageInfo group, CallbackResult callbackResult) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(action, "$action");
        if (callbackResult == CallbackResult.ERROR || group == null) {
            this$0.errorLiveData.postValue(new Event<>(ErrorType.InvalidLink));
        } else if (Intrinsics.areEqual(group.getMessageId(), group.getThreadId())) {
            if (pendingSessionId != null) {
                pendingSessionId = null;
                this$0.resultLiveData.postValue(new Event<>(group));
            }
        } else {
            this$0.chatInfoRepository.fetchMessageInfo(action.getSession(), group.getThreadId(), Long.valueOf(action.getTime()), (resolved, result) -> onGroupResolved(this$0, group, resolved, result));
        }
    }

    public final LiveData<Event<Action>> getActions() {
        return this.actions;
    }

    public final LiveData<Event<ErrorType>> getErrors() {
        return this.errors;
    }

    public final LiveData<Event<MessageInfo>> getResults() {
        return this.results;
    }

    /**
     * A null id is ignored. The callback is static, so its result updates the shared pending
     * state, not this instance.
     */
    public final void fetchPendingChannel(String groupId) {
        if (groupId == null) {
            return;
        }
        this.chatInfoRepository.joinPublicChannel(groupId, DeepLinkViewModel::onGroupMessageReady);
    }

    /**
     * Returns true only when a message lookup was started. Both pending fields are cleared first,
     * so an action without a message id is dropped for good and returns false.
     */
    public final boolean resumePendingAction() {
        Action action = pendingAction;
        if (action == null) {
            return false;
        }
        pendingAction = null;
        pendingSessionId = null;
        if (action.getMessage() == null) {
            return false;
        }
        pendingSessionId = action.getSession();
        this.chatInfoRepository.fetchMessageInfo(action.getSession(), action.getMessage(), Long.valueOf(action.getTime()), (group, result) -> onGroupLinkResolved(this, action, group, result));
        return true;
    }

    /**
     * Null links are ignored. Unlike the event throttle, lastLinkTime advances only for links that
     * pass, so dropped links do not extend the quiet period.
     */
    public final void processLink(String link) {
        if (link == null) {
            return;
        }
        // Links arriving too soon after the last handled one are ignored.
        long linkTime = this.lastLinkTime;
        long newTime = System.currentTimeMillis() / 1000;
        if (newTime - linkTime <= minLinkIntervalSeconds) {
            return;
        }
        this.lastLinkTime = newTime;
        this.deepLinkRepository.handleLink(link);
    }

    /**
     * Attaches a new listener bound to this instance, then replays savedAction once and clears it.
     */
    public final void registerChatListener() {
        this.chatProtListener = (type, model, errorCode) -> onChatProtEvent(this, type, model, errorCode);
        DeepLinkRepository repository = this.deepLinkRepository;
        PTUI.SinkChatProtListener sinkChatProtListener = this.chatProtListener;
        repository.addChatProtListener(sinkChatProtListener);
        Action action = savedAction;
        if (action != null) {
            this.actionLiveData.postValue(new Event<>(action));
        }
        savedAction = null;
    }

    /**
     * The field is static, so an action set through one instance is replayed by whichever instance
     * registers next.
     */
    public final void setSavedAction(Action action) {
        savedAction = action;
    }

    /**
     * With no listener attached, only the field is cleared, so repeated calls change nothing.
     */
    public final void unregisterChatListener() {
        PTUI.SinkChatProtListener sinkChatProtListener = this.chatProtListener;
        if (sinkChatProtListener != null) {
            this.deepLinkRepository.removeChatProtListener(sinkChatProtListener);
        }
        this.chatProtListener = null;
    }

    /**
     * Detaches the listener so the repository stops calling into a cleared view model. The static
     * pending state is kept.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        unregisterChatListener();
    }

    public enum ErrorType {
        InvalidLink,
        OtherAccount,
        NoChannel,
        InvalidParameter,
        BrokenLink,
        Unknown;
    }

    /**
     * Has no members. The overload with the marker only delegates to the private constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
