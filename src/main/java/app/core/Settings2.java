package app.core;

import java.util.List;
import java.util.Map;

/** Cached product details of the premium screen: for which products, when, and the details by product. */
public final class Settings2 {
    public final List products;
    public final long timestamp;
    public final Map values;

    public Settings2(List products, long timestamp, Map values) {
        this.products = products;
        this.timestamp = timestamp;
        this.values = values;
    }
}
