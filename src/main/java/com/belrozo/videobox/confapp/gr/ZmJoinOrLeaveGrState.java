/*
 * Tracks one join-or-leave move of the conference UI with a State value plus a bit set of UIState
 * flags, and decides when to show the waiting screen, recreate the conference activity and hide
 * the waiting UI. setState records the outcome, and the lifecycle callbacks onConfUIStarted,
 * onConfUICreated, onConfUIDestroyed, onConfUICreateTimeOut and onConfUIReceiveJoinOrLeaveEnd move
 * the flags forward. After most changes, onStateOrUIStateChanged asks needHideJoinOrLeavingUI and,
 * if it is true, calls the listener. On success, once the recreated UI starts again, the stored
 * result is dispatched one time and everything returns to None. setBeginJoinOrLeaveInfo must come
 * before the UI starts in BeginJoinOrleave, because the waiting screen is shown from that data.
 */
package com.belrozo.videobox.confapp.gr;

import android.app.Activity;

import app.conf.util.ConfUtil;

import com.belrozo.videobox.GreenRoomTransformActivity;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfUiRecreateHelper;
import com.belrozo.videobox.conference.model.data.BackstageEventData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfGrStateManager;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.ConfUiCmdData;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.JoinLeaveBackstageResult;

public class ZmJoinOrLeaveGrState {
    /**
     * 3 * 1000L gives 3000; the L suffix keeps the product a long.
     */
    public final static long RECREATE_TIME_OUT = 3 * 1000L;
    public boolean isJoinBackStage = false;
    public State mState = State.None;
    /**
     * Holds UIState flags joined with |, so several can be set at once; for example
     * ShowingBeginJoinOrleave | Recreating is 1 | 2 = 3.
     */
    public int mUIState = UIState.None;


    /**
     * Created once and only filled by copyFrom or cleared by reset, so the object sent as the
     * event payload is always this instance.
     */
    public JoinLeaveBackstageResult mMoveGrResultInfo = new JoinLeaveBackstageResult();

