/*
 * Plants two recording trees in LogRouter's static trees array, then calls the static helpers and
 * the broadcast tree, and checks that both trees saw the same six calls in order. The expected
 * list also fixes the level mapping: LogRouter.debug reaches each tree's debug2 and verbose its
 * verbose2, while broadcast.debug reaches debug itself. The @After resets the array to EMPTY_TREES
 * because it is static and would otherwise keep these trees for later tests.
 */
package app.logging;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** LogRouter's calls fanned out to the planted trees. */
public class LogRouterTest {
    /** Writes down each call it gets as "level message args". */
    static class RecordingTree extends LogRouter.LogTree {
        final List<String> calls = new ArrayList<>();

        void note(String level, String str, Object[] args) {
            // The format string is stored as given, with its arguments listed apart, so
            // debug("page %d", 2) records "debug2 page %d [2]" and a call without arguments shows
            // [].
            calls.add(level + " " + str + " " + Arrays.toString(args));
        }

        @Override public void info(String str, Object... args) { note("info", str, args); }
        @Override public void error(Throwable th) { calls.add("error " + th.getMessage()); }
        @Override public void debug(String str, Object... args) { note("debug", str, args); }
        @Override public void warnThrowable(Throwable th) { calls.add("warnThrowable " + th.getMessage()); }
        @Override public void debug2(String str, Object... args) { note("debug2", str, args); }
        @Override public void verbose2(String str, Object... args) { note("verbose2", str, args); }
    }

    @After
    public void unplant() {
        LogRouter.trees = LogRouter.EMPTY_TREES;
    }

    @Test
    public void everyCallReachesEveryPlantedTreeAtItsLevel() {
        RecordingTree first = new RecordingTree();
        RecordingTree second = new RecordingTree();
        LogRouter.trees = new LogRouter.LogTree[] {first, second};

        LogRouter.info("joined %s", "room-1");
        LogRouter.error(new IllegalStateException("lost"));
        LogRouter.debug("page %d", 2);
        LogRouter.verbose("tick");
        LogRouter.broadcast.debug("direct %s", "d");
        LogRouter.broadcast.warnThrowable(new RuntimeException("slow"));

        List<String> expected = Arrays.asList(
                "info joined %s [room-1]",
                "error lost",
                "debug2 page %d [2]",
                "verbose2 tick []",
                "debug direct %s [d]",
                "warnThrowable slow");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }
}
