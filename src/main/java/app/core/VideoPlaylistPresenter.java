/*
 * Manages video lists. It picks grid column counts from the path type, view mode and screen shape,
 * fills and submits the list when a load finishes, and handles navigating up. Loaded results count
 * only when they belong to currentFile. The header item, deferred task and thumbnail loading all
 * come after the items are appended.
 */
package app.core;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.PopupWindow;

import com.caldevia.file.manager.R;

import java.util.LinkedList;
import java.util.List;

public final class VideoPlaylistPresenter extends ViewModeTab {

    /**
     * While this popup is showing, navigateUp dismisses it instead of moving up a level.
     */
    public PopupWindow popupWindow;
    public int spanPrimary;
    public int spanSecondary;
    public FileLoadTask pendingLoader;

    /**
     * Builds "title (count)". The title is 14 dip and white (-1 is opaque white), a space follows,
     * and the count in parentheses is 12 dip in R.color.db. For example, "Movies" with 12 gives
     * "Movies (12)".
     */
    public static SpannableStringBuilder buildTitleSpan(Context context, String str, Object number) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        
        SpannableString span1 = new SpannableString(str);
        span1.setSpan(new AbsoluteSizeSpan(14, true), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span1.setSpan(new ForegroundColorSpan(-1), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String numStr = "(" + number + ")";
        SpannableString span2 = new SpannableString(numStr);
        span2.setSpan(new AbsoluteSizeSpan(12, true), 0, numStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(context.getColor(R.color.db)), 0, numStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(span1);
        ssb.append(" ");
        ssb.append(span2);
        return ssb;
    }

    @Override
    public final int computeColumns() {
        // Only view modes 0 to 2 get custom counts; every other mode uses the superclass value.
        if (this.viewMode == 0 || this.viewMode == 1 || this.viewMode == 2) {
            Context context = (Context) this.context;
            if (PathUtils.isGridLayoutPath(this.currentPath) || PathUtils.isWideGridPath(this.currentPath)) {
                int[] screenSize = DisplayUtils.getScreenSize(context);
                int min = Math.min(screenSize[0], screenSize[1]);
                int max = Math.max(screenSize[0], screenSize[1]);
                boolean largeScreen = DisplayUtils.isLargeScreen(context);
                boolean portrait = context.getResources().getConfiguration().orientation == 1;
                // The base column count is 2 for mode 0, 4 for mode 1 and 6 for mode 2.
                int baseSpan = this.viewMode == 0 ? 2 : this.viewMode == 1 ? 4 : 6;
                // Portrait or large screens keep the base count. Landscape scales it by the ratio
                // of the long side to the short side. For example, 2400x1080 in mode 1 gives a
                // ratio of 2.22, so primary is (int)8.88 = 8 and secondary is (int)4.44 = 4.
                if (portrait || largeScreen) {
                    this.spanPrimary = baseSpan;
                    this.spanSecondary = 2;
                } else {
                    // landscape: scale the span counts by the screen aspect ratio
                    double d = (double) max / min;
                    this.spanPrimary = (int) (baseSpan * d);
                    this.spanSecondary = (int) (d * 2.0d);
                }
            } else {
                // Non-grid paths reset only spanSecondary; spanPrimary keeps whatever an earlier
                // call set.
                this.spanSecondary = 2;
            }
            if (PathUtils.isCompactGridPath(this.currentPath)) {
                return this.spanSecondary;
            }
            if (this.currentPath == null ? false : this.currentPath.startsWith("hls://")) {
                return 1;
            }
            if (this.currentPath == null ? false : this.currentPath.equals("video://")) {
                return this.spanPrimary;
            }
        }
        return super.computeColumns();
    }

    @Override
    public final void onListLoaded(FileLoadTask result, List list) {
        // A result for another folder is not shown, but the cache, adapter and update steps below
        // still run.
        if (result.file.equals(this.currentFile)) {
            showFileList();
            appendItems(list);
            if (this.currentPath == null ? false : this.currentPath.startsWith("hls://")) {
                // For HLS paths, a header is placed first, after the items are appended and before
                // the list is submitted.
                this.fileList.addFirst(new HeaderItem());
            }
            showListItems(this.fileList);
            this.mainHandler.post(new DeferredTask(27, this, list));
            ThumbnailManager thumbnailManager = ThumbnailManager.INSTANCE;
            String str = this.currentPath;
            thumbnailManager.getClass();
            thumbnailManager.loadThumbnails(str, this.fileList, new ColorFactory(thumbnailManager, str));
        }
        cacheCurrentPath();
        updateAdapter();
        scheduleUpdate();
    }

    @Override
    public final DataBuffer navigateUp() {
        // Returns null when there is no current file or when it is a root or top-level path.
        if (this.currentFile == null) {
            return null;
        }
        if (PathUtils.isRootPath(this.currentFile.getPath())) {
            return null;
        }
        if (PathUtils.isTopLevelPath(this.currentFile.getPath())) {
            return null;
        }
        // An open popup takes priority: it is dismissed, the current file is returned, and no
        // navigation happens.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            return this.currentFile;
        }
        String parentPath = PathUtils.getParentPath(this.currentFile.getPath());
        if (parentPath == null) {
            // With no parent path, pops the history if it has entries; otherwise it stays on the
            // current file.
            return !this.history.isEmpty() ? popHistory(false) : this.currentFile;
        }
        FileQuery litreFile = new FileQuery(parentPath);
        // Opens the parent folder and returns it as the new location.
        openFolder(litreFile, null);
        return litreFile;
    }

    @Override
    public final boolean isBrowsable(String str) {
        return (str != null ? str.equals("video://") ^ true : true) && !PathUtils.isCompactGridPath(str);
    }

    @Override
    public final boolean canRefresh() {
        // Refresh is turned off while the extras flag load_next_page is true.
        return !this.extras.getBoolean("load_next_page");
    }

    @Override
    public final void refreshList(boolean z) {
        LinkedList linkedList = this.fileList;
        // The size is read before clearing, so the removal notice covers every old row.
        int size = linkedList.size();
        linkedList.clear();
        adapter.notifyRemoved(0, size);
        // pendingLoad is set only when z is true; otherwise the earlier value is kept.
        if (z) {
            this.pendingLoad = true;
        }
        loadOnUiThread(z, false);
    }

    public VideoPlaylistPresenter(Context context, FileComparator generator, TabListener callback) {
        super(context, generator, callback);
    }
}
