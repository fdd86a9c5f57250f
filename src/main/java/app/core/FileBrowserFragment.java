/*
 * Browses a stack of folders in a list or grid. pathStack starts with a root entry whose file is
 * null. loadData lists what the top entry names: at the root, the provider's files or its app
 * groups; for an AppItem, that group's files; for folders under app, archive or apk paths, the
 * FileSystem listing. showFileList wraps the results as FileRows. onDataLoaded then picks the grid
 * or linear layout from showHidden and redraws the path indicator. Clicks push entries and back
 * presses pop them, and both leave selection mode first. updateGridColumns computes grid sizes
 * from the screen, and applyGridSpan applies them in grid mode.
 */
package app.core;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.ui.pathindicator.PathIndicatorView;
import com.vallenix.fileexplorer.ui.view.AceCustomHorizontalScrollView;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class FileBrowserFragment extends BaseBrowserFragment implements OnFileItemClickListener {

    /**
     * Built in initAdapter with 4 spans; updateGridColumns and applyGridSpan set its span count
     * later.
     */
    public GridLayoutManager gridLayoutManager;

    /**
     * Filled only at the root from a GroupProvider, mapping each AppItem to the FileProvider that
     * lists its contents; loadData and executeAction look up AppItems here.
     */
    public Map folderContents;
    public List sortedItems;
    /**
     * Computed from the screen in updateGridColumns, in either orientation; columnsLandscape is
     * the column count based on 4 and columnsPortrait the count based on 2.
     */
    public int itemWidth;
    public int itemHeightPortrait;
    public int columnsLandscape;
    public int columnsPortrait;

    /**
     * Navigation history: the bottom entry has a null file and marks the root, and the top entry
     * is the folder being shown.
     */
    public Stack<PathEntry> pathStack = null;
    public PathIndicatorView pathIndicator;
    public AceCustomHorizontalScrollView addressScrollView;
    public FileSystem fileService;
    public final Handler mainHandler = new Handler();

    public String rootPathLabel = "";
    public boolean selectionMode = false;
    /**
     * Selects the grid layout in onDataLoaded and applyGridSpan; canWrite then chooses between the
     * two grid sizes and is passed to the adapter as wideItems.
     */
    public boolean showHidden = false;
    public boolean canWrite = true;

    @Override
    public final void onDataLoaded() {
        // Clears the selections before the new rows are shown, so no earlier position stays
        // checked.
        this.adapter.checkedItems.clear();
        this.adapter.checkedPositions.clear();
        this.adapter.refresh();
        // Grid mode gets a transparent divider and the span chosen by applyGridSpan; list mode
        // uses the linear manager with divider style 1.
        if (this.showHidden) {
            this.divider.setColor(App.instance.getResources().getColor(android.R.color.transparent));
            this.divider.setStyle(0);
            applyGridSpan();
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            this.divider.setStyle(1);
            recyclerView.setLayoutManager(this.linearLayoutManager);
        }
        super.onDataLoaded();
        updatePathIndicator();
    }

    @Override
    public final void initData() {
        // The root label from R.string.cr names the root entry and is also kept for the path
        // indicator.
        this.rootPathLabel = App.instance.getResources().getString(R.string.cr);
        this.pathStack = new Stack<>();
        PathEntry rootItem = new PathEntry();
        rootItem.file = null;
        rootItem.name = this.rootPathLabel;
        this.pathStack.push(rootItem);
        reload();
    }

    @Override
    public final void initAdapter() {
        super.initAdapter();
        this.selectionMode = false;

        FileGridAdapter browserAdapter = this.adapter;
        browserAdapter.selectionMode = false;
        browserAdapter.listener = this;

        this.gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // Configuration orientation 1 is ORIENTATION_PORTRAIT.
        updateGridColumns(getResources().getConfiguration().orientation == 1);
    }

    @Override
    public final void loadData() {
        if (this.fileService == null) {
            this.fileService = FileSystem.getInstance();
        }

        // The top of pathStack decides what is listed: the root (null file), an app group, or a
        // folder.
        DataBuffer currentItem = this.pathStack.peek().file;
        String currentDir = this.path;

        if (currentItem == null) {
            this.provider = ProviderRegistry.getProvider(this.sourceType, currentDir);
            // Without a provider, an empty list is shown in list mode and showFileList is not
            // called.
            if (this.provider == null) {
                this.rows = new ArrayList();
                this.showHidden = false;
                this.canWrite = false;
                return;
            }

            if (this.provider instanceof GroupProvider) {
                this.folderContents = ((GroupProvider) this.provider).groups;
                if (this.folderContents == null) {
                    this.sortedItems = new ArrayList();
                } else {
                    this.sortedItems = new ArrayList();
                    // Each group's AppItem key takes its provider's title and becomes one row.
                    for (Object key : this.folderContents.keySet()) {
                        AppItem container = (AppItem) key;
                        FileProvider groupProvider = (FileProvider) this.folderContents.get(container);
                        container.title = groupProvider.title;
                        this.sortedItems.add(container);
                    }
                }

                this.showHidden = false;
                this.canWrite = false;
            } else {
                // A provider that is not a GroupProvider leaves showHidden and canWrite at their
                // previous values.
                this.sortedItems = this.provider.listFiles();
            }

            // Root results are sorted with ListViewMode and shown with thumbnails requested.
            Collections.sort(this.sortedItems, new ListViewMode(true));
            showFileList(this.sortedItems, true);
            return;
        }

        if (currentItem instanceof AppItem) {
            // App and apk paths set both flags, so the grid with the larger item size is used;
            // other paths use the list.
            boolean isWritable = PathUtils.isAppPath(currentDir) || PathUtils.isApkPath(this.path);
            this.showHidden = isWritable;
            this.canWrite = isWritable;
            AppItem appItem = (AppItem) currentItem;
            // Relies on folderContents from the last root listing to find the group's provider.
            FileProvider groupProvider = (FileProvider) this.folderContents.get(appItem);
            List children = groupProvider.listFiles();
            showFileList(children, false);
            return;
        }

        // Folders are listed through FileSystem only under an app path, or under an archive or apk
        // path when the top item is a folder; otherwise rows stay as they were.
        boolean canListSmb = PathUtils.isAppPath(currentDir) ||
                ((PathUtils.isArchivePath(this.path) || PathUtils.isApkPath(this.path)) &&
                        currentItem.getFileType() == FileAttributes.FOLDER);

        if (canListSmb) {
            this.showHidden = false;
            this.canWrite = false;
            try {
                // On failure the stack trace is printed and the previous rows remain.
                List files = this.fileService.listFiles(currentItem.getPath(), false);
                showFileList(files, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void executeAction(Collection collection, ArrayList files) {
        beforeAction();
        ArrayList containers = new ArrayList();
        boolean isContainer = false;
        boolean foundContainer = false;

        // App folders are expanded into their files; if anything else is selected, the original items are passed as well
        Iterator iterator = files.iterator();
        // The loop stops at the first item that is not an AppItem, and isContainer becomes true
        // only when every item was an AppItem and there was at least one. For example, [A with
        // files a1, a2; plain f] gives [a1, a2, A, f], while [A] alone gives [a1, a2]. An empty
        // selection passes an empty list.
        while (true) {
            if (!iterator.hasNext()) {
                isContainer = foundContainer;
                break;
            }

            DataBuffer file = (DataBuffer) iterator.next();
            if (!(file instanceof AppItem)) {
                break;
            }

            AppItem container = (AppItem) file;
            FileProvider archiveProvider = (FileProvider) this.folderContents.get(container);
            containers.addAll(archiveProvider.listFiles());
            foundContainer = true;
        }

        if (!isContainer) {
            containers.addAll(files);
        }

        super.executeAction(collection, containers);
    }

    @Override
    public final boolean isInSelectionMode() {
        return this.selectionMode;
    }

    @Override
    public final void onHeaderScroll(int index) {
        int coords[] = new int[2];
        this.addressScrollView.getLocationOnScreen(coords);
        // The header is moved only when the address bar's on-screen y differs from headerY.
        if (this.headerY != (float) coords[1]) {
            moveHeader(this.addressScrollView, index);
        }
    }

    @Override
    public final void resetHeader() {
        super.resetHeader();
        // Returns the address bar to offset 0 along with the base header.
        moveHeader(this.addressScrollView, 0);
    }

    @Override
    public final boolean onBackPressed() {
        // Back first leaves selection mode, then pops one folder. The root entry is never popped,
        // so at the root the base class handles back.
        if (this.adapter.selectionMode) {
            this.selectionMode = false;
            this.adapter.selectionMode = false;
            this.adapter.exitSelectionMode();
            return true;
        } else if (this.pathStack != null && !this.pathStack.isEmpty() && this.pathStack.size() != 1) {
            this.pathStack.pop();
            reload();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public final void onItemLongClick(int position, FileRow fileRow) {
        FileGridAdapter browserAdapter = this.adapter;
        // A long press only starts selection mode and is ignored while selecting. The adapter is
        // refreshed before the pressed row is toggled.
        if (!browserAdapter.selectionMode) {
            this.selectionMode = true;
            browserAdapter.selectionMode = true;
            browserAdapter.refresh();
            this.adapter.toggleSelection(position, fileRow);
        }
    }

    @Override
    public final void onItemClick(FileRow fileRow) {
        DataBuffer item = fileRow.file;
        if (item == null) {
            return;
        }

        // In selection mode every row, folders included, goes to openFile instead of navigating.
        if (this.adapter.selectionMode) {
            openFile(fileRow, false);
        } else if (item instanceof AppItem || ((PathUtils.isAppPath(this.path) || PathUtils.isArchivePath(this.path) || PathUtils.isApkPath(this.path)) && item.getFileType() == FileAttributes.FOLDER)) {
            PathEntry folderItem = new PathEntry();
            folderItem.file = item;
            folderItem.name = item.getName();
            pushFolder(folderItem, true);
        } else {
            openFile(fileRow, false);
        }
    }

    /** The first visible row's adapter position and pixel top, or 0, 0 when the list shows none. */
    public final int[] getTopVisibleScrollPosition() {
        RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        View child = manager == null ? null : manager.getChildAt(0);
        return child == null ? new int[2] : new int[]{manager.getPosition(child), child.getTop()};
    }

    /** Keeps the outgoing entry's scroll position on it, then opens folderItem. */
    public final void pushFolder(PathEntry folderItem, int[] scrollPosition, boolean push) {
        PathEntry current = this.pathStack.peek();
        current.scrollX = scrollPosition[0];
        current.scrollY = scrollPosition[1];
        pushFolder(folderItem, push);
    }

    public final void pushFolder(PathEntry folderItem, final boolean push) {
        FileGridAdapter browserAdapter = this.adapter;
        // Navigating always leaves selection mode first.
        if (browserAdapter.selectionMode) {
            this.selectionMode = false;
            browserAdapter.selectionMode = false;
            browserAdapter.exitSelectionMode();
        }

        // With push false or a null entry, the current top entry is reloaded unchanged.
        if (folderItem != null && push) {
            this.pathStack.push(folderItem);
        }
        reload();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.av;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes sizes for the new orientation; applyGridSpan then overrides them only in grid
        // mode.
        updateGridColumns(newConfig.orientation == 1);
        applyGridSpan();
        this.adapter.refresh();
    }

    @Override
    public final void initViews(View rootView) {
        super.initViews(rootView);
        rootView.findViewById(R.id.infobar_top).setVisibility(View.GONE);

        this.pathIndicator = (PathIndicatorView) rootView.findViewById(R.id.address_bar);
        this.addressScrollView = (AceCustomHorizontalScrollView) rootView.findViewById(R.id.scroll_view);

        DrawableState drawableState = new DrawableState();
        Resources resources = App.instance.getResources();
        Resources.Theme theme = getActivity().getTheme();
        ThreadLocal typedValue = ResourcesHelper.typedValue;
        // The address bar's icons and colours are collected in one DrawableState; the separator
        // arrow is tinted with the theme's tertiary text colour.
        drawableState.icon = resources.getDrawable(R.color.n9, theme);
        drawableState.pressedIcon = App.instance.getResources().getDrawable(R.drawable.s2, getActivity().getTheme());
        drawableState.iconResId = CommonUtils.resolveColorAttr(getContext(), android.R.attr.textColorTertiary);
        drawableState.visible = false;
        drawableState.disabledIcon = CommonUtils.tintDrawable(R.drawable.se_arrow_address,
                CommonUtils.resolveColorAttr(getContext(), android.R.attr.textColorTertiary));
        this.pathIndicator.setDrawableRes(drawableState);
        this.pathIndicator.setIsBroadMode(true);
        // updatePathIndicator, called below, clears this loading state at once.
        this.pathIndicator.setIsLoading(true);
        this.pathIndicator.setOnAddressBarClickListener(new TypedHolder(this, 12));
        updatePathIndicator();
    }

    public final void updatePathIndicator() {
        this.pathIndicator.setIsLoading(false);
        if (this.pathStack != null && !this.pathStack.isEmpty()) {
            // At the root only the root label is shown; deeper down, every entry name from the
            // bottom of the stack up. For example, stack [root, Apps, Camera] shows the root
            // label, Apps and Camera.
            if (this.pathStack.peek().file == null) {
                this.pathIndicator.setDisplayPaths(this.rootPathLabel);
            } else {
                String paths[] = new String[this.pathStack.size()];
                for (int i = 0; i < this.pathStack.size(); i++) {
                    PathEntry item = this.pathStack.get(i);
                    paths[i] = item.name;
                }

                this.pathIndicator.setDisplayPaths(paths);
            }
        } else {
            this.pathIndicator.setDisplayPaths(this.rootPathLabel);
        }

        this.mainHandler.post(new TaskRunnable7(this, 18));
    }

    public final void showFileList(List resultList, boolean showThumbNail) {
        if (showThumbNail && resultList != null && !resultList.isEmpty()) {
            ThumbnailManager.instance.load("appfolder://", resultList, new ClickHandler(this, 1));
        }

        List<FileRow> fileRows = new ArrayList<>();
        if (resultList != null) {
            for (DataBuffer file : (List<DataBuffer>) resultList) {
                FileRow fileRow = new FileRow();
                fileRow.checked = false;
                fileRow.file = file;
                fileRows.add(fileRow);
            }
        }

        // The existing rows list object is cleared and kept, and one is created only on first use;
        // a null resultList leaves rows empty.
        if (this.rows != null) {
            this.rows.clear();
        } else {
            this.rows = new ArrayList();
        }

        this.rows.addAll(fileRows);
    }

    public final void updateGridColumns(boolean isPortrait) {
        int[] displaySize = DisplayUtils.getScreenSize(getActivity());
        int shortSide = Math.min(displaySize[0], displaySize[1]);
        int longSide = Math.max(displaySize[0], displaySize[1]);
        int landscapeColumns;
        int portraitColumns;
        // On a 1080x2340 portrait screen this gives itemWidth 270 for the 4-column grid and item
        // size 540 for the 2-column grid.
        if (isPortrait) {
            this.itemWidth = shortSide / 4;
            portraitColumns = 2;
            this.itemHeightPortrait = shortSide / 2;
            landscapeColumns = 4;
        } else {
            // Scale the column counts by the screen's aspect ratio
            double ratio = (double) longSide / (double) shortSide;
            // For example, 2340x1080 gives ratio 2.1667, so 8 and 4 columns, itemWidth 2340/8 =
            // 292 and item size 2340/4 = 585. The ratio is at least 1, so the counts are at least
            // 4 and 2, and neither division below can be by zero.
            landscapeColumns = (int) (4.0 * ratio);
            portraitColumns = (int) (ratio * 2.0);
            this.itemWidth = longSide / landscapeColumns;
            this.itemHeightPortrait = longSide / portraitColumns;
        }

        this.columnsLandscape = landscapeColumns;
        this.columnsPortrait = portraitColumns;
        // The 4-based grid is applied here in either mode; applyGridSpan switches to the 2-based
        // grid when showHidden and canWrite are both set.
        this.gridLayoutManager.setSpanCount(landscapeColumns);
        FileGridAdapter browserAdapter = this.adapter;
        boolean writePermission = this.canWrite;
        int width = this.itemWidth;
        browserAdapter.wideItems = writePermission;
        browserAdapter.spanCount = landscapeColumns;
        browserAdapter.itemSize = width;
    }

    public final void applyGridSpan() {
        // Does nothing in list mode.
        if (this.showHidden) {
            if (this.canWrite) {
                this.gridLayoutManager.setSpanCount(this.columnsPortrait);
                FileGridAdapter browserAdapter = this.adapter;
                boolean writePermission = this.canWrite;
                int spanCount = this.columnsPortrait;
                int itemHeight = this.itemHeightPortrait;
                browserAdapter.wideItems = writePermission;
                browserAdapter.spanCount = spanCount;
                browserAdapter.itemSize = itemHeight;
            } else {
                this.gridLayoutManager.setSpanCount(this.columnsLandscape);
                FileGridAdapter browserAdapter = this.adapter;
                boolean writePermission = this.canWrite;
                int spanCount = this.columnsLandscape;
                int width = this.itemWidth;
                browserAdapter.wideItems = writePermission;
                browserAdapter.spanCount = spanCount;
                browserAdapter.itemSize = width;
            }
        }
    }
}
