/*
 * Shows music folders and tracks in a RecyclerView grid and drives a bottom player bar and a
 * play-list view through the audio player service (AceAudioPlayerService), bound in initViews
 * (onInitView) through the page's playerHolder; player is its binder once bound. Player events arrive through playerListener and are
 * moved to the UI thread to refresh the bar. progressUpdater reposts itself every 500 ms on
 * handler to move the progress bar. The handler built in initViews also takes play-list messages
 * and turns them into play, prepare, pause or resume, or delayed play calls, running on worker
 * threads where needed. initViews must run before anything touches handler, playerLayout or
 * player; onResume reattaches the listener and restarts the progress loop that onStop cancels.
 */
package com.vallenix.fileexplorer.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;
import com.vallenix.fileexplorer.ui.view.ExMusicPlayerLayout;
import com.vallenix.fileexplorer.ui.view.MusicPlayListView;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.caldevia.file.manager.R;

import app.core.ArchivePage;
import app.core.MusicPlayer;
import app.core.AudioPlayerBinder;
import app.core.DataBuffer;
import app.core.DisplayUtils;
import app.core.FileComparator;
import app.core.FileTypeUtils;
import app.core.PathUtils;
import app.core.PlayListManager;
import app.core.PlayList;
import app.core.PlayListOpener;
import app.core.PlaybackListener;
import app.core.PlayerViewListener;
import app.core.SongItem;

/**
 * Registers itself as the bar's PlayerViewListener in initViews, and binds the player service
 * there. The bar (playerLayout) and the play list (playListView) are the ArchivePage's.
 */
public class MusicGridViewPage extends ArchivePage implements PlayerViewListener {
    private AudioPlayerBinder player;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    /**
     * Installed on the player service in every onResume. View changes are posted with runOnUiThread,
     * directly or through postMusicInfoUpdate, rather than made on the calling thread.
     */
    private PlaybackListener playerListener = new PlaybackListener() {

        @Override
        public void onPaused(int pos) {
            // When context is not an Activity the update is skipped and the button keeps its last
            // state.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(this::showPausedState);
            }
        }

        private void showPausedState() {
            playerLayout.updatePlayButton(false);
        }

        @Override
        public void onStarted(int pos) {
            // Refreshes title and artist, then restarts the 500 ms progress loop that onStop or
            // onStopped may have cancelled.
            postMusicInfoUpdate();
            startProgressUpdate();
        }

