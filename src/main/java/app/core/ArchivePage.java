package app.core;

import android.content.Context;

/**
 * The main window's page inside an archive: a file list whose paste goes into the archive
 * (SelectionMenuListener and TaskRunnable2 pick that paste mode for it).
 */
public class ArchivePage extends ActivityResultSink {

    public ArchivePage(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }
}
