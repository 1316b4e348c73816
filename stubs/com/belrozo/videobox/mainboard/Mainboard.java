/*
 * Stand-in for the meeting engine's main board (native, not rebuilt): it is initialized when the
 * engine comes up (PTApp joins a meeting) by loading the engine's native library
 * (target/libmeetingengine.so, built from stubs/native), whose calls the engine's Java stand-ins
 * answer. A copy of the library is loaded, so that each class loader running the app (one per
 * Robolectric sandbox) gets its own.
 */
package com.belrozo.videobox.mainboard;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Mainboard {
    public static File library = new File("target/libmeetingengine.so");
    private static Mainboard mainboard;

    public boolean initialized;

    /** The main board once the engine came up; null before. */
    public static Mainboard getMainboard() {
        return mainboard;
    }

    /** Brings the engine up (once): its native library is loaded. */
    public static synchronized void initialize() {
        if (mainboard != null) {
            return;
        }
        try {
            File copy = File.createTempFile("meetingengine", ".so");
            copy.deleteOnExit();
            Files.copy(library.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.load(copy.getAbsolutePath());
        } catch (IOException e) {
            throw new IllegalStateException("the engine's library " + library + " can't be loaded", e);
        }
        mainboard = new Mainboard();
        mainboard.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
