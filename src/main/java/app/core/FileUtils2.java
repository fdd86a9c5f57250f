package app.core;

import com.vallenix.fileexplorer.App;

import java.io.File;

/**
 * File checks on local paths.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** Whether a file or folder exists at the path. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Whether the path names an existing local file or a url with a scheme. */
    public static boolean existsOrUrl(String path) {
        return exists(path) || PathUtils.hasScheme(path);
    }

    /** A builder that starts with the text. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newBuilder(String text) {
        return builderOf(text);
    }

    /** A builder that starts with the text and a space, for a label followed by more words. */
    public static StringBuilder buildLabel(String text) {
        return builderOf(text).append(' ');
    }

    /** Appends value and the closing character, and returns the whole text: "(1x2,3x" + 4 + ')'. */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }

    /** Makes sure the app's cache folder exists before files are written into it. */
    public static void prepare() {
        File cache = App.instance.getCacheDir();
        if (!cache.exists()) {
            cache.mkdirs();
        }
        PathUtils.prepare();
    }

    /** Deletes the files in the app's cache folder. */
    public static void clearCache() {
        deleteContents(App.instance.getCacheDir());
    }

    public static void cleanUp() {
        clearCache();
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }

    /** A builder that starts with the scheme ("market://"), for the rest of an address. */
    public static StringBuilder newSchemeBuilder(String scheme) {
        return new StringBuilder(scheme);
    }

    /** Puts two key-value pairs into map. */
    public static void putPairs(int key1, java.util.Map map, String value1, int key2, String value2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }
}
