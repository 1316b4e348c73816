package com.app.EdugorillaTest1.Modals.TestModals;

/**
 * An item (a test) that a package holds.
 */
public class BuyPackageChildModal {
    private final String name;

    public BuyPackageChildModal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
