package com.app.EdugorillaTest1.Modals.TestModals;

/**
 * An ebook of an ebook course, as the course's contents list shows it.
 */
public class EbookModal {
    private final String ebook_name;
    private final int ebook_type;

    public EbookModal(String ebook_name, int ebook_type) {
        this.ebook_name = ebook_name;
        this.ebook_type = ebook_type;
    }

    public String getEbookName() {
        return ebook_name;
    }
}
