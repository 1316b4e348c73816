/*
 * Stand-in for the MoEngage push and analytics SDK (no registry serves it): an SDK instance built
 * for one app id, of which the last one initialised is kept.
 */
package com.moengage.core;

import android.app.Application;

public class MoEngage {
    public static MoEngage initialised;
    public final Application application;
    public final String appId;

    private MoEngage(Builder builder) {
        application = builder.application;
        appId = builder.appId;
    }

    public static void initialise(MoEngage moEngage) {
        initialised = moEngage;
    }

    public static class Builder {
        private final Application application;
        private final String appId;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