    public static final String TAG =  "ZmJoinOrLeaveGrState";
    //当timeout时重试recreate
    public boolean mTryRecreateInTimeout = false;
    //开始join或者leave的参数
    public BackstageEventData mBeginJoinOrLeaveInfo = null;
    public interface IJoingOrLeaveStateListener{
        void onHideJoinOrLeavingUI();
    }
    public IJoingOrLeaveStateListener mJoingOrLeaveStateListener = null;
    /**
     *  Activity 实现此接口可以接收此事件
     */
    public interface IJoinOrLeaveGr {
        /**
         * 界面重启时，收到此消息
         */
        void onBeforeConfUIRecreate();
    }
    public enum State{
        // 初始状态
        None,
        //开始join or leave
        BeginJoinOrleave,
        //join or leave 成功
        JoinOrleavedSucess,
        //join or leave 失败
        JoinOrleavedFailed,
    }
    /**
     * Each flag is a distinct power of two so that they combine as bits; None (0) means no flag is
     * set.
     */
    public static class UIState{
        //初始值
        public final static int None = 0;
        //显示等待界面
        public final static int ShowingBeginJoinOrleave = 1;
        //正在重启界面
        public final static int Recreating = 1 << 1;
        // 重启完成
        public final static int Recreated = 1 << 2;
        // 等待界面超时
        public final static int RecreateTimeOut = 1 << 3;
        // 设置成功状态时会议界面不存在
        public final static int NOT_KEEP = 1 << 4;
    }
    /**
     * 是否是join backstage，否则就是join green room
     */
    public void setJoinBackStage(boolean joinBackStage) {
        isJoinBackStage = joinBackStage;
    }
    public boolean isJoinBackStage() {
        return isJoinBackStage;
    }
    /**
     * 发送join/leave backstage的结果，只发送一次
     */
    public void checkGrResult(){
        // Once the result is marked handled, later calls return without dispatching until its
        // handled flag is cleared.
        if(mMoveGrResultInfo.isHandled()){
            return;
        }
        mMoveGrResultInfo.setHandled(true);
        // The command carries the conference instance type and the join/leave result command type;
        // the result object itself rides along as the event payload.
        ConfUiCmdData cmdData = new ConfUiCmdData(ConfUtil.getConfinstType2(),ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT);
        ConfUiEvent confUiEvent = new ConfUiEvent(cmdData, mMoveGrResultInfo);
        ConfStateDispatcher.getInstance().getUiCmdHandler().dispatchUiCmd(confUiEvent);
    }
    //push到backstage 或者green room 流程开始结束
    public void setMoveGrResultInfo(JoinLeaveBackstageResult moveGrResultInfo) {
        //必须拷贝
        mMoveGrResultInfo.copyFrom(moveGrResultInfo);
    }
    public void setBeginJoinOrLeaveInfo(BackstageEventData beginJoinOrLeaveInfo) {
        mBeginJoinOrLeaveInfo = beginJoinOrLeaveInfo;
    }
    public BackstageEventData getBeginJoinOrLeaveInfo(){
        return mBeginJoinOrLeaveInfo;
    }
    //获取当前状态
    public State getState(){
        return mState;
    }
    //是否需要隐藏join or leaving 的界面
    public boolean needHideJoinOrLeavingUI(){
        // Example: success with flags 3 (showing, recreating) gives false; after onConfUICreated
        // adds 4, flags are 7 and the answer is true. None or failure hides whatever the flags
        // are.
        return (mState == State.JoinOrleavedFailed
                || mState == State.None
                || (mUIState & UIState.RecreateTimeOut) == UIState.RecreateTimeOut
                || (mUIState & UIState.Recreated) == UIState.Recreated
                || (mState == State.JoinOrleavedSucess  && (mUIState & UIState.NOT_KEEP) == UIState.NOT_KEEP));
    }
    public boolean isNoneUIState(){
        return mUIState == UIState.None;
    }


//-------------------------ui event------------------------------------
    public void setState(State state){
        ZMLog.i(TAG,
                "setState mState =%s, state=%s",
                mState.name(),
                state.name());
        mState = state;
        // With no live conference activity, flags gain Recreating and NOT_KEEP (2 | 16 = 18).
        // NOT_KEEP makes needHideJoinOrLeavingUI true at once, and Recreating stops a later
        // onConfUIStarted from calling recreate.
        if(state == State.JoinOrleavedSucess){
            Activity activity = ZmActivityLifecycleMgr.getInstance().getActivity(ConfActivityHelper.getConfActivityClass().getName());
            ZMLog.i(TAG,
                    "setState activity=%s" + activity);
            if(activity == null){
                mUIState |= UIState.Recreating | UIState.NOT_KEEP;
            }
        }else if(state == State.JoinOrleavedFailed || state == State.BeginJoinOrleave){
            // Starting a move or failing one clears the activity held by ConfGrStateManager.
            ConfGrStateManager confGrStateManager = ConfGrStateManager.getInstance();
            confGrStateManager.setActivity(null);
        }
        onStateOrUIStateChanged();
    }
    //界面启动时根据当前状态显示等待界面或重启界面
    public void onConfUIStarted(Activity activity){
        ZMLog.d(TAG,
                "onConfUIStarted =" + toString());
        // With nothing pending, this clears the manager's activity and returns without notifying
        // the listener.
        if (mState == State.None){
            ConfGrStateManager confGrStateManager = ConfGrStateManager.getInstance();
            confGrStateManager.setActivity(null);
            return;
        }else if(mState == State.BeginJoinOrleave){
            // The waiting screen is shown only from a fresh UI state; later starts in this state
            // find the flag set and do nothing. If the begin info is missing, an
            // IllegalStateException goes to throwRuntimeException instead.
            if( mUIState == UIState.None){
                //弹出等待界面
                mUIState |= UIState.ShowingBeginJoinOrleave;
                if(mBeginJoinOrLeaveInfo != null){
                    GreenRoomTransformActivity.show(activity, mBeginJoinOrLeaveInfo);
                }else{
                    ZmExceptionDumpUtils.throwRuntimeException(
                            new IllegalStateException("JoinOrLeaveGrStateInfo="+toString()));
                }
            }
            return;
        }else if(mState == State.JoinOrleavedSucess){
            // The first start after success makes sure the waiting screen is up, issues one
            // recreate and then returns at the Recreated check. It keeps waiting until
            // onConfUICreated, or a timeout after a retry, sets Recreated.
            if((mUIState & UIState.ShowingBeginJoinOrleave) == 0){
                //弹出等待界面
                if(mBeginJoinOrLeaveInfo != null){
                    GreenRoomTransformActivity.show(activity, mBeginJoinOrLeaveInfo);
                }
                mUIState |= UIState.ShowingBeginJoinOrleave;
            }
            if((mUIState & UIState.Recreating) == 0){
                mUIState |= UIState.Recreating;
                recreate(activity);
            }
            if((mUIState & UIState.Recreated) != UIState.Recreated){

                // One retry after a timeout. For flags 11 (1 | 2 | 8), (11 & ~8) | 2 gives 3, and
                // mTryRecreateInTimeout makes the next timeout count as Recreated instead of
                // retrying again.
                if((mUIState & UIState.RecreateTimeOut) == UIState.RecreateTimeOut){
                    //重置为Recreating
                    mUIState = (mUIState & ~UIState.RecreateTimeOut) | UIState.Recreating;
                    //重新recreate
                    mTryRecreateInTimeout = true;
                    recreate(activity);
                }
                return;
            }

            // Recreated is reached, so the move is finished: the result is dispatched once, and
            // the reset to None makes the listener call below hide the waiting UI.
            ConfGrStateManager confGrStateManager = ConfGrStateManager.getInstance();
            confGrStateManager.setActivity(null);
            checkGrResult();
            //当前状态完成
            mState = State.None;
            mUIState = UIState.None;
        }
        else if(mState == State.JoinOrleavedFailed){
            //失败不处理，退出当前状态
            mState = State.None;
            mUIState = UIState.None;
        }
        onStateOrUIStateChanged();
    }


