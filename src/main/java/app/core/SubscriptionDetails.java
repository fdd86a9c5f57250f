package app.core;

/** A subscription's store details with the base plan and offer (null: none) the slot uses. */
public final class SubscriptionDetails implements MarkerInterface {
    public final ProductDetails details;
    public final String basePlanId;
    public final String offerId;

    public SubscriptionDetails(ProductDetails details, String basePlanId, String offerId) {
        this.details = details;
        this.basePlanId = basePlanId;
        this.offerId = offerId;
    }
}
