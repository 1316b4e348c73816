package com.belrozo.videobox.conference.ui.container.content.dynamic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Takes a panel over the meeting's content down from wherever it is up (from the panel itself). */
public class DynamicLayoutLoader {
    private static final Set<ContainerViewGroupFactory> factories = Collections.newSetFromMap(new WeakHashMap<>());

    static void register(ContainerViewGroupFactory factory) {
        factories.add(factory);
    }

    static void unregister(ContainerViewGroupFactory factory) {
        factories.remove(factory);
    }

    public static void hideLayout(int layoutId) {
        for (ContainerViewGroupFactory factory : new ArrayList<>(factories)) {
            factory.switchContainer(layoutId);
        }
    }
}
