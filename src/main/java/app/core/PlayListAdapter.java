package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.ui.view.MusicPlayListView;

import java.util.Collections;
import java.util.List;

/**
 * The songs of the play list panel, one row each (title, then artist and duration); the playing
 * song is bold. A tap plays that song through the panel's handler.
 */
public final class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.SongHolder> {
    public final Context context;
    public final Handler handler;
    public final MusicPlayListView listView;
    public PlayList playList;
    public SongItem selectedSong;
    public int position;
    public boolean animate;
    public PopupWindow popupWindow;
    public final Stopwatch stopwatch = new Stopwatch();
    /** Cancels the song detail loads of this list. */
    public CancellationSignal loader = new CancellationSignal();
    public CloudLoginDialog backgroundTask;

    public static final class SongHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public SongHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public PlayListAdapter(Context context, Handler handler, MusicPlayListView listView) {
        this.context = context;
        this.handler = handler;
        this.listView = listView;
    }

    public List<SongItem> songs() {
        return playList == null ? Collections.<SongItem>emptyList() : playList.getSongs();
    }

    /** Shows the list again, with fresh detail loads. */
    public void refreshItems() {
        loader.cancel();
        loader = new CancellationSignal();
        notifyDataSetChanged();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SongHolder(text);
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int index) {
        SongItem song = songs().get(index);
        if (!song.isLoaded() && !loader.isCanceled()) {
            song.load();
        }
        String title = song.title != null ? song.title : song.path.substring(song.path.lastIndexOf('/') + 1);
        String artist = song.artist != null ? song.artist + "  " : "";
        holder.text.setText(title + "\n" + artist + song.getDurationText());
        holder.text.setTypeface(null, song.equals(selectedSong) ? Typeface.BOLD : Typeface.NORMAL);
        holder.text.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                listView.postUpdateMessage(at, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs().size();
    }
}
