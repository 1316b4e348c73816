package androidx.recyclerview.widget;

/**
 * Gives code outside this package RecyclerView's package-private exception label (the view, its
 * adapter, layout manager and context), which RecyclerView appends to its own error messages.
 */
public class RecyclerViewLabel {

    public static String exceptionLabel(RecyclerView recyclerView) {
        return recyclerView.exceptionLabel();
    }
}
