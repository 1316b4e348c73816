/*
 * Tracks the app's activities through the platform lifecycle callbacks and turns them into
 * foreground and background signals. Each callback the manager receives is forwarded to the nested
 * ActivityLifecycleCallbackImpl, which keeps the active set, the creation stack, the top activity
 * and a started-minus-stopped count. Count changes report process-level moves at once to the
 * IProcessStateImpl. Pause and resume post runnables that report "in stable" moves to the UI
 * listeners only after the state settles. The finishAllActivity variants walk the shared creation
 * stack.
 */
package us.zoom.androidlib.app.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmOsUtils;

/**
 * A class to manage activity lifecycle.
 */
public class ZmActivityLifecycleMgr implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "ZmActivityLifecycleMgr";
    
    /**
     * Created lazily by getInstance; the nested callbacks also reach the manager through
     * getInstance.
     */
    public static ZmActivityLifecycleMgr mInstance;
    
    /**
     * Receives every forwarded lifecycle callback and owns all activity-tracking state.
     */
    public ActivityLifecycleCallbackImpl mActivityLifecycleCallbackImpl;
    
    /**
     * Main-thread-only listener set; addUIStateListener does not reject null, and a null entry
     * reaches the throwNullPointException branch during dispatch.
     */
    public HashSet<IUIStateListener> mUIStateListeners = new HashSet<IUIStateListener>();

    /**
     * Must be set through setProcessStateImpl before the first activity starts; otherwise the
     * notify and process-move helpers take their throwNullPointException branch.
     */
    public IProcessStateImpl mProcessStateImpl;
    
    /**
     * The thread check runs before the nested Handler is built, so that handler is meant to bind
     * to the main looper.
     */
    public ZmActivityLifecycleMgr() {
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("ZmActivityLifecycleMgr");
        }
        mActivityLifecycleCallbackImpl = new ActivityLifecycleCallbackImpl();
    }

    /**
     * The null check is repeated inside the lock, so two threads that both see null create only
     * one instance.
     */
    public static ZmActivityLifecycleMgr getInstance() {
        if (mInstance == null) {
            synchronized (ZmActivityLifecycleMgr.class) {
                if (mInstance == null) {
                    mInstance = new ZmActivityLifecycleMgr();
                }
            }
        }
        return mInstance;
    }

    /**
     * Called on every activity stop, not only when the started count reaches zero.
     */
    private void notifyMoveToBackground(Activity activity) {
        ZMLog.d(TAG, "notifyMoveToBackground activity=" + activity);
        
        if (mProcessStateImpl != null) {
            mProcessStateImpl.notifyMoveToBackground(activity);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("notifyMoveToBackground");
        }
    }

    /**
     * Runs from mBackgroundRunnable, so it fires only after 500 ms with no active activity.
     */
    private void notifyMoveToBackgroundInStable() {
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("notifyMoveToFrontInStable");
        }
        
        ZMLog.d(TAG,"notifyMoveToFrontInStable");
        
        // HashSet iterators fail fast, so a listener must not add or remove listeners from inside
        // this callback.
        for (IUIStateListener listener :mUIStateListeners) {
            if (listener != null) {
                listener.onUIMoveToBackgroundInStable();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("notifyMoveToBackground");
            }
        }
    }

    /**
     * The process-state object hears first, then each UI listener; both get the same settled
     * activity.
     */
    private void notifyMoveToFrontInStable(Activity activity) {
        ZMLog.d(TAG, "notifyMoveToFrontInStable activity=" + activity);
        
        if (mProcessStateImpl != null) {
            mProcessStateImpl.notifyMoveToFrontInStable(activity);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("notifyMoveToFrontInStable");
        }
        
        onUIMoveToForegroundInStable(activity);
    }

    /**
     * Reached only when the started count drops to zero.
     */
    private void onProcessMoveToBackground(Activity activity) {
        ZMLog.d(TAG, "onProcessMoveToBackground activity=" + activity);
        
        if (mProcessStateImpl != null) {
            mProcessStateImpl.onProcessMoveToBackground(activity);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("onProcessMoveToBackground");
        }
    }

    /**
     * Reached only when the started count goes from zero to one.
     */
    private void onProcessMoveToFront(Activity activity) {
        ZMLog.d(TAG, "onProcessMoveToFront activity=" + activity);
        
        if (mProcessStateImpl != null) {
            mProcessStateImpl.onProcessMoveToFront(activity);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("onProcessMoveToFront");
        }
    }

    /**
     * The loop has the same rule as the background dispatch: no listener changes during iteration.
     */
    private void onUIMoveToForegroundInStable(Activity activity) {
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("onUIMoveToForegroundInStable");
        }
        
        ZMLog.d(TAG, "onUIMoveToForegroundInStable activity=" + activity);
        
        for (IUIStateListener listener :mUIStateListeners) {
            if (listener != null) {
                listener.onUIMoveToForegroundInStable(activity);
            } else {
                ZmExceptionDumpUtils.throwNullPointException("onUIMoveToForegroundInStable");
            }
        }
    }

    /**
     * The set ignores a listener that is already present, so adding it twice still gives one
     * callback.
     */
    public void addUIStateListener(IUIStateListener listener) {
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("addUIStateListener");
        }
        
        mUIStateListeners.add(listener);
    }

    /**
     * Finish All Activity except Activity Name List
     * @param excludeActivityName
     */
    public void finishAllActivity(HashSet<String> excludeActivityName) {
        // Only the create and destroy callbacks change this stack, so finish() does not alter it
        // during the loop.
        LinkedList<Activity> sharedActivityStack = mActivityLifecycleCallbackImpl.getsActivityStack();
        for (Activity activity : sharedActivityStack) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            
            if (excludeActivityName.contains(activity.getClass().getName())) {
                continue;
            }
            
            activity.finish();
        }
    }
    
    /**
     * Finish All Activity except Activity Name List, stopping at the first boundary activity
     * @param excludeActivityName
     * @param boundaryActivities
     */
    public void finishAllActivity(HashSet<String> excludeActivityName, HashSet<String> boundaryActivities) {
        LinkedList<Activity> sharedActivityStack = mActivityLifecycleCallbackImpl.getsActivityStack();
        // The stack is newest-first, so the walk goes from the most recently created activity back
        // toward the oldest.
        for (Activity activity : sharedActivityStack) {
            if (activity == null) {
                continue;
            }

            // This check comes before the finishing check, so a boundary activity that is already
            // finishing still stops the loop. Example: with the stack [C, B, A] and boundary B,
            // only C can be finished.
            if (boundaryActivities.contains(activity.getClass().getName())) {
                break;
            }
            
            if (activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            
            if (excludeActivityName.contains(activity.getClass().getName())) {
                continue;
            }

            activity.finish();
        }
    }

    /**
     * Finish All Activity except top Activity
     * @param excludeTopActivity
     */
    public void finishAllActivity(boolean excludeTopActivity) {
        LinkedList<Activity> sharedActivityStack = mActivityLifecycleCallbackImpl.getsActivityStack();
        for (Activity activity : sharedActivityStack) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            
            // The top activity is the last resumed one (or the last started one in multi-window),
            // not the head of the stack.
            if (excludeTopActivity && activity == mActivityLifecycleCallbackImpl.getTopActivity()) {
                continue;
            }
            
            activity.finish();
        }
    }

    /**
     * Return whether at Front
     * @return
     */
    public boolean isAtFront() {
        return mActivityLifecycleCallbackImpl.isAtFront();
    }

    public Activity getActiveActivity() {
        return mActivityLifecycleCallbackImpl.getActiveActivity();
    }

    public Activity getActivity(String activityName) {
        // Newest-first order means the most recently created instance of that class wins; null is
        // returned when none matches.
        LinkedList<Activity> sharedActivityStack = mActivityLifecycleCallbackImpl.getsActivityStack();
        for (Activity activity : sharedActivityStack) {
            if (activity.getClass().getName().equals(activityName)) {
                return activity;
            }
        }
        
        return null;
    }

    public IProcessStateImpl getProcessStateImpl() {
        return mProcessStateImpl;
    }

    public Activity getTopActivity() {
        return mActivityLifecycleCallbackImpl.getTopActivity();
    }

    /**
     * Each lifecycle override passes its arguments unchanged to the nested implementation.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityLifecycleCallbackImpl.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityLifecycleCallbackImpl.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mActivityLifecycleCallbackImpl.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivityLifecycleCallbackImpl.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        mActivityLifecycleCallbackImpl.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mActivityLifecycleCallbackImpl.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mActivityLifecycleCallbackImpl.onActivityStopped(activity);
    }

    /**
     * Call the method if want to notify IProcessStateImpl of after the startActivity
     * 
     * @param activity
     */
    public void onAfterStartActivity(Activity activity) {
        // Unlike the private notify helpers, this one and onUserInteraction silently skip when no
        // process-state object is set.
        if (mProcessStateImpl != null) {
            mProcessStateImpl.onAfterStartActivity(activity);
        }
    }

    public void onUserInteraction() {
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("onUserInteraction");
        }
        
        ZMLog.d(TAG,"onUserInteraction");
        
        if (mProcessStateImpl != null) {
            mProcessStateImpl.onUserInteraction();
        }
    }

    public void removeUIStateListener(IUIStateListener listener) {
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("removeUIStateListener");
        }
        
        mUIStateListeners.remove(listener);
    }

    /**
     * There is no thread check here, unlike the listener methods.
     */
    public void setProcessStateImpl(IProcessStateImpl processStateImpl) {
        this.mProcessStateImpl = processStateImpl;
    }

    /**
     * The private constructor means only the manager builds this. All fields are plain and read
     * without locks, so callbacks and readers are expected on the main thread.
     */
    public static class ActivityLifecycleCallbackImpl implements Application.ActivityLifecycleCallbacks {

        /**
         * Resumed activities that are neither finishing nor destroyed; the set's iteration order
         * is unspecified.
         */
        public HashSet<Activity> mActiveActivities = new HashSet<Activity>();
        
        /**
         * push puts each new activity at the head, so index 0 is the newest created.
         */
        public LinkedList<Activity> sActivityStack = new LinkedList<Activity>();
        
        public Activity mTopActivity;
        
        /**
         * The no-argument constructor binds the handler to the looper of the creating thread.
         */
        public Handler mHandler = new Handler();
        
        /**
         * Incremented on start and decremented on stop, so it counts started, not yet stopped
         * activities; isAtFront is true while it is above zero.
         */
        public volatile int mActivityCount = 0;
        
        public boolean sHasActivityCreated = false;

        private ActivityLifecycleCallbackImpl() {
        }

        @SuppressLint("NewApi")
        private boolean isInMultiWindowMode(Activity activity) {
            // Before Android N there is no multi-window mode, so the pause and resume branches
            // always apply.
            if (ZmOsUtils.isAtLeastN()) {
                return activity.isInMultiWindowMode();
            }
            return false;
        }
        
        private void performMoveToBackground() {
            ZMLog.d(TAG,"performMoveToBackground");
            
            // Removing the pending runnable first makes repeated pauses restart the 500 ms window
            // instead of queueing several checks.
            mHandler.removeCallbacks(mBackgroundRunnable);
            mHandler.postDelayed(mBackgroundRunnable, 500);
        }
        
        private void performMoveToFront() {
            ZMLog.d(TAG,"performMoveToFront");
            
            // Posting rather than running inline lets the current lifecycle step finish, and the
            // runnable then re-reads the active set.
            mHandler.removeCallbacks(mForegroundRunnable);
            mHandler.post(mForegroundRunnable);
        }

        public Activity getActiveActivity() {
            if (!mActiveActivities.isEmpty()) {
                // When several activities are active, which one is returned depends on HashSet
                // order.
                Iterator<Activity> iter = mActiveActivities.iterator();
                while (iter.hasNext()) {
                    Activity activity = iter.next();
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        return activity;
                    }
                }
            }

            return null;
        }

        public ZMActivity getActiveZmActivity() {
            if (!mActiveActivities.isEmpty()) {
                Iterator<Activity> iter = mActiveActivities.iterator();
                while (iter.hasNext()) {
                    Activity activity = iter.next();
                    if ((activity instanceof ZMActivity) && !activity.isFinishing()
                            && !activity.isDestroyed()) {
                        return (ZMActivity) activity;
                    }
                }
            }
            return null;
        }
        
        public Activity getTopActivity() {
            return mTopActivity;
        }

        /**
         * Null when nothing is resumed or the top activity is not a ZMActivity.
         */
        public ZMActivity getTopZmActivity() {
            if (mTopActivity instanceof ZMActivity) {
                return (ZMActivity) mTopActivity;
            }
            return null;
        }

        public LinkedList<Activity> getsActivityStack() {
            return sActivityStack;
        }
        
        public boolean hasActivityCreated() {
            return sHasActivityCreated;
        }


        public boolean isAppInForeground() {
            // This differs from isAtFront: an activity that is started but paused counts for
            // isAtFront but not here.
            return getActiveActivity() != null;
        }

        /**
         * Return whether at Front
         * @return
         */
        public boolean isAtFront() {
            return mActivityCount > 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ZMLog.d(TAG, "onActivityCreated activity=" + activity);
            sHasActivityCreated = true;
            // The stack only grows here and only shrinks in onActivityDestroyed.
            sActivityStack.push(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ZMLog.d(TAG, "onActivityDestroyed activity=" + activity);
            // Clearing the reference drops a destroyed top activity so it is not returned from
            // getTopActivity.
            if (mTopActivity == activity) {
                mTopActivity = null;
            }
            
            mActiveActivities.remove(activity);
            sActivityStack.remove(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ZMLog.d(TAG, "onActivityPaused activity=" + activity);
            
            // In multi-window a paused activity can still be visible, so its activity set and
            // background timing are handled in onActivityStopped instead.
            if (!isInMultiWindowMode(activity)) {
                mActiveActivities.remove(activity);
                
                performMoveToBackground();
            }
        }
        
        @Override
        public void onActivityResumed(Activity activity) {
            ZMLog.d(TAG, "onActivityResumed activity=" + activity);
            // The top activity is updated even in multi-window, where the active set is left to
            // start and stop.
            mTopActivity = activity;
            
            if (!isInMultiWindowMode(activity)) {
                mActiveActivities.add(activity);

                performMoveToFront();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            ZMLog.d(TAG, "onActivitySaveInstanceState activity=" + activity);
            
            // Saving state drops the activity from the active set early; a later resume adds it
            // back.
            mActiveActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ZMLog.d(TAG, "onActivityStarted activity=" + activity);
            
            ++mActivityCount;
            // Only the transition from zero to one counts. Example: B starts before A stops, so
            // the count goes 1 to 2 and back to 1, with no process move either way.
            if (mActivityCount == 1) {
                ZmActivityLifecycleMgr.getInstance().onProcessMoveToFront(activity);
            }

            // In multi-window, starting, rather than resuming, makes the activity the top activity
            // and an active one.
            if (isInMultiWindowMode(activity)) {
                mTopActivity = activity;
                mActiveActivities.add(activity);

                performMoveToFront();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ZMLog.d(TAG, "onActivityStopped activity=" + activity);
            
            --mActivityCount;
            // This mirrors the start check, so one process-level background report follows each
            // time the last started activity stops.
            if (mActivityCount == 0) {
                ZmActivityLifecycleMgr.getInstance().onProcessMoveToBackground(activity);
            }
            
            ZmActivityLifecycleMgr.getInstance().notifyMoveToBackground(activity);
            mActiveActivities.remove(activity);

            // handle multi-window mode
            if (isInMultiWindowMode(activity)) {
                // Multi-window stops schedule the same debounced check that pauses schedule
                // outside multi-window.
                performMoveToBackground();
            }
        }

        public Runnable mForegroundRunnable = new Runnable() {
            @Override
            public void run() {
                // No report happens if the activity left the active set between posting and
                // running.
                Activity activeActivity = getActiveActivity();
                if (activeActivity != null) {
                    ZmActivityLifecycleMgr.getInstance().notifyMoveToFrontInStable(activeActivity);
                }
            }
        };

        public Runnable mBackgroundRunnable = new Runnable() {
            @Override
            public void run() {
                Activity activeActivity = getActiveActivity();
                // Switching from A to B pauses A, which schedules this check, and then resumes B.
                // When the check runs 500 ms later, B is active, so no background report is sent.
                if (activeActivity == null) {
                    ZmActivityLifecycleMgr.getInstance().notifyMoveToBackgroundInStable();
                }
            }
        };
    }
}
