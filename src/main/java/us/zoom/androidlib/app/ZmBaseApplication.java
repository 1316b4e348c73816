/*
 * Application base that publishes itself as a static Context and keeps a shared resource
 * configuration in step with system changes. It forwards every activity lifecycle event to the
 * ZmActivityLifecycleMgr singleton. onCreate stores the instance first and registers one lifecycle
 * callback for the whole process. Creation events also raise the flag that an activity has been
 * created.
 */
package us.zoom.androidlib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;
import us.zoom.androidlib.utils.ZmResConfigurationUtils;

public class ZmBaseApplication extends Application {
    /**
     * Holds the process-wide context. It is null until onCreate runs or setApplication is called,
     * and the setter accepts any Context.
     */
    public static Context mApplication;

    public static Context getApplication() {
        return mApplication;
    }

    public static void setApplication(Context context) {
        mApplication = context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes each new configuration on after the superclass handles it, so code reading
        // ZmResConfigurationUtils sees the current one.
        ZmResConfigurationUtils.setConfiguration(newConfig);
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so getApplication already returns this instance during the
        // superclass work and every later callback.
        setApplication(this);
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Set on every creation, not just the first; nothing in this class clears it.
                ZMActivity.setHasActivityCreated(true);
                ZmActivityLifecycleMgr.getInstance().onActivityCreated(activity, bundle);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ZmActivityLifecycleMgr.getInstance().onActivityDestroyed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ZmActivityLifecycleMgr.getInstance().onActivityPaused(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ZmActivityLifecycleMgr.getInstance().onActivityResumed(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                ZmActivityLifecycleMgr.getInstance().onActivitySaveInstanceState(activity, bundle);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ZmActivityLifecycleMgr.getInstance().onActivityStarted(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ZmActivityLifecycleMgr.getInstance().onActivityStopped(activity);
            }
        });
    }
}
