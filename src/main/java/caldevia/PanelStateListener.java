package caldevia;

/** Hears a side panel open and close. */
public interface PanelStateListener {
    void onOpened();

    void onClosed();
}
