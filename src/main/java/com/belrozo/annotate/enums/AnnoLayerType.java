/*
 * Names the two annotation layers: feedback and content.
 */
package com.belrozo.annotate.enums;

public enum AnnoLayerType {
    ANNO_LAYER_TYPE_FEEDBACK,
    ANNO_LAYER_TYPE_CONTENT
}
