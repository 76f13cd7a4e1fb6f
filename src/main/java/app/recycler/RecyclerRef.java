/*
 * Wraps one androidx RecyclerView in a final field set by the constructor.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerRef {
    public final RecyclerView recyclerView;

    public RecyclerRef(RecyclerView view, int flags) {
        this.recyclerView = view;
    }
}
