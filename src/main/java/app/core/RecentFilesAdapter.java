package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the recent-files page: each recent file's name, its folder and time, newest first.
 * refresh reads the list again (AppSettings4.loadRecent) off the main thread through a
 * FileLoader and shows those the page's filters keep; a tap opens the file with its viewer.
 */
public final class RecentFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final RecyclerView list;
    /** All the recent files, and those shown. */
    public ArrayList allItems = new ArrayList();
    public ArrayList items = new ArrayList();
    public ItemBridge listener;
    public boolean released;
    public Object lastItem;
    public HashMap selection = new HashMap();
    public int position;
    public SubscriptionListener stateListener;
    public ChangeObserver observer;
    public FileEventListener fileListener;
    public FileLoader loader;

    public RecentFilesAdapter(Context context, RecyclerView list) {
        this.context = context;
        this.list = list;
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        list.setAdapter(this);
    }

    /** Reads the recent files again (when the storage may be read) and shows them. */
    public void refresh(boolean permitted) {
        if (!permitted || released) {
            return;
        }
        clearPending();
        loader = new FileLoader(() -> AppSettings4.loadRecent(context), loaded -> {
            if (!released) {
                allItems = (ArrayList) loaded;
                showFiltered();
            }
        });
        loader.start();
    }

    /** Shows the recent files that the page's filters keep. */
    public void showFiltered() {
        RecentFilesFragment page = (RecentFilesFragment) listener.target;
        items = page.filter(allItems);
        notifyDataSetChanged();
        page.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Drops a read still running. */
    public void clearPending() {
        if (loader != null) {
            loader.stop();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int at) {
        FileEntry file = (FileEntry) items.get(at);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(file.getName());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(PathUtils.getFileName(file.file.getParent()) + "  "
                + DateFormat.getDateFormat(context).format(file.lastModified) + " " + DateFormat.getTimeFormat(context).format(file.lastModified));
        holder.itemView.setOnClickListener(v -> {
            lastItem = file;
            FileOpener.openFile((Activity) context, file.getPath(), file.getMimeType(), null);
        });
    }
}
