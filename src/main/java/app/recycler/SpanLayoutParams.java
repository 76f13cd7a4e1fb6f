package app.recycler;

import android.view.ViewGroup;

/** Stands in for androidx StaggeredGridLayoutManager.LayoutParams, as the params of {@link StaggeredGridLayoutManager}. */
public class SpanLayoutParams extends androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams {
    public SpanLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
