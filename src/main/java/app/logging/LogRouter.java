/*
 * Fans each log call out to every LogTree in a shared array. The static helpers forward to the
 * broadcast tree, which loops over the current trees array and calls the same method on each
 * entry. While trees holds the default empty array, nothing is logged.
 */
package app.logging;

import java.util.ArrayList;

public final class LogRouter {
    /**
     * Shared zero-length array used as the starting value of trees, so a broadcast loops zero
     * times until trees is replaced.
     */
    public static final LogTree[] EMPTY_TREES = new LogTree[0];

    // Allocated and discarded; has no effect on routing.
    static {
        new ArrayList<LogTree>();
    }

    /**
     * Volatile, so an array assigned on one thread is seen by loops on others. Each loop reads the
     * field once, so a broadcast already running keeps the array it started with.
     */
    public static volatile LogTree[] trees = EMPTY_TREES;

    public static void info(String str, Object... objArr) {
        broadcast.info(str, objArr);
    }
    public static void error(Throwable th) {
        broadcast.error(th);
    }
    public static void debug(String str, Object... objArr) {
        // Forwards to debug2, not debug, so each tree receives these calls on its debug2 method;
        // verbose below likewise uses verbose2.
        broadcast.debug2(str, objArr);
    }
    public static void verbose(String str, Object... objArr) {
        broadcast.verbose2(str, objArr);
    }

    /** Return a tree which writes to all known trees. */
    public static final LogTree broadcast = new LogTree() {
        @Override
        public void info(String str, Object... args) {
            for (LogTree tree : trees)
                tree.info(str, args);
        }

        @Override
        public void error(Throwable th) {
            for (LogTree tree : trees)
                tree.error(th);
        }

        @Override
        public void debug(String str, Object... args) {
            for (LogTree tree : trees)
                tree.debug(str, args);
        }

        @Override
        public void warnThrowable(Throwable th) {
            for (LogTree tree : trees)
                tree.warnThrowable(th);
        }

        @Override
        public void debug2(String str, Object... args) {
            for (LogTree tree : trees)
                tree.debug2(str, args);
        }

        @Override
        public void verbose2(String str, Object... args) {
            for (LogTree tree : trees)
                tree.verbose2(str, args);
        }
    };


    /**
     * Base for log sinks. A subclass implements all six methods, and the broadcast tree forwards
     * each call unchanged.
     */
    public abstract static class LogTree {
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        public abstract void info(String str, Object... args);

        public abstract void error(Throwable th);

        public abstract void debug(String str, Object... args);

        public abstract void warnThrowable(Throwable th);

        public abstract void debug2(String str, Object... args);

        public abstract void verbose2(String str, Object... args);
    }
}
