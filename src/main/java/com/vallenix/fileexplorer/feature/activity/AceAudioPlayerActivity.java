/*
 * Runs the audio playback screen: it turns the launching intent into a play queue, starts and
 * binds a background playback service, and shows the current song, the transport buttons and a
 * playlist view. Paths come from the static pendingFiles array or from the intent URI; any .m3u
 * entry is expanded into its tracks. The queue is then loaded into the player by initPlayList.
 * Player events, button clicks and lifecycle callbacks all post messages to uiHandler, whose
 * handleMessage refreshes the play button, song text and list highlight on the main thread.
 * audioPlayer is either the local player or, after switchToCastPlayer, the cast session manager,
 * and one PlaybackQueue instance is shared with the service and the cast side.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;
import com.vallenix.fileexplorer.ui.base.AceActionBackActivity;
import com.vallenix.fileexplorer.ui.view.AceCornerImageView;
import com.vallenix.fileexplorer.ui.view.MusicPlayListView;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.appbar.AppBarLayout;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.ActionMenuItem;
import app.core.ActivityBackPressedCallback;
import app.core.AesCmacKeyHandler;
import app.core.AlbumArtLoader;
import app.core.AppSettings4;
import app.core.AudioLoadThread;
import app.core.MusicPlayer;
import app.core.AudioSessions;
import app.core.AuthHandler;
import app.core.CastButtonClickListener;
import app.core.CastButtonRegistry;
import app.core.CastListener;
import app.core.CastSessionManager;
import app.core.ClickHandler;
import app.core.PlayerButtonClickHandler;
import app.core.CommonUtils;
import app.core.DisplayHelper;
import app.core.DisplayUtil;
import app.core.FileUtils2;
import app.core.HandlerRunnable;
import app.core.ItemBridge;
import app.core.MenuItemClickListener;
import app.core.MenuItemListener;
import app.core.MultiRoleHolder;
import app.core.OrientationHelper;
import app.core.PathUtils;
import app.core.PlayList;
import app.core.PlayListDatabase;
import app.core.PlayListManager;
import app.core.AudioPlayerBinder;
import app.core.PlaybackServiceConnection;
import app.core.PlaybackQueue;
import app.core.PlayerActivityCallbacks;
import app.core.PlayerContainerLayout;
import app.core.PlayerManager;
import app.core.PlaylistLoaderTask;
import app.core.PlaylistParser;
import app.core.TaskProgressDialog;
import app.core.SongItem;
import app.core.AppExecutors;
import app.core.ToastUtils;
import app.core.WindowUtils;

public class AceAudioPlayerActivity extends AceActionBackActivity implements PlayerActivityCallbacks, Handler.Callback {
    /**
     * Receives the player's events and hands them back to this activity; onStart attaches it to
     * audioPlayer as its listener.
     */
    public final ItemBridge activityDelegate;
    public ImageView albumArtView;
    public ActionMenuItem addToPlayListAction;
    public CastSessionManager castSessionManager;
    public DisplayHelper displayHelper;
    /**
     * Set at the start of onDestroy.
     */
    public boolean destroyed;
    public Drawable pauseIcon;
    /**
     * Shows the repeat mode through updatePlayOrderIcon.
     */
    public ImageView playOrderButton;
    public Drawable playIcon;

    public MusicPlayer audioPlayer;
    /**
     * Guards bindService and unbindService so the connection is bound at most once at a time;
     * onNewIntent clears it to rebind.
     */
    public boolean serviceBound;
    public TextView songNameView;

    /**
     * Copied from the player in initPlayList; only values 3, 1 and 0 get their own icon.
     */
    public int repeatMode;
    public AudioPlayerBinder playbackServiceBinder;
    public String playListName = null;
    public boolean isPortrait;
    public ImageView playButton;
    public TextView artistNameView;
    /**
     * Every UI update goes through this handler, so views are changed on the thread that owns it.
     */
    public final AuthHandler uiHandler;
    public View chromecastMenuView;
    /**
     * Cached by getContentVisibleRect and reset to null on every configuration change so that it
     * is measured again.
     */
    public Rect artBounds;
    /**
     * Static hand-off for a list of paths. Intents with the "hasplaylist" extra read it instead of
     * a URI; onNewIntent clears it after reading.
     */
    public static String[] pendingFiles;
    public final ExecutorService backgroundExecutor;
    public Toolbar toolbar;

    public ActionBar actionBarHelper;
    public TaskProgressDialog progressDialog;
    public ProgressBar loadProgress;
    public MusicPlayListView playListView;
    public Bitmap albumArtBitmap;
    public AlbumArtLoader albumArtTask;
    public MusicPlayer audioPlayerHelper;

    /**
     * Passed to every bindService and unbindService call, so the same connection object is bound
     * and unbound.
     */
    public final PlaybackServiceConnection serviceConnection;
    /**
     * The queue object shared with the service and the cast manager; restorePlaybackState may
     * replace it with one already held by either.
     */
    public PlaybackQueue playbackState;
    public int pendingSeekPosition;
    public int currentDuration;
    public ActionMenuItem detailsAction;
    public ActionMenuItem deleteAction;
    public ActionMenuItem shareAction;
    public ActionMenuItem playAction;
    public final PlayerButtonClickHandler clickHandler;
    public View playingLayout;
    public Menu optionsMenu;
    public ActionMenuItem castAction;
    /**
     * Raw paths from the intent waiting to be copied into the default playlist by initPlayList;
     * null means keep the player's current list.
     */
    public LinkedList playQueue;
    /**
     * 0 is local playback (see isLocalPlayback); switchToCastPlayer sets it to 1.
     */
    public int playerMode;
    public CastContext castContext;
    public CastListener castListener;
    public CastSession castPlayer;
    /**
     * Set from the "showlist" extra or when initPlayList falls back to the default list;
     * initPlayList clears it after updating the list buttons once.
     */
    public boolean showPlayList;

    public AceAudioPlayerActivity() {
        super();
        activityDelegate = new ItemBridge(this);
        playbackServiceBinder = null;
        castSessionManager = null;
        audioPlayer = null;
        serviceBound = false;
        playQueue = null;
        playListName = null;
        showPlayList = false;
        destroyed = false;
        loadProgress = null;
        playbackState = new PlaybackQueue();
        playerMode = 0;
        currentDuration = 0;
        repeatMode = 0;
        backgroundExecutor = Executors.newSingleThreadExecutor();
        pendingSeekPosition = -1;
        uiHandler = new AuthHandler(this, 0);
        serviceConnection = new PlaybackServiceConnection(this, 0);
        clickHandler = new PlayerButtonClickHandler(this);
    }

    /**
     * Whole minutes and leftover seconds, each padded to two digits. Example: 125000 ms is 125 s,
     * giving "02:05". Minutes are not limited to 59, so 3725000 ms gives "62:05". The activity
     * argument is not read.
     */
    public static String formatTime(AceAudioPlayerActivity audioPlayerActivity, int timeMs) {
        return String.format(
                Locale.getDefault(),
                "%02d:%02d",
                timeMs / 1000 / 60,
                timeMs / 1000 % 60
        );
    }

    public final Uri getIntentUri(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            if (DocumentsContract.isDocumentUri(this, data)) {
                return PathUtils.toFileUri(data);
            }
            String path = data.getPath();
            if (TextUtils.isEmpty(path)) {
                return data;
            }
            if (path.contains("file://")) {
                String[] split = path.split("file://");
                path = Uri.decode(split[split.length - 1]);
            }
            if (FileUtils2.existsOrUrl(path)) {
                return Uri.parse(path);
            }
        }
        return data;
    }

    /**
     * Case-sensitive suffix test, so "LIST.M3U" does not count. Elements must be non-null; a null
     * array returns false.
     */
    public static boolean containsM3uFile(String[] strArr) {
        if (strArr == null) {
            return false;
        }
        for (int i = 0; i < strArr.length; i++) {
            if (strArr[i].endsWith(".m3u")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the playlist at str on the calling thread. Parse errors are printed and then rethrown
     * unchanged through sneakyThrow, so callers see the original exception type.
     */
    public static String[] parsePlaylistFile(String str) {
        PlaylistParser playlistParser = new PlaylistParser(str);
        if (playlistParser.entries == null) {
            try {
                playlistParser.parse();
            } catch (Exception e) {
                e.printStackTrace();
                throw sneakyThrow(e);
            }
        }
        String[] strArr = playlistParser.entries;
        // Entries are rewritten in place, so the returned array is the parser's own entries. Entries
        // accepted by isFullPlaylistEntry are kept verbatim; others go through fileUrlPath first.
        for (int i = 0; i < strArr.length; i++) {
            String string = strArr[i];
            if (!PathUtils.isFullPlaylistEntry(string)) {
                string = PathUtils.fileUrlPath(string);
                if (string == null) {
                    // Relative entries are resolved against the playlist's own folder. Example:
                    // playlist "/music/list.m3u" with entry "a.mp3" gives "/music/a.mp3".
                    string = new File(str).getParent() + File.separatorChar + strArr[i];
                }
            }
            strArr[i] = string;
        }
        return strArr;
    }

    /**
     * Returns the resolved entry paths, or rethrows whatever the direct parse or the worker thread
     * raised. An interruption while joining is also rethrown.
     */
    public static String[] resolvePlaylist(String filePath) {
        try {
            // When canReadDirectly accepts the path, the playlist is parsed directly on the calling thread.
            if (PathUtils.canReadDirectly(filePath)) {
                return parsePlaylistFile(filePath);
            }
            // The playlist is read on a separate thread; its result and error come back through the arrays.
            Exception[] errors = new Exception[1];
            String[][] result = new String[1][];
            Thread thread = new Thread(new PlaylistLoaderTask(0, result, filePath, errors));
            thread.start();
            // join blocks the caller until the loader finishes, so the call stays synchronous even
            // though the reading happens on another thread.
            thread.join();
            Exception error = errors[0];
            if (error != null) {
                throw error;
            }
            return result[0];
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions leave a method that declares none; callers in
            // this class catch Exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Window-relative bounds of playingLayout. The layout's location plus its measured size is
     * computed once and cached until onConfigurationChanged clears artBounds. If it is called
     * before layout, the measured size is zero and that empty rectangle is what gets cached.
     */
    @Override
    public final Rect getContentVisibleRect() {
        if (artBounds == null) {
            artBounds = new Rect();
            int[] iArr = new int[2];
            playingLayout.getLocationInWindow(iArr);
            artBounds = new Rect(iArr[0], iArr[1],
                    iArr[0] + playingLayout.getMeasuredWidth(),
                    iArr[1] + playingLayout.getMeasuredHeight());
        }
        return artBounds;
    }

    @Override
    public final void onPreInit() {
        // A window feature has to be requested before any content view is set, which is why this
        // runs in a pre-init hook and not in onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    }

    @Override
    public final void applyTheme() {
        if ("Dark".equals(AppSettings4.currentTheme)) {
            setTheme(R.style.e7);
        } else {
            setTheme(R.style.e9);
        }
    }

    @Override
    public final ActionBar setupActionBar() {
        ActionBar actionBarHelper = getSupportActionBar();
        actionBarHelper.setBackgroundDrawable(getResources().getDrawable(R.color.n9));
        return actionBarHelper;
    }

    @Override
    public final void setupAppBarScroll(View view, AppBarLayout appBarLayout) {
    }

    /**
     * Builds the six overflow actions and keeps them in fields, because onPrepareOptionsMenu
     * reuses these same objects each time the menu is shown. The numbers passed to
     * MenuItemListener (0 to 4) tell its single listener class which action was picked; casting
     * has its own listener class.
     */
    @Override
    public final void onMenuItemsLoaded(List list) {
        playAction = new ActionMenuItem(R.drawable.a3d, R.string.dy);
        playAction.clickListener = new MenuItemListener(this, 0);
        addToPlayListAction = new ActionMenuItem(R.drawable.a2e, R.string.aj8);
        addToPlayListAction.clickListener = new MenuItemListener(this, 1);
        deleteAction = new ActionMenuItem(R.drawable.a2e, R.string.dz);
        deleteAction.clickListener = new MenuItemListener(this, 2);
        shareAction = new ActionMenuItem(R.drawable.a42, getString(R.string.ba));
        shareAction.clickListener = new MenuItemListener(this, 3);
        castAction = new ActionMenuItem(R.drawable.a3f, R.string.is);
        castAction.clickListener = new MenuItemClickListener(this);
        detailsAction = new ActionMenuItem(R.drawable.a2k, R.string.ai);
        detailsAction.clickListener = new MenuItemListener(this, 4);
        list.add(playAction);
        list.add(addToPlayListAction);
        list.add(deleteAction);
        list.add(shareAction);
        list.add(castAction);
        list.add(detailsAction);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only the key-down of the menu key is consumed; the key-up and every other key go to the
        // default dispatch.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (optionsMenu != null) {
                optionsMenu.performIdentifierAction(R.id.menu_overflow, 0);
            }
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    public final SongItem getCurrentSong() {
        if (audioPlayer == null) {
            return null;
        }
        return audioPlayer.getCurrentSong();
    }

    @Override
    public final void finish() {
        // finish() only marks the activity as finishing, so the service fields read below are
        // still valid.
        super.finish();
        // Runs after super.finish(). The service's listener is cleared whenever a player and
        // binder exist. A service that is not playing (no prepared player, or paused by the user)
        // and not loading is stopped with the page.
        if (audioPlayer != null && playbackServiceBinder != null) {
            AceAudioPlayerService mediaService = playbackServiceBinder.service;
            mediaService.playbackListener = null;
            if ((!mediaService.isPrepared || mediaService.isPausedByUser) && !mediaService.isLoading) {
                playbackServiceBinder.release();
                playbackServiceBinder.stopPlayback();
                mediaService.releaseNotification();
                mediaService.stopSelf();
            }
        }
    }

    /**
     * Registers castListener for session events and records any session that is already running.
     * If the cast framework throws IllegalStateException, the exception is swallowed and
     * castContext may stay null; onCreate and onDestroy check for that.
     */
    public final void connectCastContext() {
        try {
            PlayerManager castManager = PlayerManager.getInstance();
            // The cast context is created once, cached in the PlayerManager singleton, and
            // reused afterwards.
            if (castManager.castContext == null) {
                castManager.castContext = CastContext.getSharedInstance(App.p, castManager.executor).getResult();
            }
            castContext = castManager.castContext;
            DisplayUtil.assertMainThread();
            castContext.getSessionManager().addSessionManagerListener(castListener, CastSession.class);
            DisplayUtil.assertMainThread();
            castPlayer = castContext.getSessionManager().getCurrentCastSession();
            castContext.addCastStateListener(new AesCmacKeyHandler(22));
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Loads the play list and then brings the whole screen in line with it. There are three cases:
     * a new queue from the intent replaces the default list and selects the current song with
     * autoplay; a list the player already has is kept; with neither, the default list is loaded,
     * song 0 is selected without playing, and the list panel is flagged to open. Play-state
     * messages follow, chosen from the player's prepared, paused and playing flags. Requires
     * audioPlayer to be set.
     */
    public final void initPlayList() {
        if (playQueue != null) {
            audioPlayer.stopPlayback();
            PlayList playList = PlayListManager.getInstance().getDefaultList();
            if (playList.id == -1) {
                playList.items.clear();
                if (playList.id != -1) {
                    SQLiteDatabase database = PlayListDatabase.getInstance().database;
                    try {
                        database.beginTransaction();
                        database.delete("audio_playlists_map", "playlist_id=" + playList.id, null);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
            } else {
                // Clearing the cached default list makes getDefaultList build a fresh one, and the
                // queued paths are then added to it.
                PlayListManager.getInstance().defaultList = null;
                playList = PlayListManager.getInstance().getDefaultList();
            }
            for (int i = 0; i < playQueue.size(); i++) {
                playList.addSong((String) playQueue.get(i));
            }
            audioPlayer.setPlayList(playList);
            repeatMode = audioPlayer.getRepeatMode();
            currentDuration = audioPlayer.getCurrentDuration();
            // Goes through the 100 ms delayed message; with true, handleMessage asks the service
            // to play that index.
            sendSelectSongMessage(audioPlayer.getCurrentIndex(), true);
        } else if (audioPlayer.getPlayList() != null) {
            repeatMode = audioPlayer.getRepeatMode();
            currentDuration = audioPlayer.getCurrentDuration();
        } else {
            PlayListManager manager = PlayListManager.getInstance();
            audioPlayer.setPlayList(manager.getDefaultList());
            playListView.setPlayList(manager.getDefaultList());
            sendSelectSongMessage(0, false);
            showPlayList = true;
        }
        playListName = audioPlayer.getPlayListName();
        refreshPlayList(true);
        updatePlayingItem();
        if (!audioPlayer.isPrepared()) {
            if (audioPlayer.getPlayList() != null && !audioPlayer.getPlayList().getSongs().isEmpty()) {
                // An unknown index (-1) falls back to the first song, so the screen reflects a
                // real entry.
                int i2 = audioPlayer.getCurrentIndex();
                if (i2 == -1) {
                    i2 = 0;
                }
                sendPlayStateMessage(2, i2);
                sendPlayStateMessage(3, i2);
            }
        } else {
            int i3 = audioPlayer.getCurrentIndex();
            if (audioPlayer.isPaused()) {
                sendPlayStateMessage(2, i3);
                sendPlayStateMessage(3, i3);
            } else if (audioPlayer.isPlaying()) {
                sendPlayStateMessage(3, i3);
            } else {
                sendPlayStateMessage(3, i3);
                sendPlayStateMessage(4, i3);
            }
        }
        updatePlayOrderIcon();
        if (playListName != null) {
            playListView.setTvSongListNameText(playListName.toString());
        } else {
            String charSequence = getText(R.string.pe).toString();
            playListView.setTvSongListNameText(charSequence);
        }
        if (showPlayList) {
            showPlayList = false;
            playListView.updateButtons();
        }
        // The overflow entries depend on the current song, so the menu is rebuilt.
        invalidateOptionsMenu();
    }

    public final boolean isLocalPlayback() {
        return playerMode == 0;
    }

    /**
     * Does nothing without a player or a play list. Starts playback when the player is not
     * prepared or is paused, and pauses otherwise. The button is then redrawn from the player's
     * state.
     */
    public final void togglePlayback() {
        if (audioPlayer == null || audioPlayer.getPlayList() == null) {
            return;
        } else if (!audioPlayer.isPrepared() || audioPlayer.isPaused()) {
            audioPlayer.play(true);
            updatePlayButton(audioPlayer.isPaused() ? audioPlayer.isPlaying() : audioPlayer.isPlaying());
        } else {
            audioPlayer.pause();
            updatePlayButton(false);
        }
    }

    /**
     * The player removes songs in bulk, so the single song is wrapped in a one-element list.
     */
    public final void removeSong(final SongItem songItem) {
        final LinkedList linkedList = new LinkedList();
        linkedList.add(songItem);
        if (audioPlayer != null) {
            audioPlayer.removeFromQueue(linkedList);
            if (audioPlayer.getPlayList().getSongs().size() == 0) {
                audioPlayer.stopPlayback();
                // Index -1 selects nothing: handleMessage acts on message 8 only for arg1 >= 0, so
                // this message only refreshes the views.
                sendSelectSongMessage(-1, false);
            } else {
                sendSelectSongMessage(audioPlayer.getCurrentIndex(), true);
            }
        }
        refreshPlayList(false);
        updatePlayingItem();
        invalidateOptionsMenu();
    }

    /**
     * Chooses where the shared queue comes from by how the screen was opened. The notification and
     * the audio page take the service's queue, and the cast notification takes the cast manager's
     * queue. Otherwise the fresh queue made in the constructor is kept. A null queue at the source
     * also leaves the current one in place.
     */
    public final void restorePlaybackState() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("from_noti_key", false) || intent.getBooleanExtra("from_audio_page", false)) {
            if (playbackServiceBinder != null) {
                PlaybackQueue state = playbackServiceBinder.service.playlist;
                if (state != null) {
                    playbackState = state;
                }
            }
        } else if (intent.getBooleanExtra("ChromecastNotification", false) && castSessionManager != null) {
            PlaybackQueue state = castSessionManager.state;
            if (state != null) {
                playbackState = state;
            }
        }

        // The chosen state object is handed to the service and the cast session, so all of them
        // share one PlaybackQueue instance. While the binder is still null, only the cast session
        // gets it.
        if (playbackServiceBinder != null) {
            playbackServiceBinder.service.playlist = playbackState;
        }
        if (castSessionManager != null) {
            castSessionManager.state = playbackState;
        }
    }

    /**
     * Removing earlier pending selections first means a burst of calls within 100 ms ends in one
     * selection, the last one. The boolean travels boxed in obj and is read back with
     * Boolean.TRUE.equals.
     */
    public final void sendSelectSongMessage(final int i, final boolean z) {
        Message obtainMessage = uiHandler.obtainMessage(8);
        obtainMessage.arg1 = i;
        obtainMessage.obj = z;
        uiHandler.removeMessages(8);
        uiHandler.sendMessageDelayed(obtainMessage, 100);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        OrientationHelper orientationHelper = displayHelper;
        if (orientationHelper != null && orientationHelper.showing) {
            // Only a helper that is currently showing is laid out again for the new configuration.
            orientationHelper.relayout();
        }
        artBounds = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // All setup runs only when isPermissionReady() is true; otherwise only super.onCreate runs. onDestroy,
        // onStart and onStop skip their work the same way.
        if (isPermissionReady()) {
            // The window is set to draw behind the status and navigation bars with its own status
            // bar colour. Status bar icons are dark unless the theme is "Dark".
            int cl2 = getResources().getColor(R.color.n9);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(cl2);
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(!"Dark".equals(AppSettings4.currentTheme));
            playIcon = getResources().getDrawable(R.drawable.y1);
            pauseIcon = getResources().getDrawable(R.drawable.y2);
            try {
                // Falls back to true if the configuration cannot be read.
                isPortrait = getResources().getConfiguration().orientation == 1;
            } catch (Exception e) {
                e.printStackTrace();
                isPortrait = true;
            }
            Intent intent = getIntent();
            Uri intentUri = getIntentUri(intent);
            boolean booleanExtra = intent.getBooleanExtra("hasplaylist", false);
            String[] strArr = null;
            // With "hasplaylist", the paths come from the static pendingFiles. Each .m3u file
            // among them is replaced by its entries, and other paths are kept in order. Playlists
            // that fail to load are skipped silently. If nothing is left, the screen shows a toast
            // and closes.
            if (booleanExtra) {
                strArr = pendingFiles;
                if (containsM3uFile(strArr)) {
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < strArr.length; i++) {
                        if (strArr[i].endsWith(".m3u")) {
                            try {
                                String[] g = resolvePlaylist(strArr[i]);
                                if (g != null) {
                                    arrayList.addAll(Arrays.asList(g));
                                }
                            } catch (Exception e2) {
                            }
                        } else {
                            arrayList.add(strArr[i]);
                        }
                    }
                    if (arrayList.size() == 0) {
                        ToastUtils.toast(R.string.fw, this, Toast.LENGTH_LONG);
                        finish();
                        return;
                    }
                    strArr = (String[]) arrayList.toArray(new String[0]);
                }
            } else if (intentUri != null && Uri.decode(intentUri.toString()).endsWith(".m3u")) {
                try {
                    String uri = intentUri.toString();
                    if (uri.startsWith("file://")) {
                        uri = Uri.decode(uri.substring(7));
                    }
                    if (!uri.startsWith("file://") && PathUtils.isLocalStreamUrl(uri)) {
                        uri = PathUtils.localStreamPath(uri);
                    }
                    strArr = resolvePlaylist(uri);
                } catch (Exception e3) {
                    ToastUtils.toast(R.string.fw, this, Toast.LENGTH_LONG);
                    finish();
                    return;
                }
            }
            boolean booleanExtra2 = intent.getBooleanExtra("showlist", false);
            showPlayList = booleanExtra2;
            // Without a list and without "showlist", the intent URI alone becomes a one-item
            // queue. With "showlist" and no list, playQueue stays null, so initPlayList keeps the
            // current or default list.
            if (strArr == null && !booleanExtra2) {
                if (intentUri != null) {
                    String uri = intentUri.toString();
                    if (uri.startsWith("file://")) {
                        uri = Uri.decode(uri.substring(7));
                    }
                    playQueue = new LinkedList();
                    playQueue.clear();
                    playQueue.add(uri);
                }
            } else if (strArr != null) {
                playQueue = new LinkedList();
                playQueue.clear();
                for (String add : strArr) {
                    playQueue.add(add);
                }
            }
            // The inflated player layout is wrapped in a container that receives this activity
            // twice, once as context and once as the callbacks interface.
            PlayerContainerLayout containerLayout = new PlayerContainerLayout(this, this);
            containerLayout.setBackgroundColor(getResources().getColor(R.color.dc));
            View inflate = LayoutInflater.from(this).inflate(R.layout.bc, null);
            StateListDrawable stateListDrawable = CommonUtils.createDefaultStateDrawable(inflate.getContext());
            inflate.findViewById(R.id.tv_songlist_name).setBackground(stateListDrawable);
            inflate.findViewById(R.id.tv_songlist_save).setBackground(stateListDrawable);
            inflate.findViewById(R.id.tv_songlist_rename).setBackground(stateListDrawable);
            inflate.findViewById(R.id.tv_songlist_delete).setBackground(stateListDrawable);
            containerLayout.addView(inflate);
            containerLayout.setFitsSystemWindows(true);
            setContentView(containerLayout);
            loadProgress = (ProgressBar) findViewById(R.id.load_progress);
            toolbar = (Toolbar) findViewById(R.id.tool_top);
            View findViewById = findViewById(R.id.tool_bar_layout);
            if (findViewById != null) {
                findViewById.setVisibility(View.GONE);
            }
            setSupportActionBar(toolbar);
            actionBarHelper = getSupportActionBar();
            actionBarHelper.show();
            actionBarHelper.setDisplayShowTitleEnabled(true);
            playingLayout = findViewById(R.id.playing_layout);
            albumArtView = (ImageView) playingLayout.findViewById(R.id.album_art);
            songNameView = (TextView) playingLayout.findViewById(R.id.tv_song_name);
            artistNameView = (TextView) playingLayout.findViewById(R.id.tv_artist_name);
            ImageView imageView = (ImageView) playingLayout.findViewById(R.id.btn_play_next);
            ImageView imageView2 = (ImageView) playingLayout.findViewById(R.id.btn_play_pre);
            ImageView imageView3 = (ImageView) playingLayout.findViewById(R.id.btn_play_list);
            playButton = (ImageView) playingLayout.findViewById(R.id.btn_play);
            imageView.setRotation(180.0f);
            playOrderButton = (ImageView) playingLayout.findViewById(R.id.btn_play_order);
            // All five transport buttons share clickHandler, which tells them apart by view.
            playOrderButton.setOnClickListener(clickHandler);
            playButton.setOnClickListener(clickHandler);
            imageView2.setOnClickListener(clickHandler);
            imageView.setOnClickListener(clickHandler);
            imageView3.setOnClickListener(clickHandler);
            playOrderButton.setFocusable(true);
            playButton.setFocusable(true);
            imageView2.setFocusable(true);
            imageView.setFocusable(true);
            imageView3.setFocusable(true);
            chromecastMenuView = findViewById(R.id.menu_chromecast);
            playListView = (MusicPlayListView) findViewById(R.id.music_play_list_view);
            playListView.init(uiHandler);
            final Handler handler = uiHandler;
            handler.post(new HandlerRunnable(this, 1));
            refreshPlayList(true);
            getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 1));
            // The shared playlist store is filled in the background. A first load shows a progress
            // dialog and registers a listener, then starts loader 0; loader 1 runs whenever the
            // store is not yet reloaded.
            PlayListManager e = PlayListManager.getInstance();
            if (!e.loaded) {
                if (progressDialog == null) {
                    progressDialog = TaskProgressDialog.b(this, getString(R.string.adk), getString(R.string.am0), true, true, null);
                } else {
                    progressDialog.show();
                }
                e.listener = new ClickHandler(this, 2);
                new AudioLoadThread(e, 0).start();
            }
            if (!e.reloaded) {
                new AudioLoadThread(e, 1).start();
            }
            ContextWrapper contextWrapper = new ContextWrapper(this);
            try {
                // The service is started before binding so that it can outlive this binding. The
                // "hasplaylist" flag is passed on to it. If starting it throws, the screen shows a
                // toast and closes.
                Intent intent2 = new Intent(contextWrapper, AceAudioPlayerService.class);
                intent2.putExtra("hasplaylist", booleanExtra);
                contextWrapper.startService(intent2);
            } catch (RuntimeException unused) {
                ToastUtils.toast(R.string.y);
                finish();
                return;
            }
            if (!serviceBound) {
                AudioSessions.bindService(this, new Intent(this, AceAudioPlayerService.class), serviceConnection);
                serviceBound = true;
            }
            // The cast manager must exist before restorePlaybackState, which may take its queue or
            // hand it the shared one.
            castSessionManager = new CastSessionManager(this);
            restorePlaybackState();
            PlayerManager.getInstance();
            if (MultiRoleHolder.isPlayServicesAvailable(this)) {
                CastButtonRegistry.registerButton(getApplicationContext(), (MediaRouteButton) findViewById(R.id.media_route_button));
                castListener = new CastListener(this, 0);
                connectCastContext();
                chromecastMenuView.setOnClickListener(new CastButtonClickListener(this));
                chromecastMenuView.setVisibility(View.VISIBLE);
            } else if (chromecastMenuView != null) {
                chromecastMenuView.setVisibility(View.GONE);
            }
            // Opened from the cast notification: an already connected session keeps its list
            // (playQueue is cleared) and switches without a restart. Otherwise the switch seeks to
            // 0 first. Any other launch ends an active cast session and releases the cast manager.
            if (intent.getBooleanExtra("ChromecastNotification", false)) {
                if (castPlayer != null && castPlayer.isConnected()) {
                    playQueue = null;
                    switchToCastPlayer(false);
                } else {
                    switchToCastPlayer(true);
                }
                initPlayList();
            } else if (castContext != null) {
                DisplayUtil.assertMainThread();
                castContext.getSessionManager().endCurrentSession(false);
                castSessionManager.release();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.e, menu);
        // Kept so the menu key can open the overflow submenu.
        optionsMenu = menu;
        MenuItem findItem = menu.findItem(R.id.menu_overflow);
        findItem.setIcon(CommonUtils.getTintedDrawable(R.drawable.a2z, R.color.n_));
        return true;
    }

    @Override
    public final void onDestroy() {
        if (!isPermissionReady()) {
            super.onDestroy();
            return;
        }
        destroyed = true;
        // Undoes what onCreate set up: the service binding, the playlist view's background work
        // and the cast session listener.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        if (playListView != null) {
            playListView.stopBackgroundTask();
        }
        if (castContext != null) {
            DisplayUtil.assertMainThread();
            castContext.getSessionManager().removeSessionManagerListener(castListener, CastSession.class);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Code 82 gets the same overflow handling as the menu key in dispatchKeyEvent. During cast
        // playback, codes 24 and 25 raise or lower the cast session volume by 0.05 and are
        // consumed. Example: a volume of 0.50 becomes 0.55 or 0.45. Errors reading or setting the
        // volume are ignored, and a failed read starts from 0.0. In local mode these keys go to
        // the default handling.
        if (i == 82) {
            if (optionsMenu != null) {
                optionsMenu.performIdentifierAction(R.id.menu_overflow, 0);
            }
            return true;
        } else if (i != 24) {
            if (i == 25 && !isLocalPlayback()) {
                PlayerManager c = PlayerManager.getInstance();
                double volume = 0.0;
                try {
                    if (c.castSession != null) {
                        volume = c.castSession.getVolume();
                    }
                } catch (Exception ignored) {
                }
                double j = volume - 0.05;
                try {
                    if (c.castSession != null) {
                        c.castSession.setVolume(j);
                    }
                } catch (Exception ignored) {
                }
                return true;
            }
        } else if (!isLocalPlayback()) {
            PlayerManager c2 = PlayerManager.getInstance();
            double volume2 = 0.0;
            try {
                if (c2.castSession != null) {
                    volume2 = c2.castSession.getVolume();
                }
            } catch (Exception ignored) {
            }
            double i2 = volume2 + 0.05;
            try {
                if (c2.castSession != null) {
                    c2.castSession.setVolume(i2);
                }
            } catch (Exception ignored) {
            }
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Repeats onCreate's intent parsing for a relaunch of this screen. Here a failure only shows a
     * toast; the screen stays open. pendingFiles is cleared once it has been read. Any other
     * exception is swallowed.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isPermissionReady()) {
            try {
                Uri intentUri = getIntentUri(intent);
                boolean booleanExtra = intent.getBooleanExtra("hasplaylist", false);
                String[] strArr = null;
                if (booleanExtra) {
                    strArr = pendingFiles;
                    pendingFiles = null;
                    if (containsM3uFile(strArr)) {
                        ArrayList arrayList = new ArrayList();
                        for (int i = 0; i < strArr.length; i++) {
                            if (strArr[i].endsWith(".m3u")) {
                                try {
                                    String[] g = resolvePlaylist(strArr[i]);
                                    if (g != null) {
                                        arrayList.addAll(Arrays.asList(g));
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                arrayList.add(strArr[i]);
                            }
                        }
                        if (arrayList.size() == 0) {
                            ToastUtils.toast(R.string.fw, this, Toast.LENGTH_LONG);
                            return;
                        }
                        strArr = (String[]) arrayList.toArray(new String[0]);
                    }
                } else if (intentUri != null && Uri.decode(intentUri.toString()).endsWith(".m3u")) {
                    try {
                        String uri = intentUri.toString();
                        if (uri.startsWith("file://")) {
                            uri = Uri.decode(uri.substring(7));
                        }
                        if (!uri.startsWith("file://") && PathUtils.isLocalStreamUrl(uri)) {
                            uri = PathUtils.localStreamPath(uri);
                        }
                        strArr = resolvePlaylist(uri);
                    } catch (Exception e2) {
                        ToastUtils.toast(R.string.fw, this, Toast.LENGTH_LONG);
                        return;
                    }
                }
                if (strArr == null && intentUri != null) {
                    String decode = Uri.decode(intentUri.toString());
                    if (decode.startsWith("file://")) {
                        decode = decode.substring(7);
                    }
                    strArr = new String[]{decode};
                }
                if (strArr != null) {
                    playQueue = new LinkedList();
                    playQueue.clear();
                    for (String add : strArr) {
                        playQueue.add(add);
                    }
                    // Unbinding and binding again makes the service connection run again so that
                    // it picks up the new playQueue.
                    if (serviceBound) {
                        unbindService(serviceConnection);
                        serviceBound = false;
                    }
                    if (!serviceBound) {
                        AudioSessions.bindService(this, new Intent(this, AceAudioPlayerService.class), serviceConnection);
                        serviceBound = true;
                    }
                }
            } catch (Exception e3) {
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home arrow closes the screen, and the item is still passed to the base class.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        if (!isPermissionReady()) {
            super.onPause();
        } else {
            super.onPause();
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem = menu.findItem(R.id.menu_overflow);
        if (findItem == null) {
            return false;
        }
        if (findItem.getSubMenu() == null) {
            return true;
        }
        SongItem currentSong = getCurrentSong();
        if (currentSong == null) {
            findItem.setVisible(false);
            return true;
        }
        if (!findItem.isVisible()) {
            findItem.setVisible(true);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(playAction);
        if (playListView.getForegroundlist().editable) {
            arrayList.add(addToPlayListAction);
        }
        String localPath = currentSong.path;
        if (PathUtils.isLocalStreamUrl(localPath)) {
            localPath = PathUtils.localStreamPath(localPath);
        }
        if (localPath == null || !localPath.startsWith("http://") || PathUtils.isLocalStreamUrl(localPath)) {
            arrayList.add(deleteAction);
        }
        arrayList.add(shareAction);
        arrayList.add(castAction);
        arrayList.add(detailsAction);
        findItem.setOnMenuItemClickListener(new MenuItemClickListener(2, this, arrayList));
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On return to the screen, state 2 is resent for a paused player, 3 for a playing one, and
        // 1 otherwise, so the controls match the service.
        if (isPermissionReady() && audioPlayer != null && audioPlayer.isPrepared()) {
            int i = audioPlayer.getCurrentIndex();
            if (audioPlayer.isPaused()) {
                sendPlayStateMessage(2, i);
            } else if (audioPlayer.isPlaying()) {
                sendPlayStateMessage(3, i);
            } else {
                sendPlayStateMessage(1, i);
            }
        }
    }

    @Override
    public final void onStart() {
        if (!isPermissionReady()) {
            super.onStart();
            return;
        }
        // Any pending refresh is replaced by one 500 ms after start, and onStop cancels it if the
        // screen goes away first.
        Message obtainMessage = uiHandler.obtainMessage(1);
        uiHandler.removeMessages(1);
        uiHandler.sendMessageDelayed(obtainMessage, 500);
        if (audioPlayer != null) {
            // Reattaches the event bridge so player callbacks reach this screen again.
            audioPlayer.setListener(activityDelegate);
        }
        super.onStart();
        // Layout direction 1 picks the mirrored back arrow.
        int backIcon = getResources().getConfiguration().getLayoutDirection() == 1 ? R.drawable.a3l : R.drawable.a3k;
        actionBarHelper.setHomeAsUpIndicator(CommonUtils.getTintedDrawable(backIcon, R.color.n_));
    }

    @Override
    public final void onStop() {
        if (!isPermissionReady()) {
            super.onStop();
            return;
        }
        uiHandler.removeMessages(1);
        super.onStop();
    }

    /**
     * Unlike selection messages, these are sent at once and never merged, so every state change is
     * delivered in order.
     */
    public final void sendPlayStateMessage(final int i, final int i2) {
        Message obtainMessage = uiHandler.obtainMessage(4);
        obtainMessage.arg1 = i;
        obtainMessage.arg2 = i2;
        uiHandler.sendMessage(obtainMessage);
    }

    // The player's events as ItemBridge hands them on: the same play-state message
    public final void handlePlayerAction(int state, int index) {
        sendPlayStateMessage(state, index);
    }

    /**
     * uiHandler's messages: 8 selects the song at arg1 (obj true also plays it), 4 reports a
     * play state change, 2 a change of song (arg1 its index), 1 refreshes the page once it is
     * shown. Each ends in the refresh below, which marks the player's current song in the list.
     */
    @Override
    public final boolean handleMessage(Message message) {
        // Returning false while finishing or without a player avoids touching views that may be
        // going away.
        if (audioPlayer == null || isFinishing()) {
            return false;
        }
        if (message.what == 8 && message.arg1 >= 0 && playbackServiceBinder != null) {
            int position = message.arg1;
            AceAudioPlayerService service = playbackServiceBinder.service;
            if (Boolean.TRUE.equals(message.obj)) {
                // Preparing a song blocks, so it runs off the main thread
                AppExecutors.execute(() -> {
                    service.playOrSkipTo(position);
                    uiHandler.post(() -> {
                        updatePlayButton(audioPlayer.isPlaying());
                        updateSongInfo();
                    });
                });
            } else {
                // Without autoplay the shared queue only moves its selection, and nothing is
                // prepared.
                service.playlist.select(position);
            }
        }
        // Runs for every message. For an autoplay selection it runs once now and again after the
        // background play call finishes.
        updatePlayButton(audioPlayer.isPlaying());
        updateSongInfo();
        return true;
    }

    /**
     * true sets playIcon and false sets pauseIcon; callers pass the player's isPlaying() result.
     */
    public final void updatePlayButton(final boolean z) {
        if (z) {
            playButton.setImageDrawable(playIcon);
        } else {
            playButton.setImageDrawable(pauseIcon);
        }
    }

    /**
     * With true, the player's list is pushed into the view; with false, the view keeps its own
     * list and only its title is refreshed. Lists without a name show their string resource
     * nameRes instead.
     */
    public final void refreshPlayList(final boolean z) {
        if (audioPlayer != null) {
            if (z) {
                PlayList l = audioPlayer.getPlayList();
                playListView.setPlayList(l);
                if (l.name == null) {
                    playListView.setTvSongListNameText(getString(l.nameRes));
                } else {
                    playListView.setTvSongListNameText(l.name);
                }
            } else {
                PlayList c = playListView.getPlayList();
                if (c.name == null) {
                    playListView.setTvSongListNameText(getString(c.nameRes));
                } else {
                    playListView.setTvSongListNameText(c.name);
                }
            }
            playListView.refreshPlayer();
        }
    }

    /**
     * The title always comes from the player. The artist is shown only when the song's data is
     * loaded; otherwise an AlbumArtLoader thread is started for that song and the artist text is
     * left as it was. Without a song the artist text is cleared.
     */
    public final void updateSongInfo() {
        if (audioPlayer == null) {
            return;
        }
        SongItem song = audioPlayer.getCurrentSong();
        CharSequence j = audioPlayer.getTitle();
        songNameView.setText(j);
        if (song != null) {
            if (song.isLoaded()) {
                CharSequence artist = audioPlayer.getArtist();
                artistNameView.setText(artist);
            } else {
                new Thread(new AlbumArtLoader(1, this, song)).start();
            }
        } else {
            artistNameView.setText("");
        }
        songNameView.setText(j);
        updatePlayingItem();
    }

    public final void updatePlayingItem() {
        // Compares list objects by identity, so the current song is marked only when the view
        // shows the player's own list. For any other list, position -1 clears the mark.
        if (playListView.getPlayList() == audioPlayer.getPlayList()) {
            playListView.setPosition(audioPlayer.getCurrentIndex(), audioPlayer.isPlaying());
            playListView.refreshPlayer();
            return;
        }
        playListView.setPosition(-1, false);
        playListView.refreshPlayer();
    }

    /** The title, artist and album tags of an audio file (null where missing). */
    public static String[] readTags(String path) throws Exception {
        // The retriever is released in finally, even when setDataSource throws.
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return new String[]{retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_TITLE),
                    retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_ARTIST),
                    retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_ALBUM)};
        } finally {
            retriever.release();
        }
    }

    /**
     * Adds a song's path to a play list, with a toast for the result. A null song or list counts
     * as failure, and so does a path already in the list (TextUtils.equals also treats two nulls
     * as equal). Otherwise the result of addSong decides the message.
     */
    public static void addSongToPlayList(SongItem songItem, PlayList playList2) {
        if (songItem == null || playList2 == null) {
            ToastUtils.toast(R.string.add_song_to_list_failed);
            return;
        }
        String path = songItem.path;
        Iterator<SongItem> it = playList2.getSongs().iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().path, path)) {
                ToastUtils.toast(R.string.add_song_to_list_failed);
                return;
            }
        }
        if (playList2.addSong(path)) {
            ToastUtils.toast(R.string.add_song_to_list_success);
        } else {
            ToastUtils.toast(R.string.add_song_to_list_failed);
        }
    }

    /**
     * Maps repeatMode to the order button's image. Values other than 3, 1 and 0 (for example 2)
     * all get xx.
     */
    public final void updatePlayOrderIcon() {
        if (repeatMode == 3) {
            playOrderButton.setImageResource(R.drawable.y3);
        } else if (repeatMode == 1) {
            playOrderButton.setImageResource(R.drawable.xy);
        } else if (repeatMode == 0) {
            playOrderButton.setImageResource(R.drawable.xz);
        } else {
            playOrderButton.setImageResource(R.drawable.xx);
        }
    }

    /**
     * Hands playback to the cast session. The local player is stopped and released only while in
     * local mode, so repeated calls do not release the cast manager. After playerMode is set to 1,
     * isLocalPlayback returns false and the volume keys go to the cast session. The shared queue
     * is also given to PlayerManager.
     */
    public final void switchToCastPlayer(final boolean startPlayback) {
        if (isLocalPlayback() && audioPlayer != null) {
            audioPlayer.stopPlayback();
            audioPlayer.release();
        }
        playerMode = 1;
        audioPlayer = castSessionManager;
        ((AceCornerImageView) findViewById(R.id.iv_chromecast)).setImageResource(R.drawable.a25);
        PlayerManager.getInstance().playbackState = playbackState;
        if (startPlayback) {
            // A fresh cast start begins at position 0.
            audioPlayer.seekTo(0);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op at run time, so the original throwable
        // propagates unchanged, and T is inferred as RuntimeException at the call sites.
        throw (T) thrown;
    }
}
