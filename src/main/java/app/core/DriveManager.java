package app.core;

import java.util.HashMap;

/**
 * The cloud drives' clients by drive root and their accounts' usage (key -> StorageUsage). The built drivers
 * (MediaInfoReader's) report free space only, so none is a DriveClient and none gives a usage.
 */
public final class DriveManager {
    public static final HashMap<String, StorageUsage> usageCache = new HashMap<>();

    public static DriveClient getClient(String root) {
        CloudDriver driver = MediaInfoReader.findProvider(root);
        return driver instanceof DriveClient ? (DriveClient) driver : null;
    }
}
