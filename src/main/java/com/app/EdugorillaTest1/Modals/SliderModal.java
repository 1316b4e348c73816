package com.app.EdugorillaTest1.Modals;

/**
 * A banner of the home slider: an offer opening a page (offer type 1) or putting packages in the
 * cart with a coupon.
 */
public class SliderModal {
    private int offer_type;
    private String target_url;
    private String image_url;
    private String coupan_code;
    private int package_id;
    private int book_id;
    private int pi_id;

    public int getOffer_type() {
        return offer_type;
    }

    public String getTarget_url() {
        return target_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCoupan_code() {
        return coupan_code;
    }

    public int getPackageId() {
        return package_id;
    }

    public int getBookId() {
        return book_id;
    }

    public int getPiId() {
        return pi_id;
    }
}
