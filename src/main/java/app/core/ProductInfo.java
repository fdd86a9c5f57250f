package app.core;

/**
 * One premium product offered on the subscription page: its store product id, the subscription
 * base plan (empty for the one-time lifetime product) and the offer applied to it (empty for none).
 */
public final class ProductInfo {
    public final String productId;
    public final String basePlan;
    public final String offerId;

    public ProductInfo(String productId, String basePlan, String offerId) {
        this.productId = productId;
        this.basePlan = basePlan;
        this.offerId = offerId;
    }
}
