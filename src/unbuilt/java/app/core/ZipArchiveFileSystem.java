/*
 * Read-only file system over the entries of one zip archive, keyed by absolute path; entry
 * contents cannot be read yet. Listing looks up an entry and returns its children. A metadata
 * lookup can reread the entry's local header from the archive through the wrapped file system,
 * then turns NTFS, extended or DOS timestamps into epoch milliseconds. Lookups find only paths
 * present in entries after normalization against SLASH.
 */
package app.core;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;

public final class ZipArchiveFileSystem extends BaseFileSystem {
    public static final FsPath SLASH;
    /**
     * Maps a resolved path to its ZipEntryInfo; this class only reads it.
     */
    public final LinkedHashMap entries;
    /**
     * File system that holds the archive file at root.
     */
    public final BaseFileSystem fileSystem;
    /**
     * Path of the archive file itself on fileSystem, not a path inside the archive.
     */
    public final FsPath root;

    static {
        String separator = FsPath.DIRECTORY_SEPARATOR;
        // Root inside the archive; incoming paths are resolved against it.
        SLASH = PathFactory.toPath("/");
    }

    public ZipArchiveFileSystem(FsPath root, BaseFileSystem fileSystem, LinkedHashMap entries) {
        this.root = root;
        this.fileSystem = fileSystem;
        this.entries = entries;
    }

    @Override
    public final List list(FsPath path) {
        // Throws NullPointerException for a null path.
        path.getClass();
        List<FsPath> children = listEntries(path, true);
        children.getClass();
        return children;
    }

    @Override
    public final List listOrNull(FsPath path) {
        path.getClass();
        // Returns null instead of failing when the path has no entry.
        return listEntries(path, false);
    }

