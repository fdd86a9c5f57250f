package app.core;

import com.vallenix.fileexplorer.billing.PremiumProductIssue;

/** Matches a slot's configured product (id, base plan, offer) with the store's details. */
public final class ProductResolver {

    private ProductResolver() {
    }

    public static ProductResolution resolve(ProductInfo product, ProductDetails details) {
        if (details == null) {
            return new ProductResolution(product, null, PremiumProductIssue.PRODUCT_UNAVAILABLE);
        }
        if (ProductTypes.isInAppProduct(product.productId)) {
            return new ProductResolution(product, new InAppDetails(details), PremiumProductIssue.NONE);
        }
        if (product.basePlan != null && product.basePlan.length() > 0 && !details.basePlanIds.contains(product.basePlan)) {
            return new ProductResolution(product, null, PremiumProductIssue.BASE_PLAN_UNAVAILABLE);
        }
        if (product.offerId != null && product.offerId.length() > 0 && !details.offerIds.contains(product.offerId)) {
            // The plan is sold without the configured offer.
            return new ProductResolution(product, new SubscriptionDetails(details, product.basePlan, null), PremiumProductIssue.OFFER_FALLBACK);
        }
        return new ProductResolution(product, new SubscriptionDetails(details, product.basePlan, product.offerId), PremiumProductIssue.NONE);
    }
}
