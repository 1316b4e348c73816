/*
 * Builds the log prefix for the config response parser from the parser's tag, as a zero-argument
 * Kotlin function so the text is made only when invoked.
 */
package app.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParseConfigApiResponseMessage extends Lambda implements Function0 {
    public final ResponseParserTag parser;

    @Override
    public Object invoke() {
        // String concatenation of the tag and label; a null tag would come out as "null".
        return Intrinsics.stringPlus(this.parser.tag, " parseConfigApiResponse() : ");
    }

    public ParseConfigApiResponseMessage(ResponseParserTag parser) {
        super(0);
        this.parser = parser;
    }
}