        public void onCompleted(int pos) {
            // Sets the bar to 100 of 100, so a finished track shows a full bar instead of its last
            // sampled position.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(this::updateProgressBar);
            }
        }

        private void updateProgressBar() {
            removeProgressCallbacks();
            playerLayout.setProgress(100, 100);
        }

        @Override
        public void onPreparing(int pos) {

        }

        @Override
        public void onResumed(int pos) {
            // A song the service starts after onStopped comes here: the bar and its loop restart too.
            postMusicInfoUpdate();
            startProgressUpdate();
        }

        public void onPrevious(int pos) {
            postMusicInfoUpdate();
        }

        @Override
        public void onError(int pos) {
            onStopped(pos);
        }

        @Override
        public void onStopped(int pos) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(this::resetPlayButton);
            }
            // Without this the runnable would keep reposting itself and rewriting the bar after
            // playback stopped.
            removeProgressCallbacks();
        }

        private void resetPlayButton() {
            playerLayout.updatePlayButton(false);
        }

        public void onItemSelected(int pos, boolean userStart) {
            // Moves the current index to pos in every case, but playback starts only when
            // userStart is true, so other selections just move the cursor.
            if (player != null) {
                player.service.playlist.select(pos);
                if (userStart) {
                    player.service.playOrSkipTo(pos);
                }
            }
        }

        @Override
        public void onServiceDestroyed() {
            removeProgressCallbacks();
        }
    };
    /**
     * Samples the current player on each run and always reschedules itself at the end, so it stops
     * only when removeProgressCallbacks removes it from handler.
     */
    private Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            if (player != null) {
                if (player.isPlaying()) {
                    long duration = player.getDuration();
                    // An unknown or zero duration shows zero progress instead of dividing a
                    // position by it.
                    if (duration <= 0) {
                        playerLayout.setProgress(0, duration);
                    } else {
                        long seek = player.getPosition();
                        // Clamps overshoot: a position of 185000 with a duration of 180000 is
                        // shown as 180000 of 180000.
                        if (seek > duration) {
                            seek = duration;
                        }
                        playerLayout.setProgress(seek, duration);
                    }
                } else {
                    // When nothing is playing the bar shows 0 of 1000 and the button shows the
                    // paused state.
                    playerLayout.setProgress(0, 1000);
                    playerLayout.updatePlayButton(false);
                }
            } else {
                // With no current player the bar is reset on every tick.
                playerLayout.resetPlayerInfo();
            }
            startProgressUpdate();
        }
    };

    private final int minSpanCount = 2;
    private final int maxSpanCount = 4;
    /**
     * Written by updateGridSpanCount and read by computeColumns: listSpanCount for the music root,
     * gridSpanCount for music bucket folders.
     */
    private int gridSpanCount = 2;
    private int listSpanCount = 2;

    protected boolean reloading = false;

    public MusicGridViewPage(Context context, FileComparator comparator, FileGridViewPage.GridViewPageListener listener) {
        super(context, comparator, listener);
    }

    /**
     * Outside music and music bucket folders, only listSpanCount is reset to 2 and gridSpanCount
     * keeps its value. Inside them the base counts are 2 list columns and 2, 4 or 6 grid columns
     * for viewMode 0, 1 or anything else. In landscape or on a tablet both counts are scaled by
     * the long-to-short screen side ratio and truncated. Example: 1920x1080 in landscape with
     * viewMode 1 gives a ratio of 1.777, so list = (int) 3.55 = 3 and grid = (int) 7.1 = 7.
     */
    private void updateGridSpanCount() {
        boolean isMusic = PathUtils.isMusicPath(getCurrentPath());
        if (!isMusic && !PathUtils.isMusicBucketPath(getCurrentPath())) {
            listSpanCount = minSpanCount;
            return;
        }

        int[] windowSize = DisplayUtils.getScreenSize(getContext());
        int windowWidth = Math.min(windowSize[0], windowSize[1]);
        int windowHeight = Math.max(windowSize[0], windowSize[1]);
        boolean isTabletMode = DisplayUtils.isTablet(getContext());
        boolean isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // These locals shadow the fields; they are copied into the fields only at the end.
        int gridSpanCount = viewMode == 0 ? 2 : (viewMode == 1 ? 4 : 6);
        int listSpanCount = 2;
        if (isLandscape || isTabletMode) {
            double widthHeightRatio = windowHeight * 1.0 / windowWidth;
            listSpanCount = (int) (minSpanCount * widthHeightRatio);
            gridSpanCount = (int) (gridSpanCount * widthHeightRatio);
        }
        this.gridSpanCount = gridSpanCount;
        this.listSpanCount = listSpanCount;
    }

    @Override
    public int computeColumns() {
        // For layout types 0 to 2, recomputes spans on every call: the music root uses
        // listSpanCount and bucket folders use gridSpanCount. All other folders and layout types
        // use the superclass count.
        if (viewMode == 0 || viewMode == 1 || viewMode == 2) {
            updateGridSpanCount();
            if (PathUtils.isAudioRoot(getCurrentPath())) {
                return listSpanCount;
            } else if (PathUtils.isMusicBucketPath(getCurrentPath())) {
                return gridSpanCount;
            }
        }
        return super.computeColumns();
    }

    private void removeProgressCallbacks() {
        handler.removeCallbacks(progressUpdater);
    }


    private void showPlayList() {
        playListView.updateButtons();
    }

    /**
     * Called once the player service is bound; it hands the player to the list and activates the
     * bar.
     */
    private void onPlayingMusicChanged(MusicPlayer item) {
        playListView.setPlayer(item);
        playerLayout.setEnabled(true);
    }

    /**
     * Called once the player service is bound: the list view shows the player's play list.
     */
    private void onPlayListUpdated() {
        playListView.updateTitle(true);
    }

    private void startProgressUpdate() {
        scheduleProgressUpdate(500);
    }

    /**
     * Removing before posting keeps at most one pending progressUpdater, so repeated starts never
     * stack parallel loops.
     */
    private void scheduleProgressUpdate(int delay) {
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, delay);
    }

    /**
     * Posts a what-2 message (play at pos) 100 ms later and drops any pending one first. Several
     * quick calls therefore collapse into a single play of the last index.
     */
    private void sendSeekMessage(int pos) {
        Message msg = handler.obtainMessage(2);
        msg.arg1 = pos;
        handler.removeMessages(2);
        handler.sendMessageDelayed(msg, 100);
    }

    /**
     * Lets player callbacks from any thread refresh the bar on the UI thread.
     */
    private void postMusicInfoUpdate() {
        ((Activity) context).runOnUiThread(this::updateMusicInfo);
    }

    @UiThread
    private void updateMusicInfo() {
        // Returns quietly before initViews has created the bar.
        if (context == null || playerLayout == null) {
            return;
        }
        if (player == null || player.getCurrentSong() == null) {
            playerLayout.resetPlayerInfo();
            return;
        }
        playerLayout.updatePlayButton(player.isPlaying() && !player.isPaused());
        final SongItem cover = player.getCurrentSong();
        String name = player.service.getTrackTitle();
        String author = null;
        String path = "";
        if (cover != null) {
            path = cover.path;
            // If the audio info is not loaded, the artist stays empty and a worker thread loads
            // it. The refresh is repeated only if that same AudioInfo is still current and loaded,
            // so a load finishing for a track that was skipped in the meantime changes nothing.
            if (cover.isLoaded()) {
                author = player.service.getTrackArtist();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cover.load();
                            if (player != null && cover == player.getCurrentSong()
                                    && cover.isLoaded()
                                    && MusicGridViewPage.this.context != null) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateMusicInfo();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A failed load is only printed; the bar keeps showing the name
                            // without an artist.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        } else {
            playerLayout.resetPlayerInfo();
        }
        // Falls back to the file name of the path when there is no title. With no audio info the
        // path stays "", so the name comes from an empty path.
        if (TextUtils.isEmpty(name)) {
            name = PathUtils.getFileName(path);
        }
        if (TextUtils.isEmpty(author)) {
            author = "";
        }
        playerLayout.setName(name);
        playerLayout.setAuthor(author);
        playerLayout.setMusicPath(path);
        playListView.syncPlayer();
    }


    public void onPause() {
        // The page lets go of the player's events unless another screen took them.
        if (player != null && player.service.playbackListener == playerListener) {
            player.release();
        }
        if (playListView != null) {
            playListView.stopBackgroundTask();
        }
    }

    /**
     * Does nothing without a play list. Playing and not paused pauses it, paused resumes it, and
     * any other state starts playback.
     */
    public void togglePlayPause() {
        if (player == null || player.getPlayList() == null) {
            return;
        }
        if (player.isPlaying() && !player.isPaused()) {
            player.pause();
        } else if (player.isPaused()) {
            player.play(true);
        } else {
            player.play(true);
        }
    }

    @Override
    public void onStop() {
        // Cancels the progress loop after the page lets go of the player; onResume restarts both.
        super.onStop();
        onPause();
        removeProgressCallbacks();
    }

    @Override
    public void onResume() {
        // The listener is set again before player.onResume on every resume, so callbacks raised
        // while resuming already reach this page.
        super.onResume();
        if (player != null) {
            player.setListener(playerListener);
            updateMusicInfo();
            startProgressUpdate();
        }
    }


    @Override
    public void refreshPlayer() {
        // Toggles playback on the player, then syncs the button to the current player: it shows
        // playing only when that player is playing and not paused.
        if (player != null) {
            togglePlayPause();
            MusicPlayer currentItem = player;
            if (currentItem != null) {
                playerLayout.updatePlayButton(currentItem.isPlaying() && !currentItem.isPaused());
            } else {
                playerLayout.updatePlayButton(false);
            }
        }
    }

    /**
     * A song tapped on the page plays in the page's player: the play list view takes the page's
     * songs as a new list named after the page (music:// holds several folders' songs), and
     * message 1200003 has the player adopt it and play the tapped one.
     * Folders, other files, and songs tapped before the player is bound open as anywhere else.
     */
    @Override
    public void open(DataBuffer item, TypeValueMap extras) {
        if (player == null || item.isDirectory() || !FileTypeUtils.isAudio(item.getPath())) {
            super.open(item, extras);
            return;
        }
        PlayList songs = new PlayList(PathUtils.getDisplayName(getCurrentPath()));
        for (Object file : fileList) {
            if (!((DataBuffer) file).isDirectory() && FileTypeUtils.isAudio(((DataBuffer) file).getPath())) {
                songs.addSong(((DataBuffer) file).getPath());
            }
        }
        playListView.setPlayList(songs);
        playListView.updateTitle(false);
        handler.obtainMessage(1200003, songs.items.indexOf(new SongItem(item.getPath())), 0).sendToTarget();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mn;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page's binding to the player service ends with the page.
        if (started) {
            getContext().unbindService(playerHolder);
        }
    }


    @Override
    @SuppressLint("HandlerLeak")
    public void onInitView() {
        super.onInitView();
        // Messages are ignored once the page is destroyed. The play-list view sends to this
        // handler (see init below), and sendSeekMessage sends to it too.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (destroyed) {
                    return;
                }
                final int index = msg.arg1;
                int arg2 = msg.arg2;
                int what = msg.what;
                // Plays msg.arg1 on a new thread, so a slow start does not block the UI thread.
                if (what == 2) {
                    // play the requested entry off the UI thread
                    if (player != null) {
                        new Thread() {
                            @Override
                            public void run() {
                                player.service.playOrSkipTo(index);
                            }
                        }.start();
                    }
                } else if (what == 8) {
                    // msg.obj must be a Boolean here: when it is true the request becomes an
                    // immediate play of the same index, replacing any delayed one.
                    if ((Boolean) msg.obj) {
                        Message playMsg = obtainMessage(2);
                        playMsg.arg1 = msg.arg1;
                        removeMessages(2);
                        sendMessage(playMsg);
                        return;
                    }
                    // A prepare request is skipped while another preparation is still running.
                    if (!player.service.isLoading) {
                        new Thread() {
                            @Override
                            public void run() {
                                player.service.playlist.select(index);
                            }
                        }.start();
                    }
                } else if (what == 1200003) {
                    // arg2 == 1 only toggles pause and resume, and starts playback through
                    // togglePlayPause when nothing is playing. Other values select msg.arg1 for a
                    // delayed play.
                    if (arg2 == 1) {
                        if (player.isPlaying()) {
                            if (!player.isPaused()) {
                                player.pause();
                            } else {
                                player.play(true);
                            }
                        } else {
                            togglePlayPause();
                        }
                        return;
                    }
                    // The player adopts the list view's play list, compared by reference, before
                    // the play request is scheduled.
                    if (player.getPlayList() != playListView.getPlayList()) {
                        player.setPlayList(playListView.getPlayList());
                    }
                    sendSeekMessage(index);
                }
            }
        };
        // Connects the bar and the play-list view to this page; the list view posts its requests
        // to the handler created above.
        playerLayout = (ExMusicPlayerLayout) ((View) rootView).findViewById(R.id.bottom_player_view);
        playerLayout.setOnPlayerViewListener(this);
        playerLayout.setOnShowPlayListViewListener(new PlayListOpener(this));
        playListView = (MusicPlayListView) ((View) rootView).findViewById(R.id.music_play_list_view);
        playListView.init(handler);
        // The list stands in the page's layout, above the bar.
        ViewGroup pageLayout = (ViewGroup) playerLayout.getParent();
        ((ViewGroup) refreshLayout.getParent()).removeView(refreshLayout);
        pageLayout.addView(refreshLayout, 0, new LinearLayout.LayoutParams(-1, 0, 1f));
        refreshLayout.setVisibility(View.VISIBLE);
        // The bottom padding matches the 12 dp the bar is pulled up by, so the last row can still
        // scroll clear of the bar; clipping off keeps rows drawn inside the padding.
        if (recyclerView != null) {
            recyclerView.setPadding(0, 0, 0, DisplayUtils.dpToPx(12.0F));
            recyclerView.setClipToPadding(false);
        }
        // let the list slide under the player bar
        ((LinearLayout.LayoutParams) playerLayout.getLayoutParams()).topMargin = -DisplayUtils.dpToPx(12.0F);
        // The service is bound last, after handler and both views exist, because its binding
        // updates playListView and playerLayout.
        playerHolder.connected = () -> {
            player = playerHolder.binder;
            if (player.getPlayList() == null) {
                player.setPlayList(PlayListManager.getInstance().getDefaultList());
            }
            onPlayingMusicChanged(player);
            onPlayListUpdated();
            if (foreground) {
                onResume();
            }
        };
        getContext().bindService(new Intent(getContext(), AceAudioPlayerService.class), playerHolder, Context.BIND_AUTO_CREATE);
    }


}
