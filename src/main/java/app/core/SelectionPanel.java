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
    /** The selection the selection menu's actions read. */
    public final FileListFragment menu = new FileListFragment();
    public SelectionState state;

    public SelectionPanel(MainActivity activity) {
        this.activity = activity;
    }

    public void showItems(List items) {
        activity.updateSelection(activity.getWindowList().getCurrentIndex(), items);
    }

    /** Follows the current page's selection; the first entry selected starts the selection bar. */
    public void update(List items) {
        menu.activity = menu.navigator = activity;
        menu.selectedItems.clear();
        menu.selectedItems.addAll(items);
        menu.selectedFiles.clear();
        menu.selectedFiles.addAll(items);
        if (state == null && !items.isEmpty()) {
            start();
        }
        if (state != null && state.actionMode != null) {
            ActivityResultSink page = activity.getCurrentFragment();
            state.selectedCount = items.size();
            state.totalCount = page == null ? 0 : page.fileList.size();
            ((ActionMode) state.actionMode).invalidate();
        }
    }

    private void start() {
        state = new SelectionState(activity);
        state.selectionMode = activity.selectionMode = true;
        ActionMode mode = activity.startSupportActionMode(new HistoryListener(state, 20));
        state.actionMode = mode;
        Menu items = mode.getMenu();
        add(items, R.string.ap, new MenuActionListener(menu, 4));
        add(items, R.string.menu_cut, new SelectionMenuListener(menu, 10));
        add(items, R.string.ae, new SelectionMenuListener(menu, 4));
        add(items, R.string.wn, new SelectionMenuListener(menu, 16));
        add(items, R.string.b2, new SelectionMenuListener(menu, 14));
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
        menu.selectedItems.clear();
        menu.selectedFiles.clear();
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
