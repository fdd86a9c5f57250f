package app.core;

/** The optional callback that HostActionClickListener runs on its host's click. */
public interface ClickAction {
    void invoke();
}
