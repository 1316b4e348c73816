package com.app.EdugorillaTest1.Modals.PostAnswer;

import java.util.ArrayList;

/**
 * The body that updates the user's courses of interest (exam ids).
 */
public class UpdateCoi {
    private ArrayList<Integer> coi;

    public void setCoi(ArrayList<Integer> coi) {
        this.coi = coi;
    }
}
