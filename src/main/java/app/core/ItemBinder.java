package app.core;

/**
 * Focus changes of a bound input row.
 */
public interface ItemBinder {
    void onFocusChanged(boolean hasFocus, boolean fromUser);
}