    //当前UI的Activity执行onDestroy方法
    public void onConfUIDestroyed(){
        ZMLog.d(TAG,
                "onConfUIDestroyed =" + toString());
        // Marking Recreating stops the next onConfUIStarted from starting another recreate while
        // the activity is being rebuilt; it also clears any pending retry. The listener is not
        // notified here.
        if(mState == State.JoinOrleavedSucess){
            mTryRecreateInTimeout = false;
            mUIState |= UIState.Recreating;
        }
    }
    //状态变化时，需要隐藏等待界面则通知监听者
    private void onStateOrUIStateChanged(){
        ZMLog.d(TAG,
                "onStateOrUIStateChanged state=%s mJoingOrLeaveStateListener=" + mJoingOrLeaveStateListener, toString());
        // The listener is only told to hide; nothing here ever asks it to show.
        if(this.mJoingOrLeaveStateListener != null){
            if (needHideJoinOrLeavingUI()){
                this.mJoingOrLeaveStateListener.onHideJoinOrLeavingUI();
            }
        }
    }
    public void onConfUICreated(){
        ZMLog.d(TAG,
                "onConfUICreated =" + toString());
        // Only matters during success; the next onConfUIStarted then sees Recreated and finishes
        // the move.
        if(mState == State.JoinOrleavedSucess){
            mTryRecreateInTimeout = false;
            mUIState |= UIState.Recreated;

            onStateOrUIStateChanged();
        }

    }
    public void onConfUICreateTimeOut(){
        ZMLog.d(TAG,
                "onConfUICreateTimeOut =" + toString());
        if(mState == State.JoinOrleavedSucess){
            // The first timeout sets RecreateTimeOut, which hides the waiting UI and makes the
            // next onConfUIStarted retry; a timeout after that retry is taken as Recreated so the
            // retry does not loop.
            if(mTryRecreateInTimeout){
                mTryRecreateInTimeout = false;
                mUIState |= UIState.Recreated;

                onStateOrUIStateChanged();
            }else{
                mUIState |= UIState.RecreateTimeOut;
                onStateOrUIStateChanged();
            }
        }
    }

