/*
 * Runs the actions wired to a TaskProgressDialog, choosing one of four behaviours by kind when
 * invoke is called. The dialog is reached through state.holder, which must be an ActionCallback
 * whose target is the dialog; the second constructor builds that state from a BackgroundTask's
 * extra. Kind 1 sets up and shows the dialog and starts its FileTask. Kind 2 closes the dialog
 * and, after a failed compression, removes the failed archive files from the clipboard. Kind 0 and
 * every other kind only dismiss it. Each path returns Unit.INSTANCE and ignores the argument.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import kotlin.Unit;

import com.vallenix.fileprovider.error.CompressFileProviderException;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ArchiveActionLambda implements SqlCallable {
    public final int kind;
    /**
     * Only its holder field is read, always cast to ActionCallback.
     */
    public final PlaylistLoaderTask state;

    public ArchiveActionLambda(PlaylistLoaderTask archiveTask, int kind) {
        this.kind = kind;
        this.state = archiveTask;
    }

    /** A button of the progress dialog of caldevia.BackgroundTask 20, whose extra holds the dialog's callback. */
    public ArchiveActionLambda(caldevia.BackgroundTask task, int kind) {
        // Creates a new PlaylistLoaderTask with first argument 20 and the rest null, only to carry
        // the holder set on the next line.
        this(new PlaylistLoaderTask(20, null, null, null), kind);
        this.state.holder = task.extra;
    }

    @Override
    public final Object invoke(Object progress) {
        int kind = this.kind;
        PlaylistLoaderTask loaderTask = this.state;

        switch (kind) {
            case 0: {
                ((TaskProgressDialog) ((ActionCallback) loaderTask.holder).target).dismiss();
                ArrayList cache = RootChecker.results;
                return Unit.INSTANCE;
            }
            case 1: {
                TaskProgressDialog progressDialog = (TaskProgressDialog) ((ActionCallback) loaderTask.holder).target;
                FileTask fileTask = (FileTask) progressDialog.task;
                Context context = progressDialog.context;
                // The positive button label depends on the task type: copy tasks get R.string.adm,
                // archive tasks get R.string.add, and other tasks keep the button as it was.
                if (fileTask instanceof CopyTask) {
                    progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.adm), (DialogInterface.OnClickListener) null);
                    progressDialog.buttonText = context.getString(R.string.adm);
                } else if (fileTask instanceof ArchiveTask) {
                    progressDialog.buttonText = context.getString(R.string.add);
                    progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.add), (DialogInterface.OnClickListener) null);
                }

                progressDialog.updateViews();
                progressDialog.started = true;
                progressDialog.views.progressLayout.setVisibility(View.VISIBLE);
                progressDialog.setCustomView(null);
                // The progress bar and listener are attached before execute, so the task has both
                // when it starts.
                fileTask.setProgressBar(progressDialog.views.progressBar);
                fileTask.listener = progressDialog.taskListener;
                progressDialog.show();
                // Only archive tasks get the background flag; other task types are started without
                // touching it.
                if (fileTask instanceof ArchiveTask) {
                    ((ArchiveTask) fileTask).runInBackground = true;
                }

                fileTask.execute(true);
                return Unit.INSTANCE;
            }
            case 2: {
                ((TaskProgressDialog) ((ActionCallback) loaderTask.holder).target).dismiss();
                ((TaskProgressDialog) ((ActionCallback) loaderTask.holder).target).release();
                TaskProgressDialog progressDialog = (TaskProgressDialog) ((ActionCallback) loaderTask.holder).target;
                // This is an exact class match, so a subclass of ArchiveTask skips the clipboard
                // cleanup.
                if (progressDialog.task.getClass().equals(ArchiveTask.class)) {
                    FileTask fileTask = (FileTask) progressDialog.task;
                    ArchiveTask archiveTask = (ArchiveTask) fileTask;
                    Object result = fileTask.result;
                    ResultHolder resultHolder;
                    if (result instanceof ResultHolder) {
                        resultHolder = (ResultHolder) result;
                    } else {
                        resultHolder = null;
                    }

                    // A result that is not a ResultHolder counts as no error, and the clipboard is
                    // left alone.
                    if (resultHolder != null) {
                        Exception error = resultHolder.exception;
                        if (error != null && error instanceof CompressFileProviderException) {
                            // Only sources that are ArchiveFile instances are taken out of the
                            // clipboard; ordinary files in the same task stay.
                            ArrayList sources = (ArrayList) archiveTask.sourceFiles;
                            int size = sources.size();
                            if (size > 0) {
                                ArrayList archiveFiles = new ArrayList<>(size);
                                for (DataBuffer file : (ArrayList<DataBuffer>) sources) {
                                    if (file instanceof ArchiveFile) {
                                        archiveFiles.add(file);
                                    }
                                }

                                if (archiveFiles.size() > 0) {
                                    // Drop the archive files that failed from every clipboard entry
                                    ClipboardManager clipboard = ClipboardManager.getInstance(progressDialog.activity);
                                    // Locks the manager instance while the static entries list and
                                    // the current entry are read and changed.
                                    synchronized (clipboard) {
                                        LinkedList entries = ClipboardManager.entries;
                                        if (entries.size() != 0) {
                                            ArrayList removedFiles = new ArrayList<>(archiveFiles);
                                            ArrayList emptiedEntries = new ArrayList<>();
                                            ArrayList changedEntries = new ArrayList<>();
                                            for (ClipEntry entry : (LinkedList<ClipEntry>) entries) {
                                                LinkedList entryFiles = entry.files;
                                                ArrayList remaining = new FileListFilter(entryFiles).without(removedFiles);
                                                // An entry counts as changed when the filtered list
                                                // differs in size from its files. For example, files
                                                // [a, b] with failed archive b leave [a], so the
                                                // entry is rewritten in place and reported as
                                                // changed.
                                                boolean changed = remaining.size() != entryFiles.size();
                                                if (changed) {
                                                    entryFiles.clear();
                                                    entryFiles.addAll(remaining);
                                                }

                                                if (entryFiles.size() == 0) {
                                                    emptiedEntries.add(entry);
                                                    // An entry left with no files, such as [b] with b
                                                    // failed, is removed below instead of being reported
                                                    // as changed.
                                                    changed = false;
                                                }

                                                if (changed) {
                                                    changedEntries.add(entry);
                                                }
                                            }

                                            // Removal happens after the for-each loop, because
                                            // removing from the LinkedList while iterating it
                                            // would throw ConcurrentModificationException.
                                            for (ClipEntry entry : (ArrayList<ClipEntry>) emptiedEntries) {
                                                // Clears the current entry when it is being removed,
                                                // so current does not point at an entry that has
                                                // left the list.
                                                if (clipboard.current == entry) {
                                                    clipboard.current = null;
                                                }
                                                ClipboardManager.entries.remove(entry);
                                            }

                                            if (ClipboardManager.entries.size() == 0) {
                                                clipboard.emptyView.setVisibility(View.VISIBLE);
                                            }

                                            // The changed entries are passed to an AlbumArtLoader
                                            // on the UI thread; removed entries are not among
                                            // them.
                                            clipboard.activity.runOnUiThread(new AlbumArtLoader(24, clipboard, changedEntries));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            default:
                ((TaskProgressDialog) ((ActionCallback) loaderTask.holder).target).dismiss();
                return Unit.INSTANCE;
        }
    }
}
