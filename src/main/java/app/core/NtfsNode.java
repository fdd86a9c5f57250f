package app.core;

/** A file or directory node of an NTFS volume (NtfsDirectory); MultiRoleHolder type 25 caches one. */
public interface NtfsNode extends VirtualFile {
}
