/*
 * Shows music folders and tracks in a RecyclerView grid and drives a bottom player bar and a
 * play-list view through a MusicPlayerManager. Player events arrive through playerListener and are
 * moved to the UI thread to refresh the bar. progressUpdater reposts itself every 500 ms on
 * handler to move the progress bar. The handler built in initViews also takes play-list messages
 * and turns them into play, prepare, pause or resume, or delayed play calls, running on worker
 * threads where needed. initViews must run before anything touches handler, playerLayout or
 * player; onResume reattaches the listener and restarts the progress loop that onStop cancels.
 */
package com.vallenix.fileexplorer.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.ui.view.ExMusicPlayerLayout;
import com.vallenix.fileexplorer.ui.view.MusicPlayListView;
import com.vallenix.fileexplorer.utils.ListCache;
import com.caldevia.file.manager.R;

import java.util.List;

import caldevia.AudioInfo;
import caldevia.AudioPlayer;
import caldevia.BaseActivity;
import caldevia.DisplayUtils;
import caldevia.FileItem;
import caldevia.FileItemFilter;
import caldevia.FileListLoader;
import caldevia.LocalFileItem;
import caldevia.MediaTypes;
import caldevia.MusicPlayerManager;
import caldevia.PathUtils;
import caldevia.RootItem;
import caldevia.ThumbnailKeys;
import caldevia.ThumbnailLoader;

/**
 * Registers itself as the bar's PlayerViewListener in initViews, and owns the single
 * MusicPlayerManager created there.
 */
