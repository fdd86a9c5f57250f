package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent-files page ("log://") as the toolbar menu sees it: its file-type filter and the APK
 * sources it shows, with the dialogs that pick them, and clearing the list. The page itself
 * (RecentFilesFragment, not in the build yet) fills the lists and reacts to the choices.
 */
public abstract class RecentFilesTab extends ActivityResultSink {
    public ArrayList fileTypeItems = new ArrayList();
    public FileTypeSelectDialog fileTypeDialog;
    public boolean apksLoaded;
    public ArrayList primaryApks = new ArrayList();
    public ArrayList secondaryApks = new ArrayList();
    public ApkSourceSelectDialog apkSourceDialog;

    public RecentFilesTab(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }

    /** Empties the list of recent files. */
    public abstract void clearRecentFiles();

    /** The file types chosen in the filter dialog (their isChecked is already set). */
    public abstract void onFileTypesSelected(List selected);

    /** The apps chosen in the APK source dialog (their isChecked is already set). */
    public abstract void onApkSourcesSelected(List selected);
}
