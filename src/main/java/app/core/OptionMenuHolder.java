package app.core;

/** An options popup: who hears the chosen option, the adapter that lists the options, and the popup window. */
public final class OptionMenuHolder {
    public final Object listener;
    public final Object adapter;
    public final Object popup;

    public OptionMenuHolder(OptionSelectedListener listener, OptionListAdapter adapter, android.widget.PopupWindow popup) {
        this.listener = listener;
        this.adapter = adapter;
        this.popup = popup;
    }
}
