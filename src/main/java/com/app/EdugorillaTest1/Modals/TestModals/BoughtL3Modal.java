package com.app.EdugorillaTest1.Modals.TestModals;

/**
 * A bought test series: its name, its address ("/tests/42/": the id is the third "/"-separated
 * part) and how many tests it holds.
 */
public class BoughtL3Modal {
    private final String name;
    private final String url;
    private final int test;

    public BoughtL3Modal(String name, String url, int test) {
        this.name = name;
        this.url = url;
        this.test = test;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getTest() {
        return test;
    }
}
