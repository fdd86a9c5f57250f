package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.MainActivity;

/**
 * The file-type menu of a folder (FileTypeMenuClickListener's host; no built screen shows it): a
 * category entry opens that category's page in the host, the folder entry opens the folder, and
 * one entry starts a MenuTask (pendingTask) unless one is busy.
 */
public final class FileTypeMenu {
    public final MainActivity host;
    public final Context context;
    public final String path;
    public boolean busy;
    public MenuTask pendingTask;
    /** The category last shown. */
    public Object pendingArg;

    public FileTypeMenu(MainActivity host, String path) {
        this.host = host;
        this.context = host;
        this.path = path;
    }

    /** Opens the category's page: apk, document, image, music, else video. */
    public static void showCategory(FileTypeMenu menu, String category) {
        menu.pendingArg = category;
        String scheme = "apk".equals(category) ? "apk" : "document".equals(category) ? "book"
                : "image".equals(category) ? "pic" : "music".equals(category) ? "music" : "video";
        menu.host.openLocation(scheme + "://");
    }

    /** The folder the menu was opened on. */
    public static Object buildArgument(FileTypeMenu menu) {
        return menu.path;
    }
}
