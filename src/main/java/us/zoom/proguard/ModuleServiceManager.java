package us.zoom.proguard;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.ZmMeetingServiceImpl;
import com.belrozo.videobox.confapp.bo.ZmBOServiceImpl;

import java.util.ArrayList;
import java.util.List;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.template.ModuleMessage;
import us.zoom.module.ZmModules;
import us.zoom.module.api.IZmService;

/**
 * The modules' services, made once on first use from the routed classes: a service is asked for
 * by its interface, whose simple name is the class's route name. Messages a module sends go to
 * every other module's service.
 */
public class ModuleServiceManager {
    private static final ModuleServiceManager instance = new ModuleServiceManager();
    private static final Class<?>[] ROUTES = {ZmMeetingServiceImpl.class, ZmBOServiceImpl.class};
    private List<IZmService> services;

    public static ModuleServiceManager getInstance() {
        return instance;
    }

    private List<IZmService> services() {
        if (services == null) {
            services = new ArrayList<>();
            for (Class<?> route : ROUTES) {
                try {
                    IZmService service = (IZmService) route.getDeclaredConstructor().newInstance();
                    service.init(VideoBoxApplication.getInstance());
                    services.add(service);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(route.getName(), e);
                }
            }
        }
        return services;
    }

    /** The service routed under the interface's name, or null. */
    public <T> T getService(Class<T> api) {
        for (IZmService service : services()) {
            ZmRoute route = service.getClass().getAnnotation(ZmRoute.class);
            if (route.name().equals(api.getSimpleName())) {
                return api.cast(service);
            }
        }
        return null;
    }

    public void sendMessage(ModuleMessage<?> msg) {
        for (IZmService service : services()) {
            if (ZmModules.valueOf(service.getModuleName()).ordinal() != msg.getModuleType()) {
                service.onMessageReceived(msg);
            }
        }
    }
}
