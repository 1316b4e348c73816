package com.app.EdugorillaTest1.Modals.TestModals;

import java.util.ArrayList;

/**
 * A package to choose: its name, the items it holds and whether it is the chosen one.
 */
public class BuyPackageParentModal {
    private final String name;
    private final ArrayList<BuyPackageChildModal> buy_package_child_modal_list;
    private boolean selected;

    public BuyPackageParentModal(String name, ArrayList<BuyPackageChildModal> buy_package_child_modal_list) {
        this.name = name;
        this.buy_package_child_modal_list = buy_package_child_modal_list;
    }

    public String getName() {
        return name;
    }

    public ArrayList<BuyPackageChildModal> getBuyPackageChildModalArrayList() {
        return buy_package_child_modal_list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
