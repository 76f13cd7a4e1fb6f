package app.recycler;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for a RecyclerView.LayoutManager as owner of a bounds check (its width and height fields
 * are package-private there): the paddings of the laid-out group, its size, and its children.
 */
public class LayoutHelper {
    public final ViewGroup parent;
    public int startBound;
    public int endBound;

    public LayoutHelper(ViewGroup parent, int width, int height) {
        this.parent = parent;
        this.startBound = width;
        this.endBound = height;
    }

    public int getStart() {
        return parent.getPaddingLeft();
    }

    public int getEnd() {
        return parent.getPaddingTop();
    }

    public int getStartMargin() {
        return parent.getPaddingRight();
    }

    public int getEndMargin() {
        return parent.getPaddingBottom();
    }

    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }
}
