package app.core;

/** The optional callback that ActionClickListener2 runs on its host's click. */
public interface ClickAction {
    void invoke();
}
