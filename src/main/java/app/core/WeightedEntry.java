package app.core;

/** An item with a weight, sorted heaviest first (SortComparator kind 20). */
public class WeightedEntry {
    private final long weight;

    public WeightedEntry(long weight) {
        this.weight = weight;
    }

    public long getWeight() {
        return this.weight;
    }
}
