package app.core;

import java.util.HashMap;
import java.util.Map;

/** A TLS cipher suite by its Java name; suites holds every one made, so each name has one instance (BitmapCodec.getCipherSuite). */
public final class CipherSuite {
    public static final Map suites = new HashMap();
    public final String javaName;

    public CipherSuite(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }
}
