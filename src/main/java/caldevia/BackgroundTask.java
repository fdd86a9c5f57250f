/*
 * Runs many unrelated jobs through one Runnable: the final kind, fixed by the constructor, picks a
 * branch of run, and the three untyped fields target, payload and extra carry that branch's inputs
 * and, for some kinds, its outputs. Each branch casts the fields to the types it expects, so a
 * kind must be built with matching objects or run throws ClassCastException. The larger branches
 * live in private helpers: handleFileTask shows prompts for file-task steps, verifySplits and
 * launchSplitInstall handle split APK files, sendBundle and the default branch send binder
 * transactions, and dispatchMessage routes namespace messages. Results go back by writing into
 * one-element arrays, opening a ConditionVariable or CountDownLatch, invoking callbacks, or
 * posting further runnables to a handler, view or executor.
 */
package caldevia;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceDialogActivity;
import com.vallenix.fileprovider.impl.local.adbshell.AdbShellHelper;
import com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType;
import com.alibaba.fastjson.JSON;
import com.github.lorvono.trash.TrashItem;
import com.github.lorvono.trash.TrashType;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.hsdp.protocol.PrewarmRequest;
import com.rennenia.editor.v2.widget.text.EditAreaView;
import com.caldevia.file.manager.R;
import app.core.*;
import app.core.FileTask;
import app.core.TaskListener;
import com.google.android.play.core.splitcompat.SplitCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.chromium.net.InlineExecutionProhibitedException;

