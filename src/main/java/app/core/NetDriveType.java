package app.core;

/** A kind of cloud drive the app can sign in to: its path scheme (key) and the name shown. */
public final class NetDriveType {
    public final String key;
    public final String title;

    public NetDriveType(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
