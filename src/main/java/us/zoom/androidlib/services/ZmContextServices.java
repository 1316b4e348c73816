package us.zoom.androidlib.services;

import java.util.HashMap;

/**
 * Process-wide registry of services, keyed by the class they are looked up with.
 */
public class ZmContextServices {

    public static final ZmContextServices instance = new ZmContextServices();
    public final HashMap<Class, Object> services = new HashMap<>();

    public static ZmContextServices getInstance() {
        return instance;
    }

    /**
     * Returns the service registered under serviceClass, or null when none is.
     */
    public Object getService(Class serviceClass) {
        return services.get(serviceClass);
    }
}
