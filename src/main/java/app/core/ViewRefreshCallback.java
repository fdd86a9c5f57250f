package app.core;

/**
 * Kind 0 refreshes the menu at once. Any other kind posts ActivityRunnable kind 13 to the main
 * handler, so that work runs later and not inside onSubscriptionChanged.
 */
public final class ViewRefreshCallback implements SubscriptionListener {
    public final int kind;
    public final Object target;

    public ViewRefreshCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSubscriptionChanged() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((NavigationMenu) target).refreshPremiumState();
                return;
            default:
                RecommendAdapter recommendAdapter = (RecommendAdapter) target;
                recommendAdapter.mainHandler.post(new ActivityRunnable(recommendAdapter, 13));
                return;
        }
    }
}
