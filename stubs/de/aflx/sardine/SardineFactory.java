// Stand-in for the Sardine WebDAV client's factory (de.aflx.sardine, not served): see Sardine.
package de.aflx.sardine;

import de.aflx.sardine.impl.SardineImpl;

public final class SardineFactory {
    private SardineFactory() {
    }

    public static Sardine begin() {
        return new SardineImpl(null, null);
    }

    public static Sardine begin(String username, String password) {
        return new SardineImpl(username, password);
    }
}
