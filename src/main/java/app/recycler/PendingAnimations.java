/*
 * Shared state for an item animator: a recycler reference, pending views and two delays, plus
 * abstract checks for pending work and a dispatch step.
 */
package app.recycler;

import java.util.ArrayList;

public abstract class PendingAnimations {
    public RecyclerRef recyclerRef;
    public ArrayList pendingViews;
    public long firstDelay;
    public long secondDelay;

    public final void assertNoView() {
        if(this.recyclerRef != null) {
            throw null;
        }
    }

    public abstract boolean hasPending();

    public abstract void dispatch();
}
