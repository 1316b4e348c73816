/*
 * Stand-in for ExoPlayer 2's ParserException (shrunk name f.n.a.b.e2), thrown when media data
 * can't be parsed; ExoPlayer 2 is not on Maven Central.
 */
package f.n.a.b;

import java.io.IOException;

public class e2 extends IOException {

    public e2(String message, Throwable cause) {
        super(message, cause);
    }

    /** ParserException.createForMalformedContainer(message, cause). */
    public static e2 a(String message, Throwable cause) {
        return new e2(message, cause);
    }
}
