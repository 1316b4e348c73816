package sdk.core;

/**
 * A user attribute parsed from a configuration response.
 */
public final class AttributeItem {
}
