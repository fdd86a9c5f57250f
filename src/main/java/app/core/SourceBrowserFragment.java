/*
 * Browses the files of a source provider as a list under a breadcrumb address bar, and keeps its
 * navigation in a stack of PathEntry objects. The bottom entry has a null file and stands for the
 * root, where the provider's file list is shown along with storage totals. Opening a folder pushes
 * an entry and back pops one, and each change then calls reload. Before a push, the current top
 * entry saves the list's position and offset, and onDataLoaded scrolls to the saved values of
 * whichever entry is on top. hasPendingState follows the adapter's selection mode and is what
 * isInSelectionMode reports.
 */
package app.core;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.ui.pathindicator.PathIndicatorView;
import com.vallenix.fileexplorer.ui.view.AceCustomHorizontalScrollView;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class SourceBrowserFragment extends BaseBrowserFragment implements OnFileItemClickListener {
    /**
     * Sum of free bytes over all storage roots when the path is "/", or over the single source
     * path otherwise; recomputed on each root load.
     */
    public long totalFreeSpace;
    public PathIndicatorView addressBar;
    public AceCustomHorizontalScrollView addressScrollView;
    /**
     * Sum of length() over the files listed at root.
     */
    public long totalFileSize;
    /**
     * totalFileSize plus totalFreeSpace. showFiles copies it into every FileRow, so all rows carry
     * the same value.
     */
    public long totalSize;
    public List files = null;
    /**
     * True while the stack's top is the root entry; it changes how long press and back behave.
     */
    public boolean atRoot;
    /**
     * Navigation stack. initData seeds it with a root entry whose file is null, and onBackPressed
     * never pops it below one entry.
     */
    public Stack pathStack = null;
    public boolean resumed = false;
    public final Handler handler = new Handler();
    /**
     * First breadcrumb label; it stays "/" unless initData takes it from the last segment of a
     * local path.
     */
    public String rootPath = "/";

    /**
     * Set by a long press that turns selection on. It is cleared on adapter init, on a folder push
     * and when back leaves selection at root.
     */
    public boolean hasPendingState = false;

    @Override
    public final void initData() {
        // Seeds the stack before reload so that loadData and onDataLoaded have an entry to peek
        // at.
        this.pathStack = new Stack();
        PathEntry pathEntry = new PathEntry();
        pathEntry.scrollX = 0;
        pathEntry.file = null;
        this.pathStack.push(pathEntry);
        // For a local path other than "/", such as /storage/emulated/0, the root label becomes its
        // last segment, "0".
        if (!TextUtils.isEmpty(this.path) && !this.path.equals("/") && PathUtils.isLocalPath(this.path)) {
            this.rootPath = new File(this.path).getName();
        }
        reload();
    }

    @Override
    public final void initAdapter() {
        super.initAdapter();
        this.hasPendingState = false;
        this.adapter.rootMode = true;
        this.adapter.selectionMode = false;
        this.adapter.listener = this;
        this.atRoot = true;
    }

    @Override
    public final void loadData() {
        // A null file on top means the root view is shown; otherwise the top folder's children are
        // listed.
        FolderItem folder = (FolderItem) ((PathEntry) this.pathStack.peek()).file;
        if (folder == null) {
            this.atRoot = true;
            this.adapter.rootMode = true;
            this.adapter.selectionMode = false;
            // At root the provider is looked up for this source type and path. Without one, the
            // rows become an empty list and the activity is finished.
            FileProvider found = ProviderRegistry.getProvider(this.sourceType, this.path);
            this.provider = found;
            if (found == null) {
                this.rows = new ArrayList();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                this.files = found.listFiles();
                List list = this.files;
                // A null listing becomes an empty list. An empty root list also finishes the
                // activity, yet totals and rows are still built.
                if (list == null) {
                    list = Collections.EMPTY_LIST;
                }
                this.files = list;
                if (list.isEmpty() && getActivity() != null) {
                    getActivity().finish();
                }
                this.totalSize = 0L;
                this.totalFileSize = 0L;
                this.totalFreeSpace = 0L;
                ArrayList arrayList = new ArrayList();
                AbstractList abstractList = arrayList;
                // For example, two storage roots with 10 GB and 2 GB free give a totalFreeSpace of
                // 12 GB.
                if (this.path.equals("/")) {
                    abstractList = PathUtils.getStorageRoots();
                } else {
                    arrayList.add(this.path);
                }
                Iterator it = abstractList.iterator();
                while (it.hasNext()) {
                    File file = new File((String) it.next());
                    long j = this.totalFreeSpace;
                    long freeSpace = file.getFreeSpace();
                    this.totalFreeSpace = j + freeSpace;
                }
                List list2 = this.files;
                if (list2 != null && list2.size() > 0) {
                    for (DataBuffer dataBuffer : (List<DataBuffer>) this.files) {
                        long j2 = this.totalFileSize;
                        long length = dataBuffer.length();
                        this.totalFileSize = j2 + length;
                    }
                }
                // For example, root files of 3 MB and 1 MB with 12 GB free give a totalSize of 12
                // GB plus 4 MB.
                this.totalSize = this.totalFileSize + this.totalFreeSpace;
                showFiles(this.files);
            }
            // Task 0 is posted after every root load, even when no provider was found; the folder
            // branch below posts task 1 instead.
            AppExecutors.post(new FileBrowserRunnable(this, 0));
            return;
        }
        this.atRoot = false;
        List t = folder.listChildren();
        List list3 = t;
        // A null child list is shown as empty. Totals are not recomputed here, so rows inside a
        // folder carry the totalSize from the last root load.
        if (t == null) {
            list3 = Collections.EMPTY_LIST;
        }
        this.adapter.rootMode = false;
        showFiles(list3);
        AppExecutors.post(new FileBrowserRunnable(this, 1));
    }

    @Override
    public final boolean isInSelectionMode() {
        return this.hasPendingState;
    }

    @Override
    public final void onHeaderScroll(int i) {
        // The header is moved with the address bar only when the scroll view's on-screen y differs
        // from the stored headerY.
        int[] iArr = {0, 0};
        this.addressScrollView.getLocationOnScreen(iArr);
        float f = iArr[1];
        float f2 = this.headerY;
        if (f2 != f) {
            moveHeader(this.addressScrollView, i);
        }
    }

    @Override
    public final void resetHeader() {
        super.resetHeader();
        moveHeader(this.addressScrollView, 0);
    }

    /**
     * iArr is the {adapter position, top offset} pair from getTopVisibleScrollPosition. It is
     * saved into the current top entry before any push, so back can restore it. When z is false or
     * the entry is null, the method only saves the position and reloads.
     */
    public final void pushFolder(PathEntry pathEntry, int[] iArr, boolean z) {
        this.hasPendingState = false;
        this.adapter.rootMode = false;
        this.adapter.exitSelectionMode();
        PathEntry pathEntry2 = (PathEntry) this.pathStack.peek();
        pathEntry2.scrollX = iArr[0];
        pathEntry2.scrollY = iArr[1];
        if (pathEntry != null && z) {
            this.pathStack.push(pathEntry);
        }
        reload();
    }

    /**
     * Builds the breadcrumb from the stack's top entry: only the root label at root, otherwise
     * labels taken from the folder's path and the root file list.
     */
    public final void updateAddressBar() {
        this.addressBar.setIsLoading(false);
        Stack stack = this.pathStack;
        if (stack == null || stack.isEmpty()) {
            this.addressBar.setDisplayPaths(this.rootPath);
        } else {
            DataBuffer smbFileItem = ((PathEntry) this.pathStack.peek()).file;
            if (smbFileItem == null) {
                this.addressBar.setDisplayPaths(this.rootPath);
            } else {
                String str = smbFileItem.path;
                String[] strArr = null;
                // Breadcrumb: root name, the file whose path the folder path starts with, then the remaining segments.
                if (!TextUtils.isEmpty(str) && this.files != null && !this.files.isEmpty()) {
                    Iterator it = this.files.iterator();
                    while (it.hasNext()) {
                        DataBuffer dataBuffer = (DataBuffer) it.next();
                        String f = dataBuffer.getPath();
                        // For example, a root file at /a/b with the folder path /a/b/c/d gives
                        // [rootPath, the file's name, c, d]; a folder path equal to the file's
                        // path gives [rootPath, the file's name].
                        if (str.equals(f)) {
                            strArr = new String[]{this.rootPath, dataBuffer.getName()};
                            break;
                        }
                        String prefix = f.endsWith("/") ? f : f + "/";
                        if (str.startsWith(prefix)) {
                            String[] split = str.substring(prefix.length()).split("/");
                            strArr = new String[split.length + 2];
                            strArr[0] = this.rootPath;
                            strArr[1] = dataBuffer.getName();
                            for (int i = 0; i < split.length; i++) {
                                strArr[i + 2] = split[i];
                            }
                            break;
                        }
                    }
                } else {
                    // With an empty folder path or no root files, only the root label is shown.
                    strArr = new String[]{this.rootPath};
                }
                this.addressBar.setDisplayPaths(strArr);
            }
        }
        // Task 2 is posted on the handler after each update, except when the stack is null or
        // empty.
        this.handler.post(new FileBrowserRunnable(this, 2));
    }

    /**
     * Rebuilds the rows by clearing and refilling the existing row list when there is one, so the
     * same list object is kept.
     */
    public final void showFiles(List list) {
        String str = this.path;
        // Thumbnails are requested only for a non-empty list, and this.path is passed along.
        if (!(list == null || list.isEmpty())) {
            ThumbnailManager.instance.load(str, list, new ClickHandler(this, 1));
        }
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                FileRow fileRow = new FileRow();
                fileRow.checked = false;
                fileRow.file = (DataBuffer) it.next();
                // Every row gets the shared totalSize, not the length of its own file.
                fileRow.size = this.totalSize;
                arrayList.add(fileRow);
            }
        }
        List list2 = this.rows;
        if (list2 != null) {
            list2.clear();
        } else {
            this.rows = new ArrayList();
        }
        this.rows.addAll(arrayList);
    }

    /**
     * Returns the adapter position and top pixel offset of the first laid-out child, or {0, 0}
     * when there is none; onDataLoaded hands this pair to scrollToPositionWithOffset.
     */
    public final int[] getTopVisibleScrollPosition() {
        int[] iArr = new int[2];
        View child = this.linearLayoutManager.getChildAt(0);
        if (child != null) {
            int position = this.linearLayoutManager.getPosition(child);
            int top = child.getTop();
            iArr[0] = position;
            iArr[1] = top;
        } else {
            iArr[0] = 0;
            iArr[1] = 0;
        }
        return iArr;
    }

    @Override
    public final boolean onBackPressed() {
        if (this.adapter.checkedPositions.size() > 0) {
            this.adapter.exitSelectionMode();
            return true;
        } else if (this.atRoot && this.adapter.selectionMode) {
            this.actionPanel.setVisibility(View.GONE);
            this.hasPendingState = false;
            this.adapter.selectionMode = false;
            this.adapter.exitSelectionMode();
            return true;
        } else if (this.pathStack == null || this.pathStack.isEmpty() || this.pathStack.size() == 1) {
            return super.onBackPressed();
        } else {
            this.pathStack.pop();
            reload();
            return true;
        }
    }

    @Override
    public final void onItemLongClick(int i, final FileRow rowSelectionEvent) {
        // At root a long press shows the action panel. If selection mode is
        // already on, it does nothing more.
        if (this.atRoot) {
            this.actionPanel.setVisibility(View.VISIBLE);
            if (this.adapter.selectionMode) {
                return;
            }
        }
        // Outside root, or at root before selection mode is on, this turns selection on, refreshes
        // the adapter and toggles the pressed row.
        this.hasPendingState = true;
        this.adapter.selectionMode = true;
        this.adapter.refresh();
        this.adapter.toggleSelection(i, rowSelectionEvent);
    }

    @Override
    public final void onItemClick(FileRow rowSelectionEvent) {
        DataBuffer dataBuffer = rowSelectionEvent.file;
        if (dataBuffer != null) {
            // A folder pushes a new entry with the current scroll position saved; any other file
            // is opened, and a row with a null file is ignored.
            if (dataBuffer instanceof FolderItem) {
                FolderItem folderItem = (FolderItem) dataBuffer;
                final int[] topVisibleScrollPosition = getTopVisibleScrollPosition();
                final PathEntry pathEntry = new PathEntry();
                pathEntry.scrollX = 0;
                pathEntry.file = folderItem;
                pushFolder(pathEntry, topVisibleScrollPosition, true);
                return;
            }
            openFile(rowSelectionEvent, false);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.av;
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        this.addressBar = (PathIndicatorView) view.findViewById(R.id.address_bar);
        this.addressScrollView = (AceCustomHorizontalScrollView) view.findViewById(R.id.scroll_view);
        // The address bar gets its icons and tint from theme attributes before its click listener
        // is set and the first breadcrumb is drawn.
        DrawableState uf = new DrawableState();
        Resources resources = App.instance.getResources();
        Resources.Theme theme = getActivity().getTheme();
        ThreadLocal cache = ResourcesHelper.typedValue;
        uf.icon = resources.getDrawable(R.color.n9, theme);
        uf.pressedIcon = App.instance.getResources().getDrawable(R.drawable.s2, getActivity().getTheme());
        uf.iconResId = CommonUtils.resolveColorAttr(getContext(), android.R.attr.textColorTertiary);
        uf.visible = false;
        uf.disabledIcon = CommonUtils.tintDrawable(R.drawable.se_arrow_address, CommonUtils.resolveColorAttr(getContext(), android.R.attr.textColorTertiary));
        this.addressBar.setDrawableRes(uf);
        this.addressBar.setIsBroadMode(true);
        // Marks the bar as loading; the updateAddressBar call below clears that again at once.
        this.addressBar.setIsLoading(true);
        this.addressBar.setOnAddressBarClickListener(new PathBarClickListener(this, 5));
        updateAddressBar();
        this.actionPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onDataLoaded() {
        // Checked state is cleared before the superclass hook, so no selection is carried over
        // into the newly loaded list.
        this.adapter.checkedItems.clear();
        this.adapter.checkedPositions.clear();
        this.adapter.refresh();
        if (!this.resumed) {
            this.resumed = true;
        }
        super.onDataLoaded();
        // At root the action panel is hidden again after every load, even if a long press showed
        // it.
        if (this.atRoot) {
            this.actionPanel.setVisibility(View.GONE);
        }
        updateAddressBar();
        // Restores the top entry's saved position. A freshly pushed folder entry has scrollX 0, so
        // it opens at position 0.
        PathEntry pathEntry = (PathEntry) this.pathStack.peek();
        int i = pathEntry.scrollX;
        int i2 = pathEntry.scrollY;
        this.linearLayoutManager.scrollToPositionWithOffset(i, i2);
    }
}
