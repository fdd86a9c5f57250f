package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.ui.view.AceVerticalViewScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent-files page ("log://") as the toolbar menu sees it: its file-type filter and the APK
 * sources it shows, with the dialogs that pick them, and clearing the list. The page itself
 * (RecentFilesFragment) fills the lists and reacts to the choices; it reads the list again each
 * time it is shown (onResume(permitted)).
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

    public AceVerticalViewScroller viewScroller;

    @Override
    public void onResume() {
        super.onResume();
        onResume(true);
    }

    /** The page is shown again; permitted tells whether the storage may be read. */
    public void onResume(boolean permitted) {
    }

    public void onPause() {
    }

    /** The page is shown in (true) or hidden from its window. */
    public void setUserVisible(boolean visible) {
        this.foreground = visible;
    }

    /** All the recent files, and those the list shows now. */
    public abstract ArrayList getFileItems();

    public abstract List getDisplayItems();

    public abstract int getItemCount();

    /** Empties the list of recent files. */
    public abstract void clearRecentFiles();

    /** The file types chosen in the filter dialog (their isChecked is already set). */
    public abstract void onFileTypesSelected(List selected);

    /** The apps chosen in the APK source dialog (their isChecked is already set). */
    public abstract void onApkSourcesSelected(List selected);
}
