package app.core;

import java.util.HashMap;

/** Default values shared by the readers of one lazily made holder (ServiceSupplier kinds 13 and 16): a key-value map that starts empty. */
public final class SharedDefaults {
    public final HashMap<String, Object> values = new HashMap<>();

    public static SharedDefaults create() {
        return new SharedDefaults();
    }
}
