package app.sync.storage;

public final class StorageTag {
    public final String tag;

    public StorageTag() {
        // Fixed tag joined in front of the storage log prefixes.
        this.tag = "Core_Storage";
    }
}
