package app.core;

/** An item placed at a point, sorted by x then y (SortComparator kind 16). */
public class CoordinateItem {
    public final Coordinate coordinate;

    public CoordinateItem(Coordinate coordinate) {
        this.coordinate = coordinate;
    }
}
