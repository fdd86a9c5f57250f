package app.core;

/**
 * The screen a folder picker is opened for (ConfirmDialogClickListener's host): its context (an
 * Activity), whether the picker offers its extra button, and the folder the picker handed back.
 */
public final class PathDialogHost {
    public final Object context;
    public final boolean showExtraButton;
    public String path;

    public PathDialogHost(Object context, boolean showExtraButton) {
        this.context = context;
        this.showExtraButton = showExtraButton;
    }
}
