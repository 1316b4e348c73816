/*
 * Starts activities on behalf of an Activity, Fragment or Context after two checks: null inputs
 * are ignored, and any source whose exact runtime class was added to the static blacklist is
 * refused with a call-stack print instead of a launch. After a launch that does not throw,
 * ZmActivityLifecycleMgr is told which activity did the launching. The Activity overloads catch
 * ActivityNotFoundException, log it and return false, while the Fragment and Context overloads let
 * it propagate. A class has to be blacklisted before the start calls it should block, since
 * entries only affect later checks.
 */
package us.zoom.androidlib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;

import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;
import us.zoom.androidlib.util.ZMLog;

@SuppressLint("StartActivity")
public class ZmActivityUtils {
    public static final String TAG = "ZmActivityUtils";

    /**
     * Matched with getClass, so a subclass of a listed activity is not blocked unless it is added
     * itself; nothing in this class removes entries.
     */
    public static HashSet<Class<?>> mBlackListSourceActivity = new HashSet<>();

    public static void addBlackListSourceActivity(@NonNull Class<?> clazz) {
        mBlackListSourceActivity.add(clazz);
    }

    public static void startActivity(@Nullable Fragment fragment, @Nullable Intent intent) {
        if (intent == null || fragment == null) return;
        // A fragment not attached to an activity yields null here and the call does nothing,
        // because both the blacklist check and the lifecycle notice need the host activity.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        if (mBlackListSourceActivity.contains(activity.getClass())) {
            ZmAppUtils.printFunctionCallStack("startActivity(@Nullable Fragment fragment, @Nullable Intent intent)"
                    + " it can not start another activity with " + activity.getClass());
            return;
        }
        // Not wrapped in a try, so a missing target activity throws to the caller and the
        // lifecycle notice is skipped.
        fragment.startActivity(intent);
        ZmActivityLifecycleMgr.getInstance().onAfterStartActivity(activity);
    }

    public static boolean startActivity(@Nullable Activity activity, @Nullable Intent intent) {
        if (intent == null || activity == null) return false;
        if (mBlackListSourceActivity.contains(activity.getClass())) {
            ZmAppUtils.printFunctionCallStack("startActivity(@Nullable Activity activity, @Nullable Intent intent)"
                    + " it can not start another activity with " + activity.getClass());
            return false;
        }
        try {
            activity.startActivity(intent);
            // Runs only after startActivity returned normally, so a failed launch is never
            // reported to the lifecycle manager.
            ZmActivityLifecycleMgr.getInstance().onAfterStartActivity(activity);
            return true;
        } catch (ActivityNotFoundException exception) {
            ZMLog.e(TAG, exception, "");
            return false;
        }
    }

    /**
     * 尽量别使用这个方法，除非传入的 context 是一个 activity，否则就启动不了
     */
    public static void startActivityByContext(@Nullable Context context, @Nullable Intent intent) {
        if (intent == null || context == null) return;
        // The blacklist check uses the context's own class, so an application or wrapper context
        // never matches an activity entry.
        if (mBlackListSourceActivity.contains(context.getClass())) {
            ZmAppUtils.printFunctionCallStack("startActivityForeground(Context context, Intent intent)"
                    + " it can not start another activity with " + context.getClass());
            return;
        }
        context.startActivity(intent);
        // Contexts that are not activities are started without a lifecycle notice.
        if (context instanceof Activity) ZmActivityLifecycleMgr.getInstance().onAfterStartActivity((Activity) context);
    }

    public static boolean startActivityForResult(
            @Nullable Activity activity,
            @Nullable Intent intent,
            int requestCode
    ) {
        if (intent == null || activity == null) return false;
        if (mBlackListSourceActivity.contains(activity.getClass())) {
            ZmAppUtils.printFunctionCallStack("startActivityForResult Activity activity, Intent intent, int requestCode"
                    + " it can not start another activity with " + activity.getClass());
            return false;
        }
        try {
            // requestCode comes back to this activity's onActivityResult when the launched
            // activity finishes.
            activity.startActivityForResult(intent, requestCode);
            ZmActivityLifecycleMgr.getInstance().onAfterStartActivity(activity);
            return true;
        } catch (ActivityNotFoundException exception) {
            ZMLog.e(TAG, exception, "");
            return false;
        }
    }

    public static boolean startActivityForResult(
            @Nullable Fragment fragment,
            @Nullable Intent intent,
            int requestCode
    ) {
        if (intent == null || fragment == null) return false;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return false;
        if (mBlackListSourceActivity.contains(activity.getClass())) {
            ZmAppUtils.printFunctionCallStack("startActivityForResult(Fragment fragment, Intent intent, int requestCode)"
                    + " it can not start another activity with " + activity.getClass());
            return false;
        }
        // Launched through the fragment so the result reaches the fragment's onActivityResult,
        // while the blacklist check and the notice still use the host activity.
        fragment.startActivityForResult(intent, requestCode);
        ZmActivityLifecycleMgr.getInstance().onAfterStartActivity(activity);
        return true;
    }

    /**
     * 尽量别使用这个方法，除非传入的 context 是一个 activity，否则就启动不了
     */
    public static void startActivityForeground(@Nullable Context context, @Nullable Intent intent) {
        // Same steps as startActivityByContext: the context's own class is checked against the
        // blacklist, and the lifecycle manager is notified only when the context is an Activity.
        if (intent == null || context == null) return;
        if (mBlackListSourceActivity.contains(context.getClass())) {
            ZmAppUtils.printFunctionCallStack("startActivityForeground(Context context, Intent intent)"
                    + " it can not start another activity with " + context.getClass());
            return;
        }
        context.startActivity(intent);
        if (context instanceof Activity) ZmActivityLifecycleMgr.getInstance().onAfterStartActivity((Activity) context);
    }

}
