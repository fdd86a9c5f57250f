package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vallenix.fileexplorer.page.FileGridViewPage;
import com.vallenix.fileexplorer.ui.view.ExMusicPlayerLayout;
import com.vallenix.fileexplorer.ui.view.MusicPlayListView;

/**
 * The main window's page inside an archive: a file list whose paste goes into the archive
 * (SelectionMenuListener and TaskRunnable2 pick that paste mode for it). As the audio player's
 * page it shows the bound player's position on timeBar, updated every second while it plays
 * (updateRunnable is TaskRunnable kind 8). The music page (MusicGridViewPage) is one: its player bar
 * (playerLayout) and play list (playListView) act on the player bound through playerHolder.
 */
public class ArchivePage extends FileGridViewPage {
    public final PlayerConnection playerHolder = new PlayerConnection();
    public ExMusicPlayerLayout playerLayout;
    public MusicPlayListView playListView;
    public PlaybackTimeBar timeBar;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable updateRunnable = new TaskRunnable(this, 8);

    public ArchivePage(Context context, FileComparator comparator, GridViewPageListener listener) {
        super(context, comparator, listener);
        this.timeBar = new PlaybackTimeBar(context);
    }

    /** Schedules the next position update while the player plays. */
    public void updateProgress() {
        handler.removeCallbacks(updateRunnable);
        AudioPlayerBinder binder = playerHolder.binder;
        if (binder != null && binder.isPlaying()) {
            handler.postDelayed(updateRunnable, 1000L);
        }
    }

    /** The player started, paused or stopped: the bar is active only for a prepared player. */
    public void updateState() {
        AudioPlayerBinder binder = playerHolder.binder;
        timeBar.setActive(binder != null && binder.isPrepared());
        updateProgress();
    }

    /** Shows the player's position now. */
    public void refreshView() {
        handler.removeCallbacks(updateRunnable);
        updateRunnable.run();
    }
}
