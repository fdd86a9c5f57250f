package app.core;

/**
 * Kind 0 refreshes the menu at once. Any other kind posts ActivityRunnable kind 13 to the main
 * handler, so that work runs later and not inside onRefresh.
 */
public final class ViewRefreshCallback implements RefreshListener {
    public final int kind;
    public final Object target;

    public ViewRefreshCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((NavigationMenu) target).refreshPremiumState();
                return;
            default:
                UiController uiController = (UiController) target;
                uiController.mainHandler.post(new ActivityRunnable(uiController, 13));
                return;
        }
    }
}
