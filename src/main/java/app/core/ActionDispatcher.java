/*
 * Packs many small callbacks into one Kotlin one-argument function. A target object and an integer
 * kind are fixed at construction, and invoke switches on the kind to run a single action against
 * that target. The actions include player repeat settings, returning a picked content URI,
 * launching an app, loading images, refreshing book lists and a full batch-rename flow. The
 * batch-rename flow builds new names, refuses to run on any name clash, and then starts a rename
 * task behind a progress dialog. Kinds 0 to 27 each have a case, and any other value runs the
 * image-option case.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceContentSelectActivity;
import com.vallenix.fileexplorer.feature.activity.AdbGuideActivity;
import com.vallenix.fileexplorer.feature.image.ImageOptionSelector;
import com.vallenix.fileexplorer.page.FileChecksumViewPage;
import com.vallenix.fileexplorer.ui.view.AceCornerImageView;
import com.vallenix.fileprovider.impl.local.adbshell.AdbShellHelper;
import com.github.solvolix.ui.book.read.BaseReadBookActivity;
import com.github.solvolix.ui.book.toc.BookmarkFragment;
import com.github.solvolix.ui.book.toc.ChapterListFragment;
import com.caldevia.file.manager.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of several unrelated actions, chosen by kind. target, and arg where used, are cast to
 * the types that case expects, so a kind paired with the wrong target throws ClassCastException.
 * Every case returns Unit.INSTANCE except case 0, which returns a string.
 */
