/*
 * Handles a click on one entry of a file list's selection menu. The action code fixed at
 * construction picks one branch of the switch, and each branch reads the fragment's selected items
 * and its activity at click time. Most branches first check for an empty selection and only show a
 * short toast in that case. Otherwise a branch acts at once, opens a dialog whose callback carries
 * the items on, or hands work to an executor, a new thread or the UI queue. Many branches end by
 * leaving selection mode, after the selection has already been read or copied.
 */
package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;
import com.vallenix.fileexplorer.feature.activity.AceZipInternalActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Each menu entry gets its own instance. Apart from the action code and the fragment it keeps no
 * state, so every click works on the selection as it is at that moment.
 */
public final class SelectionMenuListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Picks the branch in onMenuItemClick. Codes 0 to 28 have their own cases, and any other
     * value, negative ones included, runs the default branch.
     */
    public final int action;
    /**
     * Supplies the current selection (selectedItems) and the hosting activity, which is used for
     * toasts, dialogs, paths and leaving selection mode.
     */
    public final FileListFragment fragment;

    public SelectionMenuListener(FileListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Runs the branch for this.action. Most branches return true. Branches 22 and 28 return true
     * only when the selection was empty, and branch 23 and the default branch always return false.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only the paste branch (10) sets this, from the type of the current page. For a page that
        // is none of the three checked types it stays null.
        EntryFilter pasteMode = null;
        // Shared by several branches. Branches 17 and 19 use it as a loop index starting from 0,
        // and branches 22 and 28 use it as the return flag, which becomes 1 only on an empty
        // selection.
        int i = 0;
        switch (this.action) {
            // Opens an input dialog that starts at the current path. The BackgroundTask of kind 8
            // is the dialog's callback and holds this listener, the selected list and that
            // starting path.
            case 0:
                {
                    FileListFragment fragment = this.fragment;
                    List items = fragment.selectedItems;
                    int size = items.size();
                    MainActivity activity = fragment.activity;
                    if (size == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        String path = activity.getCurrentPath();
                        InputDialogs.showInput(activity, path, new BackgroundTask(8, this, items, path, false), null);
                    }
                    return true;
                }
            // Uses the same input dialog, but the callback depends on the count. One item goes to
            // a TaskRunnable2 of kind 7 that holds the list. Two or more go to a MultiItemCallback
            // of kind 12, which is given only this listener and kind, not the list.
            case 1:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (items.size() == 1) {
                        InputDialogs.showInput(activity, activity.getCurrentPath(), new TaskRunnable2(7, this, items), null);
                    } else {
                        InputDialogs.showInput(activity, activity.getCurrentPath(), new MultiItemCallback(this, 12), null);
                    }
                    return true;
                }
            // Splits the selection into directories and plain files by the directory attribute,
            // each keeping selection order. SelectionTask then runs on AppExecutors with the full
            // list and both parts, not on the click thread.
            case 2:
                {
                    FileListFragment fragment = this.fragment;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, fragment.activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        LinkedList files = new LinkedList<>();
                        LinkedList directories = new LinkedList<>();
                        for (FileItem fileItem : (List<FileItem>) items) {
                            if (fileItem.getAttributes().directory) {
                                directories.add(fileItem);
                                continue;
                            }
                            files.add(fileItem);
                        }
                        AppExecutors.execute(new SelectionTask(this, items, directories, files));
                    }
                    return true;
                }
            case 3:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        // Copies the file paths out first. This way the callback keeps them after
                        // exitSelectionMode below clears the selection state.
                        ArrayList paths = new ArrayList<>();
                        for (FileItem fileItem : (List<FileItem>) items) {
                            paths.add(fileItem.getFilePath());
                        }
                        String path = activity.getCurrentPath();
                        // For a remote current path, the dialog starts at the root that
                        // PathUtils.toRemoteRoot derives. Local paths are used unchanged.
                        if (PathUtils.isRemote(path)) {
                            path = PathUtils.toRemoteRoot(path);
                        }
                        InputDialogs.showInput(activity, path, new BackgroundTask(9, path, this, paths), null);
                        // Selection mode is left as soon as the dialog is shown, without waiting
                        // for its answer. The callback only needs the copied paths.
                        activity.exitSelectionMode();
                    }
                    return true;
                }
            // Clears ShareHelper's stored share first. The selection then goes to the delete
            // confirmation with no empty check, and ActionCallback kind 4 handles the answer.
            case 4:
                {
                    ShareHelper.clearShare();
                    FileListFragment fragment = this.fragment;
                    DeleteDialogs.confirmDelete(fragment.activity, fragment.selectedItems, new ActionCallback(4, this, null));
                    return true;
                }
            case 5:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (items.size() >= 1) {
                        // After the empty check the size is at least 1, so every non-empty
                        // selection is processed here, with the false flag.
                        FileOperations.process(activity, items, false);
                        activity.exitSelectionMode();
                    }
                    return true;
                }
            case 6:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (items.size() == 1) {
                        FileItem fileItem = (FileItem) items.get(0);
                        BookmarkManager.createShortcut(activity.getBaseContext(), fileItem);
                        activity.exitSelectionMode();
                    }
                    return true;
                }
            case 7:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (items.size() == 1) {
                        FileItem fileItem = (FileItem) items.get(0);
                        // Registers the single item's path as a server entry, labelled with the
                        // file name that PathUtils.getFileName takes from that same path.
                        AppSettings.getInstance().addServer(fileItem.getPath(), PathUtils.getFileName(fileItem.getPath()), false);
                        activity.exitSelectionMode();
                    }
                    return true;
                }
            case 8:
                {
                    FileListFragment fragment = this.fragment;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, fragment.activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (items.size() >= 1) {
                        // Only the first selected item is used, even when several are selected.
                        FileItem fileItem = (FileItem) items.get(0);
                        MainActivity activity = fragment.activity;
                        fileItem.getFilePath();
                        String name = fileItem.getName();
                        LinearLayout layout = new LinearLayout(activity);
                        // Converts 10 dp to pixels for this activity's density, and uses the
                        // result as equal padding on all four sides of the layout.
                        int padding = DimenUtils.dpToPx(activity, 10.0F);
                        layout.setPadding(padding, padding, padding, padding);
                        EditText nameEdit = new EditText(activity);
                        Drawable background = App.instance.getResources().getDrawable(R.drawable.j8);
                        if (background != null) {
                            // Bounds are set to the drawable's intrinsic size only when the
                            // resource loads. A null background is still passed to
                            // setBackgroundDrawable.
                            background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
                        }
                        nameEdit.setBackgroundDrawable(background);
                        // Reads the theme's tertiary text color and falls back to 0 if the
                        // attribute is missing. The TypedArray is recycled right after this single
                        // read.
                        TypedArray array = activity.obtainStyledAttributes(new int[]{android.R.attr.textColorTertiary});
                        nameEdit.setTextColor(array.getColor(0, 0));
                        array.recycle();
                        nameEdit.setTextSize(18.0F);
                        nameEdit.setText(name);
                        nameEdit.setSingleLine(true);
                        // The current name is prefilled and fully selected on focus, so typing
                        // replaces it at once.
                        nameEdit.setSelectAllOnFocus(true);
                        int editPadding = (int) activity.getResources().getDimension(R.dimen.g7);
                        nameEdit.setPadding(0, 0, editPadding, editPadding);
                        // The layout parameters -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
                        // height, so the field spans the dialog.
                        layout.addView(nameEdit, new LinearLayout.LayoutParams(-1, -2));
                        // The naming dialog opens when PathUtils.canBookmark returns false. When
                        // it returns true, only the long toast is shown.
                        if (!PathUtils.canBookmark(fileItem.getFilePath())) {
                            DialogBuilder builder = DialogBuilder.INSTANCE;
                            String title = activity.getString(R.string.it);
                            // The callback keeps the EditText itself, not its text, so it reads
                            // whatever name is in the field when the dialog is confirmed.
                            BookmarkCallback callback = new BookmarkCallback(5, activity, fileItem, nameEdit);
                            builder.getClass();
                            MaterialDialog dialog = DialogBuilder.create(layout, activity, title, callback);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                // It is set before show() so the keyboard appears together
                                // with the dialog.
                                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                            dialog.show();
                        } else {
                            ToastUtils.showText(activity, "Can't create bookmake at this position !", Toast.LENGTH_LONG);
                        }
                        // Selection mode is left in both cases, right after the dialog is shown or
                        // the toast appears.
                        fragment.activity.exitSelectionMode();
                    }
                    return true;
                }
            case 9:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (items.get(0) instanceof AppItem) {
                        ArrayList children = new ArrayList<>();
                        for (FileItem fileItem : (List<FileItem>) items) {
                            children.addAll(((AppItem) fileItem).children);
                        }
                        // Exactly one merged child opens the single-item properties dialog, and
                        // several open the multi-item one. An app item with no children shows
                        // nothing.
                        if (children.size() == 1) {
                            FileItem fileItem = (FileItem) children.get(0);
                            new PropertiesDialog(activity, fileItem).show();
                        } else if (children.size() > 1) {
                            String path = activity.getCurrentPath();
                            new MultiPropertiesDialog(activity, children, path).show();
                        }
                    } else if (items.size() == 1) {
                        FileItem fileItem = (FileItem) items.get(0);
                        new PropertiesDialog(activity, fileItem).show();
                    } else if (items.size() > 1) {
                        String path = activity.getCurrentPath();
                        new MultiPropertiesDialog(activity, items, path).show();
                    }
                    return true;
                }
            case 10:
                {
                    FileListFragment fragment = this.fragment;
                    List items = fragment.selectedItems;
                    boolean empty = items.isEmpty();
                    MainActivity activity = fragment.activity;
                    if (empty) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        ActivityResultSink page = activity.getCurrentPage();
                        // Both paste flags are raised and the old clipboard items are cleared
                        // before the new clip is built, so no earlier entries mix into it.
                        activity.pasteActive = true;
                        activity.pasteReady = true;
                        activity.clipboardItems.clear();
                        // The filter depends on the page type. A home page gets HomePasteMode, a
                        // search page FileFilter2 kind 6 and an archive page FileFilter2 kind 3.
                        if (page instanceof HomePage) {
                            pasteMode = new HomePasteMode();
                        } else if (page instanceof SearchPage) {
                            pasteMode = new FileFilter2(6);
                        } else if (page instanceof ArchivePage) {
                            pasteMode = new FileFilter2(3);
                        }
                        // The list is already known to be non-empty here, so applyPasteFilter runs
                        // every time with the chosen filter, which may be null.
                        if (!items.isEmpty()) {
                            activity.applyPasteFilter(items, pasteMode);
                        }
                        // The clip is built from the items, the pasteActive flag just set to true
                        // and the same filter, then stored on the activity for the later paste.
                        activity.clipboardEntry = ClipboardManager.getInstance(activity).createClip(items, activity.pasteActive, pasteMode);
                        activity.updatePasteUi();
                        activity.exitSelectionMode();
                        activity.refreshList();
                        // The pending mode string is set last, after the list refresh has already
                        // been requested.
                        activity.pendingMode = "paste_mode";
                    }
                    return true;
                }
            case 11:
                {
                    FileListFragment fragment = this.fragment;
                    int size = fragment.selectedItems.size();
                    MainActivity activity = fragment.activity;
                    if (size == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        // Opens only the first selected item; any further items are ignored.
                        FileActions.openItem(activity, (FileItem) fragment.selectedItems.get(0), ((FileItem) fragment.selectedItems.get(0)).getFilePath());
                        activity.exitSelectionMode();
                    }
                    return true;
                }
            case 12:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    // There is no empty check. Whatever values CommonUtils.collectValues takes
                    // from the selection go to startOperation with the false flag.
                    FileListFragment.startOperation(activity, false, CommonUtils.collectValues(fragment.selectedItems));
                    activity.exitSelectionMode();
                    return true;
                }
            case 13:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    // Same as branch 12, but with the true flag.
                    FileListFragment.startOperation(activity, true, CommonUtils.collectValues(fragment.selectedItems));
                    activity.exitSelectionMode();
                    return true;
                }
            case 14:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    if (fragment.selectedItems.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (fragment.selectedItems.size() == 1) {
                        String path = ((FileItem) fragment.selectedItems.get(0)).getFilePath();
                        MainActivity owner = fragment.activity;
                        RenameDialog renameDialog = new RenameDialog(owner, false, path, null, null);
                        // The extension is locked when the path ends in .apk in any letter case,
                        // for example Setup.APK. It is also locked whenever the current page is
                        // not a LocalFileFragment.
                        if (path.toLowerCase().endsWith(".apk")) {
                            renameDialog.extensionLocked = true;
                        }
                        // The two checks only ever set the lock, so either one alone is enough to
                        // lock the extension.
                        if (!(activity.getCurrentPage() instanceof LocalFileFragment)) {
                            renameDialog.extensionLocked = true;
                        }
                        renameDialog.dialog.show();
                        activity.exitSelectionMode();
                    }
                    return true;
                }
            case 15:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    if (fragment.selectedItems.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (fragment.selectedItems.size() == 1) {
                        // Opens the single item with AceZipInternalActivity as the target class.
                        // This branch does not leave selection mode.
                        FileActions.openItemWith(activity, (FileItem) fragment.selectedItems.get(0), ((FileItem) fragment.selectedItems.get(0)).getFilePath(), AceZipInternalActivity.class);
                    }
                    return true;
                }
            case 16:
                {
                    FileListFragment fragment = this.fragment;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, fragment.activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (items.size() >= 1) {
                        boolean autoInstall;
                        // Auto-install is on only when the root check passes and the
                        // key_root_auto_install preference is true, which defaults to false when
                        // unset.
                        if (RootChecker.checkRootAccess(fragment.activity, false)) {
                            AppSettings.getInstance().getClass();
                            autoInstall = PrefsUtil.getPreferences(App.instance).getBoolean("key_root_auto_install", false);
                        } else {
                            autoInstall = false;
                        }

                        // With auto-install on, a confirmation dialog opens, and InstallCallback
                        // kind 16 receives the whole selection.
                        if (autoInstall) {
                            DialogBuilder builder = DialogBuilder.INSTANCE;
                            MainActivity activity = fragment.activity;
                            String title = activity.getString(R.string.wn);
                            String message = fragment.activity.getString(R.string.c_);
                            String positive = fragment.activity.getString(R.string.in);
                            String negative = fragment.activity.getString(R.string.ii);
                            InstallCallback callback = new InstallCallback(16, this, items);
                            builder.getClass();
                            DialogBuilder.confirm(activity, title, message, positive, negative, callback);
                        } else {
                            // Otherwise each item is routed by PathUtils.isInstallable. For
                            // example, with three items where only one passes, that one goes to
                            // installPackage and the other two file paths go to a single
                            // installApks call.
                            ArrayList paths = new ArrayList<>();
                            for (FileItem fileItem : (List<FileItem>) items) {
                                if (PathUtils.isInstallable(fileItem.getPath())) {
                                    fragment.activity.installPackage(fileItem.getPath(), fileItem.getFilePath());
                                    continue;
                                }
                                paths.add(fileItem.getFilePath());
                            }
                            // installApks is called only when at least one item failed the
                            // isInstallable check.
                            if (paths.size() > 0) {
                                FileActions.installApks(fragment.activity, paths);
                            }
                        }
                        fragment.activity.exitSelectionMode();
                    }
                    return true;
                }
            case 17:
                {
                    List items = this.fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, this.fragment.activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        String tag = FileIndexer.TAG;
                        ArrayList indexPaths = new ArrayList<>();
                        LinkedList processed = new LinkedList<>();
                        // All index changes happen while holding FileIndexer.lock, so other code
                        // that locks on the same object cannot run between the additions and the
                        // commit.
                        synchronized (FileIndexer.lock) {
                            for (int j = 0; j < items.size(); j++) {
                                FileItem fileItem = (FileItem) items.get(j);
                                boolean accessible;
                                FileItem smbItem;
                                // Only directories that are FileEntry instances are checked for
                                // access, using their name and shareInfo. All other items count as
                                // accessible.
                                if (fileItem instanceof FileEntry && (smbItem = fileItem).getAttributes().directory) {
                                    accessible = FileIndexer.checkAccess(smbItem.getName(), smbItem.shareInfo);
                                } else {
                                    accessible = true;
                                }
                                // addPath may append to indexPaths, and those entries drive the
                                // IndexTask below.
                                FileIndexer.collector.addPath(fileItem.getFilePath(), fileItem.getAttributes().directory, indexPaths, accessible);
                                processed.add(fileItem);
                            }
                            // The commit runs while the lock is still held. The indexing flag is
                            // cleared only when commit returns normally.
                            try {
                                FileIndexer.commit();
                                FileIndexer.indexing = false;
                            } catch (Exception e) {
                                // a failed commit leaves the indexing flag unchanged
                            }
                        }
                        if (indexPaths.size() > 0) {
                            // Index work for the collected paths runs on AppExecutors as IndexTask
                            // kind 1, and only when addPath produced at least one path.
                            AppExecutors.execute(new IndexTask(1, indexPaths));
                        }
                        FavoriteManager favorites = FavoriteManager.getInstance();
                        favorites.getClass();
                        // Favorites are removed by file path while iterating a copy of the
                        // selection. The shared index starts at 0 because nothing before this
                        // branch changed it.
                        ArrayList copy = new ArrayList<>(items);
                        int size = copy.size();
                        for (; i < size; i++) {
                            favorites.removeFavorite(((FileItem) copy.get(i)).getFilePath());
                        }
                        // Recent entries are removed with -1 as the first argument and the
                        // original selection list.
                        RecentFilesManager.getInstance().removeItems(-1, items);
                    }
                    // This call sits outside the empty check, so selection mode is left even when
                    // nothing was selected.
                    this.fragment.activity.exitSelectionMode();
                    return true;
                }
            case 18:
                {
                    FileListFragment fragment = this.fragment;
                    if (fragment.selectedItems.size() == 0) {
                        ToastUtils.showToast(R.string.p5, fragment.activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        // Only the first selected item is edited.
                        FileItem fileItem = (FileItem) fragment.selectedItems.get(0);
                        String path = fileItem.getFilePath();
                        // FTP, SFTP, FTPS and WebDAV servers open their editor (ServiceHolder). A path that
                        // is none of those and neither SMB nor cloud only leaves selection mode.
                        if (!PathUtils.isFtpPath(path) && !PathUtils.isSftpPath(path) && !PathUtils.isFtpsPath(path) && !PathUtils.isWebdavPath(path)) {
                            // Local SMB branch: the ServerEditDialog is wired by hand. Its fields
                            // are cleared, edit mode is turned off, and the listener and activity
                            // are set before initViews, after which the path is stored.
                            if (PathUtils.isSmb(path)) {
                                AppCompatActivity activity = fragment.activity;
                                String name = fileItem.getName();
                                ServerEditDialog serverDialog = new ServerEditDialog(0);
                                serverDialog.domainEdit = null;
                                serverDialog.hostEdit = null;
                                serverDialog.usernameEdit = null;
                                serverDialog.passwordEdit = null;
                                serverDialog.nameEdit = null;
                                serverDialog.anonymousCheck = null;
                                serverDialog.editMode = false;
                                serverDialog.listener = new ServerDialogCallback(serverDialog, 8);
                                serverDialog.activity = activity;
                                serverDialog.initViews();
                                serverDialog.path = path;
                                // A non-null path switches the dialog into edit mode and fills the
                                // fields from the parts of that path.
                                if (path != null) {
                                    serverDialog.editMode = true;
                                    String host;
                                    if (path.startsWith("smb://")) {
                                        String url = PathUtils.normalizeSmbUrl(path);
                                        int last = url.length() - 1;
                                        // strip the "smb://" prefix and a trailing slash
                                        host = url.charAt(last) == '/' ? url.substring(6, last) : url.substring(6);
                                    } else {
                                        host = null;
                                    }
                                    String domain = PathUtils.getDomain(path);
                                    // The domain field is filled only when PathUtils.getDomain
                                    // finds one, and is otherwise left as initViews set it.
                                    if (domain != null) {
                                        ((EditText) serverDialog.domainEdit).setText(domain);
                                    }
                                    ((EditText) serverDialog.hostEdit).setText(host);
                                    String username = PathUtils.getUsername(path);
                                    String password = PathUtils.getPassword(path);
                                    // A non-empty user name fills the user field and clears the
                                    // anonymous box. A missing or empty one checks the box
                                    // instead.
                                    if (username != null && username.length() > 0) {
                                        ((EditText) serverDialog.usernameEdit).setText(username);
                                        ((CheckBox) serverDialog.anonymousCheck).setChecked(false);
                                    } else {
                                        ((CheckBox) serverDialog.anonymousCheck).setChecked(true);
                                    }
                                    if (password != null && password.length() > 0) {
                                        ((EditText) serverDialog.passwordEdit).setText(password);
                                    }
                                    if (name != null && name.length() > 0) {
                                        ((EditText) serverDialog.nameEdit).setText(name);
                                    }
                                    AppSettings settings = AppSettings.getInstance();
                                    String key = (String) serverDialog.path;
                                    settings.getClass();
                                    // When the prefs_device_name preferences hold a non-empty
                                    // entry under this path, the name and host fields are greyed
                                    // with color gb and disabled.
                                    if (!android.text.TextUtils.isEmpty(App.instance.getSharedPreferences("prefs_device_name", Context.MODE_PRIVATE).getString(key, null))) {
                                        int color = activity.getResources().getColor(R.color.gb);
                                        ((EditText) serverDialog.nameEdit).setTextColor(color);
                                        ((EditText) serverDialog.nameEdit).setEnabled(false);
                                        ((EditText) serverDialog.hostEdit).setTextColor(color);
                                        ((EditText) serverDialog.hostEdit).setEnabled(false);
                                    }
                                }
                                // Buttons are set up only after every field is filled, and then
                                // the dialog is shown.
                                serverDialog.setupButtons();
                                ((MaterialDialog) serverDialog.dialog).show();
                            } else if (PathUtils.isCloud(path)) {
                                String type = PathUtils.getCloudType(path);
                                if (!type.equals("onedrive") && !type.equals("gdrive") && !type.equals("dropbox")
                                        && !type.equals("yandex") && !type.equals("pcs")) {
                                    MainActivity activity = fragment.activity;
                                    NetDriveTypes driveTypes = new NetDriveTypes(activity);
                                    int index = 0;
                                    // Linear search for the type's key in NetDriveTypes. It leaves
                                    // index at the first match, or at -1 when the search runs past
                                    // the end.
                                    while (true) {
                                        if (index >= driveTypes.types.size()) {
                                            index = -1;
                                            break;
                                        }
                                        if (type.equals(driveTypes.types.get(index).key)) {
                                            break;
                                        }
                                        index++;
                                    }
                                    // An unknown type shows a toast, leaves selection mode and
                                    // returns early, which skips the exitSelectionMode call at the
                                    // end of this branch.
                                    if (index == -1) {
                                        ToastUtils.showToast(R.string.mf, fragment.activity, Toast.LENGTH_SHORT);
                                        fragment.activity.exitSelectionMode();
                                        return true;
                                    }
                                    String account = PathUtils.getAccountName(path);
                                    boolean nextcloud = type.equals("nextcloud");
                                    MainActivity owner = fragment.activity;
                                    CloudLoginDialog driveDialog;
                                    // Only the literal nextcloud type gets NextcloudLoginDialog,
                                    // and the rest get CloudLoginDialog kind 2. Both take netType
                                    // and the title from the matched entry.
                                    if (nextcloud) {
                                        driveDialog = new NextcloudLoginDialog(owner);
                                        String title = driveTypes.types.get(index).title;
                                        driveDialog.netType = type;
                                        ((MaterialDialog) driveDialog.dialog).title(null, title);
                                    } else {
                                        driveDialog = new CloudLoginDialog(owner, 2);
                                        String title = driveTypes.types.get(index).title;
                                        driveDialog.netType = type;
                                        ((MaterialDialog) driveDialog.dialog).title(null, title);
                                    }
                                    AppSettings.getInstance().getClass();
                                    String alias = AppSettings.getCustomName(path);
                                    // The e-mail and alias fields are filled only when
                                    // PathUtils.getAccountName and AppSettings.getCustomName
                                    // return non-null values.
                                    if (account != null) {
                                        ((EditText) driveDialog.contentView.findViewById(R.id.edit_email_new_drive)).setText(account);
                                    }
                                    if (alias != null) {
                                        ((EditText) driveDialog.contentView.findViewById(R.id.edit_alias_new_drive)).setText(alias);
                                    }
                                    // Edit mode and the original path tell the dialog that it
                                    // changes the existing entry for this path.
                                    driveDialog.editMode = true;
                                    driveDialog.originalPath = path;
                                    ((MaterialDialog) driveDialog.dialog).show();
                                } else {
                                    MainActivity activity = fragment.activity;
                                    Intent intent = new Intent(activity, AceNewDriveAuthActivity.class);
                                    // The activity is told the type, that it edits an existing
                                    // server, and which path that server had.
                                    intent.putExtra("nettype", type);
                                    intent.putExtra("editServer", true);
                                    intent.putExtra("originalPath", path);
                                    fragment.activity.startActivity(intent);
                                }
                            }
                        } else {
                            MainActivity activity = fragment.activity;
                            String name = fileItem.getName();
                            new ServiceHolder(activity, path, name).show();
                        }
                        fragment.activity.exitSelectionMode();
                    }
                    return true;
                }
            case 19:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    int size = items.size();
                    // There is no empty check. The list is presized to the selection count, and
                    // each AppItem is rebuilt as an SmbDirectoryItem from its package file,
                    // default attributes, package name and ApplicationInfo.
                    ArrayList apps = new ArrayList<>(size);
                    for (; i < items.size(); i++) {
                        FileItem fileItem = (FileItem) items.get(i);
                        if (fileItem instanceof AppItem) {
                            AppItem appItem = (AppItem) fileItem;
                            ApplicationInfo appInfo = appItem.appInfo;
                            String sourceDir = appInfo.sourceDir;
                            FileAttributes attributes = FileAttributes.DEFAULT;
                            String packageName = appItem.packageName;
                            apps.add(new SmbDirectoryItem(sourceDir, attributes, packageName, appInfo));
                        } else {
                            // Any other item is cast directly, so every item must be either an
                            // AppItem or an SmbDirectoryItem.
                            apps.add((SmbDirectoryItem) fileItem);
                        }
                    }
                    activity.getAppHolder().uninstallApps(apps);
                    activity.exitSelectionMode();
                    return true;
                }
            case 20:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    // Analysis runs only for exactly one item. Selection mode is left for any
                    // count, including zero, and no toast is shown.
                    if (fragment.selectedItems.size() == 1) {
                        FileItem fileItem = (FileItem) fragment.selectedItems.get(0);
                        String packageName;
                        if (fileItem instanceof AppItem) {
                            ApplicationInfo appInfo = ((AppItem) fileItem).appInfo;
                            String sourceDir = appInfo.sourceDir;
                            File file = new File(sourceDir);
                            if (file.exists()) {
                                file.lastModified();
                                file.length();
                            }
                            packageName = appInfo.packageName;
                        } else {
                            packageName = ((SmbDirectoryItem) fileItem).getPackageName();
                        }
                        activity.startActivity(AceAnalyzeActivity.createIntentWithPath(activity, "app://p/" + packageName, "editMenu"));
                    }
                    activity.exitSelectionMode();
                    return true;
                }
            case 21:
                {
                    FileListFragment fragment = this.fragment;
                    List items = fragment.selectedItems;
                    int size = items.size();
                    MainActivity activity = fragment.activity;
                    if (size == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        activity.getCurrentPath();
                        // OperationCallback kind 3 gets the selection. The confirm dialog also
                        // gets a fresh label from ClipboardLabel.create and the fragment's extra
                        // value.
                        OperationCallback callback = new OperationCallback(3, this, items);
                        String label = ClipboardLabel.create();
                        activity.showConfirmDialog(activity.getString(R.string.ab), callback, label, fragment.extra);
                    }
                    return true;
                }
            case 22:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        // This branch uses its own toast string on empty, and sets the flag so the
                        // click returns true only in this case.
                        ToastUtils.showToast(R.string.wr, activity.getBaseContext(), Toast.LENGTH_SHORT);
                        i = 1;
                    } else {
                        // Same flow as branch 21, but with OperationCallback kind 4 and a
                        // different title string.
                        OperationCallback callback = new OperationCallback(4, this, items);
                        String label = ClipboardLabel.create();
                        activity.showConfirmDialog(activity.getString(R.string.a2), callback, label, fragment.extra);
                    }
                    return i != 0;
                }
            case 23:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    LinkedList files = new LinkedList<>();
                    for (FileItem fileItem : (List<FileItem>) items) {
                        if (!fileItem.getAttributes().directory) {
                            files.add(fileItem);
                        }
                    }
                    // Directories are dropped first. If the first remaining file is an
                    // SmbDirectoryItem, the whole list goes to TaskRunnable4 kind 22, which copies
                    // the apps' package files out and shares the copies. An empty selection
                    // does nothing.
                    if (files.size() != 0 && files.get(0) instanceof SmbDirectoryItem) {
                        AppExecutors.execute(new TaskRunnable4(22, files, activity));
                    } else if (files.size() == 1) {
                        // A single plain file is shared by its file path, with null as the third
                        // argument.
                        FileOperations.shareFile(activity, ((FileItem) files.get(0)).getFilePath(), null);
                    } else if (files.size() > 1) {
                        // Two or more files are shared together, using the values that
                        // CommonUtils.collectValues takes from them.
                        FileOperations.shareFiles(activity, CommonUtils.collectValues(files));
                    }
                    return false;
                }
            case 24:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (items.size() == 1) {
                        // With one item, app entries of either type open their app settings from
                        // their ApplicationInfo. Any other item opens its properties dialog.
                        if (items.get(0) instanceof SmbDirectoryItem) {
                            AppSettingsHelper.openAppSettings(activity, ((SmbDirectoryItem) items.get(0)).getAppInfo());
                        } else if (items.get(0) instanceof AppItem) {
                            AppSettingsHelper.openAppSettings(activity, ((AppItem) items.get(0)).appInfo);
                        } else {
                            FileItem fileItem = (FileItem) items.get(0);
                            new PropertiesDialog(activity, fileItem).show();
                        }
                    } else if (!(items.get(0) instanceof SmbDirectoryItem)) {
                        String path = activity.getCurrentPath();
                        new MultiPropertiesDialog(activity, items, path).show();
                    }
                    return true;
                }
            case 25:
                {
                    FileListFragment fragment = this.fragment;
                    int size = fragment.selectedItems.size();
                    MainActivity activity = fragment.activity;
                    if (size == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        // The current page is cast to LocalFileFragment, so this branch relies on
                        // that page type or on null, and null skips all the work.
                        LocalFileFragment page = (LocalFileFragment) activity.getCurrentPage();
                        if (page != null) {
                            List items = fragment.selectedItems;
                            // The page is refreshed before its currentPath is read and turned into
                            // a display name, which is used as the target.
                            page.refresh();
                            String target = PathUtils.toDisplayName(page.currentPath);
                            // In the page's paste mode, the items are pasted directly with the
                            // false flag. Otherwise a RenameDialog asks for a name, starting from
                            // the target and the page's defaultName.
                            if (page.pasteMode) {
                                page.pasteItems(items, false);
                            } else {
                                Context context = (Context) page.context;
                                String defaultName = page.defaultName;
                                // MoveCallback keeps the page, the target and the selected list,
                                // and acts on them when the dialog is confirmed.
                                MoveCallback callback = new MoveCallback(page, target, items);
                                RenameDialog renameDialog = new RenameDialog(context, true, target, defaultName, callback);
                                renameDialog.extensionLocked = true;
                                renameDialog.dialog.show();
                            }
                        }
                        activity.exitSelectionMode();
                    }
                    return true;
                }
            case 26:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else if (items.size() == 1) {
                        // Acts only with exactly one item and does not leave selection mode.
                        String path = ((FileItem) items.get(0)).getFilePath();
                        // A file opens its parent folder instead; a folder opens itself.
                        activity.openPath(!((FileItem) items.get(0)).getAttributes().directory ? PathUtils.getParent(path) : path);
                    }
                    return true;
                }
            case 27:
                {
                    FileListFragment fragment = this.fragment;
                    List items = fragment.selectedItems;
                    int size = items.size();
                    MainActivity activity = fragment.activity;
                    if (size == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        // Hands the selection to the activity's copy logic. This branch does not
                        // leave selection mode.
                        activity.copySelection(items);
                    }
                    return true;
                }
            case 28:
                {
                    FileListFragment fragment = this.fragment;
                    MainActivity activity = fragment.activity;
                    List items = fragment.selectedItems;
                    if (items.size() == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                        i = 1;
                    } else {
                        // Exactly one item starts a TaskRunnable2 kind 10 for its file path on a
                        // new plain thread, not on an executor. Several items only leave selection
                        // mode.
                        if (items.size() == 1) {
                            String path = ((FileItem) items.get(0)).getFilePath();
                            TaskRunnable2 task = new TaskRunnable2(10, this, path);
                            new Thread(task).start();
                        }
                        activity.exitSelectionMode();
                    }
                    // Returns true only for the empty selection, where the flag was set to 1.
                    return i != 0;
                }
            default:
                {
                    FileListFragment fragment = this.fragment;
                    List items = fragment.selectedItems;
                    int size = items.size();
                    MainActivity activity = fragment.activity;
                    if (size == 0) {
                        ToastUtils.showToast(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                    } else {
                        // ActionCallback kind 5 is registered on the task built below and handles
                        // its outcome.
                        ActionCallback callback = new ActionCallback(5, this, null);
                        HashSet defaults = DefaultSettings.defaultValues;
                        FavoriteManager favorites = FavoriteManager.getInstance();
                        ProgressTaskBuilder task = new ProgressTaskBuilder();
                        new ArrayList<>();
                        // The progress task is built field by field: a fresh lock object, empty
                        // source, target, conflict and result lists, and a byte total of 0.
                        task.lock = new Object();
                        task.sourceEntries = new ArrayList<>();
                        task.targetEntries = new ArrayList<>();
                        task.conflicts = new ArrayList<>();
                        task.results = new ArrayList<>();
                        task.totalBytes = 0L;
                        task.favorites = favorites;
                        task.items = items;
                        task.activity = activity;
                        // Type 24 together with the selection, the activity and the favorites
                        // manager defines what the task works on.
                        task.type = 24;
                        task.setCallback(callback);
                        task.setTitle(activity.getString(R.string.af0));
                        // Cancelling is turned off both on the task and on its progress dialog.
                        task.cancelable = false;
                        Object empty = TaskProgressDialog.EMPTY;
                        String message = activity.getString(R.string.adq);
                        TaskProgressDialog progressDialog = new TaskProgressDialog(activity, message, task);
                        progressDialog.cancelable = false;
                        progressDialog.show();
                        // TaskRunnable kind 22 is posted to the decor view. It runs on the UI
                        // thread's queue after this click handler returns and after the progress
                        // dialog has been shown.
                        activity.getWindow().getDecorView().post(new TaskRunnable(task, 22));
                    }
                    // This call sits outside the empty check, so selection mode is left even on an
                    // empty selection, and the branch always returns false.
                    activity.exitSelectionMode();
                    return false;
                }
        }
    }
}
