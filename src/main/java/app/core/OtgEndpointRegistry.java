package app.core;

/** Finds the mounted USB (OTG) volume a path lies on. */
public final class OtgEndpointRegistry {
    private OtgEndpointRegistry() {
    }

    /** The USB volume whose folder holds path, or null. */
    public static UsbVolume find(String path) {
        if (path == null) {
            return null;
        }
        for (UsbVolume volume : UsbStorage.listVolumes()) {
            if (path.startsWith(volume.getPath())) {
                return volume;
            }
        }
        return null;
    }
}
