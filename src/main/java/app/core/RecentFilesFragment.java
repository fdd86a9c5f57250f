package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallenix.fileexplorer.feature.recent.entity.RecentFileSelectTypeItem;
import com.vallenix.fileexplorer.ui.view.AceVerticalViewScroller;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RecentFilesFragment extends RecentFilesTab {
    /**
     * openFolder replaces this with a new map and hands the same map to the adapter as its
     * selection, so both work on one map.
     */
    public HashMap selectedItems;
    public ArrayList hiddenItems;
    public ArrayList recentItems;
    public SwipeRefreshLayout refreshLayout;

    public TextView emptyView;
    public TextView toastView;
    public RecentFilesAdapter adapter;
    public RecyclerView recentList;
    public boolean loading;
    public FileLoader loader2;
    public CacheLoader cacheLoader;
    public ArrayList pendingItems;
    public StyledProgressDialog scrollHelper;

    public RecentFilesFragment(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
        // The file-type filter's choices, all chosen at first.
        int[] kinds = {FileTypeUtils.IMAGE, FileTypeUtils.VIDEO, FileTypeUtils.AUDIO, FileTypeUtils.DOCUMENT, FileTypeUtils.ARCHIVE, FileTypeUtils.APK, 0};
        int[] names = {R.string.h6, R.string.h3, R.string.h4, R.string.gy, R.string.p8, R.string.gx, R.string.a1e};
        for (int i = 0; i < kinds.length; i++) {
            this.fileTypeItems.add(new RecentFileSelectTypeItem(String.valueOf(kinds[i]), context.getString(names[i]), null, true));
        }
    }

    @Override
    public final void scheduleUpdate() {
        // Does nothing until init has found the list and an adapter is attached to it.
        if (recentList != null && recentList.getAdapter() != null) {
            recentList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    public final String getCurrentPath() {
        // This is the tab's fixed pseudo path, and getCurrentFolder builds its FileQuery from the
        // same string.
        return "log://";
    }

    @Override
    public final void init() {
        Context context = (Context) this.context;
        View rootView = (View) this.rootView;
        this.recentList = rootView.findViewById(R.id.recent_list);
        this.emptyView = rootView.findViewById(R.id.recent_emp);
        this.viewScroller = (AceVerticalViewScroller) rootView.findViewById(R.id.view_scroller);
        this.refreshLayout = rootView.findViewById(R.id.recent_refresh_layout);
        this.toastView = rootView.findViewById(R.id.recent_toast);

        // When a custom scroller is present it follows the list's scroll events and starts hidden,
        // and the list's own scroll bar is turned off.
        ScrollController scroller = this.viewScroller;
        if (scroller != null) {
            scroller.setRecyclerView(this.recentList);
            this.recentList.addOnScrollListener(this.viewScroller.getOnScrollListener());
            this.viewScroller.setVisibility(View.INVISIBLE);
            this.recentList.setVerticalScrollBarEnabled(false);
        }

        this.adapter = new RecentFilesAdapter(context, this.recentList);
        // Item events from the adapter go through an ItemBridge bound to this fragment, and
        // pull-to-refresh calls a DialogCallback bound to it.
        this.adapter.listener = new ItemBridge(this);
        this.refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.i6));
        this.refreshLayout.setOnRefreshListener(new DialogCallback(this, 17));
    }

    @Override
    public final void onResume(boolean permitted) {
        this.adapter.refresh(permitted);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Marks the adapter released and unregisters its subscription state listener, its settings
        // observer and its file event listener. The last two are removed only when they are set.
        RecentFilesAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.released = true;
            SubscriptionManager.getInstance().removeListener(adapter.stateListener);
            adapter.context.getClass();
            SettingsHolder settings = SettingsHolder.get();
            ChangeObserver observer = adapter.observer;
            if (observer != null) {
                settings.listeners.remove(observer);
            } else {
                settings.getClass();
            }
            FileEventListener listener = adapter.fileListener;
            ArrayList listeners = EventRegistry.registered;
            if (listeners != null && listener != null) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public final void onConfigChanged(Configuration config) {
        super.onConfigChanged(config);
        // Stops a running file load and cancels the cache loader, when either exists, as the
        // configuration changes.
        FileLoader fileLoader = this.loader2;
        if (fileLoader != null) {
            fileLoader.stop();
        }
        CacheLoader cacheLoader = this.cacheLoader;
        if (cacheLoader != null) {
            cacheLoader.cancel();
        }
    }

    @Override
    public final void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        if (!visible) {
            adapter.clearPending();
        }
    }

    /**
     * This tab ignores view modes.
     */
    @Override
    public final void setViewMode(int mode) {
    }

    @Override
    public final void openFolder(DataBuffer file, TypeValueMap m) {
        // A null map keeps the current list and selection and only refreshes. A map first scrolls
        // to the top, reloads the recent list, starts empty selection, pending and hidden lists,
        // and resets the adapter's last item and position.
        if (m != null) {
            this.recentList.scrollToPosition(0);
            this.loading = false;
            this.selectedItems = new HashMap();
            this.recentItems = AppSettings4.loadRecent((Context) this.context);
            this.pendingItems = new ArrayList();
            this.hiddenItems = new ArrayList();
            RecentFilesAdapter adapter = this.adapter;
            adapter.lastItem = null;
            adapter.selection = this.selectedItems;
            adapter.position = 0;
        }
        this.adapter.refresh(true);
    }

    @Override
    public final DataBuffer getCurrentFolder() {
        if (this.currentFile == null) {
            this.currentFile = new FileQuery("log://");
        }
        return this.currentFile;
    }

    @Override
    public final ArrayList getFileItems() {
        // Returns a new list of the adapter's full items, so a caller can change it without
        // touching the adapter. getDisplayItems instead returns the adapter's shown list itself.
        return new ArrayList(this.adapter.allItems);
    }

    @Override
    public final List getDisplayItems() {
        return this.adapter.items;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.adapter.items;
        // Returns zero while the adapter has no list yet.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void clearRecentFiles() {
        AppSettings4.clearRecent((Context) this.context);
        this.adapter.refresh(true);
    }

    /** The recent files of the chosen file types and, when apps are chosen, in those apps' folders. */
    public final ArrayList filter(List files) {
        // Chosen packages from both app lists merge into one set, where duplicates collapse.
        HashSet types = checkedKeys(this.fileTypeItems);
        HashSet apps = checkedKeys(this.primaryApks);
        apps.addAll(checkedKeys(this.secondaryApks));
        ArrayList shown = new ArrayList();
        for (Object file : files) {
            String path = ((DataBuffer) file).getPath();
            // An empty app set means no app restriction, while an empty type set lets nothing
            // through. Example: with only pkg.one chosen, /x/Android/media/pkg.one/a can pass if
            // its type is checked, but /x/Android/data/pkg.two/a cannot.
            if (types.contains(typeOf(path)) && (apps.isEmpty() || apps.contains(appOf(path)))) {
                shown.add(file);
            }
        }
        return shown;
    }

    /**
     * Returns an empty set for an empty or wholly unchecked list.
     */
    private static HashSet checkedKeys(List choices) {
        HashSet keys = new HashSet();
        for (Object item : choices) {
            if (((RecentFileSelectTypeItem) item).isChecked) {
                keys.add(((RecentFileSelectTypeItem) item).key);
            }
        }
        return keys;
    }

    /** The file-type filter's key of path: its FileTypeUtils kind (text counts as a document), 0 for other files. */
    public static String typeOf(String path) {
        // Order matters here. An APK type wins first, then text by type code or by path counts as
        // DOCUMENT, and only otherwise does the code keep its upper 16 bits, so codes that differ
        // only in the low half share one key.
        int type = FileTypeUtils.getType(path);
        int kind = FileTypeUtils.isApk(type) ? FileTypeUtils.APK : FileTypeUtils.isText(type) || FileTypeUtils.isTextFile(path) ? FileTypeUtils.DOCUMENT : type & 0xFFFF0000;
        // Flash and folder kinds fall into the 0 bucket along with unlisted files.
        return String.valueOf(kind == FileTypeUtils.FLASH || kind == FileTypeUtils.FOLDER ? 0 : kind);
    }

    /** The package whose folder (Android/data, media or obb of a storage) holds path, or null. */
    public static String appOf(String path) {
        // find takes the first data, media or obb folder under /Android/ followed by a segment and
        // a slash, so a path that ends at the package folder with no trailing slash gives null.
        // The pattern is compiled on every call.
        Matcher matcher = Pattern.compile("/Android/(?:data|media|obb)/([^/]+)/").matcher(path);
        return matcher.find() ? matcher.group(1) : null;
    }

    @Override
    public final void onFileTypesSelected(List selected) {
        // Both selection callbacks ignore the list they receive. The adapter refilters, and filter
        // reads the checked flags straight from the choice lists.
        this.adapter.showFiltered();
    }

    @Override
    public final void onApkSourcesSelected(List selected) {
        this.adapter.showFiltered();
    }
}
