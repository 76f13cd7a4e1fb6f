/*
 * Runnable that flushes a RecyclerView's queued item animations. It reads the removal, addition,
 * change and move queues of the default animator. For additions, changes and moves it copies the
 * queue into a new batch, records the batch in the animator's matching list of batches, clears the
 * queue and hands the batch to an AnimationRunnable of kind 0, 1 or 2. All four emptiness flags
 * are read before any queue is cleared.
 */
package app.recycler;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationDispatcher implements Runnable {
    public final RecyclerView recyclerView;

    public AnimationDispatcher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        // No animator set means there is nothing to flush.
        PendingAnimations pendingAnimations = this.recyclerView.mItemAnimator;
        if (pendingAnimations != null) {
            // The cast requires the default animator; any other PendingAnimations subclass throws
            // ClassCastException.
            DefaultPendingAnimations defalt = (DefaultPendingAnimations) pendingAnimations;
            ArrayList removals = defalt.removals;
            boolean needsRemove = !removals.isEmpty();
            ArrayList additions = defalt.additions;
            boolean needsAdd = !additions.isEmpty();
            ArrayList changes = defalt.changes;
            boolean needsChange = !changes.isEmpty();
            ArrayList moves = defalt.moves;
            boolean needsMove = !moves.isEmpty();
            // With every queue empty the run does nothing.
            if (needsRemove || needsAdd || needsMove || needsChange) {
                Iterator iterator = removals.iterator();
                if (iterator.hasNext()) {
                    Objects.requireNonNull(iterator.next());
                    throw null;
                }
                removals.clear();
                if (needsAdd) {
                    // Copying first lets the live queue be cleared while the batch keeps its
                    // entries.
                    ArrayList add = new ArrayList();
                    add.addAll(additions);
                    defalt.additionLists.add(add);
                    additions.clear();
                    AnimationRunnable dispatchAddRunnable = new AnimationRunnable(defalt, add, 0);
                    if (needsRemove) {
                        Objects.requireNonNull(add.get(0));
                        throw null;
                    } else {
                        // With no removals queued, the batch is dispatched at once on the calling
                        // thread.
                        dispatchAddRunnable.run();
                    }
                }
                if (needsChange) {
                    ArrayList changes2 = new ArrayList();
                    changes2.addAll(changes);
                    defalt.changeLists.add(changes2);
                    changes.clear();
                    AnimationRunnable dispatchChangeRunnable = new AnimationRunnable(defalt, changes2, 1);
                    if (needsRemove) {
                        Objects.requireNonNull(changes2.get(0));
                        throw null;
                    } else {
                        dispatchChangeRunnable.run();
                    }
                }
                if (needsMove) {
                    ArrayList moves2 = new ArrayList();
                    moves2.addAll(moves);
                    defalt.moveLists.add(moves2);
                    moves.clear();
                    AnimationRunnable dispatchMoveRunnable = new AnimationRunnable(defalt, moves2, 2);
                    // When no removals, additions or changes were queued in this run, moves are
                    // dispatched at once.
                    if (needsRemove || needsAdd || needsChange) {
                        Math.max(needsAdd ? defalt.firstDelay : 0L, needsChange ? defalt.secondDelay : 0L);
                        Objects.requireNonNull(moves2.get(0));
                        throw null;
                    } else {
                        dispatchMoveRunnable.run();
                    }
                }
            }
        }
    }
}
