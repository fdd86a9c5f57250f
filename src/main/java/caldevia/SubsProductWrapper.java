package caldevia;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * A subscription plan (monthly or yearly): its first offer, whose last pricing phase is the
 * recurring price and whose free phase (price 0), if any, is the trial.
 */
public final class SubsProductWrapper implements SubsProduct {
    public final ProductDetails productDetails;

    public SubsProductWrapper(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    private ProductDetails.SubscriptionOfferDetails offer() {
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        return offers == null || offers.isEmpty() ? null : offers.get(0);
    }

    @Override
    public ProductDetails getProductDetails() {
        return productDetails;
    }

    @Override
    public String getOfferToken() {
        ProductDetails.SubscriptionOfferDetails offer = offer();
        return offer == null ? null : offer.getOfferToken();
    }

    /** The recurring phase (the offer's last), or null without an offer. */
    public ProductDetails.PricingPhase getPricingPhase() {
        ProductDetails.SubscriptionOfferDetails offer = offer();
        List<ProductDetails.PricingPhase> phases = offer == null ? null : offer.getPricingPhases();
        return phases == null || phases.isEmpty() ? null : phases.get(phases.size() - 1);
    }

    public String getPrice() {
        ProductDetails.PricingPhase phase = getPricingPhase();
        return phase == null ? "" : phase.getFormattedPrice();
    }

    /** The billing period of the free phase ("P7D"), or null when the plan has no trial. */
    public String getFreeTrialPeriod() {
        ProductDetails.SubscriptionOfferDetails offer = offer();
        if (offer == null || offer.getPricingPhases() == null) {
            return null;
        }
        for (ProductDetails.PricingPhase phase : offer.getPricingPhases()) {
            if (phase.getPriceAmountMicros() == 0L) {
                return phase.getBillingPeriod();
            }
        }
        return null;
    }
}
