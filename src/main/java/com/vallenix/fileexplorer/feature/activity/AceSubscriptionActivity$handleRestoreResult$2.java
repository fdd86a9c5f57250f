package com.vallenix.fileexplorer.feature.activity;

import app.core.LazySupplier;

import kotlin.Unit;

// The restore-result dialog's action (continue: the restore is tried again)
public final class AceSubscriptionActivity$handleRestoreResult$2 implements LazySupplier<Unit> {
    public final AceSubscriptionActivity activity;

    public AceSubscriptionActivity$handleRestoreResult$2(AceSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        activity.restorePurchases();
        return Unit.INSTANCE;
    }
}
