/*
 * Turns conference status codes into breakout-session start and complete broadcasts for the rest
 * of the app. handleConfStatusChanged is the entry point: codes 20 and 21 start a change, for join
 * and leave, and codes 11 and 13 complete one. The process-wide singleton keeps mIsChangingStatus
 * between calls, which decides whether code 11 schedules a delayed completion.
 */
package com.belrozo.videobox.conference.module;

import android.os.Handler;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmPtBroadCastReceiver;
import com.belrozo.videobox.broadcast.model.conf.BoStatusEvent;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.BOStatusUtil;
import us.zoom.proguard.PtBroadcastEvent;

public class BoStatusMgr {
    public static final String TAG = "ZmBoStatusMgr";

    /**
     * Created when the class initialises, so delayed completions run on the looper of that thread.
     */
    public Handler mHandler = new Handler();
    /**
     * True from a start event until a completion or resetChangingStatus; while it is true, status
     * 11 does not schedule a completion.
     */
    public boolean mIsChangingStatus = false;
    public static BoStatusMgr sInstance = new BoStatusMgr();

    public static BoStatusMgr getInstance() {
        return sInstance;
    }

    /**
     * The join reason is read from the default conference context only when joining; on leave, or
     * when there is no context, it stays 0.
     */
    private void onBoStatusChangeStart(boolean join) {
        int i = 0;
        ZMLog.i(TAG, "boStatusChangeStart: join=%b", Boolean.valueOf(join));
        this.mIsChangingStatus = true;
        if (join) {
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext != null) {
                i = defaultConfContext.getBOJoinReason();
            }
        }
        ZmPtBroadCastReceiver.sendBroadcast(VideoBoxApplication.getNonNullInstance(), new PtBroadcastEvent(3, new BoStatusEvent(join, i, BOStatusUtil.getBOStatus(1))));
    }

    public void resetChangingStatus() {
        this.mIsChangingStatus = false;
    }

    public void onBoStatusChangeComplete() {
        ZMLog.i(TAG, "boStatusChangeComplete", new Object[0]);
        this.mIsChangingStatus = false;
        ZmPtBroadCastReceiver.sendBroadcast(VideoBoxApplication.getNonNullInstance(), new PtBroadcastEvent(4, null));
    }

    /**
     * Returns true for handled codes 11, 20 and 21 and false otherwise, including 13, which still
     * completes. For example, status 11 while mIsChangingStatus is true skips the first branch,
     * matches none of 13, 20 or 21, and returns false without any broadcast.
     */
    public boolean handleConfStatusChanged(int i) {
        if (i == 11 && !this.mIsChangingStatus) {
            ZMLog.i(TAG, "boStatusChangeComplete: postDelayed in onConfStatusChanged", new Object[0]);
            // Completion for status 11 is posted 2000 ms later instead of being sent at once.
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BoStatusMgr.this.onBoStatusChangeComplete();
                }
            }, 2000);
            return true;
        } else if (i == 13) {
            onBoStatusChangeComplete();
            return false;
        } else if (i == 20) {
            onBoStatusChangeStart(true);
            return true;
        } else if (i != 21) {
            return false;
        } else {
            onBoStatusChangeStart(false);
            return true;
        }
    }
}
