/*
 * Stores one child's start and end and one line's start and end, and checks their ordering against
 * a bit mask; ViewFinder writes all five fields before each call. A mask group left at zero is
 * skipped, so flags of 0 always match.
 */
package app.recycler;

public final class AnchorCheck {
    public int flags;
    public int lineStart;
    public int lineEnd;
    public int childStart;
    public int childEnd;

    // Each 4-bit group compares one child edge with one line edge: 1 = greater, 2 = equal, 4 = less.
    public final boolean matches() {
        int flags = 0;
        // Bits 0-2 test childStart with lineStart, 4-6 childStart with lineEnd, 8-10 childEnd with
        // lineStart, and 12-14 childEnd with lineEnd.
        if ((this.flags & 7) != 0) {
            // Example: flags 6 with childStart 5 and lineStart 5 gives 2, which is in the mask, so
            // this group passes; childStart 7 gives 1 and fails.
            if (childStart > lineStart) {
                flags = 1;
            } else if (childStart == lineStart) {
                flags = 2;
            } else {
                flags = 4;
            }
            if ((flags & this.flags) == 0) {
                return false;
            }
        }
        // The shift binds tighter than the and, so this masks bits 4-6.
        if ((this.flags & 7 << 4) != 0) {
            if (childStart > lineEnd) {
                flags = 1;
            } else if (childStart == lineEnd) {
                flags = 2;
            } else {
                flags = 4;
            }
            if ((flags << 4 & this.flags) == 0) {
                return false;
            }
        }
        if ((this.flags & 7 << 8) != 0) {
            if (childEnd > lineStart) {
                flags = 1;
            } else if (childEnd == lineStart) {
                flags = 2;
            } else {
                flags = 4;
            }
            if ((flags << 8 & this.flags) == 0) {
                return false;
            }
        }
        if ((this.flags & 7 << 12) != 0) {
            if (childEnd > lineEnd) {
                flags = 1;
            } else if (childEnd == lineEnd) {
                flags = 2;
            } else {
                flags = 4;
            }
            if ((flags << 12 & this.flags) == 0) {
                return false;
            }
        }
        return true;
    }
}
