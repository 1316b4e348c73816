/*
 * Holds the signed-in user's id, name and profile image for reading only. With no constructor or
 * setters, a new instance reads 0 and null until it is filled. Serializable lets it travel in a
 * Bundle.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;

/**
 * The signed-in user's profile card from the backend.
 */
public class ProfileCardModal implements Serializable {
    private int user_id;
    private String name;
    private String profile_image;

    public int getUserId() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getProfileImage() {
        return profile_image;
    }
}
