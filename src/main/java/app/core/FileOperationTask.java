/*
 * Runs one of four jobs on whatever thread executes it, picked by type, and reads its untyped
 * fields with casts that must match that job. Type 0 maps a reader error to a localized message
 * and then either shows a modal dialog or finishes the reader. Type 1 starts a CopyTask for a
 * player screen and then posts a follow-up to its UI thread. Type 2 applies removed or added
 * entries to the main file list and tells its listeners. Any other type runs a PasteTask for a
 * path unless that path already exists. Each constructor fixes which field holds what, so a
 * field's meaning depends on type.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileprovider.error.FileProviderException;
import com.github.talroro.M3PlayerActivity;
import com.zalratec.office.fc.OldFileFormatException;
import com.zalratec.office.fc.poifs.filesystem.OfficeXmlFileException;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fields are write-once and shared with the helpers this task hands itself to, such as PasteTask,
 * NoteSaveListener, UiFollowUpTask and CleanupTask.
 */
public final class FileOperationTask implements Runnable {
    public final int type;
    /**
     * Roles by type. For 0: payload is the ErrorDialogHolder, data the Throwable, list the
     * ReaderController and extra the Activity. For 1: data is the FileSystem, list the buffers and
     * extra the player. For 2: payload is the ActivityHolder, data the entries, list the removed
     * list and extra the added list. Otherwise: payload is the MainActivity, data the FileSystem,
     * list the path and extra the name shown on success.
     */
    public final Object payload, data, list, extra;
    /**
     * For type 0 it turns an unmatched error into a parse error, for type 2 it chooses removal
     * over addition, and otherwise it gates the SD cleanup after success; type 1 passes it on to
     * CopyTask.
     */
    public final boolean flag;

