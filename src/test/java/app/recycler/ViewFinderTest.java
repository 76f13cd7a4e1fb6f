/*
 * Tests AnchorCheck, which compares a child's start and end with a line's start and end under a
 * flags value, and ViewFinder.findView, which picks a child by two such flag sets. The first test
 * changes childStart and flags on one check. The second lays three children out side by side and
 * queries index ranges in both directions.
 */
package app.recycler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import layout.ViewHelperPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewFinderTest {
    // childStart >= lineStart and childEnd <= lineEnd: fully inside the line.
    private static final int INSIDE = 0x3 | 0x6 << 12;
    // childStart < lineEnd and childEnd > lineStart: overlapping the line.
    private static final int OVERLAP = 0x4 << 4 | 0x1 << 8;

    @Test
    public void anchorCheckTestsEachEnabledGroup() {
        AnchorCheck check = new AnchorCheck();
        check.lineStart = 10;
        check.lineEnd = 50;
        check.childEnd = 30;
        check.flags = 0x6;
        check.childStart = 5;
        // The line is 10 to 50 and the child ends at 30; under flags 0x6, childStart 5 and 10
        // match but 11 does not.
        assertTrue(check.matches());
        check.childStart = 10;
        assertTrue(check.matches());
        check.childStart = 11;
        assertFalse(check.matches());
        check.flags = 0;
        // With flags 0 no comparison is enabled, so any positions match.
        assertTrue(check.matches());
        check.flags = 0x1 << 12;
        assertFalse(check.matches());
    }

    @Test
    public void findViewPrefersFirstInsideThenLastOverlapping() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View[] children = new View[3];
        // Children laid out at x 0-40, 50-90 and 100-140.
        int[][] edges = {{0, 40}, {50, 90}, {100, 140}};
        for (int i = 0; i < 3; i++) {
            children[i] = new View(parent.getContext());
            parent.addView(children[i], new FrameLayout.LayoutParams(40, 10));
            children[i].layout(edges[i][0], 0, edges[i][1], 10);
        }
        ViewFinder finder = new ViewFinder(new ViewHelperPair(new LayoutHelper(parent, 120, 10), 0));
        assertSame(children[0], finder.findView(0, 3, INSIDE, OVERLAP));
        // Scanning down from index 2, the first child that counts as inside is 1, so child 2 is
        // not inside.
        assertSame(children[1], finder.findView(2, -1, INSIDE, OVERLAP));
        // Only index 2 is scanned and it is not inside, so the overlapping match is returned
        // instead.
        assertSame(children[2], finder.findView(2, 1, INSIDE, OVERLAP));
        // With the inside check off, the last overlapping child in 0 to 2 wins.
        assertSame(children[2], finder.findView(0, 3, 0, OVERLAP));
        // The same single-index scan with the overlap check off finds nothing.
        assertNull(finder.findView(2, 1, INSIDE, 0));
        // Equal start and end scan no index at all, so even child 1 is not found.
        assertNull(finder.findView(1, 1, INSIDE, OVERLAP));
        // A reset keeps the helper, so the finder still finds.
        finder.reset();
        assertSame(children[0], finder.findView(0, 3, INSIDE, OVERLAP));
    }
}
