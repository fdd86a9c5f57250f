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
        Unit unit = Unit.INSTANCE;
        LazySupplier lazySupplier = this.action;
        switch (kind) {
            case 0:
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) obj;
                // getClass throws NullPointerException for a null argument, so nothing is logged
                // or run in that case.
                alertDialogBuilder.getClass();
                AnalyticsTracker.logEvent("retry_account");
                alertDialogBuilder.dismiss();
                lazySupplier.invoke();
                return unit;
            case 1:
                AlertDialogBuilder alertDialogBuilder2 = (AlertDialogBuilder) obj;
                alertDialogBuilder2.getClass();
                AnalyticsTracker.logEvent("retry_account");
                alertDialogBuilder2.dismiss();
                lazySupplier.invoke();
                return unit;
            case 2:
                ((AlertDialogBuilder) obj).getClass();
                AnalyticsTracker.logEvent("retry_query");
                lazySupplier.invoke();
                return unit;
            default:
                ((Continuation2) obj).getClass();
                return lazySupplier.invoke();
        }
    }
}
