package app.core;

import android.webkit.MimeTypeMap;
import java.util.HashMap;
import java.util.Locale;

/**
 * One entry of a file list, whatever its source (local folder, archive, network share, cloud):
 * the lists, adapters and selection hold these. A source's own entry type extends it.
 */
public abstract class FileItem {
    protected String path;
    private HashMap<String, Object> extras;

    protected FileItem(String path) {
        this.path = path;
    }

    public abstract long length();

    /** Type flags of the entry (directory or not, openable ...). */
    public abstract FileAttributes getAttributes();

    /** The folder that holds this entry, or null at a root. */
    public abstract FileItem getParentFile();

    public FileAttributes getInfo() {
        return getAttributes();
    }

    public String getPath() {
        return this.path;
    }

    public String getFilePath() {
        return this.path;
    }

    public String getFullPath() {
        return this.path;
    }

    public String getAbsolutePath() {
        return this.path;
    }

    public String getLocation() {
        return this.path;
    }

    public String getName() {
        String p = this.path;
        if (p == null) {
            return null;
        }
        int end = p.length();
        while (end > 1 && p.charAt(end - 1) == '/') {
            end--;
        }
        return p.substring(p.lastIndexOf('/', end - 1) + 1, end);
    }

    public String getMimeType() {
        String name = getName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot < 0) {
            return "*/*";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "*/*";
    }

    /** A value attached to this entry by a list or an operation (pinned, item count, new name ...). */
    public Object getExtra(String key) {
        HashMap<String, Object> map = this.extras;
        return map == null ? null : map.get(key);
    }

    public void putExtra(Object value, String key) {
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }
        this.extras.put(key, value);
    }

    @Override
    public String toString() {
        return this.path;
    }
}
