package app.recycler;

import android.content.Context;

/**
 * Stands in for androidx RecyclerView as {@link AnimationDispatcher} reads it: the library keeps its
 * item animator in a package-private field, so this subclass holds the animator it runs.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public PendingAnimations mItemAnimator;

    public RecyclerView(Context context) {
        super(context);
    }
}
