package app.core;

/** The media kind of a file as FileCategory reads it: 1 image, 2 audio, 3 video, -1 none of these. */
public final class FileTypeDetector {
    private FileTypeDetector() {
    }

    public static int typeFromPath(String path) {
        if (FileTypeUtils.isImage(path)) {
            return 1;
        }
        if (FileTypeUtils.isAudio(path)) {
            return 2;
        }
        return FileTypeUtils.isVideo(path) ? 3 : -1;
    }

    /** The mime type's kind, else the path's. */
    public static int typeFromPathAndMime(String path, String mimeType) {
        if (mimeType.startsWith("image/")) {
            return 1;
        }
        if (mimeType.startsWith("audio/")) {
            return 2;
        }
        return mimeType.startsWith("video/") ? 3 : typeFromPath(path);
    }

    /** As typeFromPathAndMime; without preferMime the path's kind goes first. */
    public static int detectType(String path, String mimeType, boolean preferMime) {
        int byPath = typeFromPath(path);
        return preferMime || byPath == -1 ? typeFromPathAndMime(path, mimeType) : byPath;
    }
}
