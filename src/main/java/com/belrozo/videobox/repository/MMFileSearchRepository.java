/*
 * Builds file-search filters for the messenger's search manager and sends requests, either as a
 * suspending call or as a plain call that returns the request id. webSearchFile turns its
 * arguments into a FileSearchFilter, sends it, and suspends on a cancellable continuation. It
 * waits until a FileSearchListener registered with IMCallbackUI sees a response carrying the same
 * request id. Both the listener and the cancellation handler remove the listener, so it stays
 * registered only until the matching response or a cancellation. searchFiles builds a similar
 * filter that adds a keyword, and returns the request id without waiting. The $default methods
 * fill in omitted arguments according to a bitmask.
 */
package com.belrozo.videobox.repository;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.IMCallbackUI;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.SearchMgr;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.MMSearchFilterParams;

import app.conf.util.ConfUtil;

import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;

public final class MMFileSearchRepository {
    public static final int DEFAULT_PAGE_SIZE = 40;

    public static final int RESOURCE_TYPE_ANY = 2;

    /**
     * webSearchFile sends FOLDER when isFolder is true and FILE otherwise; searchFiles always
     * sends FILE.
     */
    public static final int RESOURCE_TYPE_FILE = 0;

    public static final int RESOURCE_TYPE_FOLDER = 1;

    public static final String TAG = "MMFileSearchRepository";

    /** Waits for the search response matching the request id and resumes the continuation with it. */
    public static final class FileSearchListener extends IMCallbackUI.SimpleIMCallbackUIListener {
        /**
         * Resumed by the matching response, either with the results paired with timestamp or with
         * a failure.
         */
        public final CancellableContinuation<Pair<IMProtos.FileFilterSearchResults, Long>> continuation;

        /**
         * Id returned by searchFilesContent for this request; responses bearing any other id are
         * ignored.
         */
        public final String requestId;
        /**
         * Passed back unchanged as the second element of the result pair.
         */
        public final long timestamp;

        public FileSearchListener(String requestId, CancellableContinuation<? super Pair<IMProtos.FileFilterSearchResults, Long>> continuation, long timestamp) {
            this.requestId = requestId;
            // Unchecked cast that drops the wildcard; this continuation is only resumed with such
            // a Pair or with a failure.
            this.continuation = (CancellableContinuation<Pair<IMProtos.FileFilterSearchResults, Long>>) (CancellableContinuation) continuation;
            this.timestamp = timestamp;
        }

