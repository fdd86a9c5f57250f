package app.core;

/**
 * Changes of a list, passed on to the adapter that shows it (the AdapterListUpdateCallback role).
 */
public interface ItemObserver {
    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRangeRemoved(int positionStart, int itemCount);

    void onItemRangeChanged(int positionStart, int itemCount, Object payload);

    void onItemRangeMoved(int fromPosition, int toPosition);
}
