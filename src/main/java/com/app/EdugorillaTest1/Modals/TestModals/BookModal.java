/*
 * Immutable value holder for one book: the constructor sets all five fields once and the getters
 * only read them back, so a BookModal never changes after it is built.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

/**
 * A printed book on sale: its prices, its name, and its images (a JSON text of image paths).
 */
public class BookModal {
    private final int book_id;
    /**
     * The original price is kept beside the current one so a listing can show both; the class does
     * no arithmetic on either.
     */
    private final int book_original_price;
    private final int book_current_price;
    private final String book_name;
    private final String image_url;

    public BookModal(int book_id, int book_original_price, int book_current_price, String book_name, String image_url) {
        this.book_id = book_id;
        this.book_original_price = book_original_price;
        this.book_current_price = book_current_price;
        this.book_name = book_name;
        this.image_url = image_url;
    }

    public int getBookId() {
        return book_id;
    }

    public int getBookOriginalPrice() {
        return book_original_price;
    }

    public int getBookCurrentPrice() {
        return book_current_price;
    }

    public String getBookName() {
        return book_name;
    }

    public String getImageUrl() {
        return image_url;
    }
}
