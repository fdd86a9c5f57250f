package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// kind 1: the play lists in the music page's list picker; a row's tag is its position, the click goes to itemClickListener
public final class Player extends RecyclerView.Adapter<Player.RowHolder> {

    public final int kind;

    public Context context;

    public List items;

    public View.OnClickListener itemClickListener;

    public Player(int kind) {
        this.kind = kind;
    }

    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        PlayList list = (PlayList) items.get(position);
        holder.text.setText(list.name != null ? list.name : context.getString(list.nameRes));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public RowHolder(View itemView) {
            super(itemView);
            this.text = (TextView) itemView;
        }
    }
}
