package com.vallenix.fileexplorer.billing.scene;

import kotlin.enums.a;

import app.core.ComparableList;

public enum RecallOfferCtaType {
    CLAIM_OFFER,
    START_FREE_TRIAL,
    UNLOCK_PREMIUM,
    GET_LIFETIME;

    /**
     * Built once from values(), so its order follows declaration order.
     */
    private static final ComparableList entries =
            a.a(values());

    public static ComparableList getEntries() {
        return entries;
    }
}
