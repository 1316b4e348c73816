/*
 * Maps numeric request codes to enum constants and back, with each constant carrying a long value.
 * fromNumber delegates to the nested Companion, whose findByValue scans values() for a match. It
 * throws NoSuchElementException when nothing matches: 1 yields RequestTypeDeepLink, while 7
 * throws.
 */
package com.belrozo.videobox.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.NoSuchElementException;

public enum RequestType {
    RequestTypeNone(0L),
    RequestTypeDeepLink(1L),
    ;

    public static final Companion Companion = new Companion(null);
    public final long value;

    RequestType(long value) {
        this.value = value;
    }

    /**
     * Returns a new array on each call, listing the constants in declaration order.
     */
    public static final RequestType[] getEntries() {
        return new RequestType[]{RequestTypeNone, RequestTypeDeepLink};
    }

    public static final RequestType fromNumber(long number) {
        return Companion.findByValue(number);
    }

    public final long getValue() {
        return this.value;
    }

    public static final class Companion {

        public Companion() {

        }

        /**
         * The marker argument is ignored; this constructor only chains to the no-argument one, and
         * the static Companion field passes null for it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RequestType findByValue(long number) {
            for (RequestType requestType : RequestType.values()) {
                if (requestType.getValue() == number) {
                    return requestType;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
