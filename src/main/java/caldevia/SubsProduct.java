package caldevia;

import com.android.billingclient.api.ProductDetails;

/** A plan the purchase page offers: its billing details and the offer to buy it with. */
public interface SubsProduct {

    ProductDetails getProductDetails();

    String getOfferToken();
}
