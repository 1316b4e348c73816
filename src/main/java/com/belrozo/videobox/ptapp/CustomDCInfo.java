package com.belrozo.videobox.ptapp;

/**
 * A row of a selectable list (SelectableItemAdapter): its id, the name shown and whether it is
 * selected.
 */
public class CustomDCInfo {
    private final String id;
    private final String name;
    private boolean select;

    public CustomDCInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
