package com.belrozo.videobox.view.mm;

/**
 * The chat content lists' shared parts: the items of a file's long-tap menu.
 */
public class MMContentFilesListView {
    /** A menu item: its label and action code (1 delete, 5 share, 6 copy the whiteboard link), for the file webId. */
    public static class MenuItem {
        public final String label;
        public final int action;
        public String webId;

        public MenuItem(String label, int action) {
            this.label = label;
            this.action = action;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
