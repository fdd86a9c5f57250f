package app.core;

/**
 * A bottom sheet's window-insets settings and the insets it took (the state material's
 * BottomSheetBehavior keeps privately; MultiTypeHelper's insets listener fills it): which edges
 * take the system-bar insets as padding or margin, the top and bottom insets, the gesture inset,
 * and the peek height that follows them.
 */
public final class SheetInsetsState {
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public int peekHeight;
    public int calculatedPeekHeight;

    /** The peek height seen on screen: the chosen peek height raised above the bottom insets. */
    public void updatePeekHeight() {
        calculatedPeekHeight = peekHeight + Math.max(insetBottom, gestureInsetBottom);
    }
}