    /**
     * Builds a type 1 task; the ProgressListener is stored in payload, but run never reads payload
     * for this type.
     */
    public FileOperationTask(FileSystem data, ArrayList list, boolean flag, M3PlayerActivity extra, ProgressListener payload) {
        this.type = 1;
        this.data = data;
        this.list = list;
        this.flag = flag;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * General form used for type 0 and the default type, with each argument landing in the field
     * of the same name.
     */
    public FileOperationTask(int type, Object payload, Object data, Object list, Object extra, boolean flag) {
        this.type = type;
        this.payload = payload;
        this.data = data;
        this.list = list;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Builds a type 2 task; list receives the removed-items list and extra receives the
     * added-items list.
     */
    public FileOperationTask(MainActivityTask2 holder, FileEntry[] entries, boolean flag, ArrayList list, ArrayList extra) {
        this.type = 2;
        this.payload = holder;
        this.data = entries;
        this.flag = flag;
        this.list = list;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ErrorDialogHolder holder = (ErrorDialogHolder) payload;
                Throwable throwable = (Throwable) data;
                ReaderController control = (ReaderController) list;
                try {
                    // An empty message means nothing matched; then no error code is reported, no
                    // dialog is shown and the reader is not finished.
                    String errorMsg = "";
                    // Starts at 2, so a format error, which sets no code of its own, reports 2.
                    int dimMsgType = 2;
                    String errorStr = throwable.toString();

                    // Checks run in this order and the first match wins, so a message such as "SD
                    // write failed: No space left on device" gets the SD card text with code 8,
                    // not the no-space text.
                    if (errorStr.contains("SD")) {
                        errorMsg = control.getConfig().getLocalString("SD_CARD");
                        dimMsgType = 8;
                    } else if (errorStr.contains("Write Permission denied")) {
                        errorMsg = control.getConfig().getLocalString("SD_CARD_WRITEDENIED");
                        dimMsgType = 9;
                    } else if (errorStr.contains("No space left on device")) {
                        errorMsg = control.getConfig().getLocalString("SD_CARD_NOSPACELEFT");
                        dimMsgType = 10;
                    } else if (throwable instanceof OutOfMemoryError || errorStr.contains("OutOfMemoryError")) {
                        errorMsg = control.getConfig().getLocalString("DIALOG_INSUFFICIENT_MEMORY");
                        dimMsgType = 0;
                    } else if (errorStr.contains("no such entry")
                            || errorStr.contains("Format error")
                            || errorStr.contains("Unable to read entire header")
                            || throwable instanceof OfficeXmlFileException
                            || errorStr.contains("The text piece table is corrupted")
                            || errorStr.contains("Invalid header signature")) {
                        errorMsg = control.getConfig().getLocalString("DIALOG_FORMAT_ERROR");
                    } else if (errorStr.contains("The document is really a RTF file")) {
                        errorMsg = control.getConfig().getLocalString("DIALOG_RTF_FILE");
                        dimMsgType = 5;
                    } else if (throwable instanceof OldFileFormatException) {
                        errorMsg = control.getConfig().getLocalString("DIALOG_OLD_DOCUMENT");
                        dimMsgType = 3;
                    } else if (errorStr.contains("Cannot process encrypted office file")) {
                        errorMsg = control.getConfig().getLocalString("DIALOG_CANNOT_ENCRYPTED_FILE");
                        dimMsgType = 6;
                    } else if (errorStr.contains("Password is incorrect")) {
                        errorMsg = control.getConfig().getLocalString("DIALOG_PASSWORD_INCORRECT");
                        dimMsgType = 7;
                    } else if (flag) {
                        errorMsg = control.getConfig().getLocalString("DIALOG_PARSE_ERROR");
                        dimMsgType = 4;
                    } else if (throwable instanceof IllegalArgumentException || throwable instanceof ClassCastException) {
                        System.out.println("on dialog cash//" + throwable.getLocalizedMessage());
                        System.out.println("on dialog cash//" + throwable.getMessage());
                        errorMsg = control.getConfig().getLocalString("DIALOG_SYSTEM_CRASH");
                        dimMsgType = 1;
                    }

                    // The error code is reported and the state keyed 536870921 is set to TRUE
                    // before the dialog is shown or the reader is finished.
                    if (errorMsg.length() > 0) {
                        control.getConfig().error(dimMsgType);
                        control.setState(536870921, Boolean.TRUE);
                        // A dialog already stored in holder.dialog blocks a second one; in that
                        // case, or when pop-up errors are off, the reader is finished instead.
                        if (control.getConfig().isPopUpErrorDlg() && holder.dialog == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder((Activity) extra);
                            builder.setMessage(errorMsg);
                            builder.setCancelable(false);
                            builder.setTitle("error");
                            // The dialog is not cancelable, so the OK button, handled by
                            // NoteSaveListener with this task and code 3, is the only way to close
                            // it.
                            builder.setPositiveButton(control.getConfig().getLocalString("BUTTON_OK"), new NoteSaveListener(this, 3));
                            holder.dialog = builder.create();
                            holder.dialog.show();
                        } else {
                            control.finish();
                        }
                    }
                } catch (Exception e) {
                    // Failures while building the message or dialog are only printed and never
                    // reach the caller of run.
                    e.printStackTrace();
                }
                break;

            case 1:
                CopyTask deleteTask;
                // The list is cast unchecked to ArrayList<DataBuffer>, so a wrong element type
                // would show up only when an element is read.
                deleteTask = new CopyTask((FileSystem) data, (ArrayList<DataBuffer>) list, false, flag);
                M3PlayerActivity player = (M3PlayerActivity) extra;
                deleteTask.listener = new TaskListener(player, 2, false);
                // The listener reports back to the player with code 2.
                deleteTask.start(false);
                // The follow-up with code 15 is posted to the player's UI thread only after
                // start(false) returns.
                player.runOnUiThread(new BackgroundTask4(this, 15));
                break;

            case 2:
                MainActivityTask2 mainActivityHolder = (MainActivityTask2) payload;
                ArrayList addedItems = (ArrayList) extra;
                ArrayList removedItems = (ArrayList) list;
                MainActivity mainActivity = mainActivityHolder.activity;
                FileListAdapter fileListAdapter = mainActivity.adapter;
                // Without an adapter no items are collected, but listeners are still called with
                // the lists as they were passed in.
                if (fileListAdapter != null) {
                    FileEntry[] filesToUpdate = (FileEntry[]) data;
                    if (filesToUpdate != null) {
                        for (FileEntry item : filesToUpdate) {
                            // flag sets the direction for every entry: removal matches items by
                            // path alone, additions also carry the name, and hidden entries are
                            // never added.
                            if (flag) {
                                FileListItem FileListItem = new FileListItem(item.getPath());
                                fileListAdapter.remove(FileListItem);
                                removedItems.add(FileListItem);
                            } else if (!item.hidden) {
                                FileListItem FileListItem = new FileListItem(item.getPath(), item.getName());
                                addedItems.add(FileListItem);
                            }
                        }
                    }
                    // Both lists are then replayed against the adapter in full, removals first, so
                    // entries the caller passed in beforehand are applied along with those
                    // collected above.
                    Iterator itx1 = removedItems.iterator();
                    while (itx1.hasNext()) {
                        FileListItem itemToRemove = (FileListItem) itx1.next();
                        fileListAdapter.remove(itemToRemove);
                    }
                    Iterator itx2 = addedItems.iterator();
                    while (itx2.hasNext()) {
                        FileListItem itemToAdd = (FileListItem) itx2.next();
                        fileListAdapter.add(itemToAdd);
                    }
                }
                // Each listener gets the removals before the additions, with false as the second
                // argument of onAdded; CopyOnWriteArrayList lets listeners change the list during
                // this loop without breaking the iteration.
                CopyOnWriteArrayList listeners = mainActivity.listeners;
                if (listeners != null) {
                    Iterator listenerIterator = listeners.iterator();
                    while (listenerIterator.hasNext()) {
                        ListenerCallback item = (ListenerCallback) listenerIterator.next();
                        item.onRemoved(removedItems);
                        item.onAdded(addedItems, false);
                    }
                }
                break;
            default:

                // For any other type, payload must be a MainActivity, data a FileSystem and list
                // the target path string.
                String pathName = (String) list;
                MainActivity activity_ = (MainActivity) payload;
                try {
                    // An existing path stops here with the a19 toast, and no task runs.
                    if (((FileSystem) data).exists(pathName)) {
                        AudioSessions.showToast(activity_, activity_.getString(R.string.a19));
                    } else {
                        // PasteTask is given this task itself with code 2 rather than separate
                        // arguments.
                        PasteTask pasteTask = new PasteTask(this, 2);
                        pasteTask.listener = new TaskListener(activity_, 2, false);
                        pasteTask.start(false);
                        // The result is read as soon as start(false) returns; code 0 counts as
                        // success and any other code as failure.
                        if (pasteTask.result.code == 0) {
                            AudioSessions.showToast(activity_, activity_.getString(R.string.a1a, (String) extra));
                            // Success on an SD path with flag set also calls
                            // AppUtils.deleteSampleAudio.
                            if ((flag) && PathUtils.isSdPath(pathName)) {
                                AppUtils.deleteSampleAudio();
                            }
                            // A recent-files record at the normalized path is deleted only when it
                            // has a child_count value.
                            DataBuffer oldPathBuffer = RecentFilesManager.getInstance().find(PathUtils.normalizePath(pathName));
                            if (oldPathBuffer != null && oldPathBuffer.getString("child_count") != null) {
                                RecentFilesManager.getInstance().remove(oldPathBuffer.getPath());
                            }
                        } else {
                            AudioSessions.showToast(activity_, activity_.getString(R.string.a1_));
                            // On failure, an SD path also posts CleanupTask with code 14 to the UI
                            // thread.
                            if (PathUtils.isSdPath(pathName)) {
                                activity_.runOnUiThread(new CleanupTask(this, 14));
                            }
                        }
                    }
                } catch (FileProviderException e) {
                    // A FileProviderException from the existence check or the task is shown with
                    // its message appended after a colon.
                    AudioSessions.showToast(activity_, activity_.getString(R.string.a1_) + ":" + e.getMessage());
                }
        }
    }
}
