/*
 * Lazily builds the config API log prefix from the network tag, as a zero-argument function that
 * makes the string only when invoked.
 */
package app.sync.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigApiMessage extends Lambda implements Function0 {
    public final NetworkTag api;

    @Override
    public Object invoke() {
        return Intrinsics.stringPlus(this.api.tag, " configApi() : ");
    }

    public ConfigApiMessage(NetworkTag api) {
        super(0);
        this.api = api;
    }
}