    //收到join or leave结束的消息
    public void onConfUIReceiveJoinOrLeaveEnd(ZMActivity activity){
        // An active activity takes the same path as a UI start. An inactive one only triggers a
        // recreate in the success state, when the waiting screen flag is set and no recreate has
        // been issued yet.
        if(activity.isActive()){
            onConfUIStarted(activity);
        }else if(mState == State.JoinOrleavedSucess ) {
            Activity greenRoomActivity = ZmActivityLifecycleMgr.getInstance().getActivity(GreenRoomTransformActivity.class.getName());

            // Returns with no change when neither the transform activity exists nor the waiting
            // screen flag is set.
            if(greenRoomActivity == null
                    && ((mUIState & UIState.ShowingBeginJoinOrleave) != UIState.ShowingBeginJoinOrleave))
            {
                ZMLog.d(TAG,
                        "onConfUIReceiveJoinOrLeaveEnd GreenRoomTransformActivity is not show =" + toString());
                return;
            }
            if((mUIState & UIState.ShowingBeginJoinOrleave) == UIState.ShowingBeginJoinOrleave &&
                    (mUIState & UIState.Recreating) != UIState.Recreating){
                mUIState |= UIState.Recreating;
                recreate(activity);
            }
        }else if(mState == State.JoinOrleavedFailed){
            // Same handling of failure as onConfUIStarted: back to None, then notify, which hides
            // the waiting UI.
            mState = State.None;
            mUIState = UIState.None;
            onStateOrUIStateChanged();
        }
    }
    /**
     * Puts every field back to its initial value; since the state becomes None, a registered
     * listener is told to hide.
     */
    public void reset(){
        ZMLog.d(TAG,
                "reset =" + toString());
        mTryRecreateInTimeout = false;
        mState = State.None;
        mUIState = UIState.None;
        mMoveGrResultInfo.reset();
        mBeginJoinOrLeaveInfo = null;
        onStateOrUIStateChanged();
    }

    /**
     * May be null; onStateOrUIStateChanged then skips the notification.
     */
    public void setJoingOrLeaveStateListener(IJoingOrLeaveStateListener joingOrLeaveStateListener) {
        this.mJoingOrLeaveStateListener = joingOrLeaveStateListener;
    }


    private void recreate(Activity activity) {
        // The activity gets onBeforeConfUIRecreate before it is recreated. An activity that does
        // not implement IJoinOrLeaveGr gets a ClassCastException passed to throwRuntimeException,
        // and the recreate below still runs if that call returns.
        if (activity instanceof IJoinOrLeaveGr) {
            ((IJoinOrLeaveGr) activity).onBeforeConfUIRecreate();
        } else {
            ZmExceptionDumpUtils.throwRuntimeException(new ClassCastException("recreate activity="+activity));
        }
        ZMLog.d(TAG,
                "recreate start state=%s activity=" + activity,
                toString());
        try {
            activity.recreate();
            // Set only after activity.recreate() returns; if that call throws, the flag stays
            // untouched and the exception goes to throwThrowable.
            ConfUiRecreateHelper.setRecreating(true);
        } catch (Exception e) {
            ZmExceptionDumpUtils.throwThrowable(e);
        }

        ZMLog.d(TAG,
                "recreate end state=%s activity=" + activity,
                toString());
    }
    @Override
    public String toString() {
        return "JoinOrLeaveGrStateInfo{" +
                "isJoinBackStage=" + isJoinBackStage +
                ", mState=" + mState.name() +
                ", mUIState=" + mUIState +
                ", mMoveGrResultInfo=" + mMoveGrResultInfo.toString() +
                ", mTryRecreateInTimeout=" + mTryRecreateInTimeout +
                ", mBeginJoinOrLeaveInfo=" + (mBeginJoinOrLeaveInfo == null?"":mBeginJoinOrLeaveInfo.toString()) +
                '}';
    }

}
