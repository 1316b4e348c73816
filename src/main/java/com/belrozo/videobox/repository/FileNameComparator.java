package com.belrozo.videobox.repository;

import com.belrozo.videobox.view.mm.MMZoomFile;

import f.n.a.f.j0.m_2;

import java.util.Comparator;

import us.zoom.androidlib.utils.ZmLocaleUtils;

public final class FileNameComparator<T> implements Comparator<MMZoomFile> {
    @Override
    public final int compare(MMZoomFile t, MMZoomFile t1) {
        // Names are lower-cased with the app's default locale, so case does not affect order. A
        // missing name is passed on as null.
        return m_2.P(t.getFileName() == null ? null :
                t.getFileName().toLowerCase(ZmLocaleUtils.getLocalDefault()), t1.getFileName() == null ? null :
                t1.getFileName().toLowerCase(ZmLocaleUtils.getLocalDefault()));
    }
}
