package app.core;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

/**
 * A file list on a RecyclerView: it binds a file with its arguments, shows it in the given display
 * mode and passes row clicks to itemClickListener. SelectableListAdapter adds a selection mode.
 */
public abstract class FileListController {
    public final Context context;
    public final DialogCallback callback;
    public RecyclerView listView;
    public RecyclerView.Adapter listAdapter;
    public int displayMode;
    public boolean selectable;
    public RowClickListener itemClickListener;
    public FileItem file;
    public TypeValueMap args;

    /** Hears a click on a row, with the clicked view and the row's position. */
    public interface RowClickListener {
        void onClick(View view, int position);
    }

    public FileListController(Context context, Object owner, DialogCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public abstract void refresh(String text);

    public void bindFile(FileItem fileItem, TypeValueMap typeValueMap) {
        this.file = fileItem;
        this.args = typeValueMap;
        refresh(null);
    }

    public void bindSelection(FileViewHolder holder, int position) {
    }

    public void onItemClick(FileViewHolder holder, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onClick(view, position);
        }
    }

    public void resetState() {
        this.file = null;
        this.args = null;
    }
}
