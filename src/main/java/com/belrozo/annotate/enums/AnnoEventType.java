/*
 * Annotation event kinds; only the start of an export exists.
 */
package com.belrozo.annotate.enums;

public enum AnnoEventType {
    ANNO_EVENT_EXPORT_START
}
