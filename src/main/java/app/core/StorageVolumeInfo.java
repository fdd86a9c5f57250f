package app.core;

/**
 * A storage volume as PathUtils.getStorageVolumes lists it: the volume's root path, uuid, label
 * and whether it is mounted (accessible); the strings start null and the flags start false.
 */
public final class StorageVolumeInfo {
    public boolean visible = false;
    public String name;
    public boolean enabled;
    public String description = null;
    public String summary = null;
    public String tooltip = null;
    public String path;
    public String uuid;
    public String label;
    public boolean accessible;
}
