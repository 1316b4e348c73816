package us.zoom.proguard;

/**
 * A menu item that may be the selected one: its label, its action code, and what a screen reader
 * says when it is selected.
 */
public class SelectableMenuItem {
    private final String label;
    private final int action;
    private final boolean selected;
    private final String selectedDescription;

    public SelectableMenuItem(String label, int action, boolean selected, String selectedDescription) {
        this.label = label;
        this.action = action;
        this.selected = selected;
        this.selectedDescription = selectedDescription;
    }

    public String getLabel() {
        return label;
    }

    public int getAction() {
        return action;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getSelectedDescription() {
        return selectedDescription;
    }
}
