/*
 * Keeps the views of one span of a StaggeredGridLayoutManager and caches that span's decorated
 * start and end along the manager's primary orientation. getStart and getEnd return a cached edge
 * when set, otherwise measure the first or last view and cache the result. An empty span returns
 * the caller's default without caching it. clearCache drops the views and both edges together.
 */
package app.recycler;

import android.view.View;

import java.util.ArrayList;

public final class GridSpan {
    public final ArrayList views;
    public int cachedStart;
    public int cachedEnd;
    public final int spanIndex;
    public final StaggeredGridLayoutManager layoutManager;
    public GridSpan(StaggeredGridLayoutManager layoutManager, int spanIndex) {
        super();
        this.layoutManager = layoutManager;
        this.views = new ArrayList();
        // Integer.MIN_VALUE marks an edge as not cached. A real edge of that value is recomputed on
        // every read.
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.spanIndex = spanIndex;
    }

    /**
     * Requires at least one view; with an empty list views.size() - 1 is -1 and get throws.
     */
    public final void updateEnd() {
        ArrayList views = this.views;
        View lastView = (View)views.get(views.size() - 1);
        SpanLayoutParams lp = (SpanLayoutParams)lastView.getLayoutParams();
        this.cachedEnd = this.layoutManager.mPrimaryOrientation.getDecoratedEnd(lastView);
        lp.getClass();
    }

    /**
     * Views and both cached edges are reset together, so no stale edge outlives its views.
     */
    public final void clearCache() {
        ArrayList views = this.views;
        views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
    }

    /**
     * Example: with no cache and no views, getEnd(100) returns 100 and leaves the cache unset, so
     * a later call after views are added will measure.
     */
    public final int getEnd(int defaultIfEmpty) {
        int result;
        int cached = this.cachedEnd;
        if (cached != Integer.MIN_VALUE) {
            return cached;
        }
        if(this.views.size() == 0) {
            result = defaultIfEmpty;
        }
        else {
            this.updateEnd();
            result = this.cachedEnd;
        }
        return result;
    }

    public final int getStart(int defaultIfEmpty) {
        int result;
        int cached = this.cachedStart;
        if (cached != Integer.MIN_VALUE) {
            return cached;
        }
        if(this.views.size() == 0) {
            result = defaultIfEmpty;
        }
        else {
            View firstView = (View)this.views.get(0);
            SpanLayoutParams lp = (SpanLayoutParams)firstView.getLayoutParams();
            this.cachedStart = this.layoutManager.mPrimaryOrientation.getDecoratedStart(firstView);
            lp.getClass();
            result = this.cachedStart;
        }
        return result;
    }
}
