/*
 * Lazily builds the log prefix for converting a remote log to JSON, from the network tag, as a
 * zero-argument function called only when needed.
 */
package app.sync.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteLogJsonMessage extends Lambda implements Function0 {
    public final NetworkTag api;

    @Override
    public Object invoke() {
        return Intrinsics.stringPlus(this.api.tag, " remoteLogToJson() : ");
    }

    public RemoteLogJsonMessage(NetworkTag api) {
        super(0);
        this.api = api;
    }
}
