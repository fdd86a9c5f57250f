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
    // The virtual "add" bookmark opens the MetadataBuilder dialog. This check comes before the
    // MainActivity check, so it works from any context.
    if ("add".equals(bData.getAttribute("virtualKey"))) {
      (new MetadataBuilder(this.host.context)).show();
      return;
    }
    // Every other bookmark needs a MainActivity; otherwise the click does nothing.
    if (!(mContext instanceof MainActivity))
      return;
    MainActivity mActivity = (MainActivity)mContext;
    try {
      String targetLocation;
      targetLocation = bData.targetLocation;
      if (PathUtils2.isVirtualPath(targetLocation)) {
        mActivity.openVirtualPath(targetLocation);
      } else if (PathUtils2.isStorageVolumePath(targetLocation)) {
        String storagePath = PathUtils2.resolveStoragePath(targetLocation);
        TaskRunner.post(new ActivityPathTask(mActivity, storagePath, 0));
      } else if (FavoriteManager.getInstance().contains(targetLocation)) {
        // These kinds open in a new tab, capped at 12 tabs. At the cap, control falls through to
        // message yp.
        if (FavoriteManager.getInstance().requiresNewTab(targetLocation) || PathUtils2.isNetworkPath(targetLocation) || PathUtils2.isCloudPath(targetLocation) || PathUtils2.isArchivePath(targetLocation) || PathUtils2.isRecycleBinPath(targetLocation)) {
          if (mActivity.getTabManager().getTabCount() < 12) {
            mActivity.openInNewTab(targetLocation, null);
                return;
            }
        } else {
          mActivity.openPath(null, targetLocation);
                return;
        }
                mActivity.showMessage(R.string.yp);
      } else {
        // Targets that are not virtual, a storage volume or a favorite show message wr.
        mActivity.showMessage(R.string.wr);
      }
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

}
