package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.ui.view.MusicPlayListView;

/** The player screen a playlist menu acts for: its context, its play queue and its playlist view (null when absent). */
public final class ReaderContext {
    public final Context context;
    public final PlayList queue;
    public final MusicPlayListView playListView;

    public ReaderContext(Context context, PlayList queue, MusicPlayListView playListView) {
        this.context = context;
        this.queue = queue;
        this.playListView = playListView;
    }
}
