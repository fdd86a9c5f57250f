package app.core;

import android.text.TextUtils;

/** The disk a storage volume lives on: its id, flags (4 = SD card, 8 = USB) and label. */
public final class DiskInfo {
    public final String id;
    public final int flags;
    public String label;

    public DiskInfo(String id, int flags) {
        this.id = id;
        this.flags = flags;
    }

    /** A label worth showing: not empty and not the placeholder some vendors report. */
    public static boolean hasLabel(String label) {
        return !TextUtils.isEmpty(label) && !"null".equalsIgnoreCase(label.trim());
    }
}
