/*
 * Handles a tap on a bookmark entry. A virtual "add" entry opens the add-bookmark dialog.
 * Otherwise, when the host context is MainActivity, the target is opened in one of four ways: as a
 * virtual location, as a remote file on a background task, as a folder-like path in a new window,
 * or as a plain file. Exceptions thrown while opening are printed and swallowed.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.utils.entity.BookmarkData;
import com.caldevia.file.manager.R;

public final class BookmarkClickListener implements View.OnClickListener {
  public final Player host;

  public final BookmarkData bookmark;

  public BookmarkClickListener(final Player host,
                        final BookmarkData bookmark) {
    this.host = host;
    this.bookmark = bookmark;
  }

  @Override
  public void onClick(View view) {
    BookmarkData bData = this.bookmark;
    Context mContext = this.host.context;
    // The virtual "add" bookmark opens the AddBookmarkDialog. This check comes before the
    // MainActivity check, so it works from any context.
    if ("add".equals(bData.getAttribute("virtualKey"))) {
      (new AddBookmarkDialog(this.host.context)).show();
      return;
    }
    // Every other action needs MainActivity; from any other context the tap does nothing.
    if (!(mContext instanceof MainActivity))
      return;
    MainActivity mActivity = (MainActivity)mContext;
    try {
      String targetLocation;
      targetLocation = bData.targetLocation;
      if (PathUtils.isVirtualPath(targetLocation)) {
        mActivity.openLocation(targetLocation);
      } else if (PathUtils.isRemoteFile(targetLocation)) {
        String storagePath = PathUtils.resolvePath(targetLocation);
        AppExecutors.post(new OpenRemoteFileTask(mActivity, storagePath, 1));
      } else if (FileSystem.getInstance().exists(targetLocation)) {
        // Directories and network, cloud, archive and trash paths are all opened in a new window,
        // not as files.
        if (FileSystem.getInstance().isDirectory(targetLocation) || PathUtils.isNetworkPath(targetLocation) || PathUtils.isCloudPath(targetLocation) || PathUtils.isArchivePath(targetLocation) || PathUtils.isTrashPath(targetLocation)) {
          // New windows are capped by tab count: with 12 or more tabs open, control falls through
          // to the yp toast.
          if (mActivity.getTabManager().getTabCount() < 12) {
            mActivity.openInNewWindow(targetLocation, null);
                return;
            }
        } else {
          mActivity.openFile(null, targetLocation);
                return;
        }
                // Reached only when a folder-like target could not open because the tab limit was
                // hit.
                mActivity.showToast(R.string.yp);
      } else {
        // Targets that are not virtual, a remote file or an existing path show message wr.
        mActivity.showToast(R.string.wr);
      }
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

}
