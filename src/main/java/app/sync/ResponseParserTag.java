/*
 * Holds the fixed log tag that the parser's message lambdas put in front of their text.
 */
package app.sync;

public final class ResponseParserTag {
    public final String tag;

    public ResponseParserTag() {
        this.tag = "Core_ResponseParser";
    }
}
