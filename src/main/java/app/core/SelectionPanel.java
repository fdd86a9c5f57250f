package app.core;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;

import java.util.List;

/**
 * The main screen's selection panel: while entries of the current page are selected, the action
 * bar is the selection bar (HistoryListener's action-mode role over a SelectionState) with the
 * selection menu's actions on them (SelectionMenuListener, MenuActionListener over menu).
 */
public final class SelectionPanel {

    public final MainActivity activity;
    /**
     * The selection the selection menu's actions read; each selection has its own, so a job that
     * keeps the list still has its entries after the selection ends.
     */
    public FileListFragment menu = new FileListFragment();
    public SelectionState state;

    public SelectionPanel(MainActivity activity) {
        this.activity = activity;
    }

    public void showItems(List items) {
        activity.updateSelection(activity.getWindowList().getCurrentIndex(), items);
    }

    /** Follows the current page's selection; the first entry selected starts the selection bar. */
    public void update(List items) {
        if (state == null && !items.isEmpty()) {
            start();
        }
        if (state != null && state.actionMode != null) {
            menu.selectedItems.clear();
            menu.selectedItems.addAll(items);
            menu.selectedFiles.clear();
            menu.selectedFiles.addAll(items);
            ActivityResultSink page = activity.getCurrentFragment();
            state.selectedCount = items.size();
            state.totalCount = page == null ? 0 : page.fileList.size();
            ((ActionMode) state.actionMode).invalidate();
        }
    }

    private void start() {
        menu = new FileListFragment();
        menu.activity = menu.navigator = activity;
        state = new SelectionState(activity);
        state.selectionMode = activity.selectionMode = true;
        ActionMode mode = activity.startSupportActionMode(new HistoryListener(state, 20));
        state.actionMode = mode;
        Menu items = mode.getMenu();
        if (PathUtils.isAppPath(activity.getCurrentPath())) {
            // The installed apps' own actions; Share (23) backs their package files up and shares them.
            add(items, R.string.menu_uninstall, new SelectionMenuListener(menu, 19));
            add(items, R.string.hb, new SelectionMenuListener(menu, 20));
        }
        add(items, R.string.ap, new MenuActionListener(menu, 4));
        add(items, R.string.menu_cut, new SelectionMenuListener(menu, 10));
        add(items, R.string.ae, new SelectionMenuListener(menu, 4));
        add(items, R.string.wn, new SelectionMenuListener(menu, 16));
        add(items, R.string.b2, new SelectionMenuListener(menu, 14));
        add(items, R.string.ba, new SelectionMenuListener(menu, 23));
        add(items, R.string.is, new SelectionMenuListener(menu, 24));
        if (PathUtils.isLocalPath(activity.getCurrentPath())) {
            add(items, R.string.ab, new SelectionMenuListener(menu, 21));
            add(items, R.string.a2, new SelectionMenuListener(menu, 22));
            add(items, R.string.menu_compress, new SelectionMenuListener(menu, 2));
            add(items, R.string.menu_batch_rename, new SelectionMenuListener(menu, 1));
        } else if (PathUtils.isArchivePath(activity.getCurrentPath()) && ArchiveSource.archiveOf(activity.getCurrentPath()) != null) {
            // In an archive: extract it (the selection menu's destination dialog).
            add(items, R.string.aii, new SelectionMenuListener(menu, 25));
        }
        // Any other action is the selection menu's "add to favorites".
        add(items, R.string.bs, new SelectionMenuListener(menu, 29));
        add(items, R.string.add, new SelectionMenuListener(menu, 17));
        add(items, R.string.menu_copy_path, new SelectionMenuListener(menu, 27));
        String path = activity.getCurrentPath();
        if (PathUtils.isRemotePath(path) && PathUtils.getServerUrl(path) != null) {
            // In a server: the entry joins the saved servers that its network's list shows.
            add(items, R.string.it, new SelectionMenuListener(menu, 7));
            // Move to and Rename several reach the server as Cut and Rename do.
            add(items, R.string.a2, new SelectionMenuListener(menu, 22));
            add(items, R.string.menu_batch_rename, new SelectionMenuListener(menu, 1));
        } else if (!PathUtils.isAppPath(path)) {
            // A bookmark (the home page's Bookmarks, favorite://); archive, recycle bin and encrypted entries are refused.
            add(items, R.string.it, new SelectionMenuListener(menu, 8));
        }
        if ((PathUtils.isLocalPath(path) || PathUtils.isVirtualPath(path)) && !PathUtils.isAppPath(path)) {
            // Local entries: a home-screen shortcut; lists of entries from many folders (recent,
            // favorites, search, categories) also open an entry's folder.
            add(items, R.string.menu_shortcut, new SelectionMenuListener(menu, 6));
            if (PathUtils.isVirtualPath(path)) {
                add(items, R.string.menu_open_folder, new SelectionMenuListener(menu, 26));
            }
        }
        // The list of a network's saved servers (or of the cloud drives) edits the selected one.
        if (PathUtils.isRemotePath(path) && PathUtils.getServerUrl(path) == null || "net://".equals(path)) {
            add(items, R.string.qm, new SelectionMenuListener(menu, 18));
        }
    }

    private static void add(Menu menu, int title, MenuItem.OnMenuItemClickListener listener) {
        menu.add(0, menu.size(), 0, title).setOnMenuItemClickListener(listener).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /** Ends the selection: the page's entries are unselected and the selection bar goes. */
    public void finish() {
        ActivityResultSink page = activity.getCurrentFragment();
        if (page != null) {
            page.clearSelection();
        }
        activity.selectionMode = false;
        SelectionState ending = state;
        state = null;
        if (ending != null && ending.actionMode != null) {
            ending.finishing = true;
            ((ActionMode) ending.actionMode).finish();
        }
    }

    /** Pastes the clipboard's entries into the folder of the current page (a cut moves them). */
    public void paste() {
        ClipboardManager.Clip clip = (ClipboardManager.Clip) activity.clipboardEntry;
        ActivityResultSink page = activity.getCurrentFragment();
        if (clip != null && page instanceof LocalFileFragment) {
            ((LocalFileFragment) page).pasteItems(clip.items, !clip.cut);
            activity.clipboardEntry = null;
            activity.clipboardItems.clear();
            activity.toolbarMode = null;
            activity.refreshToolbar();
        }
    }
}
