package app.core;

/** Which kind of store product a product id is. */
public final class ProductTypes {

    private ProductTypes() {
    }

    /** The lifetime product is bought once (in-app); the others are subscriptions. */
    public static boolean isInAppProduct(String productId) {
        return FileUtils.isLifetimePlan(productId);
    }
}
