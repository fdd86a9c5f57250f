package app.core;

import android.webkit.MimeTypeMap;
import java.util.Locale;

/**
 * One entry of a file list, whatever its source (local folder, archive, network share, cloud):
 * the lists, adapters and selection hold these. A source's own entry type extends it; path,
 * size, date and the attached extras are DataBuffer's.
 */
public abstract class FileItem extends DataBuffer {
    /** The file system that holds the item. */
    public FileSystem getFileSystem() {
        return FileSystem.getInstance();
    }


    /** The share or folder the entry's access is checked against (FileIndexer.checkAccess); null when not known. */
    public Object shareInfo;

    protected FileItem(String path) {
        super(path);
    }

    /** The folder that holds this entry, or null at a root. */
    public abstract FileItem getParentFile();

    /** Type flags of the entry (folder or file). */
    public FileAttributes getAttributes() {
        return getInfo();
    }

    public String getFilePath() {
        return getPath();
    }

    public String getLocation() {
        return getPath();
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

    /** The media store bucket id of this folder: the hash of its lower-cased path, as the media store computes it. */
    public String getBucketId() {
        String path = getPath();
        return path == null ? null : String.valueOf(path.toLowerCase(Locale.ROOT).hashCode());
    }
}
