package app.core;

/** Why a premium slot cannot show its product as configured. */
public enum PremiumProductIssue {
    PRODUCT_UNAVAILABLE,
    BASE_PLAN_UNAVAILABLE,
    OFFER_UNAVAILABLE,
    OFFER_FALLBACK
}
