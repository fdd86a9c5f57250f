package app.core;

import java.util.List;

/** One diff of a ListDiffer's list against newList, of the given generation. */
public final class DiffTask {
    public final ListDiffer differ;
    public final List newList;
    public final int generation;

    public DiffTask(ListDiffer differ, List newList, int generation) {
        this.differ = differ;
        this.newList = newList;
        this.generation = generation;
    }
}
