package app.core;

import android.webkit.MimeTypeMap;

/** The file formats the system knows by extension: find gives a path's mime type, null when unknown. */
public final class FormatRegistry {
    private static final FormatRegistry INSTANCE = new FormatRegistry();

    public static FormatRegistry getInstance() {
        return INSTANCE;
    }

    public String find(String path) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileTypeUtils.getExtension(path));
    }
}
