/*
 * Names four annotation bitmap kinds: feedback, content, spotlight, name tag.
 */
package com.belrozo.annotate.enums;

public enum AnnoBitmapType {
    ANNO_BITMAP_TYPE_FEEDBACK,
    ANNO_BITMAP_TYPE_CONTENT,
    ANNO_BITMAP_TYPE_SPOLIGHT,
    ANNO_BITMAP_TYPE_NAME_TAG
}
