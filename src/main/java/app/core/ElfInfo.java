package app.core;

/** A file's status (DataBuffer.getStat): whether it is a folder. */
public final class ElfInfo {
    public final boolean isDirectory;

    public ElfInfo(boolean isDirectory) {
        this.isDirectory = isDirectory;
    }
}
