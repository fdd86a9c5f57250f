package app.core;

import com.vallenix.fileexplorer.billing.PremiumProductIssue;

/** A slot's product with the store details found for it (null: none) and what went wrong (NONE: nothing). */
public final class ProductResolution {
    public final ProductInfo product;
    public final MarkerInterface details;
    public final PremiumProductIssue issue;

    public ProductResolution(ProductInfo product, MarkerInterface details, PremiumProductIssue issue) {
        this.product = product;
        this.details = details;
        this.issue = issue;
    }
}
