package app.core;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.solvolix.data.entities.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the bookmark tab: the chapter name and the marked text; a long press opens the
 * bookmark's dialog (ItemLongClickListener kind 0).
 */
public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Fragment fragment;
    /** The book's bookmarks, as the reader keeps them. */
    public final List<Bookmark> bookmarks = new ArrayList<>();
    /** The rows shown. */
    public final List<Bookmark> items = new ArrayList<>();

    public BookmarkAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Takes the book's bookmarks again. */
    public void reload() {
        items.clear();
        items.addAll(bookmarks);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 24, 32, 24);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnLongClickListener(new ItemLongClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Bookmark bookmark = items.get(position);
        ((TextView) holder.itemView).setText(bookmark.getChapterName() + "\n" + bookmark.getBookText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
