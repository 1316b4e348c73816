package com.app.EdugorillaTest1.Modals;

/**
 * A video course package: its id, name and image (a backend path online, a local file address
 * when downloaded).
 */
public class MultipleVideoCoursesModal {
    private final int package_id;
    private final String video_package_name;
    private final String video_package_image_url;

    public MultipleVideoCoursesModal(int package_id, String video_package_name, String video_package_image_url) {
        this.package_id = package_id;
        this.video_package_name = video_package_name;
        this.video_package_image_url = video_package_image_url;
    }

    public int getPackageId() {
        return package_id;
    }

    public String getVideoPackageName() {
        return video_package_name;
    }

    public String getVideoPackageImageUrl() {
        return video_package_image_url;
    }
}
