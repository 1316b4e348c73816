package com.app.EdugorillaTest1.Modals.TestModals;

/**
 * A course language as the backend lists it: id, full name and language code.
 */
public class LanguageModalFull {
    private int id;
    private String full_name;
    private String lang_code;

    public void setId(int id) {
        this.id = id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }
}
