/*
 * Pairs a local avatar file path with a Key made of a user id and a URL. Two keys are equal only
 * when both fields match, and the hash is built from the same two fields, so a Key can serve as a
 * hash map key.
 */
package com.belrozo.annotate.data;

import java.util.Objects;

public class AnnoUserAvatarInfo {
    public final Key mKey;
    public final String localFilePath;

    public AnnoUserAvatarInfo(String localFilePath, Key key) {
        this.localFilePath = localFilePath;
        mKey = key;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public Key getmKey() {
        return mKey;
    }

    public static class Key {
        public final String url;
        public final String userId;

        public Key(String userId, String url) {
            this.userId = userId;
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || Key.class != o.getClass()) return false;
            Key key = (Key) o;
            // Both fields must be non-null, because equals calls equals on them directly.
            return userId.equals(key.userId) && url.equals(key.url);
        }

        @Override
        public int hashCode() {
            return Objects.hash(userId, url);
        }
    }
}
