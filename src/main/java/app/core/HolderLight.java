package app.core;

/** A position in a nested list: primary and secondary index, group and item. */
public final class HolderLight {
    public static final class State {
        public int primaryIndex;
        public int secondaryIndex;
        public int groupIndex;
        public int itemIndex;
    }

    public final State state = new State();
}
