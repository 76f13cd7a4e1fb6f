package app.recycler;

import java.util.Objects;

import java.util.ArrayList;

/**
 * Stands in for DefaultItemAnimator's adder, changer and mover runnables: kind 0 runs a batch of
 * additions, 1 of changes, 2 of moves; each item is checked, then the batch is emptied and dropped
 * from the animator's running batches.
 */
public final class AnimationRunnable implements Runnable {
    private final DefaultPendingAnimations owner;
    private final ArrayList items;
    private final int kind;

    public AnimationRunnable(DefaultPendingAnimations owner, ArrayList items, int kind) {
        this.owner = owner;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object item : items) {
            Objects.requireNonNull(item);
        }
        items.clear();
        ArrayList batches = kind == 0 ? owner.additionLists : kind == 1 ? owner.changeLists : owner.moveLists;
        batches.remove(items);
    }
}
