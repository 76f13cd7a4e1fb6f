/*
 * Pairs a type with state and criteria objects whose classes depend on how it was built. The
 * helper constructor stores a ViewHelperPair and an AnchorCheck. findView then walks child
 * indices, loads each child's decorated edges and the helper's line edges into the check, and
 * tests them with one or two masks. The int constructor gives a SimpleArrayMap and a
 * LongSparseArray for types other than 1.
 */
package app.recycler;

import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import layout.ViewHelperPair;

import java.util.Arrays;

public final class ViewFinder {
    public final int type;
    public Object state;
    public Object criteria;

    public ViewFinder(int type) {
        this.type = type;
        // Type 1 builds no containers, so state and criteria start null.
        if(type != 1) {
            this.state = new SimpleArrayMap(0);;
            this.criteria = new LongSparseArray();
        }
    }

    public ViewFinder(ViewHelperPair helper) {
        super();
        // The check starts at flags 0, the mask that matches any positions.
        this.type = 2;
        this.state = helper;
        AnchorCheck anchor = new AnchorCheck();
        anchor.flags = 0;
        this.criteria = anchor;
    }

    /**
     * A map state (type 0 and the other types of the first constructor) clears its map and tracker,
     * and the helper type 2 clears its check's flags. Type 1 casts state to int[], fills it with -1
     * when present, and drops criteria.
     */
    public final void reset() {
        // The state's class is tested before type: any SimpleArrayMap state takes case 0 whatever
        // type holds, while a helper state with type 2 takes case 2.
        switch (this.state instanceof SimpleArrayMap ? 0 : this.type) {
            case 0: {
                ((SimpleArrayMap)this.state).clear();
                ((LongSparseArray)this.criteria).clear();
                break;
            }
            case 2: {
                // The helper stays; the check goes back to its flags as built.
                ((AnchorCheck)this.criteria).flags = 0;
                break;
            }
            default:{
                int[] view = (int[])this.state;
                if (view != null) {
                    Arrays.fill(view, -1);
                }
                this.criteria = null;
                break;
            }
        }
    }

    /**
     * Only the helper form can call this; any other state fails the ViewHelperPair cast.
     */
    public final View findView(int startChild, int endChild, int boundSme, int boundDiff) {
        int lineStart;
        // Kind 0 measures the line from the helper's start and start bound, and any other kind
        // from its end and end bound.
        switch (((ViewHelperPair)this.state).kind) {
            case 0: {
                lineStart = ((LayoutHelper)((ViewHelperPair)this.state).owner).getStart();
                break;
            }
            default:{
                lineStart = ((LayoutHelper)((ViewHelperPair)this.state).owner).getEnd();
                break;
            }
        }
        int lineEnd;
        switch (((ViewHelperPair)this.state).kind) {
            case 0: {
                LayoutHelper helper2 = (LayoutHelper)((ViewHelperPair)this.state).owner;
                lineEnd = helper2.startBound - helper2.getStartMargin();
                break;
            }
            default:{
                LayoutHelper helper = (LayoutHelper)((ViewHelperPair)this.state).owner;
                lineEnd = helper.endBound - helper.getEndMargin();
                break;
            }
        }
        // endChild is excluded: findView(0, 3, ...) visits 0, 1, 2, findView(4, 1, ...) visits 4,
        // 3, 2, and equal indices visit none and return null.
        int step = endChild > startChild ? 1 : -1;
        View tov = null;
        while(startChild != endChild) {
            View child;
            switch (((ViewHelperPair)this.state).kind) {
                case 0: {
                    child = ((LayoutHelper)((ViewHelperPair)this.state).owner).getChildAt(startChild);
                    break;
                }
                default:{
                    child = ((LayoutHelper)((ViewHelperPair)this.state).owner).getChildAt(startChild);
                    break;
                }
            }
            int childStart = ((ViewHelperPair)this.state).getDecoratedStart(child);
            int childEnd = ((ViewHelperPair)this.state).getDecoratedEnd(child);
            ((AnchorCheck)this.criteria).lineStart = lineStart;
            ((AnchorCheck)this.criteria).lineEnd = lineEnd;
            ((AnchorCheck)this.criteria).childStart = childStart;
            ((AnchorCheck)this.criteria).childEnd = childEnd;
            // The first child matching boundSme is returned at once; boundSme is tested before
            // boundDiff, so a child matching both is returned.
            if(boundSme != 0) {
                ((AnchorCheck)this.criteria).flags = boundSme;
                if(((AnchorCheck)this.criteria).matches()) {
                    return child;
                }
            }
            // Each boundDiff match overwrites tov, so the last matching child in scan order is
            // kept as the fallback.
            if(boundDiff != 0) {
                ((AnchorCheck)this.criteria).flags = boundDiff;
                if(((AnchorCheck)this.criteria).matches()) {
                    tov = child;
                }
            }
            startChild += step;
        }

        // Null when no child matched either mask.
        return tov;
    }

}