    @Override
    public final FileMetadataInfo metadataOrNull(FsPath path) {
        try {
            // Normalizes the path against the archive root so it matches the map keys.
            FsPath resolved = PathResolver.resolve(SLASH, path, true);
            ZipEntryInfo entry = (ZipEntryInfo) entries.get(resolved);
            if (entry == null) {
                return null;
            }
            long offset = entry.offset;
            // An offset of -1 skips rereading, and the entry's existing fields are used as they
            // are.
            if (offset != -1L) {
                // Opens the archive file, not the entry, and reads the local header at the entry's
                // offset.
                ReadHandle handle = fileSystem.source(root);
                Throwable handleError = null;
                try {
                    BufferedDataSource headerReader = new BufferedDataSource(handle.sourceAt(offset));
                    Throwable readerError = null;
                    try {
                        // Replaces entry with the version merged from the local header.
                        entry = AppSettings4.readLocalHeader(headerReader, entry);
                        entry.getClass();
                    } catch (Throwable th2) {
                        try {
                            headerReader.close();
                        } catch (Throwable th3) {
                            AppUtils.addSuppressedSafely(th2, th3);
                        }
                        readerError = th2;
                    }
                    // When reading succeeded, a close failure becomes the error that is thrown.
                    if (readerError == null) {
                        try {
                            headerReader.close();
                        } catch (Throwable th4) {
                            readerError = th4;
                        }
                    }
                    if (readerError != null) {
                        throw readerError;
                    }
                } catch (Throwable th5) {
                    if (handle != null) {
                        try {
                            handle.close();
                        } catch (Throwable th6) {
                            AppUtils.addSuppressedSafely(th5, th6);
                        }
                    }
                    handleError = th5;
                }
                if (handleError == null) {
                    try {
                        handle.close();
                    } catch (Throwable th7) {
                        handleError = th7;
                    }
                }
                if (handleError != null) {
                    throw handleError;
                }
            }
            boolean isDirectory = entry.isDirectory;
            boolean isRegularFile = !isDirectory;
            // Directories report no size.
            Long size = isDirectory ? null : Long.valueOf(entry.size);
            // NTFS timestamps count 100 ns ticks since 1601-01-01
            Long ntfsCreated = entry.ntfsCreatedAt;
            Long createdAt;
            if (ntfsCreated != null) {
                // Dividing the 100 ns tick count by 10000 gives milliseconds, so every 10000 ticks
                // add 1 ms. Subtracting the gap between the NTFS and Unix epochs then yields Unix
                // milliseconds.
                createdAt = ntfsCreated / 10000L - 11644473600000L;
            } else {
                Integer extendedCreated = entry.extendedCreatedAt;
                // Extended timestamps are seconds since the Unix epoch; multiplying by 1000L uses
                // long arithmetic, so 2000000000 becomes 2000000000000 without int overflow.
                createdAt = extendedCreated != null ? Long.valueOf(extendedCreated.intValue() * 1000L) : null;
            }
            Long ntfsLastModified = entry.ntfsLastModifiedAt;
            Long lastModifiedAt;
            if (ntfsLastModified != null) {
                lastModifiedAt = ntfsLastModified / 10000L - 11644473600000L;
            } else {
                Integer extendedLastModified = entry.extendedLastModifiedAt;
                if (extendedLastModified != null) {
                    lastModifiedAt = extendedLastModified.intValue() * 1000L;
                } else {
                    // -1 means no DOS time was recorded, and the result is then null.
                    int dosTime = entry.dosLastModifiedTime;
                    if (dosTime != -1) {
                        int dosDate = entry.dosLastModifiedDate;
                        if (dosTime != -1) {
                            // unpack the DOS date and time bit fields
                            Calendar calendar = new GregorianCalendar();
                            // Field 14 is Calendar.MILLISECOND; zeroing it drops the milliseconds
                            // left over from the current time.
                            calendar.set(14, 0);
                            // In the date, bits 9-15 hold the year from 1980, bits 5-8 the month
                            // (minus 1 for Calendar's zero-based months) and bits 0-4 the day. In
                            // the time, bits 11-15 hold the hour, 5-10 the minute and 0-4 half the
                            // seconds, so dosTime 27594 gives 13:30:20. The default time zone
                            // applies.
                            calendar.set(((dosDate >> 9) & 127) + 1980, ((dosDate >> 5) & 15) - 1, dosDate & 31, (dosTime >> 11) & 31, (dosTime >> 5) & 63, (dosTime & 31) << 1);
                            lastModifiedAt = calendar.getTime().getTime();
                        } else {
                            lastModifiedAt = null;
                        }
                    } else {
                        lastModifiedAt = null;
                    }
                }
            }
            Long ntfsLastAccessed = entry.ntfsLastAccessedAt;
            Long lastAccessedAt;
            if (ntfsLastAccessed != null) {
                lastAccessedAt = ntfsLastAccessed / 10000L - 11644473600000L;
            } else {
                Integer extendedLastAccessed = entry.extendedLastAccessedAt;
                lastAccessedAt = extendedLastAccessed != null ? Long.valueOf(extendedLastAccessed.intValue() * 1000L) : null;
            }
            // The entry is never reported as a symbolic link, and size stays null for directories.
            return new FileMetadataInfo(isRegularFile, isDirectory, null, size, createdAt, lastModifiedAt, lastAccessedAt);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final ReadHandle source(FsPath path) {
        // Reading entry contents always throws.
        throw new UnsupportedOperationException("not implemented yet!");
    }

    public final List listEntries(FsPath path, boolean throwOnFailure) {
        // Uses the same normalization as metadataOrNull, so a missing map entry means a missing
        // path.
        FsPath resolved = PathResolver.resolve(SLASH, path, true);
        ZipEntryInfo entry = (ZipEntryInfo) entries.get(resolved);
        if (entry == null) {
            if (throwOnFailure) {
                // When the caller asked for failure, reports the requested path with the prefix
                // "not a directory: ".
                Unreachable.failWith(path, "not a directory: ");
            }
            return null;
        }
        // Returns the entry's children as a list.
        return CollectionUtils.toList(entry.children);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
