/*
 * Immutable summary of one video course in a bundle, built once with its id, two prices, name,
 * image path and lecture list, and read only through getters.
 */
package com.app.EdugorillaTest1.Modals;

import java.util.ArrayList;

/**
 * A video course offered in a bundle: its prices, name, image path and lectures.
 */
public class VideoMultipleBundleModal {
    private final int video_id;
    /**
     * The original price is kept beside the current one so both can be shown; the class computes
     * no discount itself.
     */
    private final int video_original_price;
    private final int video_current_price;
    private final String video_name;
    private final String video_image_url;
    /**
     * Held by reference as given, and the getter returns this same list, so adding or removing
     * lectures through it changes this bundle's contents.
     */
    private final ArrayList<VideoCourseModal> video_course_modal_list;

    public VideoMultipleBundleModal(int video_id, int video_original_price, int video_current_price, String video_name,
                                    String video_image_url, ArrayList<VideoCourseModal> video_course_modal_list) {
        this.video_id = video_id;
        this.video_original_price = video_original_price;
        this.video_current_price = video_current_price;
        this.video_name = video_name;
        this.video_image_url = video_image_url;
        this.video_course_modal_list = video_course_modal_list;
    }

    public int getVideoId() {
        return video_id;
    }

    public int getVideoOriginalPrice() {
        return video_original_price;
    }

    public int getVideoCurrentPrice() {
        return video_current_price;
    }

    public String getVideoName() {
        return video_name;
    }

    public String getVideoImageUrl() {
        return video_image_url;
    }

    public ArrayList<VideoCourseModal> getVideoCourseModalList() {
        return video_course_modal_list;
    }
}
