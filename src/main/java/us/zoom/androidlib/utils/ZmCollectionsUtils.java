package us.zoom.androidlib.utils;

import java.util.Collection;

/**
 * Collection helpers that treat null like an empty collection.
 */
public class ZmCollectionsUtils {

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
