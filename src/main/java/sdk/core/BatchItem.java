package sdk.core;

/**
 * A batch parsed from a configuration response.
 */
public final class BatchItem {
}
