package app.core;

import java.util.Map;

/** Receives the store details of the premium page's products (product id to ProductDetails). */
public interface ProductDetailsListener {
    void onProductDetails(Map details);
}
