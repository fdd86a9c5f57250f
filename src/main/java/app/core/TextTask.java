package app.core;

/**
 * A view and what it shows (BackgroundTask4 kind 1 refreshes content as a page, kind 3 shows it
 * as text in view).
 */
public final class TextTask {
    public final Object view;
    public final Object content;

    public TextTask(Object view, Object content) {
        this.view = view;
        this.content = content;
    }
}
