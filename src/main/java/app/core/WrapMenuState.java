package app.core;

/** The state of a choice dialog: its context, the row picked so far (-1 for none) and a state code. */
public final class WrapMenuState {
    public final Object context;
    public final int kind;
    public int selectedIndex = -1;
    public int state;

    public WrapMenuState(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