public class MusicGridViewPage extends FileGridViewPage implements ExMusicPlayerLayout.PlayerViewListener {
    private ExMusicPlayerLayout playerLayout;
    private MusicPlayListView playListView;
    private MusicPlayerManager player;
    private final int minSpanCount = 2;
    private final int maxSpanCount = 4;
    /**
     * Written by updateGridSpanCount and read by getSpanCount: listSpanCount for the music root,
     * gridSpanCount for music bucket folders.
     */
    private int gridSpanCount = 2;
    private int listSpanCount = 2;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    /**
     * Installed on the manager in every onResume. View changes are posted with runOnUiThread,
     * directly or through postMusicInfoUpdate, rather than made on the calling thread.
     */
    private MusicPlayerManager.PlayerListener playerListener = new MusicPlayerManager.PlayerListener() {

        @Override
        public void onPaused(int pos) {
            // When activity is not an Activity the update is skipped and the button keeps its last
            // state.
            if (activity instanceof Activity) {
                ((Activity) activity).runOnUiThread(this::showPausedState);
            }
        }

        private void showPausedState() {
            playerLayout.setPlaying(false);
        }

        @Override
        public void onStarted(int pos) {
            // Refreshes title and artist, then restarts the 500 ms progress loop that onStop or
            // onStopped may have cancelled.
            postMusicInfoUpdate();
            startProgressUpdate();
        }

        @Override
        public void onCompleted(int pos) {
            // Sets the bar to 100 of 100, so a finished track shows a full bar instead of its last
            // sampled position.
            if (activity instanceof Activity) {
                ((Activity) activity).runOnUiThread(this::updateProgressBar);
            }
        }

        private void updateProgressBar() {
            playerLayout.setProgress(100, 100);
        }

        @Override
        public void onPrepared(int pos) {

        }

        @Override
        public void onNext(int pos) {
            postMusicInfoUpdate();
        }

        @Override
        public void onPrevious(int pos) {
            postMusicInfoUpdate();
        }

        @Override
        public void onStopped(int pos) {
            if (activity instanceof Activity) {
                ((Activity) activity).runOnUiThread(this::resetPlayButton);
            }
            // Without this the runnable would keep reposting itself and rewriting the bar after
            // playback stopped.
            removeProgressCallbacks();
        }

        private void resetPlayButton() {
            playerLayout.setPlaying(false);
        }

        @Override
        public void onItemSelected(int pos, boolean userStart) {
            // Moves the current index to pos in every case, but playback starts only when
            // userStart is true, so other selections just move the cursor.
            if (player.getPlayer() != null) {
                player.getPlayer().setCurrentIndex(pos);
                if (userStart) {
                    player.getPlayer().play();
                }
            }
        }

        @Override
        public void onReleased() {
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
            if (player.getPlayer() != null) {
                if (player.getPlayer().isPlaying()) {
                    long duration = player.getPlayer().getDuration();
                    // An unknown or zero duration shows zero progress instead of dividing a
                    // position by it.
                    if (duration <= 0) {
                        playerLayout.setProgress(0, duration);
                    } else {
                        long seek = player.getPlayer().getPosition();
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
                    playerLayout.setPlaying(false);
                }
            } else {
                // With no current player the bar is reset on every tick.
                playerLayout.reset();
            }
            startProgressUpdate();
        }
    };
    protected boolean reloading = false;

    /**
     * Installs MusicGridAdapter and reuses the video page's item decoration. The data observer
     * shows the empty view when the adapter becomes empty while the page is visible; in all other
     * cases it falls back to updateEmptyState.
     */
    public MusicGridViewPage(Activity activity, RootItem rootItem, FileGridViewPage.GridViewPageListener listener) {
        super(activity, rootItem, listener);
        adapter.setItemAdapter(new MusicGridAdapter());
        recyclerView.setAdapter(adapter);
        setShowHeader(true);
        recyclerView.addItemDecoration(new VideoFileGridViewPage.VideoItemDecoration(this));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getItemCount() == 0) {
                    if (visible) {
                        showEmpty();
                        return;
                    }
                }
                updateEmptyState();
            }
        });
    }

    private void removeProgressCallbacks() {
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Outside music and music bucket folders, only listSpanCount is reset to 2 and gridSpanCount
     * keeps its value. Inside them the base counts are 2 list columns and 2, 4 or 6 grid columns
     * for layoutType 0, 1 or anything else. In landscape or on a tablet both counts are scaled by
     * the long-to-short screen side ratio and truncated. Example: 1920x1080 in landscape with
     * layoutType 1 gives a ratio of 1.777, so list = (int) 3.55 = 3 and grid = (int) 7.1 = 7.
     */
    private void updateGridSpanCount() {
        boolean isMusic = PathUtils.isMusicPath(getCurrentFolder());
        if (!isMusic && !PathUtils.isMusicBucketPath(getCurrentFolder())) {
            listSpanCount = minSpanCount;
            return;
        }

        int[] windowSize = DisplayUtils.getScreenSize(activity);
        int windowWidth = Math.min(windowSize[0], windowSize[1]);
        int windowHeight = Math.max(windowSize[0], windowSize[1]);
        boolean isTabletMode = DisplayUtils.isTablet(activity);
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // These locals shadow the fields; they are copied into the fields only at the end.
        int gridSpanCount = layoutType == 0 ? 2 : (layoutType == 1 ? 4 : 6);
        int listSpanCount = 2;
        if (isLandscape || isTabletMode) {
            double widthHeightRatio = windowHeight * 1.0 / windowWidth;
            listSpanCount = (int) (minSpanCount * widthHeightRatio);
            gridSpanCount = (int) (gridSpanCount * widthHeightRatio);
        }
        this.gridSpanCount = gridSpanCount;
        this.listSpanCount = listSpanCount;
    }

    private void showPlayList() {
        playListView.show(true);
    }

    /**
     * Called by the manager when the playing track changes; it hands the new player to the list
     * and activates the bar.
     */
    private void onPlayingMusicChanged(AudioPlayer item) {
        playListView.setPlayer(item);
        playerLayout.setActive(true);
    }

    /**
     * Called by the manager when its play list changes. It flags the list view for reload before
     * refreshing it.
     */
    private void onPlayListUpdated() {
        playListView.setNeedsReload(true);
        playListView.refresh();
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
        ((Activity) activity).runOnUiThread(this::updateMusicInfo);
    }

    @UiThread
    private void updateMusicInfo() {
        // Returns quietly before initViews has created the bar.
        if (activity == null || playerLayout == null) {
            return;
        }
        if (player == null || player.getPlayer() == null) {
            playerLayout.reset();
            return;
        }
        playerLayout.setPlaying(player.getPlayer().isPlaying() && !player.getPlayer().isPaused());
        final AudioInfo cover = player.getPlayer().getAudioInfo();
        String name = player.getPlayer().getTitle();
        String author = null;
        String path = "";
        if (cover != null) {
            path = cover.path;
            // If the audio info is not loaded, the artist stays empty and a worker thread loads
            // it. The refresh is repeated only if that same AudioInfo is still current and loaded,
            // so a load finishing for a track that was skipped in the meantime changes nothing.
            if (cover.isLoaded()) {
                author = player.getPlayer().getArtist();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cover.load();
                            if (player.getPlayer() != null && cover == player.getPlayer().getAudioInfo()
                                    && cover.isLoaded()
                                    && MusicGridViewPage.this.activity != null) {
                                ((Activity) activity).runOnUiThread(new Runnable() {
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
            playerLayout.reset();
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
        playListView.refresh();
    }

    @Override
    public int getSpanCount() {
        // For layout types 0 to 2, recomputes spans on every call: the music root uses
        // listSpanCount and bucket folders use gridSpanCount. All other folders and layout types
        // use the superclass count.
        if (layoutType == 0 || layoutType == 1 || layoutType == 2) {
            updateGridSpanCount();
            if (PathUtils.isMusicRootPath(getCurrentFolder())) {
                return listSpanCount;
            } else if (PathUtils.isMusicBucketPath(getCurrentFolder())) {
                return gridSpanCount;
            }
        }
        return super.getSpanCount();
    }

    /**
     * Sets the check box directly and also notifies the adapter, so the row is rebound with the
     * new state.
     */
    protected void setItemChecked(SortGridViewPage.BaseViewHolder holder, int pos, boolean checked) {
        holder.checkBox.setChecked(checked);
        notifyItemChanged(pos);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        if (playListView != null) {
            playListView.release();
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
            player.resume();
        } else {
            player.start();
        }
    }

    @Override
    public void onStop() {
        // Cancels the progress loop after the manager's own stop handling; onResume restarts both.
        super.onStop();
        if (player != null) {
            player.onStop();
        }
        removeProgressCallbacks();
    }

    @Override
    public void onResume() {
        // The listener is set again before player.onResume on every resume, so callbacks raised
        // while resuming already reach this page.
        super.onResume();
        if (player != null) {
            player.setOnPlayerListener(playerListener);
            player.onResume();
            startProgressUpdate();
        }
    }

    @Override
    public void onDataCleared(boolean adapterCleared) {
        // items is emptied before the adapter is notified. needsRefresh is set before the
        // superclass runs, and only when the adapter was cleared too.
        int count = items.size();
        items.clear();
        adapter.notifyItemMoved(0, count);
        if (adapterCleared) {
            needsRefresh = true;
        }
        super.onDataCleared(adapterCleared);
    }

    @Override
    public void refreshPlayer() {
        // Toggles playback on the manager, then syncs the button to the current player: it shows
        // playing only when that player is playing and not paused.
        if (player != null) {
            player.togglePlayback();
            AudioPlayer currentItem = player.getPlayer();
            if (currentItem != null) {
                playerLayout.setPlaying(currentItem.isPlaying() && !currentItem.isPaused());
            } else {
                playerLayout.setPlaying(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mn;
    }

    @Override
    protected void onLoadFinished(FileListLoader loader, final List<FileItem> data) {
        // Results for a path that is no longer current are dropped, but refreshEmptyView,
        // notifyLoaded and finishLoad still run, so the loading state always ends.
        if (loader.path.equals(getCurrentPath())) {
            reloading = false;
            // The loaded list replaces the old items before listeners are told, and the same list
            // is cached under listKey afterwards.
            clearList();
            setItems(data);
            notifyItemsLoaded(items);
            ((BaseActivity) activity).runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (data.isEmpty()) {
                        showEmptyHint();
                    }
                    View gridFooter = findView(R.id.grid_footer);
                    if (gridFooter != null) {
                        gridFooter.setVisibility(View.GONE);
                    }
                }
            });
            ListCache.getInstance().put(listKey, items);
        }
        refreshEmptyView();
        notifyLoaded();
        finishLoad();
    }

    @Override
    public FileItem getCurrentItem() {
        // Maps the root path to a music folder path. When one resolves, a new LocalFileItem for it
        // becomes the root item as a side effect. Otherwise the parent item is returned while
        // something is selected, else the existing root.
        String path = PathUtils.resolveMusicPath(rootFile.getPath());
        if (path == null) {
            if (!selectedItems.isEmpty()) {
                return getParentItem();
            }
            return rootFile;
        }
        LocalFileItem folderItem = new LocalFileItem(path);
        setRootItem(folderItem);
        return folderItem;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initViews() {
        super.initViews();
        // Messages are ignored once the page is destroyed. The play-list view sends to this
        // handler (see setHandler below), and sendSeekMessage sends to it too.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isDestroyed()) {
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
                                player.playAt(index);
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
                    if (!player.isPreparing()) {
                        new Thread() {
                            @Override
                            public void run() {
                                player.prepare(index);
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
                                player.resume();
                            }
                        } else {
                            togglePlayPause();
                        }
                        return;
                    }
                    // The manager adopts the list view's play list, compared by reference, before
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
        playerLayout = (ExMusicPlayerLayout) findView(R.id.bottom_player_view);
        playerLayout.setOnPlayerViewListener(this);
        playerLayout.setOnShowPlayListViewListener(() -> showPlayList());
        playListView = (MusicPlayListView) findView(R.id.music_play_list_view);
        playListView.setHandler(handler);
        // The bottom padding matches the 12 dp the bar is pulled up by, so the last row can still
        // scroll clear of the bar; clipping off keeps rows drawn inside the padding.
        if (getContentView() != null) {
            getContentView().setPadding(0, 0, 0, DisplayUtils.dpToPx(12.0F));
            getContentView().setClipToPadding(false);
        }
        // let the list slide under the player bar
        ((LinearLayout.LayoutParams) playerLayout.getLayoutParams()).topMargin = -DisplayUtils.dpToPx(12.0F);
        // The manager is created last, after handler and both views exist, because its callbacks
        // update playListView and playerLayout.
        player = new MusicPlayerManager();
        player.init(getContext(), item -> onPlayingMusicChanged(item), () -> onPlayListUpdated());
    }

    @Override
    protected boolean isFileVisible(String path) {
        // Music category and music root paths are hidden from the file list.
        return !PathUtils.isMusicCategoryPath(path) && !PathUtils.isMusicRootPath(path);
    }

    /**
     * Handles directory rows (view type 10) itself and passes every other row to a
     * BaseGridAdapter.
     */
    protected class MusicGridAdapter implements SortGridViewPage.GridItemAdapter {
        private final FileGridViewPage.BaseGridAdapter baseAdapter = new FileGridViewPage.BaseGridAdapter();

        @Override
        public View createView(View v, int viewType) {
            View result = null;
            // View types 10, 0, 2, 1 and 11 get this page's layouts; any other type uses the base
            // adapter's view.
            if (viewType == 10) {
                result = layoutInflater.inflate(R.layout.g5, null, false);
            } else if (viewType == 0) {
                result = layoutInflater.inflate(R.layout.ge, null, false);
            } else if (viewType == 2) {
                result = layoutInflater.inflate(R.layout.gg, null, false);
            } else if (viewType == 1) {
                result = layoutInflater.inflate(R.layout.gf, null, false);
            } else if (viewType == 11) {
                result = layoutInflater.inflate(R.layout.hi, null, false);
            }
            if (result != null) {
                return result;
            }
            return baseAdapter.createView(v, viewType);
        }

        @Override
        public SortGridViewPage.BaseViewHolder createViewHolder(View view, int viewType) {
            // Only type 10 builds a MusicItemViewHolder. bindViewHolder casts to it for
            // directories, which holds because getItemViewType returns 10 for every directory.
            if (viewType == 10) {
                final MusicItemViewHolder holder = new MusicItemViewHolder(view);
                holder.textView = (TextView) view.findViewById(R.id.message);
                holder.iconView = (ImageView) view.findViewById(R.id.view);
                holder.checkBox = (CheckBox) view.findViewById(androidx.appcompat.R.id.checkbox);
                // The check box is not clickable, so taps reach the row listener, which toggles it
                // in selection mode.
                holder.checkBox.setClickable(false);
                holder.checkBox.setChecked(false);
                holder.rootView = view;
                ImageView iconView = (ImageView) view.findViewById(R.id.iv_video_icon);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_music_folder_small);
                return holder;
            }
            return baseAdapter.createViewHolder(view, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            final FileItem item = getItem(position);

            if (item != null && item.getFileType().isDirectory()) {
                return 10;
            }
            return baseAdapter.getItemViewType(position);
        }

        /**
         * In selection mode, toggles the row's check. Otherwise forwards the click to the page's
         * listener, and only for items that have a path.
         */
        private void onItemClick(MusicItemViewHolder holder, int position, View v) {
            if (selectionMode) {
                boolean checked = !holder.checkBox.isChecked();
                setItemChecked(holder, position, checked);
            } else {
                FileItem item = getItem(position);
                if (item != null && item.getPath() != null) {
                    SortGridViewPage.ItemClickListener itemClickListener = getItemClickListener();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(recyclerView, holder.itemView, position);
                    }
                }
            }
        }

        @Override
        public void bindViewHolder(SortGridViewPage.BaseViewHolder holder, final int position) {
            final FileItem item = getItem(position);
            if (item != null) {
                if (item.getFileType().isDirectory()) {
                    final MusicItemViewHolder musicHolder = (MusicItemViewHolder) holder;
                    musicHolder.textView.setVisibility(View.VISIBLE);
                    // The item_count extra is passed to the video page's getBucketTitle to build
                    // the label.
                    Object count = item.getExtra("item_count");
                    musicHolder.textView.setText(VideoFileGridViewPage.getBucketTitle(item.getName(), count, activity));
                    CheckBox checkBox = musicHolder.checkBox;
                    if (isSelectionMode()) {
                        checkBox.setVisibility(View.VISIBLE);
                        // The check state is reapplied on every bind, because recycled holders
                        // keep the previous row's state.
                        if (isItemChecked(position)) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                    } else {
                        checkBox.setVisibility(View.INVISIBLE);
                    }
                    // Tags the icon with its item and marks the item as thumb category 2, then
                    // requests the thumbnail under a gallery music-bucket key with ic_outer_audio
                    // passed along.
                    musicHolder.iconView.setTag(item);
                    item.putExtra("thumb-category", 2);
                    ThumbnailLoader.load("gallery://music/buckets/" + item.getAbsolutePath(),
                            musicHolder.iconView, item, R.drawable.ic_outer_audio, ThumbnailKeys.forPath(item.getAbsolutePath()));
                    // A new listener is set on each bind, capturing this bind's position.
                    musicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(musicHolder, position, v);
                        }
                    });
                } else {
                    baseAdapter.bindViewHolder(holder, position);
                    // After base binding, file rows in layout types 0 to 2 use the dz text color.
                    if (layoutType == 0 || layoutType == 1 || layoutType == 2) {
                        holder.textView.setTextColor(activity.getResources().getColor(R.color.dz));
                    }
                }
            }
        }
    }

    public static class MusicItemViewHolder extends SortGridViewPage.BaseViewHolder {
        public MusicItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Accepts only items that MediaTypes.isMusic classifies as music.
     */
    public static class MusicFileFilter implements FileItemFilter {
        @Override
        public boolean accept(@Nullable FileItem file) {
            return MediaTypes.isMusic(file);
        }
    }
}
