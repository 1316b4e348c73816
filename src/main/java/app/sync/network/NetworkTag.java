package app.sync.network;

public final class NetworkTag {
    public final String tag;

    public NetworkTag() {
        // Fixed tag joined in front of the network log prefixes.
        this.tag = "Core_Network";
    }
}
