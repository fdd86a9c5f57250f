package app.core;

/**
 * A product whose details the billing query asks for: its id and type ("subs", "inapp").
 */
public final class ProductEntry {
    public final String productId;
    public final String productType;

    public ProductEntry(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
