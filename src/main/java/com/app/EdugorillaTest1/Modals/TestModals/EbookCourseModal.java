/*
 * Immutable record of one ebook course, holding its priced summary and its contents: every field
 * is set once by the constructor and read back through getters.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.util.ArrayList;

/**
 * An ebook course on sale: its name, image path, prices and the ebooks it holds.
 */
public class EbookCourseModal {
    private final int ebook_course_id;
    private final String ebook_course_name;
    private final String ebook_course_image_url;
    /**
     * The original and current prices are separate ints so a screen can show a struck-through full
     * price beside the price paid.
     */
    private final int original_ebook_course_price;
    private final int current_ebook_price;
    private final ArrayList<EbookModal> ebook_course_modal_list;

    public EbookCourseModal(int ebook_course_id, String ebook_course_name, String ebook_course_image_url,
                            int original_ebook_course_price, int current_ebook_price, ArrayList<EbookModal> ebook_course_modal_list) {
        this.ebook_course_id = ebook_course_id;
        this.ebook_course_name = ebook_course_name;
        this.ebook_course_image_url = ebook_course_image_url;
        this.original_ebook_course_price = original_ebook_course_price;
        this.current_ebook_price = current_ebook_price;
        // The list is stored as passed, not copied, so later changes the caller makes to it show
        // through getEbookCourseModalList.
        this.ebook_course_modal_list = ebook_course_modal_list;
    }

    public int getEbookCourseId() {
        return ebook_course_id;
    }

    public String getEbookCourseName() {
        return ebook_course_name;
    }

    public String getEbookCourseImageUrl() {
        return ebook_course_image_url;
    }

    public int getOriginal_ebook_course_price() {
        return original_ebook_course_price;
    }

    public int getCurrent_ebook_price() {
        return current_ebook_price;
    }

    public ArrayList<EbookModal> getEbookCourseModalList() {
        return ebook_course_modal_list;
    }
}
