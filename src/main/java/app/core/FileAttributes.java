package app.core;

import java.io.File;

/**
 * What kind of entry a file item is: a folder, a plain file, or a special entry (neither, such as
 * a device or a broken link), whether it can be opened, and whether a listing leaves it out.
 * The shared constants are compared by identity (getFileType() == FileAttributes.FOLDER).
 */
public final class FileAttributes {

    public static final FileAttributes FILE = new FileAttributes(false, true);
    public static final FileAttributes FOLDER = new FileAttributes(true, true);
    public static final FileAttributes DIRECTORY = FOLDER;
    public static final FileAttributes SPECIAL = new FileAttributes(false, false);
    /** The attributes of an entry nothing more is known about: a file that opens. */
    public static final FileAttributes DEFAULT = FILE;
    /** No attributes at all. */
    public static final FileAttributes EMPTY = new FileAttributes(false, false);

    public boolean directory;
    public boolean isDirectory;
    public boolean openable;
    public boolean excluded;
    /** The entry may not be changed by the user (a system or protected entry). */
    public boolean restricted;

    public FileAttributes(boolean directory, boolean openable) {
        this.directory = directory;
        this.isDirectory = directory;
        this.openable = openable;
    }

    /** The attributes of a local file: FOLDER, FILE, or SPECIAL when it is neither. */
    public static FileAttributes of(File file) {
        if (file.isDirectory()) {
            return FOLDER;
        }
        return file.isFile() ? FILE : SPECIAL;
    }
}
