package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** The audio tracks of the queue, one title a row; a tap hands the row's position to onClick. */
public final class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List tracks;
    public final Function1 onClick;

    public AudioListAdapter(Context context, List tracks, Function1 onClick) {
        this.context = context;
        this.tracks = tracks;
        this.onClick = onClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = DisplayUtil.dpToPx(context, 16);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaylistEntry.Media media = ((PlaylistEntry) tracks.get(position)).media;
        ((TextView) holder.itemView).setText(media.title != null ? media.title : PathUtils.getFileName(media.path));
        holder.itemView.setOnClickListener(v -> onClick.invoke(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }
}
