package app.core;

/**
 * One kind of cloud drive the "new network" dialog can add: its name as shown and its type key
 * (the scheme of its paths, and how ItemClickHandler signs in to it).
 */
public final class CloudAccount {
    public final String displayName;
    public final String netType;

    public CloudAccount(String displayName, String netType) {
        this.displayName = displayName;
        this.netType = netType;
    }
}
