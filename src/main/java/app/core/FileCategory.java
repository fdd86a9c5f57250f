/*
 * Tests scanned media files against one category picked by an integer code and tags each matching
 * file with a file-type number. The constructor gives the base class a name for the code, and
 * match switches on the same code. Each branch reads path, MIME type and typeId, and on acceptance
 * writes fileType (and subType for text) back onto the file. The generic code only checks that
 * fileType is none of 1 to 7, so its answer depends on other categories having tagged the file
 * first.
 */
package app.core;

public final class FileCategory extends FileCategoryBase {

    public final int category;

    public FileCategory(int i) {
        super(nameOf(i));
        this.category = i;
    }

    // Maps the category code to the name passed to the base class.
    private static String nameOf(int category) {
        // Codes 1 to 6 have their own names; 0 and any other value fall to the default.
        switch (category) {
            case 1:
                return "audio";
            case 2:
                return "generic";
            case 3:
                return "image";
            case 4:
                return "text";
            case 5:
                return "video";
            case 6:
                return "zip";
            default:
                return "apk";
        }
    }

    /**
     * A null file always gives false, and a true result always comes with fileType set on the
     * file. Code 0 checks the path for an APK and tags 6.
     */
    @Override
    public final boolean match(ScannedMediaFile fileInfo2) {
        int i;
        switch (this.category) {
            case 0:
                if (fileInfo2 != null && FileTypeUtils.isApk(fileInfo2.path)) {
                    fileInfo2.fileType = 6;
                    break;
                }
                return false;
            // With no MIME type the type comes from the path alone; with a MIME type but typeId
            // -1, from path and MIME; otherwise typeId alone decides, mapped to 2 or -1. Only 2 is
            // accepted.
            case 1: {
                boolean z = false;
                if (fileInfo2 != null) {
                    String path = fileInfo2.path;
                    String mimeType = fileInfo2.mimeType;
                    int typeId = fileInfo2.typeId;
                    if (mimeType == null) {
                        i = FileTypeDetector.typeFromPath(path);
                    } else if (typeId == -1) {
                        i = FileTypeDetector.typeFromPathAndMime(path, mimeType);
                    } else {
                        i = FileTypeUtils.isAudio(typeId) ? 2 : -1;
                    }
                    if (i == 2) {
                        z = true;
                        fileInfo2.fileType = 2;
                    }
                }
                return z;
            }
            // Reads fileType without changing it, accepting only files that no other branch here
            // tagged.
            case 2: {
                if (fileInfo2 == null) {
                    return false;
                }
                int fileType = fileInfo2.fileType;
                return fileType != 2 && fileType != 1 && fileType != 3 && fileType != 6 && fileType != 4 && fileType != 5 && fileType != 7;
            }
            // Same three-way choice as the audio branch, with 1 as the accepted type.
            case 3: {
                boolean z = false;
                if (fileInfo2 != null) {
                    String path = fileInfo2.path;
                    String mimeType = fileInfo2.mimeType;
                    int typeId = fileInfo2.typeId;
                    if (mimeType == null) {
                        i = FileTypeDetector.typeFromPath(path);
                    } else if (typeId == -1) {
                        i = FileTypeDetector.typeFromPathAndMime(path, mimeType);
                    } else {
                        i = FileTypeUtils.isImage(typeId) ? 1 : -1;
                    }
                    if (i == 1) {
                        z = true;
                        fileInfo2.fileType = 1;
                    }
                }
                return z;
            }
            // A MIME type is required. Acceptance comes from a non-zero text type, a text MIME, or
            // a known text typeId. In the last two cases subType can be stored as 0.
            case 4:
                if (fileInfo2 != null) {
                    String mimeType = fileInfo2.mimeType;
                    if (mimeType != null) {
                        int typeId = fileInfo2.typeId;
                        int textType = TextMimeTypes.textTypeOf(mimeType);
                        if (textType != 0 || TextMimeTypes.isTextMime(mimeType) || (typeId != -1 && FileTypeUtils.isText(typeId))) {
                            fileInfo2.subType = textType;
                            fileInfo2.fileType = 4;
                            break;
                        }
                        return false;
                    }
                }
                return false;
            // Needs a MIME type. With typeId -1 the path must be known to the format registry and
            // detectType must return 3; otherwise typeId alone decides.
            case 5: {
                boolean z = false;
                if (fileInfo2 != null) {
                    String mimeType = fileInfo2.mimeType;
                    if (mimeType != null) {
                        String path = fileInfo2.path;
                        int typeId = fileInfo2.typeId;
                        if (typeId == -1 ? FormatRegistry.getInstance().find(path) != null && FileTypeDetector.detectType(path, mimeType, true) == 3 : FileTypeUtils.isVideo(typeId)) {
                            z = true;
                        }
                        if (z) {
                            fileInfo2.fileType = 3;
                        }
                    }
                }
                return z;
            }
            // Needs a known typeId (not -1) that is an archive, and then tags 5.
            default:
                if (fileInfo2 != null && fileInfo2.typeId != -1 && FileTypeUtils.isArchive(fileInfo2.typeId)) {
                    fileInfo2.fileType = 5;
                    break;
                } else {
                    return false;
                }
        }
        return true;
    }
}
