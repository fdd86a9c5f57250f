/*
 * When the sort popup closes, copies the menu's chosen view type, size and sort fields into the
 * stored settings for one folder path. It then saves them, optionally for all folders, and pushes
 * the new view mode and sort settings to the callback.
 */
package app.core;

import android.widget.PopupMenu;

public final class PopupDismissListener implements PopupMenu.OnDismissListener {
   public final String filePath;
   public final ActivityResultSink callback;
   public final MainMenuClickListener host;

   public PopupDismissListener(MainMenuClickListener host, String filePath, ActivityResultSink callback) {
      this.host = host;
      this.filePath = filePath;
      this.callback = callback;
   }

   @Override
   public final void onDismiss(PopupMenu menu) {
      String path = this.filePath;
      FolderViewSettings settings = FolderViewSettings.load(path);
      ActivityController controller = this.host.host;
      SortPopupMenu sortMenu = controller.sortPopup;
      // Packs type and size into one number, so size values 0 to 2 keep each pair distinct. For
      // example, type 2 with size 1 gives 7.
      settings.viewMode = sortMenu.typeSelected * 3 + sortMenu.sizeSelected;
      settings.sortType = sortMenu.sortSelected;
      settings.sortOrder = sortMenu.sortOrder;
      FolderViewSettings.save(settings, path, sortMenu.applyToAllFolders);
      this.callback.setViewMode(settings.viewMode);
      // getClass() throws NullPointerException if the settings holder is null, so this line acts
      // only as a null check.
      AppSettings.getInstance().getClass();
      this.callback.setComparator(AppSettings.forPath(path));
   }
}
