package app.recycler;

import java.util.ArrayList;

/**
 * Stands in for androidx DefaultItemAnimator's queues (private there): the pending removals,
 * additions, changes and moves, and the batches of each that are being run.
 */
public class DefaultPendingAnimations extends PendingAnimations {
    public final ArrayList removals = new ArrayList();
    public final ArrayList additions = new ArrayList();
    public final ArrayList changes = new ArrayList();
    public final ArrayList moves = new ArrayList();
    public final ArrayList additionLists = new ArrayList();
    public final ArrayList changeLists = new ArrayList();
    public final ArrayList moveLists = new ArrayList();

    /** True while anything is queued or a batch is still running. */
    @Override
    public boolean hasPending() {
        return !removals.isEmpty() || !additions.isEmpty() || !changes.isEmpty() || !moves.isEmpty()
                || !additionLists.isEmpty() || !changeLists.isEmpty() || !moveLists.isEmpty();
    }

    /** Runs the queues through the RecyclerView this animator is attached to. */
    @Override
    public void dispatch() {
        if (recyclerRef != null) {
            new AnimationDispatcher((RecyclerView) recyclerRef.recyclerView).run();
        }
    }
}
