/*
 * A panel that shows one play list, the "foreground" list held by the adapter, in a RecyclerView,
 * with controls to switch, save, rename or delete lists. It keeps the highlighted row in step with
 * a MusicPlayer. init(handler) must run first, since it creates the recycler setup, the adapter
 * and the handler reference; setPlayer must also be called, as add, remove, sync and delete use
 * player. Song edits follow one rule: if the shown list is the player's current list, they go
 * through the player's queue, otherwise straight to the PlayList. Position changes meant for
 * playback go to the handler as message 8 and are not applied directly.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.MusicPlayer;
import app.core.CloudLoginDialog;
import app.core.CommonUtils;
import app.core.ThemeUtil;
import app.core.ConfirmListener;
import app.core.DisplayUtil;
import app.core.ItemClickListener;
import app.core.MediaClockRenderer;
import app.core.MediaSessionHolder;
import app.core.PlayList;
import app.core.PlayListAdapter;
import app.core.PlayListDatabase;
import app.core.PlayListManager;
import app.core.Player;
import app.core.SongItem;

import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.vallenix.fileexplorer.ui.layoutmanager.CatchLinearLayoutManager;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MusicPlayListView extends FrameLayout implements View.OnClickListener {
    /**
     * The position posted after the player's current list is deleted.
     */
    public static final int defaultPosition = 0;
    public final Context context;
    public final TextView nameText;
    public final View saveButton;
    public final View deleteButton;
    public final View renameButton;
    public RecyclerView recyclerView;
    public PopupWindow popupWindow;
    public Handler handler;
    public PlayListAdapter adapter;
    public MusicPlayer player;

    public MusicPlayListView(Context context) {
        this(context, null);
    }

    public MusicPlayListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        inflate(context, getLayout(), this);

        nameText = (TextView) findViewById(R.id.tv_songlist_name);
        saveButton = findViewById(R.id.tv_songlist_save);
        deleteButton = findViewById(R.id.tv_songlist_delete);
        renameButton = findViewById(R.id.tv_songlist_rename);

        nameText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);

        // Tapping the playing_list view hides the whole panel.
        findViewById(R.id.playing_list).setOnClickListener(this);
    }

    private int getLayout() {
        return R.layout.k3;
    }

    /**
     * The lists are compared by identity. When the target is the list the player is using, the
     * paths go to the player's queue in one call; otherwise each path is added to the target list
     * one at a time.
     */
    public final void addSongs(LinkedList<SongItem> songs, PlayList toPlayList) {
        PlayList player_pl = player.getPlayList();
        if (player_pl == toPlayList) {
            ArrayList<String> list = new ArrayList<String>();
            for (SongItem song : songs) {
                list.add(song.path);
            }
            player.addToQueue(list);
        } else {
            for (SongItem song : songs) {
                toPlayList.addSong(song.path);
            }
        }
    }

    /**
     * Works on the foreground list, so it needs init and setPlayer to have run. Removing songs
     * from the player's own list goes through removeFromQueue; other lists are edited directly.
     */
    public final void removeSongs(LinkedList<SongItem> songs) {
        PlayList foregroundlist = getForegroundlist();

        PlayList player_pl = player.getPlayList();
        if (player_pl == foregroundlist) {
            SongItem curr = player.getCurrentSong();
            boolean contains_curr = false;
            // Checks whether the song now playing is among those removed. A null current song
            // matches nothing.
            for (int i = 0; i < songs.size(); i++) {
                SongItem song = songs.get(i);
                if (song.equals((Object) curr)) {
                    contains_curr = true;
                }
            }

            player.removeFromQueue(songs);
            List<SongItem> cur_list = foregroundlist.getSongs();
            // The list is checked after removal. If it is empty, playback stops and -1 (no
            // selection) is posted. If the current song was removed, the player's new index is
            // posted with play set to true. Otherwise nothing is posted.
            if (cur_list.size() == 0) {
                player.stopPlayback();
                postUpdateMessage(-1, false);
            } else if (contains_curr) {
                int pos = player.getCurrentIndex();
                postUpdateMessage(pos, true);
            }
        } else {
            foregroundlist.removeSongs(songs);
        }
        // Both branches end by refreshing the title and the highlighted row.
        updateTitle(false);
        syncPlayer();
    }

    /**
     * Cancels the adapter's loader, then flags its background task as cancelled. notifyAll on the
     * task's lock wakes any thread waiting on it so that thread can see the flag. Finally, both
     * references are dropped.
     */
    public final void stopBackgroundTask() {
        if (adapter != null) {
            adapter.loader.cancel();
            CloudLoginDialog task = adapter.backgroundTask;
            if (task != null) {
                task.cancelled = true;
                synchronized (task.lock) {
                    task.lock.notifyAll();
                }
                task.worker = null;
                adapter.backgroundTask = null;
            }
        }
    }

    public final void init(Handler handler) {
        this.handler = handler;

        recyclerView = (RecyclerView) findViewById(R.id.recycler_playlist);

        // The adapter receives this view and the handler.
        adapter = new PlayListAdapter(context, handler, this);

        CatchLinearLayoutManager layoutManager = new CatchLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        MaterialDividerItemDecoration dividerLine = new MaterialDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        // The divider colour comes from the theme attribute kh.
        dividerLine.setDividerColor(getResources().getColor(ThemeUtil.resolveAttrResId(context, R.attr.kh)));
        dividerLine.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerLine);

    }

    /** Shows a loaded list of songs as the foreground list's content. */
    public final void setItems(LinkedList<SongItem> songs) {
        // The foreground list's items are replaced in place. Before init there is no list, and the
        // songs are dropped.
        PlayList list = getForegroundlist();
        if (list != null) {
            list.items.clear();
            list.items.addAll(songs);
        }
        refreshPlayer();
    }

    public final void refreshPlayer() {
        if (adapter != null) {
            adapter.refreshItems();
        }
    }

    /**
     * Posts message 8 with the position in arg1 and the play flag boxed in obj. Removing pending
     * 8s first means only the latest request survives the 100 ms delay. For example, calls with
     * positions 2 and then 3 made within 100 ms deliver only position 3.
     */
    public final void postUpdateMessage(int pos, boolean play) {
        Message msg = handler.obtainMessage(8);
        msg.arg1 = pos;
        msg.obj = play;
        handler.removeMessages(8);
        handler.sendMessageDelayed(msg, 100);
    }

    /**
     * Stores the raw position even when it is out of range. For example, position 5 on a 3-song
     * list, or -1, clears selectedSong. This does not redraw; callers follow it with
     * refreshPlayer.
     */
    public final void setPosition(int position, boolean animate) {
        if (adapter != null) {
            adapter.position = position;
            PlayList playList = adapter.playList;
            if (playList != null) {
                List<SongItem> songs = playList.getSongs();
                if (position == -1 || songs.size() <= position) {
                    adapter.selectedSong = null;
                } else {
                    adapter.selectedSong = songs.get(position);
                }
            } else {
                adapter.selectedSong = null;
            }
            adapter.animate = animate;
        }
    }

    /**
     * Returns the same value as getPlayList: the adapter's current list, or null before init.
     */
    public PlayList getForegroundlist() {
        if (adapter != null) {
            return adapter.playList;
        }
        return null;
    }

    public PlayList getPlayList() {
        if (adapter != null) {
            return adapter.playList;
        }
        return null;
    }

    /**
     * Shows the panel and needs a non-null foreground list. For editable lists, delete is always
     * shown, a negative id shows save, and any other id shows rename. Non-editable lists hide all
     * three buttons.
     */
    public final void updateButtons() {
        setVisibility(VISIBLE);
        if (getForegroundlist().editable) {
            deleteButton.setVisibility(VISIBLE);
            if (getForegroundlist().id < 0) {
                saveButton.setVisibility(VISIBLE);
                renameButton.setVisibility(GONE);
            } else {
                saveButton.setVisibility(GONE);
                renameButton.setVisibility(VISIBLE);
            }
        } else {
            deleteButton.setVisibility(GONE);
            saveButton.setVisibility(GONE);
            renameButton.setVisibility(GONE);
        }
    }

    /**
     * Does nothing without a player. resetScroll true first switches the adapter to the player's
     * list, while false keeps the shown list. The title is the list's name, or the string resource
     * nameRes when the name is null.
     */
    public final void updateTitle(boolean resetScroll) {
        if (player == null) {
            return;
        }
        if (resetScroll) {
            PlayList pl = null;
            pl = player.getPlayList();
            setPlayList(pl);
            if (pl.name == null) {
                setTvSongListNameText(context.getString(pl.nameRes));
            } else {
                setTvSongListNameText(pl.name);
            }

        } else {
            PlayList pl = getPlayList();
            if (pl.name == null) {
                setTvSongListNameText(context.getString(pl.nameRes));
            } else {
                setTvSongListNameText(pl.name);
            }
        }

        refreshPlayer();
    }

    /**
     * When the shown list is the player's list, its current index is highlighted, animated only
     * while playing. Otherwise the selection is cleared.
     */
    public final void syncPlayer() {
        if (getPlayList() == player.getPlayList()) {
            setPosition(player.getCurrentIndex(), player.isPlaying());
            refreshPlayer();
        } else {
            setPosition(-1, false);
            refreshPlayer();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_songlist_save) {
            // Opens a dialog titled with R.string.e4, whose action is a ConfirmListener bound to
            // this view.
            MediaClockRenderer d = new MediaClockRenderer(getContext(), context.getString(R.string.e4), "");
            d.activeClock = new ConfirmListener(this, 25);
            d.showRetryDialog();
        } else if (id == R.id.tv_songlist_delete) {
            if (player != null) {
                PlayList pl = getPlayList();
                if (pl != null) {
                    PlayListManager manager = PlayListManager.getInstance();
                    // Wrapping pl in a list lets removeAll drop every entry equal to pl from the
                    // manager's lists.
                    LinkedList<PlayList> removed = new LinkedList<>();
                    removed.add(pl);
                    manager.lists.removeAll(removed);
                    ArrayList<PlayList> saved = new ArrayList<>();
                    // Lists whose id is -1 are skipped, so only the others get database deletes.
                    for (int i = 0; i < removed.size(); i++) {
                        if (removed.get(i).id != -1L) {
                            saved.add(removed.get(i));
                        }
                    }
                    // Delete stored lists and their entries in batches of 500 ids
                    SQLiteDatabase db = PlayListDatabase.getInstance().database;
                    db.beginTransaction();
                    try {
                        int batches;
                        // Ceiling division into batches of 500 ids. For example, 1 id gives 1
                        // batch, 1000 give 2 and 1001 give 3; no ids give 0 batches and no
                        // deletes.
                        if (saved.size() % 500 == 0) {
                            batches = saved.size() / 500;
                        } else {
                            batches = saved.size() / 500 + 1;
                        }
                        for (int batch = 0; batch < batches; batch++) {
                            StringBuffer ids = new StringBuffer();
                            int last = batches - 1;
                            // Each batch takes 500 ids except the last, which takes the rest. With
                            // 1001 ids, last is 2 and count = 1001 - 2 * 500 = 1.
                            int count = batch < last ? 500 : saved.size() - last * 500;
                            for (int j = 0; j < count; j++) {
                                long listId = saved.get(batch * 500 + j).id;
                                if (j == 0) {
                                    ids.append(listId);
                                } else {
                                    ids.append(",");
                                    ids.append(listId);
                                }
                            }
                            // The map rows are deleted before the lists themselves. All batches
                            // share one transaction, so a failure before setTransactionSuccessful
                            // rolls every batch back.
                            db.delete("audio_playlists_map", "playlist_id IN (" + ids.toString() + ")", null);
                            db.delete("audio_playlists", "_id IN (" + ids.toString() + ")", null);
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    // If the deleted list was being played, playback stops and the player gets the
                    // remaining lists. The view then shows the player's new list and posts
                    // position 0 without playing.
                    if (pl == player.getPlayList()) {
                        player.stopPlayback();
                        PlayListManager plm = PlayListManager.getInstance();
                        player.updatePlaylists(plm.getPlayLists());
                        setPlayList(player.getPlayList());
                        postUpdateMessage(defaultPosition, false);
                    }
                    updateTitle(true);
                    syncPlayer();
                }
                updateButtons();
            }
        } else if (id == R.id.tv_songlist_rename) {
            PlayList pl = getForegroundlist();
            if (pl != null) {
                MediaClockRenderer d = new MediaClockRenderer(getContext(), context.getString(R.string.e3), "");
                // The rename dialog uses R.string.e3 as its title, and its action is bound to this
                // view and the shown list.
                d.activeClock = new MediaSessionHolder(this, 17, pl, false);
                d.showRetryDialog();
            }
        } else if (id == R.id.tv_songlist_name) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View popupView = inflater.inflate(R.layout.b7, null);
            // The popup's adapter lists the manager's display lists.
            Player dl = new Player(1);
            dl.context = context;
            List<PlayList> displays = PlayListManager.getInstance().getDisplayLists();
            dl.items = displays;

            RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.listview);
            recyclerView.setAdapter(dl);

            CatchLinearLayoutManager layoutManager = new CatchLinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

            MaterialDividerItemDecoration dDecoration = new MaterialDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
            dDecoration.setDividerColor(CommonUtils.resolveColorAttr(context, R.attr.kh));
            dDecoration.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(dDecoration);

            // The popup is 200 dp wide and wraps its height, and it drops down under the tapped
            // name.
            popupWindow = new PopupWindow(popupView, DisplayUtil.dpToPx(context, 200), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.update();
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(v);
            // The click listener is set on the adapter after showing, holding this view and the
            // adapter.
            dl.itemClickListener = new ItemClickListener(this, dl);
        } else if (id == R.id.playing_list) {
            setVisibility(GONE);
        }
    }


    /**
     * Does nothing before init; otherwise it swaps the list and redraws its rows.
     */
    public void setPlayList(PlayList playList) {
        if (this.adapter != null) {
            adapter.playList = playList;
            adapter.refreshItems();
        }
    }

    public void setPlayer(MusicPlayer player) {
        this.player = player;
    }

    public void setTvSongListNameText(String playlistName) {
        if (nameText != null) {
            nameText.setText(playlistName);
        }
    }


}
