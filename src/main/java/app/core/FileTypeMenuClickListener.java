/*
 * Turns a menu item click into an action on a FileTypeMenu, chosen by an integer code fixed at
 * construction. Most codes open a file category by name. Two codes open the menu's path in its
 * host, and one starts a MenuTask unless the menu is busy. Every branch except the busy case
 * returns true, which marks the click as consumed.
 */
package app.core;

import android.view.MenuItem;

public final class FileTypeMenuClickListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Codes 0 to 8 and 10 to 11 each pick a category or the path, and only 9 starts a task. Any
     * other value, including a negative one, falls to the default branch, which shows the video
     * category.
     */
    public final int action;
    public final FileTypeMenu menu;

    public FileTypeMenuClickListener(FileTypeMenu fileTypeMenu, int i) {
        this.action = i;
        this.menu = fileTypeMenu;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.action;
        FileTypeMenu fileTypeMenu = this.menu;
        switch (i) {
            case 0:
                FileTypeMenu.showCategory(fileTypeMenu, "apk");
                return true;
            case 1:
                FileTypeMenu.showCategory(fileTypeMenu, "document");
                return true;
            case 2:
                fileTypeMenu.host.openLocation(fileTypeMenu.path);
                return true;
            case 3:
                FileTypeMenu.showCategory(fileTypeMenu, "image");
                return true;
            case 4:
                FileTypeMenu.showCategory(fileTypeMenu, "music");
                return true;
            case 5:
                FileTypeMenu.showCategory(fileTypeMenu, "video");
                return true;
            case 6:
                FileTypeMenu.showCategory(fileTypeMenu, "apk");
                return true;
            case 7:
                FileTypeMenu.showCategory(fileTypeMenu, "document");
                return true;
            case 8:
                fileTypeMenu.host.openLocation(fileTypeMenu.path);
                return true;
            case 9:
                // Returning false here leaves the click unconsumed, and no second task is created
                // while the menu is busy.
                if (fileTypeMenu.busy) {
                    return false;
                }
                // The task is stored on the menu before it starts, replacing any earlier reference
                // held in pendingTask.
                MenuTask menuTask = new MenuTask(fileTypeMenu.host, 3, fileTypeMenu.context);
                fileTypeMenu.pendingTask = menuTask;
                menuTask.start(fileTypeMenu.pendingArg, FileTypeMenu.buildArgument(fileTypeMenu));
                return true;
            case 10:
                FileTypeMenu.showCategory(fileTypeMenu, "image");
                return true;
            case 11:
                FileTypeMenu.showCategory(fileTypeMenu, "music");
                return true;
            default:
                FileTypeMenu.showCategory(fileTypeMenu, "video");
                return true;
        }
    }
}
