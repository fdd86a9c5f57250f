/*
 * Receives notifications that a range of adapter positions was changed, inserted, moved or
 * removed.
 */
package app.core;

public interface RangeChangeListener {

    void onItemRangeChanged(int positionStart, int itemCount, Object payload);

    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRangeMoved(int fromPosition, int toPosition);

    void onItemRangeRemoved(int positionStart, int itemCount);
}
