package app.core;

/** How a group of the animated list is expanding: whether it animates, in which direction, and the first child's offset. */
public final class GroupExpandState {
    public boolean animating;
    public boolean expanding;
    public int childOffset;
    public int dummyHeight = -1;
}
