package app.core;

/** One entry of a result panel: the view it shows. */
public final class PanelItem {
    public final Object view;

    public PanelItem(Object view) {
        this.view = view;
    }
}
