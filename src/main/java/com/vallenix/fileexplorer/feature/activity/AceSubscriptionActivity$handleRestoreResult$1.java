package com.vallenix.fileexplorer.feature.activity;

import app.core.LazySupplier;

import kotlin.Unit;

// The restore-result dialog's action (subscribe: back to the purchase page)
public final class AceSubscriptionActivity$handleRestoreResult$1 implements LazySupplier<Unit> {
    public final AceSubscriptionActivity activity;

    public AceSubscriptionActivity$handleRestoreResult$1(AceSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        activity.showPage();
        return Unit.INSTANCE;
    }
}
