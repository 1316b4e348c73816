/*
 * Stores one user's local cart as a single immutable row, with one id field for each kind of item.
 * Only user_id is a primitive int. Every item id is a boxed Integer and may be null.
 */
package com.app.EdugorillaTest1.Modals.LocalDataModals;

/**
 * The user's local cart: one row per user with at most one item of each kind.
 */
public class CartItemDetails {
    public final int user_id;
    /**
     * Boxed so that the field can be null, which a primitive int cannot be.
     */
    public final Integer book_id;
    public final Integer mock_pi_id;
    public final Integer ts_pack_id;
    public final Integer video_course_id;
    public final Integer ebook_course_id;
    public final Integer live_pack_id;

    public CartItemDetails(int user_id, Integer book_id, Integer mock_pi_id, Integer ts_pack_id, Integer video_course_id,
                           Integer ebook_course_id, Integer live_pack_id) {
        this.user_id = user_id;
        this.book_id = book_id;
        this.mock_pi_id = mock_pi_id;
        this.ts_pack_id = ts_pack_id;
        this.video_course_id = video_course_id;
        this.ebook_course_id = ebook_course_id;
        this.live_pack_id = live_pack_id;
    }
}
