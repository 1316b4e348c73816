/*
 * Lazily builds the log prefix for adding or updating a device attribute from the storage tag, as
 * a zero-argument function called only when needed.
 */
package app.sync.storage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddOrUpdateDeviceAttributeMessage extends Lambda implements Function0 {
    public final StorageTag parser;

    @Override
    public Object invoke() {
        return Intrinsics.stringPlus(this.parser.tag, " addOrUpdateDeviceAttribute() : ");
    }

    public AddOrUpdateDeviceAttributeMessage(StorageTag parser) {
        super(0);
        this.parser = parser;
    }
}
