package app.core;

/**
 * Compares a child view's start and end with its parent's visible start and end. flags holds, in
 * four groups of three bits (child start against parent start, child start against parent end,
 * child end against parent start, child end against parent end), the outcomes that are accepted:
 * 1 greater, 2 equal, 4 less. A group left at 0 accepts anything.
 */
public final class BoundsCheck {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        return x == y ? 2 : 4;
    }

    public boolean matches() {
        if ((this.flags & 7) != 0 && (this.flags & compare(this.childStart, this.parentStart)) == 0) {
            return false;
        }
        if ((this.flags & 0x70) != 0 && (this.flags & (compare(this.childStart, this.parentEnd) << 4)) == 0) {
            return false;
        }
        if ((this.flags & 0x700) != 0 && (this.flags & (compare(this.childEnd, this.parentStart) << 8)) == 0) {
            return false;
        }
        return (this.flags & 0x7000) == 0 || (this.flags & (compare(this.childEnd, this.parentEnd) << 12)) != 0;
    }
}
