package app.core;

import java.util.List;

/** What the store says of one product: its price text and the base plans and offers it has. */
public final class ProductDetails {
    public final String productId;
    public final String formattedPrice;
    public final List<String> basePlanIds;
    public final List<String> offerIds;

    public ProductDetails(String productId, String formattedPrice, List<String> basePlanIds, List<String> offerIds) {
        this.productId = productId;
        this.formattedPrice = formattedPrice;
        this.basePlanIds = basePlanIds;
        this.offerIds = offerIds;
    }
}
