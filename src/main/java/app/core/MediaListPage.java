package app.core;

import android.content.Context;

/** A media library page (music, video, pictures): its copies are pasted with the media filter (FileFilter2 kind 3). */
public class MediaListPage extends ActivityResultSink {

    public MediaListPage(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }
}
