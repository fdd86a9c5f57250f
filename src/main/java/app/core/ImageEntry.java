package app.core;

import android.net.Uri;
import java.io.File;

/** One picture of the image viewer: a file of a source (gallery) or a Uri (UriImage). */
public class ImageEntry implements GalleryItem {
    public final FileSystem fileSystem;
    public final FileItem file;
    /** Quarter turns applied by rotate(), in degrees (0, 90, 180, 270). */
    public int rotation;

    public ImageEntry(FileSystem fileSystem, FileItem file) {
        this.fileSystem = fileSystem;
        this.file = file;
    }

    protected ImageEntry() {
        this(null, null);
    }

    @Override
    public String getPath() {
        return this.file.getPath();
    }

    @Override
    public Uri getUri() {
        return isLocalFile() ? Uri.fromFile(new File(this.file.getAbsolutePath())) : Uri.parse(getPath());
    }

    @Override
    public String getName() {
        return this.file.getName();
    }

    @Override
    public String getMimeType() {
        return this.file.getMimeType();
    }

    @Override
    public boolean isLocalFile() {
        return PathUtils.isLocalPath(getPath());
    }

    @Override
    public FileItem getFile() {
        return this.file;
    }

    @Override
    public long getSize() {
        return this.file.length();
    }

    @Override
    public void rotate() {
        this.rotation = (this.rotation + 90) % 360;
    }
}
