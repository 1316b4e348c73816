package com.app.EdugorillaTest1.Modals.TestModals;

/**
 * A plan of a test series pack: its length in days, current and original prices, and the pack's
 * URL (the pack id is a segment of it).
 */
public class MultiplePlansModal {
    private int days;
    private int ts_current_price;
    private int ts_original_price;
    private String url;
    private boolean show_popular_ribbon;
    private String meta_url;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getTsCurrentPrice() {
        return ts_current_price;
    }

    public void setTsCurrentPrice(int ts_current_price) {
        this.ts_current_price = ts_current_price;
    }

    public int getTsOriginalPrice() {
        return ts_original_price;
    }

    public void setTsOriginalPrice(int ts_original_price) {
        this.ts_original_price = ts_original_price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShow_popular_ribbon(boolean show_popular_ribbon) {
        this.show_popular_ribbon = show_popular_ribbon;
    }

    public void setMeta_url(String meta_url) {
        this.meta_url = meta_url;
    }
}
