package app.core;

/** A file found by a media scan, with the type the category filters give it (FileCategory.match). */
public class ScannedMediaFile {
    public final String path;
    public final String name;
    public long total;
    public long size;
    /** The scanner's type id, -1 when unknown. */
    public int typeId = -1;
    public String mimeType;
    public int fileType;
    public int subType;
    public int sortOrder;

    public ScannedMediaFile(String path, String name, long total, long size) {
        this.path = path;
        this.name = name;
        this.total = total;
        this.size = size;
    }
}
