package com.app.EdugorillaTest1.Modals;

/**
 * One learner on the leaderboard: user id, name, score (average percent) and profile image address (null when the
 * learner has none).
 */
public class LeaderBoardModal {
    private final int user_id;
    private final String name;
    private final double value;
    private final String student_profile_image;

    public LeaderBoardModal(int user_id, String name, double value, String student_profile_image) {
        this.user_id = user_id;
        this.name = name;
        this.value = value;
        this.student_profile_image = student_profile_image;
    }

    public int getUserId() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public String getStudentProfileImage() {
        return student_profile_image;
    }
}
