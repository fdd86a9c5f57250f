package app.core;

import android.text.TextUtils;

/**
 * A storage volume as the system's volume list describes it (read by reflection in
 * ViewHelper.getVolumes): its id and type, the disk it lives on, mount state, file-system uuid
 * and label, and mount path.
 */
public class VolumeInfo {
    public final String id;
    public final int type;
    public final DiskInfo disk;
    public int state;
    public String fsUuid;
    public String fsLabel;
    public String path;

    public VolumeInfo(String id, int type, DiskInfo disk) {
        this.id = id;
        this.type = type;
        this.disk = disk;
    }

    /** The volume's own label, or null when it has none (callers then describe it by its disk). */
    public String getDescription() {
        return TextUtils.isEmpty(fsLabel) ? null : fsLabel;
    }
}
