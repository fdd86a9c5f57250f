/*
 * Describes a file whose length and modification time are given up front and read from disk only
 * when the stored value is zero or negative. Both getters create the java.io.File for fullPath on
 * first need and then reuse it. The disk value replaces the stored one, so later calls skip the
 * disk unless it too was zero. Renaming rewrites the tail of fullPath along with the name.
 */
package app.core;

import java.io.File;

public class CachedFile extends SmbFileItem {
    public File file;
    public long cachedLength;
    public final int pageSize;
    public final int pageCount;

    public CachedFile(String str, String str2, String str3, long j, long j2, int i, int i2) {
        super(str, str2);
        this.fileType = FileAttributes.FILE;
        this.length = j;
        this.modifiedTime = j2;
        this.pageSize = i;
        this.pageCount = i2;
        this.name = str3;
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final long lastModified() {
        if (this.modifiedTime <= 0) {
            if (this.file == null) {
                this.file = new File(this.fullPath);
            }
            this.modifiedTime = this.file.lastModified();
        }
        return this.modifiedTime;
    }

    @Override
    public final long length() {
        if (this.length <= 0) {
            if (this.file == null) {
                this.file = new File(this.fullPath);
            }
            this.length = this.file.length();
        }
        return this.length;
    }

    @Override
    public final FileAttributes getType() {
        return this.fileType;
    }

    @Override
    public final void setName(String name) {
        String absPath = this.name;
        if (absPath != null) {
            String fullPath = this.fullPath;
            // Keeps fullPath up to the last occurrence of the old name and appends the new one,
            // e.g. /a/b.txt with name b.txt renamed to c.txt becomes /a/c.txt.
            this.fullPath = fullPath.substring(0, fullPath.lastIndexOf(absPath)) + name;
        }
        this.name = name;
    }
}
