/*
 * Parses an exam's quiz list from JSON. The list is read from the "quiz_lists" key, and each Quiz
 * is filled by its own field names.
 */
package com.app.EdugorillaTest1.Modals;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An exam's latest quizzes, as the backend's getL3 sends them.
 */
public class L3Obj {
    @SerializedName("quiz_lists")
    private ArrayList<Quiz> quizLists;

    /**
     * Null if the answer had no "quiz_lists" key, because the parser then leaves the field unset.
     */
    public ArrayList<Quiz> getQuizLists() {
        return quizLists;
    }

    public static class Quiz {
        private String name;
        private int questions;
        private int duration;

        public String getName() {
            return name;
        }

        public int getQuestions() {
            return questions;
        }

        public int getDuration() {
            return duration;
        }
    }
}
