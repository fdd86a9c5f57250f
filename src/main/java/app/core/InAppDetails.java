package app.core;

/** A one-time (lifetime) product's store details. */
public final class InAppDetails implements MarkerInterface {
    public final ProductDetails details;

    public InAppDetails(ProductDetails details) {
        this.details = details;
    }
}
