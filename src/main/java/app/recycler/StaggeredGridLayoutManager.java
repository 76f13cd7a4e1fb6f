package app.recycler;

import androidx.recyclerview.widget.OrientationHelper;

/**
 * Stands in for androidx StaggeredGridLayoutManager as {@link GridSpan} reads it: the library keeps
 * its primary orientation helper in a package-private field, so this subclass holds its own, and its
 * layout params are {@link SpanLayoutParams}.
 */
public class StaggeredGridLayoutManager extends androidx.recyclerview.widget.StaggeredGridLayoutManager {
    public OrientationHelper mPrimaryOrientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.mPrimaryOrientation = OrientationHelper.createOrientationHelper(this, orientation);
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        this.mPrimaryOrientation = OrientationHelper.createOrientationHelper(this, orientation);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new SpanLayoutParams(super.generateDefaultLayoutParams());
    }
}
