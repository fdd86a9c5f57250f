package app.core;

/** The body of a purchase verification request. */
public final class VerifyRequest {
    public final String requestId;
    public final String installationId;
    /** INAPP for the lifetime product, SUBS for a subscription. */
    public final String productType;
    public final String sku;
    public final String purchaseToken;

    public VerifyRequest(String requestId, String installationId, String productType, String sku, String purchaseToken) {
        this.requestId = requestId;
        this.installationId = installationId;
        this.productType = productType;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }
}
