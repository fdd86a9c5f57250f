package app.core;

/** The in-app output switcher: enabled once both session transfer and media transfer are on (DelegatingHolder.onComplete). */
public class OutputSwitcher {
    public boolean enabled;
}
