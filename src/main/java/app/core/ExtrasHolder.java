package app.core;

import java.util.HashMap;

public final class ExtrasHolder {

    public String title = null;
    public String subtitle = null;
    public boolean checked = false;
    public long size = 0;
    public long modified = 0;
    public boolean enabled = true;
    public boolean visible = true;
    public boolean selected = false;
    public int position = 0;

    public HashMap extraMap;

    /**
     * Returns null both for an absent key and before any putExtra; the map is created only on the
     * first put.
     */
    public final Object getExtra(String key) {
        HashMap extraMap = this.extraMap;
        if (extraMap != null) {
            return extraMap.get(key);
        }
        return null;
    }

    public final void putExtra(String key, Object value) {
        if (extraMap == null) {
            extraMap = new HashMap();
        }
        extraMap.put(key, value);
    }

    /** File info fields, as a cloud listing fills them. */
    public String path;
    public String name;
    public long lastModified;
    public boolean readable;
    public boolean writable;
    public boolean hidden;
    public boolean isDirectory;
    public int flags;
    /** The kind of entry (0: a drive's file or folder). */
    public int type;
    /** A folder that can be listed, and the entry's state (0: as on the drive). */
    public boolean listable;
    public int state;
}
