package app.core;

/**
 * An adapter whose items can be reordered by dragging.
 */
public interface ItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