        @Override
        public void Indicate_SearchFileResponse(String reqId, int result, IMProtos.FileFilterSearchResults fileFilterSearchResults) {
            ZMLog.d(TAG, "Indicate_SearchFileResponse return " + reqId + " " + result);
            // A null result set or another request's response leaves this listener registered and
            // the coroutine still suspended.
            if (fileFilterSearchResults == null || !Intrinsics.areEqual(reqId, requestId)) {
                return;
            }
            // Removed before resuming, so no further responses reach this listener.
            IMCallbackUI.getInstance().removeListener(this);
            ZMLog.d(TAG, Intrinsics.stringPlus("result is ", result));
            // Code 0 resumes with (results, timestamp). Any other code, e.g. 3, resumes with a
            // failure whose message joins "result is ", 3 and ", expecting 0".
            continuation.resumeWith(result == 0 ? new Pair<>(fileFilterSearchResults, Long.valueOf(timestamp)) : ResultKt.createFailure(new Exception(ConfUtil.concatIntString("result is ", result, ", expecting 0"))));
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each set mask bit replaces one argument with its default: 32 sets searchAfter to "", 128
     * sets parentId to null, 512 and 1024 set the two channel flags to false, and 2048 sets
     * timestamp to 0. For example, mask 160 (32 + 128) sends searchAfter "" and parentId null.
     */
    public static Object webSearchFile$default(MMFileSearchRepository repository, int sortType, boolean isOwnerMode, MMSearchFilterParams searchFilterParams, boolean isFolder, int pageSize, String searchAfter, String sessionId, String parentId, int filterType, boolean useAltChannels, boolean useDefaultChannel, long timestamp, Continuation continuation, int mask, Object marker) {
        return repository.webSearchFile(sortType, isOwnerMode, searchFilterParams, isFolder, pageSize, (mask & 32) != 0 ? "" : searchAfter, sessionId, (mask & 128) != 0 ? null : parentId, filterType, (mask & 512) != 0 ? false : useAltChannels, (mask & 1024) != 0 ? false : useDefaultChannel, (mask & 2048) != 0 ? 0 : timestamp, continuation);
    }

    /**
     * Mask bit 32 sets searchAfter to "", 64 sets parentId to null, and 128 sets channelTypes to
     * null, which searchFiles then treats as channel 0.
     */
    public static String searchFiles$default(MMFileSearchRepository repository, String filter, int sortType, boolean isOwnerMode, MMSearchFilterParams searchFilterParams, int pageSize, String searchAfter, String parentId, List channelTypes, int mask, Object marker) {
        return repository.searchFiles(filter, sortType, isOwnerMode, searchFilterParams, pageSize, (mask & 32) != 0 ? "" : searchAfter, (mask & 64) != 0 ? null : parentId, (mask & 128) != 0 ? null : channelTypes);
    }

    /**
     * Returns COROUTINE_SUSPENDED while waiting for the response, otherwise the outcome already
     * recorded. Any missing manager, messenger or own buddy, or a blank request id, fails the call
     * without sending or waiting.
     */
    public final Object webSearchFile(int sortType, boolean isOwnerMode, MMSearchFilterParams searchFilterParams, boolean isFolder, int pageSize, String searchAfter, String sessionId, String parentId, int filterType, boolean useAltChannels, boolean useDefaultChannel, long timestamp, Continuation<? super Pair<IMProtos.FileFilterSearchResults, Long>> continuation) {
        // initCancellability runs before the continuation is used, so cancelling the caller's job
        // reaches the handler registered below.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        // searchFilterParams is dereferenced here, so it must not be null. The session id logged
        // comes from the params, while scoping below uses the sessionId argument.
        ZMLog.d(TAG, "kim websearch file request isFolder " + isFolder + " searchAfter " + searchAfter + " parentId " + ((Object) parentId) + " sort type is " + sortType + " mIsOwnerMode " + isOwnerMode + " searchFilterParams " + searchFilterParams + ", page size " + pageSize + " session id is " + searchFilterParams.getSearchInSelectedSessionId() + ' ' + searchFilterParams.isIgnoreSelectedSession());
        SearchMgr searchMgr = PTApp.getInstance().getSearchMgr();
        if (searchMgr == null) {
            // Resuming with a failure here makes getResult at the end report that failure instead
            // of suspending.
            cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception("searchMgr is null")));
        } else {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception("zoomMessenger is null")));
            } else {
                IMProtos.FileSearchFilter.Builder newBuilder = IMProtos.FileSearchFilter.newBuilder();
                if (isFolder) {
                    newBuilder.setResourceType(RESOURCE_TYPE_FOLDER);
                } else {
                    newBuilder.setResourceType(RESOURCE_TYPE_FILE);
                }
                // A null or blank parentId leaves the search unscoped by parent.
                if (!(parentId == null || StringsKt.isBlank(parentId))) {
                    newBuilder.setParentId(parentId);
                }
                // The first matching case wins: filterType 2 sends channel 1 even when
                // useAltChannels is true. Otherwise useAltChannels sends 3 and 5,
                // useDefaultChannel sends 0, and with neither flag set the filter sends 4 and 2.
                if (filterType == 2) {
                    newBuilder.addChannelType(1);
                } else if (useAltChannels) {
                    newBuilder.addChannelType(3);
                    newBuilder.addChannelType(5);
                } else if (useDefaultChannel) {
                    newBuilder.addChannelType(0);
                } else {
                    newBuilder.addChannelType(4);
                    newBuilder.addChannelType(2);
                }
                newBuilder.setSearchAfter(searchAfter);
                newBuilder.setPageSize(pageSize);
                newBuilder.setType(1);
                newBuilder.setSortType(sortType);
                // filterType 1 maps to file type 2 and filterType 2 maps to 7; any other value,
                // e.g. 0, takes the file type from searchFilterParams.
                newBuilder.setFileType(filterType == 1 ? 2 : filterType == 2 ? 7 : searchFilterParams.getFileType());
                newBuilder.setStartTime(searchFilterParams.getStartTime());
                newBuilder.setEndTime(searchFilterParams.getEndTime());
                // Only a real session id scopes the search; empty ids and the "all" and "starred"
                // sentinels skip this. An id the messenger does not know also leaves the search
                // unscoped.
                if (!TextUtils.isEmpty(sessionId) && !ZmStringUtils.isSameStringForNotAllowNull(sessionId, "filter_selected_type_all_session_id") && !ZmStringUtils.isSameStringForNotAllowNull(sessionId, "filter_selected_type_starred_session_id")) {
                    ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
                    if (sessionById != null) {
                        // A group is matched by session id. Any other session is treated as
                        // one-to-one and matched by sender jid, with onlyP2P set.
                        if (sessionById.isGroup()) {
                            newBuilder.setOnlyP2P(false);
                            newBuilder.setSessionId(sessionId);
                        } else {
                            newBuilder.setOnlyP2P(true);
                            newBuilder.setSenderJid(sessionId);
                        }
                    }
                }
                // Owner mode restricts results to files sent by the current user and fails without
                // a request if that user is unavailable.
                if (isOwnerMode) {
                    ZoomBuddy myself = zoomMessenger.getMyself();
                    if (myself == null) {
                        cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception("myself is null")));
                        // Returns at once because the continuation already holds the failure.
                        Object result = cancellableContinuation.getResult();
                        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            Intrinsics.checkNotNullParameter(continuation, "frame");
                        }
                        return result;
                    }
                    newBuilder.setSendbyId(myself.getJid());
                } else if (!ZmStringUtils.isEmptyOrNull(searchFilterParams.getSentBySelectedJid()) && !ZmStringUtils.isSameStringForNotAllowNull(searchFilterParams.getSentBySelectedJid(), "search_member_selected_type_anyone_jid")) {
                    newBuilder.setSendbyId(searchFilterParams.getSentBySelectedJid());
                }
                // Starred is true only when sessionId equals the starred sentinel, which the
                // scoping above skipped.
                newBuilder.setIsStarred(ZmStringUtils.isSameStringForNotAllowNull(sessionId, "filter_selected_type_starred_session_id"));
                // searchFilesContent returns the id that the asynchronous response will carry.
                String searchFilesContent = searchMgr.searchFilesContent(newBuilder.build());
                // A null or blank id means the request was not accepted, so nothing is registered.
                boolean requestFailed = searchFilesContent == null || StringsKt.isBlank(searchFilesContent);
                if (requestFailed) {
                    cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception("request failed")));
                    return cancellableContinuation.getResult();
                }
                ZMLog.d(TAG, Intrinsics.stringPlus("running searchFilesContent and ", searchFilesContent));
                // The listener is keyed on the request id and registered before the cancellation
                // handler, so both removal paths refer to the same object.
                FileSearchListener fileSearchListener = new FileSearchListener(searchFilesContent, cancellableContinuation, timestamp);
                IMCallbackUI.getInstance().addListener(fileSearchListener);
                cancellableContinuation.invokeOnCancellation(new MMFileSearchRepository$webSearchFile$2$1(fileSearchListener));
            }
        }
        // Still COROUTINE_SUSPENDED when the listener is waiting; after one of the early failures
        // above it reports that failure.
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    /**
     * Synchronous variant: returns the request id from searchFilesContent, or null when the
     * manager, messenger or own buddy is missing or the id is blank. Nothing here waits for the
     * response.
     */
    public final String searchFiles(String filter, int sortType, boolean isOwnerMode, MMSearchFilterParams searchFilterParams, int pageSize, String searchAfter, String parentId, List<Integer> channelTypes) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(searchFilterParams, "searchFilterParams");
        Intrinsics.checkNotNullParameter(searchAfter, "searchAfter");
        ZMLog.d(TAG, "kim websearchold file request searchAfter " + searchAfter + " parentId " + ((Object) parentId) + " sort type is " + sortType + " mIsOwnerMode " + isOwnerMode + " searchFilterParams " + searchFilterParams + ", page size " + pageSize + " session id is " + searchFilterParams.getSearchInSelectedSessionId() + ' ' + searchFilterParams.isIgnoreSelectedSession());
        // Unlike webSearchFile, session scoping and the starred flag here come from the filter
        // params.
        String searchInSelectedSessionId = searchFilterParams.getSearchInSelectedSessionId();
        SearchMgr searchMgr = PTApp.getInstance().getSearchMgr();
        if (searchMgr == null) {
            return null;
        }
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomBuddy myself = zoomMessenger.getMyself();
            // The current user is required even outside owner mode; without it no request is sent.
            if (myself == null) {
                return null;
            }
            IMProtos.FileSearchFilter.Builder newBuilder = IMProtos.FileSearchFilter.newBuilder();
            newBuilder.setKeyWord(filter);
            newBuilder.setSearchAfter(searchAfter);
            newBuilder.setPageSize(pageSize);
            newBuilder.setType(1);
            newBuilder.setResourceType(RESOURCE_TYPE_FILE);
            newBuilder.setSortType(sortType);
            newBuilder.setFileType(searchFilterParams.getFileType());
            newBuilder.setStartTime(searchFilterParams.getStartTime());
            newBuilder.setEndTime(searchFilterParams.getEndTime());
            // A null or empty channel list falls back to channel 0.
            if (channelTypes == null || channelTypes.isEmpty()) {
                newBuilder.addChannelType(0);
            } else {
                newBuilder.addAllChannelType(channelTypes);
            }
            if (!(parentId == null || StringsKt.isBlank(parentId))) {
                newBuilder.setParentId(parentId);
            }
            if (!TextUtils.isEmpty(searchInSelectedSessionId) && !ZmStringUtils.isSameStringForNotAllowNull(searchInSelectedSessionId, "filter_selected_type_all_session_id") && !ZmStringUtils.isSameStringForNotAllowNull(searchInSelectedSessionId, "filter_selected_type_starred_session_id")) {
                ZoomChatSession sessionById = zoomMessenger.getSessionById(searchInSelectedSessionId);
                if (sessionById != null) {
                    if (sessionById.isGroup()) {
                        newBuilder.setOnlyP2P(false);
                        newBuilder.setSessionId(searchInSelectedSessionId);
                    } else {
                        newBuilder.setOnlyP2P(true);
                        newBuilder.setSenderJid(searchInSelectedSessionId);
                    }
                }
            }
            if (isOwnerMode) {
                newBuilder.setSendbyId(myself.getJid());
            } else if (!ZmStringUtils.isEmptyOrNull(searchFilterParams.getSentBySelectedJid()) && !ZmStringUtils.isSameStringForNotAllowNull(searchFilterParams.getSentBySelectedJid(), "search_member_selected_type_anyone_jid")) {
                newBuilder.setSendbyId(searchFilterParams.getSentBySelectedJid());
            }
            newBuilder.setIsStarred(ZmStringUtils.isSameStringForNotAllowNull(searchInSelectedSessionId, "filter_selected_type_starred_session_id"));
            String searchFilesContent = searchMgr.searchFilesContent(newBuilder.build());
            // A blank id is reported as null, the same as a failed precondition.
            return (searchFilesContent == null || StringsKt.isBlank(searchFilesContent)) ? null : searchFilesContent;
        }
        return null;
    }
}
