/*
 * Handles a tap on a bookmark row in the left menu and opens the bookmark's target through the
 * adapter's activity. An "add" placeholder opens the add-bookmark dialog, remote paths open
 * directly, and archive paths hand their parent path to a background task. Existing local targets
 * open in a new tab or as a file, and anything else shows a message.
 */
package app.core;

import android.view.View;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.utils.entity.BookmarkData;
import com.caldevia.file.manager.R;

public final class BookmarkClickListener2 implements View.OnClickListener
{
    public final LeftMenuAdapter owner;
    public final BookmarkData bookmark;

    public BookmarkClickListener2(LeftMenuAdapter bookmarkHost, BookmarkData bookmarkData) {
        this.owner = bookmarkHost;
        this.bookmark = bookmarkData;
    }

    @Override
    public final void onClick(View view) {
        BookmarkData bookmarkData = this.bookmark;
        LeftMenuAdapter bookmarkHost = this.owner;
        MainActivity mainActivity = bookmarkHost.activity;
        try {
            // The add entry is recognised by its virtualKey attribute rather than a real location,
            // so this check comes before targetLocation is read.
            if ("add".equals(bookmarkData.getAttribute("virtualKey"))) {
                new AddBookmarkDialog(mainActivity).show();
                return;
            }
            String targetLocation = bookmarkData.targetLocation;
            if (PathUtils.isRemotePath(targetLocation)) {
                mainActivity.openLocation(targetLocation);
            } else if (PathUtils.isArchivePath(targetLocation)) {
                String parentPath = PathUtils.getParentPath(targetLocation);
                TaskDispatcher taskDispatcher = new TaskDispatcher(14, bookmarkHost, parentPath);
                AppExecutors.execute(taskDispatcher);
            } else if (FileSystem.getInstance().exists(targetLocation)) {
                // Directories and the special path kinds are browsed in a tab, and any other
                // existing entry is opened as a file.
                if (FileSystem.getInstance().isDirectory(targetLocation) || PathUtils.isSystemPath(targetLocation) || PathUtils.isSecurePath(targetLocation) || PathUtils.isHiddenPath(targetLocation) || PathUtils.isEmptyPath(targetLocation)) {
                    // at most 12 tabs may be open at once
                    if (mainActivity.getTabManager().getTabCount() < 12) {
                        mainActivity.openInNewWindow(targetLocation, null);
                    } else {
                        mainActivity.showToast(R.string.yp);
                    }
                } else {
                    mainActivity.openFile(null, targetLocation);
                }
            } else {
                // Reached when the target is not remote, not an archive and not present on the
                // file system.
                mainActivity.showToast(R.string.wr);
            }
        } catch (Exception unused) {
        }
    }
}
