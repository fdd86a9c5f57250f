package app.core;

/** A storage volume the drawer lists, with whether it is mounted. */
public final class VolumeEntry {
    public final String path;
    public final boolean mounted;

    public VolumeEntry(String path, boolean mounted) {
        this.path = path;
        this.mounted = mounted;
    }
}
