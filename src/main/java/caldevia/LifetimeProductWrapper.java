package caldevia;

import com.android.billingclient.api.ProductDetails;

/** The one-off lifetime plan: bought at its one-time price, without an offer token. */
public final class LifetimeProductWrapper implements SubsProduct {
    public final ProductDetails productDetails;

    public LifetimeProductWrapper(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    @Override
    public ProductDetails getProductDetails() {
        return productDetails;
    }

    @Override
    public String getOfferToken() {
        return null;
    }

    public String getFormattedPrice() {
        ProductDetails.OneTimePurchaseOfferDetails offer = productDetails.getOneTimePurchaseOfferDetails();
        return offer == null ? "" : offer.getFormattedPrice();
    }
}
