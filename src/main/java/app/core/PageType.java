package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the main window (a file list, the tools page, a browser tab ...): it shows one path
 * (currentPath / location, with currentFile its entry), lives in a tab and goes through
 * onInitView, onStart, onResume, onStop and onDestroy as its tab is created, shown and closed.
 * Its rootView holds a top bar and a content holder that subclasses fill or replace.
 */
public abstract class PageType {
    /** The storage roots as history entries, built once for all pages. */
    public static HistoryItem[] storageItems;
    public static final Object storageItemsLock = new Object();

    public final Object context;
    public FileComparator comparator;
    public TabListener listener;
    public TabListener tabListener;
    public PathChangeListener pathListener;
    public DataBuffer currentFile;
    public String currentPath;
    public String location;
    public List items = new ArrayList();
    public Object rootView;
    public View topBar;
    public View contentHolder;
    public View contentView;
    public boolean foreground;
    public boolean started;
    public boolean pendingRefresh;
    public boolean needsReload;
    public boolean needsRefresh;
    public boolean refreshRequested;
    public boolean remoteRefresh;
    public boolean remoteReady;
    public int viewType;

    public PageType(Context context, FileComparator comparator, TabListener listener) {
        this.context = context;
        this.comparator = comparator;
        this.listener = listener;
        this.tabListener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        this.topBar = new FrameLayout(context);
        this.contentHolder = new FrameLayout(context);
        root.addView(this.topBar, new LinearLayout.LayoutParams(-1, -2));
        root.addView(this.contentHolder, new LinearLayout.LayoutParams(-1, 0, 1f));
        this.rootView = root;
    }

    /** Takes the root view again after a subclass swapped views into it. */
    public void initRootView() {
        View root = (View) this.rootView;
        if (root.getParent() instanceof View && this.contentHolder.getParent() != root) {
            this.rootView = root;
        }
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from((Context) this.context);
    }

    public void onInitView() {
    }

    public void onStart() {
        if (!this.started) {
            this.started = true;
            onInitView();
        }
    }

    public void onResume() {
        this.foreground = true;
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            refreshList(false);
        }
    }

    public void onStop() {
        this.foreground = false;
    }

    public void onDestroy() {
        this.foreground = false;
        this.items.clear();
    }

    /** The page's index among the main window's pages, -1 while it is not in one. */
    public int getPageIndex() {
        Object host = this.context;
        if (host instanceof com.vallenix.fileexplorer.MainActivity) {
            return ((com.vallenix.fileexplorer.MainActivity) host).tabs.indexOf(this);
        }
        return -1;
    }

    public String getCurrentPath() {
        return this.currentPath;
    }

    public String getPath() {
        return getCurrentPath();
    }

    public String getScheme() {
        return PathUtils.getScheme(getCurrentPath());
    }

    /** The scheme of the page's own virtual path ("tools://"), null for a file list. */
    public String getUrlScheme() {
        return null;
    }

    /** Shows the path; subclasses load it. */
    public void navigateToPath(String path, TypeValueMap params) {
        this.currentPath = path;
        this.location = path;
        refreshList(false);
    }

    public void navigate(String path, TypeValueMap params) {
        navigateToPath(path, params);
    }

    public void browseTo(String path, TypeValueMap params) {
        navigateToPath(path, params);
    }

    /** Loads the current path again; a page in the background loads when it comes to the front. */
    public void refreshList(boolean force) {
        if (!this.foreground && !force) {
            this.pendingRefresh = true;
            return;
        }
        TabListener tab = this.listener;
        if (tab != null) {
            tab.onTabUpdated(this, true);
        }
    }

    public void refresh() {
        refreshList(false);
    }

    public void reload() {
        refreshList(true);
    }

    /** Steps back in the page's own history; null when there is nothing to go back to. */
    public DataBuffer goBack() {
        return null;
    }

    public boolean isHistoryEmpty() {
        return true;
    }

    public boolean isLoading() {
        return false;
    }

    public List getItems() {
        return this.items;
    }

    public void setItems(List items) {
        this.items = items == null ? new ArrayList() : items;
    }

    /** A choice the page offered (an option entry with its extras) was confirmed. */
    public void onConfirm(DataBuffer option, TypeValueMap args) {
    }
}
