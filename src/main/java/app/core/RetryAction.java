package app.core;

public final class RetryAction implements SqlCallable {
    public final int kind;
    public final LazySupplier action;

    public RetryAction(int kind, LazySupplier lazySupplier) {
        this.kind = kind;
        this.action = lazySupplier;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LazySupplier lazySupplier = this.action;
        switch (kind) {
            case 0:
                com.afollestad.materialdialogs.MaterialDialog alertDialogBuilder = (com.afollestad.materialdialogs.MaterialDialog) obj;
                // getClass throws NullPointerException for a null argument, so nothing is logged
                // or run in that case.
                alertDialogBuilder.getClass();
                AnalyticsTracker.logEvent("retry_account");
                alertDialogBuilder.dismiss();
                lazySupplier.invoke();
                return unit;
            case 1:
                com.afollestad.materialdialogs.MaterialDialog alertDialogBuilder2 = (com.afollestad.materialdialogs.MaterialDialog) obj;
                alertDialogBuilder2.getClass();
                AnalyticsTracker.logEvent("retry_account");
                alertDialogBuilder2.dismiss();
                lazySupplier.invoke();
                return unit;
            case 2:
                ((com.afollestad.materialdialogs.MaterialDialog) obj).getClass();
                AnalyticsTracker.logEvent("retry_query");
                lazySupplier.invoke();
                return unit;
            default:
                ((kotlin.coroutines.Continuation) obj).getClass();
                return lazySupplier.invoke();
        }
    }
}
