/*
 * Handles the options in a file list's selection menu, with mode choosing the action applied to
 * the currently selected files: searching by their names, opening a resolved location, pinning,
 * unpinning, copying to a paste clipboard, or asking for confirmation before a further task. Each
 * branch reads the selection from the owning fragment or the current page of its MainActivity, and
 * most end by calling finishSelection on that activity. Pinning shares the static
 * FileSystem.pinnedPaths list, guarded by a lock on the FileSystem instance and written back
 * through PrefsManager. Every branch returns true, so the click counts as handled.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.github.lorvono.trash.TrashItem;
import com.vallenix.fileexplorer.MainActivity;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MenuActionListener implements MenuItem.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Fixed at construction; 0 to 4 pick specific actions and any other value shows the
     * confirmation dialog.
     */
    public final int mode;
    public final FileListFragment owner;
    public final TrashCleanFragment trashFragment;
    public final TrashGroup group;
    public final TrashNode child;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        String type;
        String query;
        String names;
        int currentMode = mode;
        // Stays null unless the copy branch finds a page type with its own filter.
        EntryFilter filter = null;
        switch (currentMode) {
            case 0: {
                MainActivity mainActivity = this.owner.activity;
                ActivityResultSink page = mainActivity.getCurrentPage();
                if (page != null) {
                    // Mode 0 reads the selection from the current page, while the other modes use
                    // the fragment's selectedFiles list.
                    ArrayList selected = page.getSelectedFiles();
                    int size = selected.size();
                    if (size > 0) {
                        if (size != 1) {
                            StringBuilder sb = new StringBuilder();
                            int index = 0;
                            int lastIndex;
                            while (true) {
                                // Joins all names but the last with spaces, then appends the last
                                // and trims; for names whose extension-free forms are a and b the
                                // result is "a b".
                                lastIndex = size - 1;
                                if (index >= lastIndex) {
                                    break;
                                }
                                sb.append(PathUtils.removeExtension(((DataBuffer) selected.get(index)).getName()));
                                sb.append(" ");
                                index++;
                            }
                            names = sb.append(PathUtils.removeExtension(((DataBuffer) selected.get(lastIndex)).getName())).toString().trim();
                            // With several items the search type comes from the page kind and
                            // current path, not from the files themselves.
                            if (page instanceof AppsPage) {
                                type = "apk";
                            } else if (page instanceof HomePage) {
                                type = "image";
                            } else if (PathUtils.isMusicPath(page.getCurrentPath()) || PathUtils.isAudioPath(page.getCurrentPath())) {
                                type = "music";
                            } else if (PathUtils.isVideoPath(page.getCurrentPath()) || PathUtils.isMoviePath(page.getCurrentPath())) {
                                type = "video";
                            } else {
                                type = PathUtils.isDocumentPath(page.getCurrentPath()) ? "document" : "all";
                            }
                        } else {
                            DataBuffer dataBuffer = (DataBuffer) selected.get(0);
                            // A folder keeps its full name and searches everything; for a file,
                            // being on the apps or home page overrides its own type.
                            if (dataBuffer.getFileKind().isDirectory) {
                                names = dataBuffer.getName();
                                type = "all";
                            } else {
                                names = PathUtils.removeExtension(dataBuffer.getName());
                                int fileType = FileTypeUtils.getType(dataBuffer.getFullPath());
                                if (FileTypeUtils.isApk(fileType) || (page instanceof AppsPage)) {
                                    type = "apk";
                                } else if (FileTypeUtils.isImage(fileType) || (page instanceof HomePage)) {
                                    type = "image";
                                } else if (FileTypeUtils.isMusic(fileType)) {
                                    type = "music";
                                } else if (FileTypeUtils.isVideo(fileType)) {
                                    type = "video";
                                } else if (FileTypeUtils.isDocument(fileType) || FileTypeUtils.isTextFile(dataBuffer.getFullPath())) {
                                    type = "document";
                                } else {
                                    type = "all";
                                }
                            }
                        }
                        // Search queries are limited to 38 characters
                        if (names.length() > 38) {
                            query = names.substring(0, 38);
                        } else {
                            query = names;
                        }
                        SearchLink link = SearchLinkBuilder.build(mainActivity, type, query);
                        // No link means no activity is started, but the selection is still
                        // finished below.
                        if (link != null) {
                            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link.url)));
                        }
                    }
                }
                // Reached even with no page or an empty selection, so selection mode always ends
                // for mode 0.
                mainActivity.finishSelection();
                return true;
            }
            case 1: {
                FileListFragment fragment = this.owner;
                MainActivity activity = fragment.activity;
                List files = fragment.selectedFiles;
                if (files.size() == 0) {
                    ToastUtils.show(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                } else if (files.size() == 1) {
                    LookupResult result = CoroutineRunner.resolve(((DataBuffer) files.get(0)).getFullPath());
                    // The location opens only when resolve returns a result marked found.
                    if (result != null && result.found) {
                        activity.openLocation(result.value);
                    }
                }
                return true;
            }
            case 2: {
                List files = this.owner.selectedFiles;
                if (files.size() == 0) {
                    ToastUtils.show(R.string.p5, this.owner.activity.getBaseContext(), Toast.LENGTH_SHORT);
                } else {
                    int removed = 0;
                    ArrayList pinned;
                    // The pinned list is loaded from preferences on first use and then kept in the
                    // static field.
                    synchronized (FileSystem.getInstance()) {
                        if (FileSystem.pinnedPaths == null) {
                            FileSystem.pinnedPaths = PrefsManager.getPinnedPaths();
                        }
                        pinned = FileSystem.pinnedPaths;
                    }
                    // Drop pinned paths that no longer exist
                    Iterator it = pinned.iterator();
                    while (it.hasNext()) {
                        if (!FileUtils2.exists((String) it.next())) {
                            it.remove();
                            removed = 1;
                        }
                    }
                    if (removed != 0) {
                        PrefsManager.savePinnedPaths(pinned);
                    }
                    Iterator fileIterator = files.iterator();
                    while (fileIterator.hasNext()) {
                        DataBuffer file = (DataBuffer) fileIterator.next();
                        if (file != null) {
                            // The flag is set on every non-null file even if its path was already
                            // pinned.
                            file.setProperty(Boolean.TRUE, "path_pin");
                            FileSystem fileSystem = FileSystem.getInstance();
                            String path = file.getFullPath();
                            synchronized (fileSystem) {
                                ArrayList paths = FileSystem.pinnedPaths;
                                // Duplicates are skipped, and each newly added path triggers its
                                // own save.
                                if (paths != null && !paths.contains(path) && FileSystem.pinnedPaths.add(path)) {
                                    PrefsManager.savePinnedPaths(FileSystem.pinnedPaths);
                                }
                            }
                        }
                    }
                    // Refresh and the end of selection run only when at least one file was
                    // selected.
                    this.owner.activity.refresh(false);
                    this.owner.activity.finishSelection();
                }
                return true;
            }
            case 3: {
                FileListFragment fragment = this.owner;
                MainActivity activity = fragment.activity;
                List files = fragment.selectedFiles;
                if (files.size() == 0) {
                    ToastUtils.show(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                } else {
                    Iterator it = files.iterator();
                    while (it.hasNext()) {
                        DataBuffer file = (DataBuffer) it.next();
                        if (file != null) {
                            // Unpinning clears the flag on the file object and asks FileSystem to
                            // unpin its path.
                            file.setProperty(Boolean.FALSE, "path_pin");
                            FileSystem.getInstance().unpin(file.getFullPath());
                        }
                    }
                    activity.refresh(false);
                    activity.finishSelection();
                }
                return true;
            }
            case 4: {
                FileListFragment fragment = this.owner;
                List files = fragment.selectedFiles;
                if (files.size() == 0) {
                    MainActivity activity = fragment.activity;
                    ToastUtils.show(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                } else {
                    MainActivity activity = fragment.activity;
                    // cutMode must be false before createClip reads it, so the clip is created
                    // with cutMode false.
                    activity.cutMode = false;
                    activity.copyMode = true;
                    ActivityResultSink page = activity.getCurrentPage();
                    // Home, video playlist and media list pages get their own filter; any other
                    // page passes null.
                    if (page instanceof HomePage) {
                        filter = new HomePasteMode();
                    } else if (page instanceof VideoPlaylistPresenter) {
                        filter = new FileFilter2(6);
                    } else if (page instanceof MediaListPage) {
                        filter = new FileFilter2(3);
                    }
                    activity.setPendingItems(files, filter);
                    activity.clipboardEntry = ClipboardManager.getInstance(activity).createClip(files, activity.cutMode, filter);
                    activity.updateToolbar();
                    activity.finishSelection();
                    activity.showPasteBar();
                    // The toolbar mode string is set last, after the paste bar is shown.
                    activity.toolbarMode = "paste_mode";
                }
                return true;
            }
            default: {
                FileListFragment fragment = this.owner;
                List files = fragment.selectedFiles;
                if (files.size() == 0) {
                    MainActivity activity = fragment.activity;
                    ToastUtils.show(R.string.p5, activity.getBaseContext(), Toast.LENGTH_SHORT);
                } else {
                    // The listener itself and the selected list go into TaskRunnable2 kind 12,
                    // which the confirmation dialog receives; nothing else happens here.
                    ConfirmDialogs.show(fragment.activity, fragment.activity.getDialogAnchor(), new TaskRunnable2(12, this, files), (String) null);
                }
                return true;
            }
        }
    }

    /**
     * owner supplies both the activity and the selection for every mode.
     */
    public MenuActionListener(FileListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.trashFragment = null;
        this.group = null;
        this.child = null;
    }

    /**
     * The cleaner's "Ignore" button for one junk item: no menu mode, only onClick.
     */
    public MenuActionListener(TrashCleanFragment fragment, TrashGroup group, TrashNode child) {
        this.mode = -1;
        this.owner = null;
        this.trashFragment = fragment;
        this.group = group;
        this.child = child;
    }

    /**
     * Ignores the item from now on: its path is remembered by the scan settings, and it leaves
     * the group, the scan result and the shown size.
     */
    @Override
    public void onClick(View view) {
        TrashCleanFragment fragment = this.trashFragment;
        TrashItem item = ((TrashItemNode) this.child).item;
        TrashScanConfig.ignore(fragment.getContext(), item.filePath);
        this.group.removeChild(this.child);
        fragment.scanner.result.remove(item);
        fragment.refreshSize(true);
        fragment.adapter.notifyDataSetChanged();
    }
}
