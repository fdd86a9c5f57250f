package app.core;

/** Hears an option being chosen on a panel. */
public final class OptionSelectListener {
    public final OptionPanel panel;

    public OptionSelectListener(OptionPanel panel) {
        this.panel = panel;
    }
}
