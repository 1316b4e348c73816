/*
 * Orders files by name without regard to case, lowering each name in the app's default locale; the
 * type parameter T plays no part.
 */
package com.belrozo.videobox.repository;

import kotlin.comparisons.ComparisonsKt;

import com.belrozo.videobox.view.mm.MMZoomFile;

import java.util.Comparator;

import us.zoom.androidlib.utils.ZmLocaleUtils;

public final class FileNameComparator<T> implements Comparator<MMZoomFile> {
    @Override
    public final int compare(MMZoomFile t, MMZoomFile t1) {
        // Kotlin's compareValues ranks a null name before any non-null name, and two nulls as
        // equal.
        return ComparisonsKt.compareValues(t.getFileName() == null ? null :
                t.getFileName().toLowerCase(ZmLocaleUtils.getLocalDefault()), t1.getFileName() == null ? null :
                t1.getFileName().toLowerCase(ZmLocaleUtils.getLocalDefault()));
    }
}
