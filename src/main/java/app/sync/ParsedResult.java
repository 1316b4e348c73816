/*
 * Collects parsed attributes and batches; each LinkedHashSet keeps first-insertion order and drops
 * equal duplicates.
 */
package app.sync;

import java.util.LinkedHashSet;
import java.util.Set;

import sdk.core.AttributeItem;
import sdk.core.BatchItem;

public final class ParsedResult {
    public final Set<AttributeItem> attributes = new LinkedHashSet();
    public final Set<BatchItem> batches = new LinkedHashSet();
}