/**
 * run reads only kind, so running the same instance again repeats the same branch with whatever
 * the public fields hold at that moment; several branches pass this object to listeners or repost
 * it, relying on that.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Untyped slot whose meaning depends on kind, for example the audio file path for kind 0, the
     * ConditionVariable for kind 17 and the recorded Thread for kind 15.
     */
    public Object payload;
    /**
     * Second untyped slot, usually a context or owner object; for kind 0 it receives a caught
     * exception in its first element, and for kind 15 it is overwritten with an
     * InlineExecutionProhibitedException.
     */
    public Object extra;
    /**
     * Usually the object acted on; kinds 0 and 12 write their result into its first element, so
     * there it must be a one-element array supplied by the caller.
     */
    public Object target;
    /**
     * Selects the branch in run and cannot change after construction.
     */
    public final int kind;

    /**
     * Kind 17 watcher: the ConditionVariable created here is what the loop in run blocks on while
     * a monitored task is in state 3.
     */
    public BackgroundTask(TaskContext context, FileTask task) {
        this.kind = 17;
        this.extra = context;
        this.payload = new ConditionVariable();
        this.target = task;
    }

    /**
     * Kind 19 with all slots null: they must be assigned before run, which casts target to
     * Callable, payload to TaskHandler and extra to Handler.
     */
    public BackgroundTask() {
        this.kind = 19;
    }

    /**
     * A call whose second argument has static type String binds to this overload and stores that
     * string as payload, whereas the (int, Object, Object, Object) overload would store the same
     * argument as target.
     */
    public BackgroundTask(int kind, String payload, Object extra, Object target) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
        this.target = target;
    }

    /**
     * General form used by most kinds, with slots taken in the order target, payload, extra.
     */
    public BackgroundTask(int kind, Object target, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 15 guard: target is the wrapped runnable and payload the thread on which run must not
     * execute it inline.
     */
    public BackgroundTask(Runnable runnable, Thread thread) {
        this.kind = 15;
        this.target = runnable;
        this.payload = thread;
    }

    /**
     * Kind 22: run applies the holder to the view through ViewAnimator and then starts the
     * animator.
     */
    public BackgroundTask(View view, ViewportCallback callback, MediaSessionHolder holder, ValueAnimator animator) {
        this.kind = 22;
        this.target = view;
        this.payload = holder;
        this.extra = animator;
    }

    /**
     * Fills the same slots as the general constructor but takes them in the order extra, target,
     * payload.
     */
    public BackgroundTask(int kind, Object extra, Object target, Object payload, boolean swapped) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into close-quote, escaped
     * quote, reopen-quote, so the shell reads it as one literal word; for example it's becomes
     * 'it'\''s'.
     */
    private static String quoteShellArgument(final String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Kind 28: looks up the session registered for the namespace in payload and passes it the
     * message text in extra. The map is read under its own monitor, and onMessage runs after the
     * lock is released, so session code never runs while the map is locked.
     */
    private final void dispatchMessage() {
        final NamespaceRegistry registry = (NamespaceRegistry) this.target;
        CastSession castSession;
        synchronized (registry.sessions) {
            castSession = registry.sessions.get((String) this.payload);
        }
        if (castSession != null) {
            castSession.onMessage((String) this.extra);
            return;
        }
        // A namespace with no session is logged at debug level and the message is dropped; nothing
        // is thrown or returned to the sender.
        Object[] args = {(String) this.payload};
        NamespaceRegistry.LOG.debug("Discarded message for unknown namespace '%s'", args);
    }

    /**
     * Kind 13: handles a step of a running file task that needs the user. target is the step,
     * payload the owning FileTask and extra the TaskListener whose context builds the dialogs.
     * Each branch either shows a prompt and returns without changing the step, or marks the step
     * failed with status 3 and sends event 5 to the task.
     */
    private final void handleFileTask() {
        final TaskBase taskBase = (TaskBase) target;
        switch (taskBase.kind) {
            case 1: {
                final ArgsTask fileNode = (ArgsTask) taskBase;
                // A missing source, source file system or destination fails the step at once with
                // error code 10000; checking the file system first also keeps the isVirtual reads
                // below from running on null.
                if (fileNode.source == null || fileNode.source.getFileSystem() == null || fileNode.destination == null) {
                    fileNode.status = 3;
                    final FileTask associatedTask = (FileTask) this.payload;
                    associatedTask.setError(10000, new ResultHolder(((TaskListener) this.extra).context.getString(R.string.nl, ""), (Exception) null));
                    ((FileTask) this.payload).sendEvent(5, fileNode);
                    return;
                }
                // XOR is true when exactly one side is virtual, for example a virtual source with
                // a real destination, and that combination is refused with error 16; both virtual
                // or both real pass on.
                if (fileNode.source.getFileSystem().isVirtual ^ fileNode.destination.getFileSystem().isVirtual) {
                    fileNode.status = 3;
                    final FileTask task = (FileTask) this.payload;
                    final String text = (String) ((TaskListener) this.extra).context.getText(R.string.a19);
                    task.setError(16, new ResultHolder(text, (Exception) null));
                    ((FileTask) this.payload).sendEvent(5, fileNode);
                    return;
                }
                // The display form of the step's name is computed once and used in both dialog
                // variants below.
                final String displayPath = PathUtils.toDisplayPath(fileNode.name);
                if (fileNode.isDirectory) {
                    // createDialog may return either holder type; both branches set the same title
                    // and message, one through the dialog's message call and one by writing into
                    // the custom layout's message view. Any other return value shows nothing.
                    final Object dialogHolder = TaskListener.createDialog((TaskListener) this.extra, (FileTask) this.payload, fileNode);
                    if (dialogHolder instanceof MaterialDialogHolder) {
                        final MaterialDialogHolder alertDialog = (MaterialDialogHolder) dialogHolder;
                        final String string = ((TaskListener) this.extra).context.getString(R.string.a1g);
                        alertDialog.dialog.setTitle(string, null);
                        final String string2 = ((TaskListener) this.extra).context.getString(R.string.a1f);
                        final StringBuilder sb = new StringBuilder();
                        sb.append(string2);
                        sb.append("\n");
                        sb.append(displayPath);
                        alertDialog.dialog.setMessage(null, sb.toString(), null);
                        final AlertDialogBuilder dialog = alertDialog.dialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    else if (dialogHolder instanceof CustomDialogHolder) {
                        final CustomDialogHolder fileDialog = (CustomDialogHolder) dialogHolder;
                        fileDialog.dialog.setTitle(((TaskListener) this.extra).context.getString(R.string.a1g), null);
                        final String string4 = ((TaskListener) this.extra).context.getString(R.string.a1f);
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append(string4);
                        sb2.append("\n");
                        sb2.append(displayPath);
                        CustomDialogHolder.setText(fileDialog.root.findViewById(R.id.message), sb2.toString());
                        final AlertDialogBuilder dialog = fileDialog.dialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    break;
                }
                // File branch: the message is two strings joined by a comma, then a newline and
                // only the last path element, unlike the directory branch, which shows the full
                // display path.
                final Object dialogHolder = TaskListener.createDialog((TaskListener) this.extra, (FileTask) this.payload, fileNode);
                if (dialogHolder instanceof MaterialDialogHolder) {
                    final MaterialDialogHolder alertDialog = (MaterialDialogHolder) dialogHolder;
                    final String string = ((TaskListener) this.extra).context.getString(R.string.wt);
                    alertDialog.dialog.setTitle(string, null);
                    final String string2 = ((TaskListener) this.extra).context.getString(R.string.yk);
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append(string2);
                    sb3.append(", ");
                    sb3.append(((TaskListener) this.extra).context.getString(R.string.k0));
                    sb3.append("\n");
                    sb3.append(PathUtils.getName(displayPath));
                    alertDialog.dialog.setMessage(null, sb3.toString(), null);
                    final AlertDialogBuilder dialog = alertDialog.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    break;
                }
                if (dialogHolder instanceof CustomDialogHolder) {
                    final CustomDialogHolder fileDialog = (CustomDialogHolder) dialogHolder;
                    fileDialog.dialog.setTitle(((TaskListener) this.extra).context.getString(R.string.wt), null);
                    final String string6 = ((TaskListener) this.extra).context.getString(R.string.yk);
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append(string6);
                    sb4.append(", ");
                    sb4.append(((TaskListener) this.extra).context.getString(R.string.k0));
                    sb4.append("\n");
                    sb4.append(PathUtils.getName(displayPath));
                    CustomDialogHolder.setText(fileDialog.root.findViewById(R.id.message), sb4.toString());
                    final AlertDialogBuilder dialog = fileDialog.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                break;
            }
            // Same outcome as default: the step is marked handled and failed and reported with
            // event 5, without any prompt.
            case 3:
                taskBase.status = 3;
                taskBase.handled = true;
                ((FileTask) this.payload).sendEvent(5, taskBase);
                break;
            // Leaves the step untouched and shows nothing.
            case 4:
                break;
            // Schedules AceDialogActivity with needAuth and the task id through an RTC_WAKEUP
            // alarm 500 ms from now instead of starting it directly. FLAG_ACTIVITY_NEW_TASK is
            // required when starting an activity from a context that is not an activity.
            case 5: {
                final Context context = ((TaskListener) this.extra).context;
                final Intent intent = new Intent(context, AceDialogActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("needAuth", true);
                intent.putExtra("task_id", ((FileTask) this.payload).id);
                final AlarmManager alarmManager = (AlarmManager) ((TaskListener) this.extra).context.getSystemService("alarm");
                final HashSet runningIds = TaskManager.runningTaskIds;
                // Request code 0 with FLAG_UPDATE_CURRENT means a later request for the same
                // activity reuses this PendingIntent and replaces its extras, so only the latest
                // task_id is delivered.
                final PendingIntent activity = PendingIntent.getActivity(((TaskListener) this.extra).context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 500L, activity);
                break;
            }
            // Copy conflict prompt built by hand. dismissOnAction is false and the dialog cannot
            // be dismissed or cancelled by an outside touch, so only the buttons end it; both
            // button listeners share dialogState, which holds the chosen value, the callback and
            // the apply-to-all checkbox.
            case 6: {
                final CopyConflict copyNode = (CopyConflict) taskBase;
                final Context context = ((TaskListener) this.extra).context;
                final FileItem source = copyNode.source;
                final ConflictCallback callback = new ConflictCallback(this, 10, copyNode, false);
                final MenuState dialogState = new MenuState();
                dialogState.choice = 0;
                final AlertDialogBuilder dialog = new AlertDialogBuilder(context);
                dialog.dismissOnAction = false;
                dialogState.dialog = dialog;
                dialogState.callback = callback;
                final View inflate = LayoutInflater.from(context).inflate(R.layout.kv, null);
                dialog.content.body.setCustomView(null, inflate, false, false);
                MenuState.setText(inflate.findViewById(R.id.source_title), context.getString(R.string.ahu) + context.getString(R.string.i_));
                MenuState.setText(inflate.findViewById(R.id.dest_title), context.getString(R.string.jn) + context.getString(R.string.i_));
                dialogState.applyToAll = (CheckBox) inflate.findViewById(R.id.apply_to_all);
                // Negative button reports choice 0 and positive choice 1 through
                // ChoiceClickListener.
                dialog.setNegativeButton(null, context.getString(R.string.bg), new ChoiceClickListener(0, dialogState));
                dialog.setPositiveButton(null, context.getString(R.string.a1g), new ChoiceClickListener(1, dialogState));
                dialog.setTitle(context.getString(R.string.aep), null);
                MenuState.setText(inflate.findViewById(R.id.message), context.getString(R.string.aen));
                AppSettings.getInstance().getClass();
                // DateFormat.getDateFormat follows the device's date setting and locale;
                // lastModified is boxed to Long because Format.format takes an Object.
                final Format dateFormat = DateFormat.getDateFormat(App.context);
                final String path = source.getPath();
                MenuState.setText(inflate.findViewById(R.id.source_path), path);
                MenuState.setText(inflate.findViewById(R.id.source_size), FileSizeFormatter.format(source.length()));
                MenuState.setText(inflate.findViewById(R.id.source_last_modified), dateFormat.format(Long.valueOf(source.lastModified())));
                dialog.setDismissible(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            }
            // Delete and move steps both go through ConfirmDialog, which receives this object
            // together with the step.
            case 7: {
                final DeleteTask deleteNode = (DeleteTask) taskBase;
                final Context context = ((TaskListener) this.extra).context;
                new ConfirmDialog(this, context, deleteNode).dialog.show();
                break;
            }
            case 8: {
                final MoveTask moveNode = (MoveTask) taskBase;
                final Context context = ((TaskListener) this.extra).context;
                new ConfirmDialog(this, context, moveNode).dialog.show();
                break;
            }
            // Asks for access to a protected storage location before the step goes on. info
            // gathers context, name, path (null becomes an empty string), package and access type
            // for the dialog below, and player is passed to every exit path of this branch.
            case 9: {
                final ArchiveTask archiveNode = (ArchiveTask) taskBase;
                final Context realContext3 = ((TaskListener) this.extra).context;
                final String name = archiveNode.name;
                final String path = archiveNode.path;
                final String packageName = archiveNode.packageName;
                final int accessType = archiveNode.accessType;
                final ErrorInfo info = new ErrorInfo();
                info.context = realContext3;
                info.name = name == null ? "" : name;
                info.path = path != null ? path : "";
                info.packageName = packageName;
                info.accessType = accessType;
                final PlayerSource player = new PlayerSource(10, this, archiveNode);

                // Without a BaseActivity there is no place to register for activity results, so
                // the step proceeds immediately and no dialog is shown.
                if (!(realContext3 instanceof BaseActivity)) {
                    player.proceed();
                    break;
                }

                // Below Android 10, ask for scoped access to the storage volume first
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    DialogClickListener clickListener = new DialogClickListener(player, true);
                    BaseActivity baseActivity = (BaseActivity) realContext3;
                    String volumePath = (String) info.path;
                    ResultRequest callback = new ResultRequest(baseActivity, clickListener, volumePath, "", 0);
                    // Any failed link in this chain (no StorageManager, no volume for the path, no
                    // access intent, or no activity to handle it) falls through to the explanation
                    // dialog instead of returning.
                    StorageManager sm = (StorageManager) App.context.getSystemService(Context.STORAGE_SERVICE);
                    if (sm != null) {
                        StorageVolume volume = sm.getStorageVolume(new File(volumePath));
                        if (volume != null) {
                            Intent accessIntent = volume.createAccessIntent(null);
                            if (accessIntent != null) {
                                try {
                                    // The result listener is registered before the activity
                                    // starts, so the result for request code 4127 reaches
                                    // callback.
                                    baseActivity.listenOnActivityResult(callback);
                                    baseActivity.startActivityForResult(accessIntent, 4127);
                                    return;
                                } catch (ActivityNotFoundException ignored) {
                                }
                            }
                        }
                    }
                }

                // setAutoDismiss(false) leaves closing the dialog to the actions bound to its
                // buttons.
                final AlertDialogBuilder obbDialog = new AlertDialogBuilder((Context) info.context);
                obbDialog.setTitle(null, R.string.a5i);
                obbDialog.setAutoDismiss(false);
                final View inflate3 = LayoutInflater.from((Context) info.context).inflate(R.layout.d6, null);
                final TextView textView = (TextView) inflate3.findViewById(R.id.message);
                final TextView textView2 = (TextView) inflate3.findViewById(R.id.warning_tip);
                final ImageView imageView = (ImageView) inflate3.findViewById(R.id.image);
                // Types 0 and 3 take the generic message with name and path. For the others the
                // folder label is: 1 gives Android/data; 4 gives Android/data and 5 gives
                // Android/obb, each extended with the package name; 2 or any other value gives
                // Android/obb.
                final int type = info.accessType;
                if (type != 0 && type != 3) {
                    String s3 = "Android/obb";
                    if (type != 4 && type != 5) {
                        if (type == 1) {
                            s3 = "Android/data";
                        }
                    }
                    else {
                        if (type == 4) {
                            s3 = "Android/data";
                        }
                        s3 = StringHelper.join(s3, "/").append((String) info.packageName).toString();
                    }
                    CommonAppUtils.isDarkTheme();
                    imageView.setImageResource(R.drawable.nl);
                    textView.setText(((Context) info.context).getString(R.string.af5));
                    textView2.setVisibility(View.VISIBLE);
                    final Resources resources = ((Context) info.context).getResources();
                    final ThreadLocal typedValueCache = ResourcesHelper.typedValue;
                    textView2.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.yq, null), null, null, null);
                    textView2.setText(((Context) info.context).getString(R.string.p4, s3));
                }
                else {
                    textView2.setVisibility(View.GONE);

                    // In the generic case the image depends only on the API level: R.drawable.nl
                    // from Android 10 on and R.drawable.a0b below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        CommonAppUtils.isDarkTheme();
                        imageView.setImageResource(R.drawable.nl);
                    } else {
                        CommonAppUtils.isDarkTheme();
                        imageView.setImageResource(R.drawable.a0b);
                    }

                    textView.setText(((Context) info.context).getString(R.string.zi, (String) info.name, (String) info.path));
                }
                obbDialog.content.body.setCustomView(null, inflate3, false, false);
                // The positive button runs grantAction through ActionDispatcher code 20, and the
                // negative button passes player with code 21.
                final GrantAction grantAction = new GrantAction(2, info, player);
                obbDialog.setPositiveButton(null, ((Context) info.context).getString(R.string.bn), new ActionDispatcher(grantAction, 20));
                obbDialog.setNegativeButton(null, ((Context) info.context).getString(R.string.ii), new ActionDispatcher(player, 21));
                obbDialog.setDismissible(false);
                obbDialog.show();
                break;
            }
            // Both callbacks wrap the same step and task and differ only by the flag 0 or 1; they
            // are assigned before request() so they are set by the time the helper reports an
            // outcome.
            case 10: {
                final AdbTask adbNode = (AdbTask) taskBase;
                final Context context = ((TaskListener) this.extra).context;
                final AdbShellHelper helper = new AdbShellHelper(context);
                final FileTask task = (FileTask) this.payload;
                final ProgressCallback granted = new ProgressCallback(adbNode, task, 0);
                final ProgressCallback denied = new ProgressCallback(adbNode, task, 1);
                helper.onGranted = granted;
                helper.onDenied = denied;
                helper.request();
                break;
            }
            // Permission choice for a data access type. Below, for any type other than
            // ZWSP_URI_AUTH the first label gets the j6 suffix and sits on the neutral button
            // (choice 2) while the second goes on the negative button (choice 1); for
            // ZWSP_URI_AUTH the suffix moves to the second label and the buttons swap, with
            // choices 3 and 4. The positive button always reports choice 0.
            case 11: {
                final PermissionTask permNode = (PermissionTask) taskBase;
                final Object defaultChoice = ChoiceHolder.DEFAULT;
                final Context context = ((TaskListener) this.extra).context;
                final DataAccessType accessType = permNode.accessType;
                final ChoiceHolder holder = new ChoiceHolder(15);
                final FileTask task = (FileTask) this.payload;
                holder.callback = new TaskAction(12, permNode, task);
                final boolean notUriAuth = accessType != DataAccessType.ZWSP_URI_AUTH;
                final String firstLabel = StringHelper.join(context.getString(R.string.j3), notUriAuth ? context.getString(R.string.j6) : "").toString();
                final String secondLabel = StringHelper.join(context.getString(R.string.j7), !notUriAuth ? context.getString(R.string.j6) : "").toString();
                final AlertDialogBuilder dialog = new AlertDialogBuilder(context);
                dialog.setTitle(null, R.string.j5);
                AlertDialogBuilder.setMessageDefault(dialog, R.string.j4, null, null, 4);
                dialog.setPositiveButton(null, dialog.getContext().getString(R.string.il), new AccessChoiceListener(holder, 0));
                if (notUriAuth) {
                    dialog.setNegativeButton(null, secondLabel, new AccessChoiceListener(holder, 1));
                    dialog.setNeutralButton(null, firstLabel, new AccessChoiceListener(holder, 2));
                } else {
                    dialog.setNegativeButton(null, firstLabel, new AccessChoiceListener(holder, 3));
                    dialog.setNeutralButton(null, secondLabel, new AccessChoiceListener(holder, 4));
                }
                dialog.show();
                break;
            }
            // Unlisted step kinds are treated as failures: handled, status 3 and event 5, so the
            // task is not left waiting on a prompt.
            default:
                taskBase.status = 3;
                taskBase.handled = true;
                ((FileTask) this.payload).sendEvent(5, taskBase);
                break;
        }
    }

    /**
     * Kind 27: turns each split APK file into a VIEW intent carrying its MIME type from the
     * content resolver, a read grant and the module_name and split_id extras. All intents, the
     * matching module names and the metadata in extra are then queued on the holder's executor
     * under the current session id; if the holder has no session, nothing is queued.
     */
    private final void launchSplitInstall() {
        SplitInstallHolder holder = (SplitInstallHolder) this.target;
        ArrayList<File> files = (ArrayList<File>) this.payload;
        ArrayList metadata = (ArrayList) this.extra;

        ArrayList<Intent> intents = new ArrayList<>();
        ArrayList<String> moduleNames = new ArrayList<>();

        for (File apkFile : files) {
            String fileName = ThemeHelper.getBaseName(apkFile);
            Uri fileUri = Uri.fromFile(apkFile);

            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(fileUri, holder.context.getContentResolver().getType(fileUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Split file name into module name and config part (e.g. "base.config.en")
            String[] parts = fileName.split("\\.config\\.", 2);
            // Example: base.config.en gives module_name base and split_id base.config.en; a name
            // without .config. keeps the whole name as its module, and limit 2 splits only at the
            // first match.
            intent.putExtra("module_name", parts[0]);
            intent.putExtra("split_id", fileName);
            intents.add(intent);

            // moduleNames gets one entry per file, so it lines up index by index with intents.
            String shortName = ThemeHelper.getBaseName(apkFile).split("\\.config\\.", 2)[0];
            moduleNames.add(shortName);
        }

        InstallSession task = holder.getSession();
        if (task == null) {
            return;
        }

        long sessionId = ((SplitInstallState) task).sessionId;
        holder.executor.execute(new SplitInstallRunnable(holder, sessionId, intents, moduleNames, metadata));
    }

    /**
     * Kind 26: sends the Bundle in payload and the callback binder in extra to the bound service
     * with transaction code 1. When no service is bound the call is skipped and the callback never
     * hears back; a RemoteException is dropped the same way.
     */
    private final void sendBundle() {
        Bundle bundle = (Bundle) payload;
        PrewarmHolder holder = (PrewarmHolder) target;
        PrewarmCallbackHolder callback = (PrewarmCallbackHolder) extra;

        try {
            ServiceBinder binder = holder.binder;
            BundleService service = (BundleService) binder.service;

            if (service != null) {
                BaseProxy proxy = (BundleServiceProxy) service;
                Parcel parcel = proxy.obtainData();
                int version = ParcelCompat.version;
                // The leading 1 follows the usual AIDL layout for a non-null Parcelable argument,
                // which the receiving stub reads before unparcelling the Bundle.
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
                parcel.writeStrongBinder(callback);
                proxy.transact(parcel, 1);
            }
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Kind 23: makes sure every split named by the intents in target sits in verified-splits, then
     * reports through callback: onAlreadyInstalled when all were already verified and SplitCompat
     * loaded them, onSuccess after a fresh copy and check, and onError with -11, -12 or -13
     * otherwise.
     */
    private final void verifySplits() {
        List<Intent> buffer = (List<Intent>) target;
        FileSystemHolder listener = (FileSystemHolder) extra;
        Context context = listener.context;
        Store store = listener.store;
        ResultHolder2 callback = (ResultHolder2) payload;

        // 1. Look for a split that is not verified yet
        boolean allVerified = true;
        // Stops at the first split id without a matching file in verified-splits; an empty intent
        // list leaves allVerified true and goes straight to SplitCompat.
        try {
            for (Intent intent : buffer) {
                String splitId = intent.getStringExtra("split_id");
                File verifiedDir = new File(store.database.getRoot(), "verified-splits");
                Settings2.ensureDir(verifiedDir);
                if (!Settings2.resolve(verifiedDir, String.valueOf(splitId).concat(".apk")).exists()) {
                    allVerified = false;
                    break;
                }
            }
        } catch (Exception e) {
            // A failure while checking or creating the directory is reported as -11 before
            // anything is copied.
            callback.onError(-11);
            return;
        }

        if (allVerified) {
            // Every split is verified already
            boolean installed;
            try {
                Context applicationContext = context.getApplicationContext();
                // The application context is used when available; a false result and an exception
                // both give -12.
                installed = SplitCompat.install(applicationContext != null ? applicationContext : context);
            } catch (Exception e) {
                callback.onError(-12);
                return;
            }
            if (!installed) {
                callback.onError(-12);
                return;
            }
            callback.onAlreadyInstalled();
            return;
        }

        // 2. Copy and verify the splits while holding a file lock on "lock.tmp"
        Integer resultCode = null;
        // resultCode stays null when the lock cannot be taken, and in that case no callback is
        // made at all.
        Settings2 settings = listener.storage;

        // try-with-resources closes the channel on every path, and closing a FileChannel also
        // releases any lock still held on it.
        try (FileChannel channel = new RandomAccessFile(new File(settings.getRoot(), "lock.tmp"), "rw").getChannel()) {
            FileLock lock;
            try {
                // tryLock returns null when another process holds the lock, and
                // OverlappingFileLockException means this JVM already holds it; both skip the copy
                // and report nothing.
                lock = channel.tryLock();
            } catch (OverlappingFileLockException e) {
                lock = null;
            }

            if (lock != null) {
                int code;
                try {
                    for (Intent intent : buffer) {
                        String splitId = intent.getStringExtra("split_id");

                        try (AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(intent.getData(), "r")) {
                            File unverifiedDir = new File(settings.getRoot(), "unverified-splits");
                            Settings2.ensureDir(unverifiedDir);
                            File outputFile = Settings2.resolve(unverifiedDir, String.valueOf(splitId).concat(".apk"));

                            // Copy it from the URI if it is missing or its size differs
                            if (outputFile.exists() && outputFile.length() != afd.getLength() || !outputFile.exists()) {
                                File verifiedDir = new File(settings.getRoot(), "verified-splits");
                                Settings2.ensureDir(verifiedDir);
                                if (!Settings2.resolve(verifiedDir, String.valueOf(splitId).concat(".apk")).exists()) {
                                    try (InputStream input = new BufferedInputStream(afd.createInputStream());
                                         OutputStream output = new FileOutputStream(outputFile)) {
                                        byte[] buf = new byte[4096];
                                        int n;
                                        // read returns -1 at end of stream, which ends the loop;
                                        // the 4 KiB buffer limits memory use to one buffer per
                                        // split.
                                        while ((n = input.read(buf)) > 0) {
                                            output.write(buf, 0, n);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    File unverifiedDir = new File(settings.getRoot(), "unverified-splits");
                    Settings2.ensureDir(unverifiedDir);
                    // Checking covers every file in unverified-splits, including files left by
                    // earlier runs that this request does not name.
                    File[] files = unverifiedDir.listFiles();

                    boolean valid;
                    try {
                        // Both the signature check and the completeness check must pass; an
                        // exception from either counts as invalid, which gives -11.
                        valid = store.isSigned(files) && store.isComplete(files);
                    } catch (Exception e) {
                        valid = false;
                    }

                    if (valid) {
                        File unverified = new File(settings.getRoot(), "unverified-splits");
                        Settings2.ensureDir(unverified);
                        File[] filesToVerify = unverified.listFiles();
                        // Files are sorted by path and moved from the last to the first.
                        Arrays.sort(filesToVerify);

                        for (int i = filesToVerify.length - 1; i >= 0; i--) {
                            File file = filesToVerify[i];
                            // Write permission is removed first for the owner only and then for
                            // everyone, leaving each file read-only before it is moved.
                            file.setWritable(false, true);
                            file.setWritable(false, false);

                            File nameFile = filesToVerify[i];
                            File verified = new File(settings.getRoot(), "verified-splits");
                            Settings2.ensureDir(verified);
                            // The move keeps the file name, so verified-splits/<split_id>.apk is
                            // exactly what step 1 looks for on the next call.
                            nameFile.renameTo(Settings2.resolve(verified, nameFile.getName()));
                        }
                        code = 0;
                    } else {
                        code = -11;
                    }
                } catch (Exception ex) {
                    // -13 covers failures while opening, copying or moving split files once the
                    // lock is held.
                    code = -13;
                }
                resultCode = code;
                lock.release();
            }
        } catch (Exception ex) {
            // A failure to open lock.tmp, or anything else thrown around the channel, also gives
            // -13.
            resultCode = -13;
        }

        // 3. Report the result
        if (resultCode != null) {
            if (resultCode == 0) {
                callback.onSuccess(); // Success
            } else {
                callback.onError(resultCode.intValue()); // Error
            }
        }
    }

    @Override
    public void run() {
        // Arrow cases do not fall through, so each kind runs only its own block.
        switch (kind) {
            // Reads audio tags for the path in payload; the tags go to target[0] and a thrown
            // exception to extra[0], so the caller can check both arrays after run returns.
            case 0 -> {
                try {
                    final String[][] result = (String[][]) target;
                    result[0] = AceAudioPlayerActivity.readTags((String) payload);
                    return;
                }
                catch (Exception ex) {
                    ((Exception[]) this.extra)[0] = ex;
                    return;
                }
            }
            case 1 -> {
                ((SelectionHandler) ((ParserState) extra).handler).applySelection((Collection) this.target, (ArrayList) this.payload);
                return;
            }
            // Setting change: target holds the new value and payload the key.
            case 2 -> {
                final ArrayList list;
                // Listeners are copied under the lock and notified from the copy, so listener code
                // runs without the lock and a listener that registers or unregisters during its
                // callback does not disturb the loop.
                synchronized (((App) extra).settingListeners) {
                    list = new ArrayList<>(((App) extra).settingListeners);
                }
                for (final SettingListener settingListener : (ArrayList<SettingListener>) list) {
                    settingListener.onSettingChanged(this.target, (String) this.payload);
                }
                // A change of key_download_path also starts an AlbumArtLoader on the transaction's
                // executor, but only when the normalized path differs from the transaction's
                // lastPath.
                if (((String) this.payload).equals("key_download_path")) {
                    final String downloadPath = (String) this.target;
                    final Transaction transaction = Transaction.current;
                    transaction.getClass();
                    final String normalized = PathUtils.normalize(downloadPath);
                    if (!normalized.equals(transaction.lastPath)) {
                        transaction.executor.execute(new AlbumArtLoader(23, transaction, normalized));
                    }
                    return;
                }
                else {
                    // A change of key_real_time_monitor reloads App.realTimeMonitor from
                    // preferences, defaulting to false.
                    if (((String) this.payload).equals("key_real_time_monitor")) {
                        AppSettings.getInstance().getClass();
                        App.realTimeMonitor = PrefsUtil.get(App.context).getBoolean("key_real_time_monitor", false);
                        return;
                    }
                    return;
                }
            }
            // Builds a small thumbnail for the image at the entry's path. The first decode with
            // inJustDecodeBounds reads only the dimensions, which choose the sample size.
            case 3 -> {
                BitmapDrawable drawable = null;
                try {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(((FileEntry) target).path, options);
                    final int outWidth = options.outWidth;
                    final int outHeight = options.outHeight;
                    // Example: a 200x100 image gives max(4, 2) = 4; the width check keeps 4
                    // because 200/4 = 50, but 100/4 = 25 is under 48, so the height check drops it
                    // to 3. A 40x40 image gives 0, which becomes 1.
                    int sampleSize = Math.max(outWidth / 48, outHeight / 48);
                    if (sampleSize > 1) {
                        if (sampleSize > 1 && outWidth > 48 && outWidth / sampleSize < 48) {
                            --sampleSize;
                        }
                        if (sampleSize > 1 && outHeight > 48 && outHeight / sampleSize < 48) {
                            --sampleSize;
                        }
                        if (sampleSize <= 1) {
                            sampleSize = 1;
                        }
                    } else {
                        sampleSize = 1;
                    }
                    options.inSampleSize = sampleSize;
                    options.inInputShareable = true;
                    options.inPurgeable = true;
                    options.inJustDecodeBounds = false;
                    options.inDither = false;
                    options.inTempStorage = new byte[16384];
                    // RGB_565 uses two bytes per pixel, half of ARGB_8888, at the cost of any
                    // alpha channel.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    final Bitmap bitmap = BitmapFactory.decodeFile(((FileEntry) this.target).path, options);
                    if (bitmap != null) {
                        // Only a successful decode is cached, keyed by the file path.
                        drawable = new BitmapDrawable(bitmap);
                        ((ThumbnailManager) this.extra).cache.put(((FileEntry) this.target).path, drawable);
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                // When decoding failed or threw, the file at that path is deleted from disk.
                if (drawable == null) {
                    final String path = ((FileEntry) this.target).path;
                    new File(path).delete();
                }
                List waiting;
                // The waiting list for this path is taken under the pending map's lock; its
                // callbacks run on the UI thread only when a drawable exists and are dropped
                // otherwise.
                synchronized (((ThumbnailManager) this.extra).pending) {
                    waiting = ((ThumbnailManager) this.extra).pending.remove(((FileEntry) this.target).path);
                }
                if (waiting != null && drawable != null) {
                    CommonUtils.runOnUiThread(new ThumbnailCallback(waiting, 0));
                }
                // payload is optional; when set, it is opened last, after the cache entry is
                // stored and the callbacks are queued, so a thread blocked on it then finds the
                // cache entry.
                final ConditionVariable condition = (ConditionVariable) this.payload;
                if (condition != null) {
                    condition.open();
                    return;
                }
                return;
            }
            // Runs RootChecker.exec on each quoted path while a progress notification shows the
            // current name, then removes the notification and shows a summary toast.
            case 4 -> {
                final NotificationManager notificationManager = (NotificationManager) this.extra;
                final ArrayList<String> paths = (ArrayList<String>) this.target;
                final Context activity = (Activity) this.payload;
                // A fresh id for each batch keeps two batches running at once from sharing a
                // notification.
                final int notificationId = FileActions.notificationIds.getAndIncrement();
                int succeeded = 0;
                int failed = 0;
                // An exception ends the batch early; the counts gathered so far still drive the
                // summary.
                try {
                    for (int i = 0; i < paths.size(); ++i) {
                        final String name = PathUtils.getName(paths.get(i));
                        FileActions.showProgress(activity, activity.getText(R.string.ce) + "...", name, notificationId);
                        final String path = paths.get(i);
                        // Null entries are skipped and counted neither as a success nor as a
                        // failure.
                        if (path != null) {
                            if (RootChecker.exec(quoteShellArgument(path))) {
                                ++succeeded;
                            }
                            else {
                                ++failed;
                            }
                        }
                    }
                }
                catch (Exception ignored) {
                }
                finally {
                    // The cancel sits in finally so the progress notification goes away even if
                    // the loop throws.
                    notificationManager.cancel(notificationId);
                }
                final String message;
                // One path names the file followed by R.string.cd or R.string.ca; several paths
                // with at least one success show the success count and, if any failed, the failure
                // count too; otherwise only the failure count. For example, 3 paths with 2
                // successes and 1 failure show both counts.
                if (paths.size() == 1) {
                    message = succeeded == 1
                            ? PathUtils.getName(paths.get(0)) + " " + activity.getText(R.string.cd)
                            : PathUtils.getName(paths.get(0)) + " " + activity.getText(R.string.ca);
                } else if (succeeded > 0) {
                    message = failed == 0
                            ? StringHelper.joinNumber(succeeded, "", " ").append(activity.getText(R.string.cc)).toString()
                            : StringHelper.joinNumber(succeeded, "", " ").append(activity.getText(R.string.cc)).append(", ").append(failed)
                            .append(" ").append(activity.getText(R.string.cb)).toString();
                } else {
                    message = StringHelper.joinNumber(failed, "", " ").append(activity.getText(R.string.cb)).toString();
                }
                ToastUtils.show(activity, message, Toast.LENGTH_LONG);
            }
            case 5 -> {
                ((CheckablePageHolder) this.extra).fragment.adapter.setChecked((String) this.payload, ((Integer) target).intValue() == 0);
            }
            // Reports a move or rename from target to payload. The type passed along is 2 for an
            // existing file, 1 for an existing directory and 0 when the destination does not
            // exist.
            case 6 -> {
                final String toPath = PathUtils.normalize((String) this.payload);
                final String fromPath = PathUtils.normalize((String) this.target);
                final Transaction transaction = (Transaction) this.extra;
                final File file = new File(toPath);
                int type = 2;
                if (file.exists()) {
                    if (file.isDirectory()) {
                        type = 1;
                    }
                } else {
                    type = 0;
                }
                // Paths inside a .expp directory and non-local paths produce no notification; the
                // source is reported with (3, 64) and the destination with (1, 128).
                if (!fromPath.contains("/.expp/") && PathUtils.isLocalPath(fromPath)) {
                    Transaction.notifyChange(transaction, 3, 64, fromPath, type);
                }
                if (!toPath.contains("/.expp/") && PathUtils.isLocalPath(toPath)) {
                    Transaction.notifyChange(transaction, 1, 128, toPath, type);
                }
            }
            case 7 -> {
                // The map is serialized here and the JSON string is posted to the editor view, so
                // the view is updated on its UI thread.
                final String jsonString = JSON.toJSONString((HashMap) this.target);
                ((EditAreaView) this.extra).post(new TaskRunnable2(6, this, jsonString));
            }
            case 8 -> {
                // Updates the current window's selection, then for a local payload path refreshes
                // each item; the loop runs over a copy, so later changes to the list do not affect
                // it.
                final MainActivity activity = (MainActivity) ((SelectionMenuListener) this.extra).fragment.getActivity();
                final List files = (List) this.target;
                activity.updateSelection(activity.getWindowList().getCurrentIndex(), files);
                if (PathUtils.isLocalPath((String) this.payload)) {
                    final FileSystem fileSystem = FileSystem.getInstance();
                    fileSystem.getClass();
                    final ArrayList copy = new ArrayList<>(files);
                    for (int size = copy.size(), index = 0; index < size; ++index) {
                        fileSystem.refresh(((FileItem) copy.get(index)).getFullPath());
                    }
                }
            }
            case 9 -> {
                final MainActivity activity = (MainActivity) ((SelectionMenuListener) this.extra).fragment.getActivity();
                // Kinds 9 and 16 both show a PlaylistDialog for the list in target and the string
                // in payload; they differ only in how the MainActivity is reached.
                new PlaylistDialog((ArrayList) this.target, (String) this.payload, activity).dialog.show();
            }
            // Runs one UPDATE on the migrator's table with the values in target and the WHERE
            // clause in payload, without bound arguments. A null table skips the update but still
            // reports success, and the helper is closed in finally after any outcome.
            case 10 -> {
                final FileMigrator fileMigrator = (FileMigrator) this.extra;
                final DatabaseHelper helper = fileMigrator.database;
                boolean success = true;
                final String table = fileMigrator.getTable();
                final ContentValues values = (ContentValues) this.target;
                final String where = (String) this.payload;
                helper.getClass();
                if (table != null) {
                    try {
                        helper.open();
                        if (helper.database.update(table, values, where, null) == -1) {
                            success = false;
                        }
                    }
                    catch (Exception ex3) {
                        success = false;
                    }
                    finally {
                        helper.close();
                    }
                }
                fileMigrator.onFinished(success);
            }
            case 11 -> {
                // This task is taken off the loader's pending set under its lock before the items
                // are shown.
                synchronized (((ListenerHolder) this.extra).loader.pendingTasks) {
                    ((ListenerHolder) this.extra).loader.pendingTasks.remove(this);
                }
                ((ListenerHolder) this.extra).view.showItems((ItemRequest) this.target, (List) this.payload);
                final String path = ((ItemRequest) this.target).directory.getPath();
                final Parcelable parcelable = ((ListenerHolder) this.extra).view.scrollStates.get(path);
                // The saved scroll position for the directory is restored only when the view's
                // currentPath is still that directory.
                if (parcelable != null && CommonUtils.isSamePath(path, ((ListenerHolder) this.extra).view.currentPath)) {
                    ((ListenerHolder) this.extra).view.list.restoreState(parcelable);
                }
            }
            case 12 -> {
                ((FileItem[]) target)[0] = ((FileSystem) extra).getFile((String) payload, true, true);
            }
            case 13 -> {
                this.handleFileTask();
                return;
            }
            case 14 -> {
                // One frame of an app bar fling: while the scroller is still moving, the header
                // offset follows its current Y and this same object is reposted for the next
                // animation frame; once it stops, the fling end is reported. A null child or
                // scroller ends the chain without that report.
                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
                final ScrollHolder holder = (ScrollHolder) this.extra;
                final View child = (View) this.payload;
                if (child != null) {
                    final OverScroller scroller = holder.scroller;
                    if (scroller != null) {
                        if (scroller.computeScrollOffset()) {
                            holder.setHeaderOffset(coordinatorLayout, child, ((ScrollHolder) this.extra).scroller.getCurrY());
                            child.postOnAnimation(this);
                        }
                        else {
                            AppBarLayout appBarLayout = (AppBarLayout) child;
                            holder.onFlingFinished(coordinatorLayout, appBarLayout);
                        }
                    }
                }
            }
            // On the thread recorded in payload the wrapped runnable is not run; an
            // InlineExecutionProhibitedException is stored in extra instead. On any other thread
            // the runnable runs directly.
            case 15 -> {
                if (Thread.currentThread() == this.payload) {
                    this.extra = new InlineExecutionProhibitedException();
                }
                else {
                    ((Runnable) this.target).run();
                }
            }
            case 16 -> {
                final MainActivity activity = ((MainMenuClickListener) extra).host.mainActivity;
                new PlaylistDialog((ArrayList) target, (String) payload, activity).dialog.show();
            }
            // Runs until its thread is interrupted: every 10 seconds it reloads the task context
            // when settings changed. For a MonitorTask it also registers a listener holding this
            // object, and while the task is in state 3 the loop waits on the condition until it is
            // opened, then closes it so the next wait blocks again.
            case 17 -> {
                final ConditionVariable conditionVariable = (ConditionVariable) this.payload;
                final TaskContext taskContext = (TaskContext) this.extra;
                final FileTask task = (FileTask) this.target;
                final boolean monitoring = task instanceof MonitorTask;
                if (monitoring) {
                    task.addListener(new ActionCallback(8, this, null));
                }
                while (true) {
                    if (taskContext.settings.isChanged()) {
                        taskContext.reload();
                    }
                    if (monitoring && task.getState() == 3) {
                        conditionVariable.block();
                        conditionVariable.close();
                    }
                    try {
                        Thread.sleep(10000L);
                    }
                    catch (InterruptedException ex4) {
                        break;
                    }
                }
            }
            // init(true) is guarded only against RuntimeException, which goes to the error handler
            // if one is set; countDown sits in finally, so a thread waiting on the latch is
            // released in both cases.
            case 18 -> {
                final CountDownLatch countDownLatch = (CountDownLatch) this.payload;
                try {
                    ((Initializer) target).init(true);
                }
                catch (RuntimeException ex5) {
                    final InitErrorHandler errorHandler = ((InitHolder) this.extra).errorHandler;
                    if (errorHandler != null) {
                        errorHandler.onError();
                    }
                }
                finally {
                    countDownLatch.countDown();
                }
            }
            // Runs the Callable and posts its result to the handler wrapped in a ResultRunnable
            // for the TaskHandler; a call that throws is posted as a null result.
            case 19 -> {
                Object call = null;
                try {
                    call = ((Callable) this.target).call();
                }
                catch (Exception ex6) {
                }
                final TaskHandler taskHandler = (TaskHandler) this.payload;
                ((Handler) this.extra).post(new ResultRunnable(taskHandler, 16, call, false));
                return;
            }
            // Refreshes the progress dialog held by the ActionCallback in extra, with payload as
            // an optional message.
            case 20 -> {
                final TaskProgressDialog progressDialog = (TaskProgressDialog) ((ActionCallback) this.extra).target;
                // On the first refresh while visible (startTime still 0) progress is reset, stats
                // are bound and TaskRunnable7 is posted; otherwise the speed and remaining-time
                // texts are cleared.
                if (progressDialog.visible && progressDialog.startTime == 0L) {
                    progressDialog.resetProgress();
                    final FileTask task = (FileTask) progressDialog.task;
                    final TaskStats stats = task.stats;
                    if (stats != null) {
                        progressDialog.view.statsView.bind(task, stats);
                    }
                    progressDialog.handler.post(new TaskRunnable7(this, 2));
                }
                else {
                    final CopyProgressViews progressView = progressDialog.view;
                    progressView.speedText.setText("");
                    progressView.remainingText.setText("");
                }
                final AlertDialogBuilder h = progressDialog.alert;
                final FileTask currentTask = (FileTask) progressDialog.task;
                // The title depends on the task type, and the copy and compress branches also set
                // a message; the remaining checks test target, the task this object was built
                // with, not the dialog's task.
                if (currentTask instanceof CopyFileTask) {
                    h.setTitle(progressDialog.context.getString(R.string.ap) + " " + progressDialog.context.getString(R.string.aij), null);
                    progressDialog.title = progressDialog.context.getString(R.string.ap) + " " + progressDialog.context.getString(R.string.aij);
                    progressDialog.setMessage(progressDialog.context.getString(R.string.ap) + " " + progressDialog.context.getString(R.string.aij) + "," + progressDialog.context.getString(R.string.wu));
                }
                else if (currentTask instanceof CompressTask) {
                    h.setTitle(progressDialog.context.getString(R.string.aa) + " " + progressDialog.context.getString(R.string.aij), null);
                    progressDialog.title = progressDialog.context.getString(R.string.aa) + " " + progressDialog.context.getString(R.string.aij);
                    progressDialog.setMessage(progressDialog.context.getString(R.string.aa) + " " + progressDialog.context.getString(R.string.aij) + "," + progressDialog.context.getString(R.string.wu));
                }
                else {
                    final FileTask ownTask = (FileTask) this.target;
                    if (ownTask instanceof DeleteFileTask) {
                        h.setTitle(progressDialog.context.getString(R.string.ae) + " " + progressDialog.context.getString(R.string.aij), null);
                        progressDialog.title = progressDialog.context.getString(R.string.ae) + " " + progressDialog.context.getString(R.string.aij);
                    }
                    else if (ownTask instanceof ExtractTask) {
                        h.setTitle(progressDialog.context.getString(R.string.ec) + " " + progressDialog.context.getString(R.string.aij), null);
                        progressDialog.title = progressDialog.context.getString(R.string.ec) + " " + progressDialog.context.getString(R.string.aij);
                    }
                    else if (ownTask instanceof MonitorTask) {
                        progressDialog.title = progressDialog.context.getString(R.string.aei);
                        progressDialog.alert.setTitle(progressDialog.context.getString(R.string.aei), null);
                    }
                    else if (ownTask instanceof MoveFileTask) {
                        progressDialog.title = progressDialog.context.getString(R.string.ah) + " " + progressDialog.context.getString(R.string.aij);
                        progressDialog.alert.setTitle(progressDialog.context.getString(R.string.ah) + " " + progressDialog.context.getString(R.string.aij), null);
                    }
                    else if (ownTask instanceof DownloadTask) {
                        h.setTitle(progressDialog.context.getString(R.string.ad) + " " + progressDialog.context.getString(R.string.aij), null);
                        progressDialog.title = progressDialog.context.getString(R.string.ad) + " " + progressDialog.context.getString(R.string.aij);
                    }
                }
                final String message = (String) this.payload;
                if (message != null) {
                    progressDialog.setMessage(message);
                }
                final TaskStats totals = ((FileTask) progressDialog.task).stats;
                // A task with zero total size and zero count sends message 13 to the view's
                // handler.
                if (totals != null && totals.totalSize == 0L && totals.totalCount == 0L) {
                    progressDialog.view.handler.sendEmptyMessage(13);
                }
                final Context context = progressDialog.context;
                final FileTask runningTask = (FileTask) progressDialog.task;
                // Compress tasks get a positive button labelled R.string.aii when the status code
                // is 17 and R.string.wu otherwise, plus a negative button, and status code 12 also
                // shows a toast. All other tasks hide the pause, cancel and hide buttons and get
                // one button from the dialog factory.
                if (runningTask instanceof CompressTask) {
                    final int code = runningTask.status.code;
                    final AlertDialogBuilder dialog = progressDialog.alert;
                    if (code == 17) {
                        dialog.setPositiveButton(null, context.getString(R.string.aii), new ArchiveActionLambda(this, 0));
                    }
                    else {
                        dialog.setPositiveButton(null, context.getString(R.string.wu), new ArchiveActionLambda(this, 1));
                    }
                    progressDialog.alert.setNegativeButton(null, progressDialog.context.getString(R.string.ii), new ArchiveActionLambda(this, 2));
                    if (((FileTask) progressDialog.task).status.code == 12) {
                        progressDialog.view.getClass();
                        ToastUtils.showToast(R.string.a0c);
                    }
                }
                else {
                    progressDialog.view.pauseButton.setVisibility(View.GONE);
                    progressDialog.view.cancelButton.setVisibility(View.GONE);
                    progressDialog.view.hideButton.setVisibility(View.GONE);
                    final DialogStyle defaultStyle = DialogFactory.defaultStyle;
                    final DialogFactory factory = DialogFactories.get();
                    final AlertDialogBuilder dialog = progressDialog.alert;
                    final String string = progressDialog.context.getString(R.string.in);
                    final ArchiveActionLambda action = new ArchiveActionLambda(this, 3);
                    factory.getClass();
                    DialogFactory.addButton(dialog, null, string, action);
                }
                return;
            }
            case 21 -> {
                // Priority 10 is THREAD_PRIORITY_BACKGROUND, so cleaning yields to foreground
                // work.
                android.os.Process.setThreadPriority(10);
                final ProgressListener listener = (ProgressListener) this.extra;
                final ProgressRunner progressRunner = (ProgressRunner) this.target;
                final ArrayList<TrashItem> items = (ArrayList<TrashItem>) this.payload;
                listener.getClass();
                final int size = items.size();
                int index = 0;
                long totalSize = 0L;
                for (final TrashItem trashItem : items) {
                    totalSize += trashItem.size;
                    // Progress is posted before each item is cleaned, so 4 items report 0, 25, 50
                    // and 75 and never 100; an empty list skips the loop and never divides by
                    // zero.
                    final int progress = index++ * 100 / size;
                    Objects.toString(trashItem.trashType);
                    AppExecutors.post(new ProgressRunnable(progressRunner, progress, 9));
                    // App trash files and regular app trash files use the clean overload with the
                    // .apk suffix; all other types use the plain overload.
                    if (trashItem.trashType == TrashType.APP_TRASH_FILE || trashItem.trashType == TrashType.APP_TRASH_REGULAR_FILE) {
                        trashItem.clean(".apk", true);
                    }
                    else {
                        trashItem.clean(true);
                    }
                }
                // totalSize is the sum of every item's recorded size, taken before and independent
                // of the clean calls.
                progressRunner.onFinished(totalSize);
            }
            case 22 -> {
                ViewAnimator.apply((View) this.target, (MediaSessionHolder) this.payload);
                ((ValueAnimator) this.extra).start();
            }
            case 23 -> {
                verifySplits();
            }
            case 24 -> {
                // Replays lifecycle callbacks on fragmentLifecycle up to the stored state: any
                // state above 0 calls onCreate with the Bundle saved under the payload key (null
                // when nothing was saved), and each higher threshold adds onStart, onResume,
                // onStop and onDestroy in order. For example, state 3 gives onCreate, onStart and
                // onResume.
                final FragmentLifecycle fragmentLifecycle = (FragmentLifecycle) this.target;
                final ColorFactory colorFactory = (ColorFactory) this.extra;
                if (colorFactory.state > 0) {
                    Bundle bundle = null;
                    final Bundle savedState = (Bundle) colorFactory.savedState;
                    if (savedState != null) {
                        bundle = savedState.getBundle((String) this.payload);
                    }
                    fragmentLifecycle.onCreate(bundle);
                }
                if (colorFactory.state >= 2) {
                    fragmentLifecycle.onStart();
                }
                if (colorFactory.state >= 3) {
                    fragmentLifecycle.onResume();
                }
                if (colorFactory.state >= 4) {
                    fragmentLifecycle.onStop();
                }
                if (colorFactory.state >= 5) {
                    fragmentLifecycle.onDestroy();
                }
            }
            case 25 -> {
                // Same lookup and routing as dispatchMessage, but the session map comes from the
                // connection's client and misses are logged through CastClient.LOG.
                final HashMap channels = ((ConnectionHolder) this.target).client.channels;
                final String namespace = (String) this.payload;
                CastSession castSession;
                synchronized (channels) {
                    castSession = (CastSession) channels.get(namespace);
                }
                if (castSession != null) {
                    castSession.onMessage((String) this.extra);
                } else {
                    CastClient.LOG.debug("Discarded message for unknown namespace '%s'", namespace);
                }
            }
            case 26 -> {
                sendBundle();
            }
            case 27 -> {
                launchSplitInstall();
            }
            case 28 -> {
                dispatchMessage();
            }
            // Builds one PrewarmRequest per target from its url, a URI made from url, host and
            // path, and its token, then sends the package name, the request list and a callback
            // stub to the bound service with transaction code 1. Nothing is sent when no service
            // is bound, and a RemoteException is dropped.
            default -> {
                final PrewarmContext prewarmContext = (PrewarmContext) this.target;
                final List<PrewarmTarget> targets = (List<PrewarmTarget>) this.payload;
                final ads_mobile_sdk.f01 prewarmCallback = (ads_mobile_sdk.f01) this.extra;
                try {
                    final PrewarmService prewarmService = (PrewarmService) prewarmContext.binder.service;
                    if (prewarmService != null) {
                        final String packageName = prewarmContext.context.getPackageName();
                        final ArrayList<PrewarmRequest> requests = new ArrayList<>();
                        for (PrewarmTarget prewarmTarget : targets) {
                            final String url = ((PrewarmItem) prewarmTarget).url;
                            final String uri = MiscUtils.buildUri(((PrewarmItem) prewarmTarget).url, ((PrewarmItem) prewarmTarget).host, ((PrewarmItem) prewarmTarget).path).toString();
                            final IBinder token = ((PrewarmItem) prewarmTarget).token;
                            requests.add(new PrewarmRequest(url, uri, token));
                        }
                        final PrewarmCallbackStub prewarmCallbackStub = new PrewarmCallbackStub(prewarmContext, prewarmCallback);
                        final BaseProxy proxy = (PrewarmProxy) prewarmService;
                        final Parcel parcel = proxy.obtainData();
                        parcel.writeString(packageName);
                        // writeTypedList writes the list size followed by each request, and the
                        // stub goes in as a strong binder so the service gets a live reference
                        // tied to prewarmContext and the callback in extra.
                        parcel.writeTypedList(requests);
                        int version = ParcelCompat.version;
                        parcel.writeStrongBinder(prewarmCallbackStub);
                        proxy.transact(parcel, 1);
                    }
                }
                catch (RemoteException ex8) {
                }
            }
        }
    }
}
