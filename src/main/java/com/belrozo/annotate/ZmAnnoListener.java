package com.belrozo.annotate;

/**
 * Told by the annotation engine about its results.
 */
public interface ZmAnnoListener {

    void onExportSingleDone(boolean success);
}
