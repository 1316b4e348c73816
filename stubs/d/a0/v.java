/*
 * Stand-in for ExoPlayer 2's assertion helpers (com.google.android.exoplayer2.util.Assertions),
 * which the shrunk build merged into d.a0.v; ExoPlayer 2 is not on Maven Central.
 */
package d.a0;

public class v {

    /** Assertions.checkState(expression, errorMessage): throws when expression is false. */
    public static void H(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
