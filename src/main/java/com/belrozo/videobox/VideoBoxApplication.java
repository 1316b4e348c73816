package com.belrozo.videobox;

import android.content.Context;

import us.zoom.androidlib.app.ZmBaseApplication;

/**
 * The meeting module's application.
 */
public class VideoBoxApplication extends ZmBaseApplication {

    /**
     * The running application; it must be this module's (an IllegalStateException otherwise).
     */
    public static VideoBoxApplication getNonNullInstance() {
        if (!(getApplication() instanceof VideoBoxApplication)) {
            throw new IllegalStateException("VideoBoxApplication is not the running application");
        }
        return (VideoBoxApplication) getApplication();
    }

    /**
     * The running application when it is this module's, else null.
     */
    public static VideoBoxApplication getInstance() {
        return getApplication() instanceof VideoBoxApplication ? (VideoBoxApplication) getApplication() : null;
    }

    /** The application's context, or null before the application is created. */
    public static Context getGlobalContext() {
        return getApplication();
    }
}
