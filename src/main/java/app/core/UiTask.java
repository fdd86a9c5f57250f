package app.core;

/**
 * Work that SwitchableWrapper posts to the UI thread: kind 2 lists a finished search's matches on
 * the search's page (target a SearchController, arg the searched folder); kind 20 moves the focus to
 * an input dialog's field (target the wrapper of its InputDialogHelper).
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public UiTask(Object target, int kind) {
        this(target, null, kind);
    }

    public UiTask(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                SearchController controller = (SearchController) target;
                controller.fileView.navigateToPath(FinderSource.build((String) arg, controller.query), null);
                return;
            default:
                ((InputDialogHelper) ((SwitchableWrapper) target).delegate).input.requestFocus();
        }
    }
}
