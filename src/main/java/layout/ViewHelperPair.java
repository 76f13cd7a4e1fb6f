package layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for two merged RecyclerView helpers: kind 2 is a view holder pool of a given size
 * (Pools.SimplePool); kinds 0 and 1 are a LayoutManager's horizontal and vertical bounds-check
 * callbacks, giving a child's edges with its margins on that axis.
 */
public final class ViewHelperPair {
    public final int kind;
    public final Object owner;
    public final Object[] pool;

    public ViewHelperPair(int maxPoolSize, int kind) {
        this.kind = kind;
        this.owner = null;
        this.pool = new Object[maxPoolSize];
    }

    public ViewHelperPair(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.pool = null;
    }

    public int getDecoratedStart(View child) {
        ViewGroup.MarginLayoutParams lp = margins(child);
        return kind == 0 ? child.getLeft() - lp.leftMargin : child.getTop() - lp.topMargin;
    }

    public int getDecoratedEnd(View child) {
        ViewGroup.MarginLayoutParams lp = margins(child);
        return kind == 0 ? child.getRight() + lp.rightMargin : child.getBottom() + lp.bottomMargin;
    }

    private static ViewGroup.MarginLayoutParams margins(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : new ViewGroup.MarginLayoutParams(0, 0);
    }
}