public final class ActionDispatcher implements Function1 {
    /**
     * Chooses the branch in invoke. It never changes after construction, so one instance always
     * performs the same action.
     */
    public final int kind;
    /**
     * The object the chosen case works on. Its required runtime type depends entirely on kind.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Copies both fields into locals and dispatches on kind. Many cases ignore arg. Cases 3, 12,
     * 13, 18 and 26 use it only through getClass, so a null arg throws NullPointerException there
     * even though its value is never read.
     */
    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                // An element that is the collection itself is rendered as the fixed text rather
                // than through its own string form. Any other element, including null, goes
                // through String.valueOf, so null becomes "null".
                return arg == ((kotlin.collections.AbstractCollection) target) ? "(this Collection)" : String.valueOf(arg);
            case 1:
                PlayerButtonClickHandler clickHandler2 = (PlayerButtonClickHandler) target;
                Integer num = (Integer) arg;
                int intValue = num.intValue();
                AceAudioPlayerActivity aceAudioPlayerActivity = clickHandler2.activity;
                // Stores the chosen repeat mode on the activity. Mode 3 sets currentDuration to 1
                // and every other mode sets it to 0; for example, arg 1 gives 0.
                aceAudioPlayerActivity.repeatMode = intValue;
                if (intValue == 3) {
                    aceAudioPlayerActivity.currentDuration = 1;
                } else {
                    aceAudioPlayerActivity.currentDuration = 0;
                }
                MusicPlayer audioPlayer2 = aceAudioPlayerActivity.audioPlayer;
                // Without a player, only the activity fields and the order icon are updated.
                if (audioPlayer2 != null) {
                    audioPlayer2.applyCurrentDuration(aceAudioPlayerActivity.currentDuration);
                    aceAudioPlayerActivity.audioPlayer.applyRepeatMode(aceAudioPlayerActivity.repeatMode);
                }
                aceAudioPlayerActivity.updatePlayOrderIcon();
                return unit;
            case 2:
                AceContentSelectActivity aceContentSelectActivity = (AceContentSelectActivity) target;
                ContentSelectPanel contentSelectPanel = aceContentSelectActivity.selectPanel;
                String path = contentSelectPanel.path;
                // A local path becomes a file URI built from a File. Anything else is parsed as a
                // URI string unchanged.
                Uri fromFile = PathUtils.isLocalPath(path) ? Uri.fromFile(new File(path)) : Uri.parse(path);
                // The result intent has no action and carries only the data URI. It is set as
                // RESULT_OK before the picker activity finishes.
                Intent intent = new Intent((String) null, fromFile);
                aceContentSelectActivity.setResult(Activity.RESULT_OK, intent);
                aceContentSelectActivity.finish();
                return unit;
            case 3:
                AdbShellHelper adbShellHelper = (AdbShellHelper) target;
                ((MaterialDialog) arg).getClass();
                int defaultValue = AdbGuideActivity.DEFAULT_VALUE;
                Context context = adbShellHelper.context;
                context.getClass();
                // Opens the ADB guide screen using the helper's stored context.
                context.startActivity(new Intent(context, AdbGuideActivity.class));
                return unit;
            case 4:
                ImageView imageView = (ImageView) target;
                Drawable drawable = (Drawable) arg;
                Context viewContext = imageView.getContext();
                // Skip loading when the hosting activity is already destroyed
                while (true) {
                    // Walks down through ContextWrapper layers until it reaches an Activity. A
                    // context that is not a wrapper ends the walk, and the image is then loaded
                    // anyway.
                    if (!(viewContext instanceof ContextWrapper)) {
                        break;
                    } else if (viewContext instanceof Activity) {
                        if (((Activity) viewContext).isDestroyed()) {
                            return unit;
                        }
                        break;
                    } else {
                        viewContext = ((ContextWrapper) viewContext).getBaseContext();
                    }
                }
                // Glide is bound to the view itself, so the load follows that view's lifecycle.
                com.bumptech.glide.Glide.with(imageView).load(drawable).into(imageView);
                return unit;
            case 5:
                AppLaunchRequest launchRequest = (AppLaunchRequest) target;
                Activity activity = (Activity) launchRequest.activity;
                ApplicationInfo info = ((AppItem) launchRequest.app).getApplicationInfo();
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    Intent launchIntent;
                    try {
                        // First lookup of the app's launcher intent. When one is found, NEW_TASK
                        // is added so the launch opens in its own task.
                        launchIntent = packageManager.getLaunchIntentForPackage(info.packageName);
                        if (launchIntent != null) {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(info.packageName);
                            if (launchIntentForPackage != null) {
                                launchIntent = launchIntentForPackage.cloneFilter();
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else {
                                launchIntent = null;
                            }
                        }
                    } catch (Exception ignored) {
                        // Any failure while looking up the intent is treated like a missing
                        // intent, which leads to the error toast instead of a launch.
                        launchIntent = null;
                    }
                    // A found intent starts the app. Without one, the start-activity error string
                    // is toasted, and a failure of the toast itself is ignored.
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(launchIntent);
                        return unit;
                    }
                    CharSequence text = activity.getText(R.string.start_acitivity_error);
                    try {
                        ToastUtils.showText(activity, text, Toast.LENGTH_SHORT);
                        return unit;
                    } catch (Exception ignored) {
                        return unit;
                    }
                } catch (Exception e) {
                    // Catches failures from getPackageManager or startActivity. It shows the same
                    // error toast, ignoring a failing toast, and prints the stack trace.
                    CharSequence errorText = activity.getText(R.string.start_acitivity_error);
                    try {
                        ToastUtils.showText(activity, errorText, Toast.LENGTH_SHORT);
                    } catch (Exception ignored) {
                    }
                    e.printStackTrace();
                    return unit;
                }
            case 6:
                CallbackProgressDialog callbackDialog = (CallbackProgressDialog) target;
                MaterialDialog actionDialog = (MaterialDialog) arg;
                // Passes the clicked dialog on to the function stored in onAction.
                callbackDialog.onAction.invoke(actionDialog);
                return unit;
            case 7:
                RenameDialog renameDialog = (RenameDialog) target;
                renameDialog.handled = true;
                renameDialog.dialog.dismiss();
                return unit;
            case 8:
                ConfirmTask confirmTask = (ConfirmTask) target;
                confirmTask.confirm();
                return unit;
            case 9:
                ((HistoryDialogState) target).onClick((MaterialDialog) arg, -1);
                return unit;
            case 10:
                BaseReadBookActivity baseReadBookActivity = (BaseReadBookActivity) target;
                int defaultMode = BaseReadBookActivity.DEFAULT_MODE;
                // Toasts the resource text followed by " permission denial", then closes the
                // reader.
                Logger3.toast(baseReadBookActivity, baseReadBookActivity.getString(R.string.l1) + " permission denial", Toast.LENGTH_SHORT);
                baseReadBookActivity.finish();
                return unit;
            case 11:
                ManagerHub managerHub = (ManagerHub) target;
                MaterialDialog batchDialog = (MaterialDialog) arg;
                // ManagerHub holds the host activity in first, the parent path in second, the
                // rename dialog binding in third and the item list in fourth.
                Activity hostActivity = (Activity) managerHub.first;
                List items = (List) managerHub.fourth;
                String extensionText = ((BatchRenameBinding) managerHub.third).extensionInput.getText().toString();
                // A non-empty extension gets a leading dot when it lacks one, so "txt" becomes
                // ".txt" and ".txt" stays as it is. An empty field means each item keeps its own
                // extension.
                boolean hasExtension = false;
                if (extensionText != null && !"".equals(extensionText)) {
                    hasExtension = true;
                }
                String extension = extensionText;
                if (hasExtension && !extensionText.startsWith(".")) {
                    extension = ".".concat(extension);
                }
                if (((BatchRenameBinding) managerHub.third).numberingOption.isChecked()) {
                    String startText = ((BatchRenameBinding) managerHub.third).startNumberInput.getText().toString();
                    int digits;
                    int startNumber;
                    // The typed start number also sets the zero-padding width; "007" gives start 7
                    // and width 3. Text that cannot be parsed falls back to start 1 but keeps its
                    // length as the width. An empty field uses the digit count of the item total
                    // as width, so 120 items give width 3, with start 1.
                    if (startText != null && !"".equals(startText)) {
                        try {
                            startNumber = Integer.parseInt(startText);
                        } catch (Exception e) {
                            e.printStackTrace();
                            startNumber = 1;
                        }
                        digits = startText.length();
                    } else {
                        digits = String.valueOf(items.size()).length();
                        startNumber = 1;
                    }
                    String numberPrefix = ((BatchRenameBinding) managerHub.third).numberPrefixInput.getText().toString();
                    StringBuilder pattern = new StringBuilder();
                    for (int index = 0; index < digits; index++) {
                        pattern.append("0");
                    }
                    // A pattern of zeros pads numbers to the width, so "000" formats 7 as "007".
                    // Numbers wider than the pattern are printed in full.
                    NumberFormat decimalFormat = new DecimalFormat(pattern.toString());
                    boolean hasPrefix = numberPrefix != null && !"".equals(numberPrefix);
                    for (int index = 0; index < items.size(); index++) {
                        DataBuffer item = (DataBuffer) items.get(index);
                        String baseName = PathUtils.getNameWithoutExtension(item.getName());
                        String suffix = hasExtension ? extension : PathUtils.getExtension(item.getName());
                        if (suffix == null) {
                            suffix = "";
                        }
                        // The new name is the prefix, or the item's base name when no prefix is
                        // given, then the padded number, then the suffix. For example, prefix
                        // "img" with width 2 and start 1 gives the third item "img03" plus its
                        // suffix. The name is stored on the item under "item_rename_new_name".
                        item.putExtra(new StringBuilder().append(hasPrefix ? numberPrefix : baseName)
                                .append(decimalFormat.format(startNumber + index)).append(suffix).toString(), "item_rename_new_name");
                    }
                } else if (((BatchRenameBinding) managerHub.third).prefixOption.isChecked()) {
                    // Prefix mode joins the prefix (empty if none), the base name and the suffix
                    // through StringJoinUtils.appendAll. If neither option is checked, no new
                    // names are written in this call.
                    String prefixText = ((BatchRenameBinding) managerHub.third).prefixInput.getText().toString();
                    boolean hasPrefixText = prefixText != null && !"".equals(prefixText);
                    for (int index = 0; index < items.size(); index++) {
                        DataBuffer item = (DataBuffer) items.get(index);
                        String baseName = PathUtils.getNameWithoutExtension(item.getName());
                        String suffix = hasExtension ? extension : PathUtils.getExtension(item.getName());
                        if (suffix == null) {
                            suffix = "";
                        }
                        item.putExtra(StringJoinUtils.appendAll(hasPrefixText ? prefixText : "", baseName, suffix, new StringBuilder()), "item_rename_new_name");
                    }
                }
                // Builds parallel lists of current and proposed names in item order, used for the
                // clash check below.
                ArrayList<String> oldNames = new ArrayList<>();
                ArrayList<String> newNames = new ArrayList<>();
                for (DataBuffer item : (List<DataBuffer>) items) {
                    oldNames.add(item.getName());
                    newNames.add((String) item.getExtra("item_rename_new_name"));
                }
                // Abort when any new name collides with an existing name
                outer:
                for (String oldName : oldNames) {
                    // For each old name, the do-while scans every new name. Any equal pair
                    // dismisses the dialog, shows R.string.ed and returns before a task is
                    // created. An item whose proposed name equals its own current name also counts
                    // as a clash.
                    Iterator it = newNames.iterator();
                    do {
                        if (!it.hasNext()) {
                            continue outer;
                        }
                    } while (!TextUtils.equals(oldName, (String) it.next()));
                    batchDialog.dismiss();
                    ToastUtils.showMessage(R.string.ed);
                    return unit;
                }
                String parentPath = (String) managerHub.second;
                // Mode 1 rename task over all items in the parent folder. The single-file fields
                // are explicitly cleared.
                RenameTask renameTask = new RenameTask();
                renameTask.sourceFile = null;
                renameTask.targetFile = null;
                renameTask.error = null;
                renameTask.mode = 1;
                renameTask.activity = hostActivity;
                renameTask.items = items;
                renameTask.parentPath = parentPath;
                int size = items.size();
                StringBuilder nameBuilder = new StringBuilder();
                // Builds the task description from the names joined by " , ". After the fifth
                // name, if more follow, "..." is appended and the loop stops. Seven items give "a
                // , b , c , d , e , ...", while exactly five are listed in full.
                for (int index = 0; index < size; index++) {
                    nameBuilder.append(((DataBuffer) items.get(index)).getName());
                    if (index + 1 != size) {
                        nameBuilder.append(" , ");
                        if (index >= 4) {
                            nameBuilder.append("...");
                            break;
                        }
                    }
                }
                String joinedNames = nameBuilder.toString();
                TaskInfo taskInfo = renameTask.taskInfo;
                taskInfo.description = joinedNames;
                // Speed, size, count and time are all hidden in the progress display for this
                // task.
                taskInfo.showSpeed = false;
                taskInfo.showSize = false;
                taskInfo.showCount = false;
                taskInfo.showTime = false;
                // An ActionCallback of kind 1 on the same hub receives the task's completion.
                ActionCallback actionCallback = new ActionCallback(1, managerHub, null);
                renameTask.setTitle(hostActivity.getString(R.string.ec));
                renameTask.setCallback(actionCallback);
                Object lock = TaskProgressDialog.LOCK;
                String progressMessage = hostActivity.getString(R.string.adp);
                TaskProgressDialog progressDialog2 = new TaskProgressDialog(hostActivity, progressMessage, renameTask);
                // The progress dialog is made non-cancelable and shown before the task starts. The
                // batch dialog is dismissed last.
                progressDialog2.dialog.cancelable = false;
                progressDialog2.show();
                renameTask.start(true);
                batchDialog.dismiss();
                return unit;
            case 12:
                BookmarkFragment bookmarkFragment = (BookmarkFragment) target;
                ((Boolean) arg).getClass();
                kotlin.reflect.KProperty[] bookmarkProperties = BookmarkFragment.delegatedProperties;
                // Reloads the bookmark adapter's data, then refreshes the list view that shows it.
                bookmarkFragment.adapterDelegate.getValue().reload();
                bookmarkFragment.getBinding().list.refresh();
                return unit;
            case 13:
                ChapterListFragment chapterListFragment = (ChapterListFragment) target;
                ((Boolean) arg).getClass();
                kotlin.reflect.KProperty[] chapterProperties = ChapterListFragment.delegatedProperties;
                // Same reload-then-refresh order as the bookmark case, applied to the chapter
                // list.
                chapterListFragment.getChapterAdapter().reload();
                chapterListFragment.getBinding().list.refresh();
                return unit;
            case 14:
                ChoiceDialogListener choiceListener = (ChoiceDialogListener) target;
                ChoiceSetting choiceSetting = choiceListener.setting;
                // Shows the entry at selectedIndex. An index outside the entries array throws.
                choiceSetting.valueView.setText(choiceSetting.entries[choiceSetting.selectedIndex]);
                return unit;
            case 15:
                Presenter presenter = (Presenter) target;
                presenter.onConfirmed();
                return unit;
            case 16:
                ((ActionRunnable) target).run();
                return unit;
            case 17:
                AnalyzeFileViewHolder analyzeFileViewHolder = (AnalyzeFileViewHolder) target;
                Drawable iconDrawable = (Drawable) arg;
                View iconView = analyzeFileViewHolder.icon;
                AceCornerImageView aceCornerImageView = (AceCornerImageView) iconView;
                // Draws the icon at half scale with the given drawable. invalidate makes the new
                // state appear.
                aceCornerImageView.scale = 0.5f;
                aceCornerImageView.drawable = iconDrawable;
                iconView.invalidate();
                return unit;
            case 18:
                WorkerThread workerThread = (WorkerThread) target;
                ((MaterialDialog) arg).getClass();
                // Only a thread that is still alive is flagged cancelled and interrupted; a
                // finished thread is left untouched.
                if (workerThread.isAlive() && workerThread.isAlive()) {
                    workerThread.cancelled = true;
                    workerThread.interrupt();
                }
                return unit;
            case 19:
                FileChecksumViewPage fileChecksumViewPage = (FileChecksumViewPage) target;
                MaterialDialog checksumDialog = (MaterialDialog) arg;
                // Sets calculating and cancels any running checksum job before closing the dialog.
                fileChecksumViewPage.calculating = true;
                kotlinx.coroutines.Job calculation = fileChecksumViewPage.calculation;
                if (calculation != null) {
                    calculation.cancel(null);
                }
                checksumDialog.dismiss();
                return unit;
            case 20:
                ((DialogClickListener) target).onClick((MaterialDialog) arg, -1);
                return unit;
            case 21:
                PlayerSource playerSource = (PlayerSource) target;
                playerSource.sendStatusUpdate();
                return unit;
            case 22:
                MultiItemCallback multiItemCallback = (MultiItemCallback) target;
                ((SelectionMenuListener) ((ActionCallback) multiItemCallback.callback).target).fragment.navigator.openPath("encrypt://", false);
                return unit;
            case 23:
                PendingAction pendingAction = (PendingAction) target;
                MaterialDialog pendingDialog = (MaterialDialog) arg;
                // Applies the pending action before dismissing its dialog.
                pendingAction.apply();
                pendingDialog.dismiss();
                return unit;
            case 24:
                PathDialogController pathController = (PathDialogController) target;
                Context controllerContext = pathController.context;
                // Paths that cannot be reached without SAF only show R.string.p0. Otherwise a name
                // dialog opens, seeded with the R.string.h1 default, which is also stored as
                // selectedName.
                if (!StorageUtils.canAccessWithoutSaf(pathController.panel.path)) {
                    ToastUtils.showMessage(R.string.p0);
                } else {
                    String title = controllerContext.getString(R.string.as);
                    String defaultName = controllerContext.getString(R.string.h1);
                    MediaClockRenderer mediaClockRenderer = new MediaClockRenderer(controllerContext, title, defaultName);
                    pathController.selectedName = controllerContext.getString(R.string.h1);
                    // A ListenerDispatcher of kind 19 on the controller is attached before the
                    // dialog is shown.
                    mediaClockRenderer.activeClock = new ListenerDispatcher(pathController, 19);
                    mediaClockRenderer.showRetryDialog();
                }
                return unit;
            case 25:
                ManagerHub taskHub = (ManagerHub) target;
                ManagedTask task = (ManagedTask) taskHub.fourth;
                // Stops the stored task unless it is absent or already reports status 4.
                if (task != null && task.getStatus() != 4) {
                    ((ManagedTask) taskHub.fourth).stop();
                }
                return unit;
            case 26:
                BookCache bookCache = (BookCache) target;
                ((MaterialDialog) arg).getClass();
                // arg is only null-checked. The dialog that is closed is the one cached on
                // bookCache, if any.
                MaterialDialog cachedDialog = (MaterialDialog) bookCache.dialog;
                if (cachedDialog != null) {
                    cachedDialog.dismiss();
                }
                return unit;
            case 27:
                ((TaskRunnable) target).run();
                return unit;
            default:
                // Any kind without its own case lands here. It applies the option at selectedIndex
                // and then dismisses the dialog.
                ImageOptionSelector imageOptionSelector = (ImageOptionSelector) target;
                MaterialDialog optionDialog = (MaterialDialog) arg;
                optionDialog.getClass();
                imageOptionSelector.applyOption(imageOptionSelector.options[imageOptionSelector.selectedIndex]);
                optionDialog.dismiss();
                return unit;
        }
    }
}
