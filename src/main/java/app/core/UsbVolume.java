package app.core;

/** A mounted USB storage volume: its root path, label and size in bytes. */
public final class UsbVolume {
    public final String path;
    public final String name;
    public final long length;

    public UsbVolume(String path, String name, long length) {
        this.path = path;
        this.name = name;
        this.length = length;
    }

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }
}
