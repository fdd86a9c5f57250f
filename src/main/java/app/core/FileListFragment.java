package app.core;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.vallenix.fileexplorer.MainActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * The file list of a page of the main window: its items, the selection that the selection menu
 * (SelectionMenuListener, MenuActionListener) acts on, and the adapter that shows them.
 */
public class FileListFragment extends Fragment {
    public MainActivity activity;
    /** Opens the pages the selection actions lead to (the main window). */
    public MainActivity navigator;
    /** The entries the list shows; null until the first load. */
    public List items;
    /** The selected entries, in selection order. */
    public final List selectedItems = new ArrayList();
    /** The selected entries of the files-only menu. */
    public final List selectedFiles = new ArrayList();
    public boolean multiSelect;
    public androidx.recyclerview.widget.RecyclerView.Adapter itemAdapter;
    /** Which kind of source the list shows; passed on with confirmations. */
    public int sourceType;
    public int extra;
    public java.util.Comparator comparator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
            this.navigator = this.activity;
        }
    }

    public void setMultiSelectEnabled(boolean enabled) {
        this.multiSelect = enabled;
        if (!enabled) {
            this.selectedItems.clear();
            this.selectedFiles.clear();
        }
        if (this.itemAdapter != null) {
            this.itemAdapter.notifyDataSetChanged();
        }
    }

    public void updateItems(List newItems) {
        this.items = newItems;
        this.selectedItems.retainAll(newItems);
        this.selectedFiles.retainAll(newItems);
        if (this.itemAdapter != null) {
            this.itemAdapter.notifyDataSetChanged();
        }
    }

    /** Sorts the shown items with comparator from now on. */
    public void setComparator(java.util.Comparator comparator) {
        this.comparator = comparator;
        if (this.items != null && comparator != null) {
            java.util.Collections.sort(this.items, comparator);
            updateItems(this.items);
        }
    }

    /** Shows the list again after delayMs (0: at the next frame). */
    public void refresh(long delayMs) {
        View view = getView();
        if (view != null) {
            view.postDelayed(() -> updateItems(this.items != null ? this.items : new ArrayList()), delayMs);
        }
    }

    /** Puts the given entries on the clipboard for a copy (cut false) or a move (cut true). */
    public static void startOperation(MainActivity activity, boolean cut, List paths) {
        if (paths.isEmpty()) {
            return;
        }
        activity.clipboardItems.clear();
        activity.clipboardEntry = ClipboardManager.getInstance(activity).createClip(paths, cut, null);
        activity.updatePasteUi();
    }
}
