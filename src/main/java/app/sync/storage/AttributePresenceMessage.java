/*
 * Lazily builds the log prefix for the attribute cache presence check from the storage tag, as a
 * zero-argument function called only when needed.
 */
package app.sync.storage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AttributePresenceMessage extends Lambda implements Function0 {
    public final StorageTag parser;

    @Override
    public Object invoke() {
        return Intrinsics.stringPlus(this.parser.tag, " isAttributePresentInCache() : ");
    }

    public AttributePresenceMessage(StorageTag parser) {
        super(0);
        this.parser = parser;
    }
}
