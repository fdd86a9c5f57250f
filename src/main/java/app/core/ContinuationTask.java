/*
 * Bundles many small callbacks into one Function1: the opcode set at construction picks a branch
 * in invoke, and arg1, arg2 and the invoke argument supply that branch's data. Some branches
 * handle dialog buttons and receive a MaterialDialog, some run Room database steps on a
 * SQLiteConnection, one reacts to text changes, one to a MotionEvent and one to a cancellation
 * Throwable. Fields are final, so an instance always runs the same branch with the same data. Most
 * branches return Unit.INSTANCE; opcodes 5, 9 and 23 return what their query or DAO call produces.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceDialogActivity;
import com.vallenix.fileexplorer.page.FileChecksumViewPage;
import com.vallenix.fileprovider.impl.local.adbshell.ShellState;
import com.vallenix.fileprovider.impl.local.adbshell.ShellTask;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.github.solvolix.data.dao.BookmarkDao_Impl;
import com.github.solvolix.data.dao.ReplaceRuleDao_Impl;
import com.github.solvolix.data.entities.Bookmark;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContinuationTask implements Function1 {
    /**
     * Selects the switch branch in invoke; values above 28 or below 0 fall to the default chapter
     * insert.
     */
    public final int opcode;
    /**
     * Meaning depends on opcode; each branch casts it to the type it expects, so a mismatched pair
     * fails with ClassCastException at invoke time.
     */
    public final Object arg1;
    public final Object arg2;

    /**
     * Always builds opcode 13, the input-length watcher, keeping only the dialog and maxLength.
     */
    public ContinuationTask(MaterialDialog dialog, Integer maxLength, Function2 action) {
        this.opcode = 13;
        this.arg1 = dialog;
        this.arg2 = maxLength;
    }
    @Override
    public final Object invoke(Object input) {
        try {
            int op = opcode;
            // Shared fallback for null text and URLs and the starting value of the checksum
            // algorithm list.
            String empty = "";

            switch (op) {
                case 0: {
                    final Context context = (AceDialogActivity) arg1;
                    final String zipPath = (String) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;
                    int i = AceDialogActivity.launchCount;

                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Slashes are left unencoded so the path keeps its segments once parsed back
                    // into a Uri.
                    String encoded = Uri.encode(PathUtils.normalizePath(zipPath), "/");
                    intent.setData(Uri.parse(encoded));
                    context.startActivity(intent);

                    return Unit.INSTANCE;
                }
                case 1: {
                    FolderDao dao = (FolderDao) arg1;
                    ArrayList folders = (ArrayList) arg2;
                    SQLiteConnection c = (SQLiteConnection) input;
                    dao.dao.insert(c, folders);

                    return Unit.INSTANCE;
                }
                case 2: {
                    MaterialDialog dialog = (MaterialDialog) arg1;
                    ShellTask task = (ShellTask) arg2;
                    MaterialDialog dismissDialog = (MaterialDialog) input;

                    dialog.dismiss();
                    ShellState.current = new ClickHandler(task, 4);
                    AppExecutors.execute(new BackgroundTask(5));

                    return Unit.INSTANCE;
                }
                case 3: {
                    PackageDao dao = (PackageDao) arg1;
                    PackageEntry[] packages = (PackageEntry[]) arg2;
                    SQLiteConnection c = (SQLiteConnection) input;
                    dao.dao.insert(c, packages);

                    return Unit.INSTANCE;
                }
                case 4: {
                    PackageDao dao = (PackageDao) arg1;
                    PackageEntry pkg = (PackageEntry) arg2;
                    SQLiteConnection c = (SQLiteConnection) input;
                    dao.dao.insert(c, pkg);

                    return Unit.INSTANCE;
                }
                case 5: {
                    List paths = (List) arg1;
                    String sql = (String) arg2;
                    SQLiteConnection c = (SQLiteConnection) input;

                    SQLiteStatement st = c.prepare(sql);
                    try {
                        // SQLite parameter indexes start at 1, so the n-th path fills the n-th
                        // placeholder; the number of paths must match the placeholders in sql.
                        int idx = 1;
                        for (Object o : paths) {
                            String p = (String) o;
                            st.bindText(idx++, p);
                        }

                        // Throws if the query does not select this column, before any row is read.
                        int colPackage = SQLiteStatementUtil.getColumnIndexOrThrow(st, "packageName");
                        int colLabel = SQLiteStatementUtil.getColumnIndexOrThrow(st, "label");
                        int colTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(st, "timestamp");

                        // Stays empty and is still returned when no row matches.
                        ArrayList result = new ArrayList();
                        while (st.step()) {
                            String pkgName = st.getText(colPackage);
                            String label = st.getText(colLabel);
                            long time = st.getLong(colTimestamp);
                            result.add(new PackageEntry(pkgName, label, time));
                        }
                        return result;
                    } finally {
                        // Runs on both the normal return and an exception, so the statement is
                        // released either way.
                        st.close();
                    }
                }
                case 6: {
                    final Activity activity = (Activity) arg1;
                    final String path = (String) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;

                    String name = PathUtils.toFileName(path);
                    FileOpener.open(activity, PathUtils.toUri(path), null);
                    ToastUtils.showToast(R.string.hx, activity, Toast.LENGTH_SHORT);

                    return Unit.INSTANCE;
                }
                case 7: {
                    RenameDialog dialog = (RenameDialog) arg1;
                    View input7 = (View) arg2;
                    MaterialDialog builder = (MaterialDialog) input;

                    Context ctx = dialog.context;
                    // running blocks a second submission while one rename is in progress, and
                    // closed blocks work after the dialog is gone.
                    if (!dialog.running && !dialog.closed) {
                        // Only mode 3 reads and checks the typed path. Other modes use
                        // dialog.targetPath as it already is.
                        if (dialog.pathMode == 3) {
                            String name = dialog.pathInputView.getText().toString().trim();
                            // targetPath takes the trimmed text before it is checked, so a
                            // rejected entry still replaces the previous value.
                            dialog.targetPath = name;
                            if (name.length() < 1) {
                                CharSequence msg = ctx.getText(R.string.yq);
                                ToastUtils.showToast(App.instance, msg, Toast.LENGTH_SHORT);
                                // An empty entry is reset to a default starting path so the user
                                // can retype from there.
                                dialog.pathInputView.setText("/sdcard/");
                                return Unit.INSTANCE;
                            }
                            if (!FileSizeFormatter.isValidPath(dialog.targetPath)) {
                                ToastUtils.showToast(App.instance, ctx.getString(R.string.yh), Toast.LENGTH_SHORT);
                                return Unit.INSTANCE;
                            }
                        }
                        String newPath = dialog.targetPath;
                        int mode = dialog.pathMode;

                        // Set and the positive button disabled before showInput, so repeated taps
                        // during the input step hit the guard above.
                        dialog.running = true;
                        MaterialDialog alertBuilder = dialog.dialog;
                        ToastUtils.setButtonEnabled(alertBuilder, WhichButton.POSITIVE, false);
                        InputDialogs.showInput(ctx, newPath, new RenameTask(mode, 0, dialog, newPath, input7), new BackgroundTask2(dialog, 16));
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    RuleEditorHolder editor = (RuleEditorHolder) arg1;
                    Context ctx = (Context) arg2;
                    MaterialDialog builder = (MaterialDialog) input;

                    CompoundButton regexCheck = editor.regexCheck;
                    CompoundButton anonCheck = editor.anonymousCheck;
                    EditText searchInput = editor.searchInput;

                    // Requires either search text or the anonymous option; with both missing
                    // nothing is saved.
                    if (CommonUtils.isEmpty(searchInput.getText().toString()) && !anonCheck.isChecked()) {
                        ToastUtils.showToast(ctx, ctx.getText(R.string.alj), Toast.LENGTH_LONG);
                        return Unit.INSTANCE;
                    }

                    String searchPath = searchInput.getText().toString().trim();
                    String replacePath = editor.replaceInput.getText().toString();
                    if (anonCheck.isChecked()) {
                        searchPath = "~ANONYMOUS";
                        replacePath = "~ANONYMOUS";
                    }
                    String search = PathUtils.normalizeName(searchPath);
                    String replacement = PathUtils.normalizeName(replacePath);

                    String parent = PathUtils.getParentPath(editor.path);
                    String newPath = parent;
                    // An empty normalized search leaves the parent path unchanged instead of
                    // replacing tokens.
                    if (search.length() != 0) {
                        newPath = PathUtils.replaceTokens(parent, search, replacement);
                    }

                    // Settings are written only in regex mode or when the resulting path looks
                    // like an image, audio, video, document or archive file.
                    boolean shouldUpdate = regexCheck.isChecked()
                            || PathUtils.isImageFile(newPath) || PathUtils.isAudioFile(newPath)
                            || PathUtils.isVideoFile(newPath) || PathUtils.isDocumentFile(newPath)
                            || PathUtils.isArchiveFile(newPath);

                    if (shouldUpdate) {
                        AppSettings settings = AppSettings.getInstance();
                        String key = editor.path;
                        // A stored custom name wins; otherwise the display name is derived from
                        // the new path.
                        String customName = AppSettings.getCustomName(key);
                        if (customName == null) {
                            customName = PathUtils.toDisplayName(newPath);
                        }
                        settings.setFlag(key, true);

                        // Regex and anonymous rules store the replaced path; a plain rule stores
                        // the original parent path.
                        if (regexCheck.isChecked() || anonCheck.isChecked()) {
                            settings.save(newPath, customName, false);
                        } else {
                            settings.save(parent, customName, false);
                        }
                    }

                    RuleSaveCallback callback = editor.callback;
                    if (callback != null) {
                        // Receives the normalized strings, so in anonymous mode both are the
                        // normalized form of ~ANONYMOUS.
                        callback.onSave(search, replacement, anonCheck.isChecked(), editor.path);
                    }

                    return Unit.INSTANCE;
                }
                case 9: {
                    return BookmarkDao_Impl.applyBookmark((BookmarkDao_Impl) arg1, (Bookmark) arg2, (SQLiteConnection) input);
                }
                case 10: {
                    HistoryDao dao = (HistoryDao) arg1;
                    HistoryEntity entity = (HistoryEntity) arg2;
                    SQLiteConnection c = (SQLiteConnection) input;
                    dao.dao.insert(c, entity);

                    return Unit.INSTANCE;
                }
                case 11: {
                    final ChecksumSaveTask task = (ChecksumSaveTask) arg1;
                    FileChecksumViewPage page = (FileChecksumViewPage) arg2;
                    MaterialDialog builder = (MaterialDialog) input;

                    Context ctx = page.context;
                    String filePath = page.filePath;
                    File parentDir = new File(filePath).getParentFile();
                    // The checksum file sits beside the source file, named after it with .checksum
                    // added.
                    String output = StringJoinUtils.withSuffix(PathUtils.toFileName(filePath), ".checksum");

                    PrintWriter writer = null;
                    String algoList = empty;
                    try {
                        writer = new PrintWriter(new FileOutputStream(new File(parentDir, output)));
                        String header = ctx.getString(R.string.adz);
                        // Header line with the file path, followed by one line for each hash the
                        // page has computed, in the order MD5, SHA-1, SHA-256.
                        writer.println(header + filePath);

                        String md5 = page.md5;
                        if (md5 != null) {
                            writer.println("MD5: " + md5);
                            // algoList grows with each written hash; with only MD5 and SHA-256
                            // present it ends as "MD5,SHA-256,".
                            algoList = empty + "MD5,";
                        }
                        String sha1 = page.sha1;
                        if (sha1 != null) {
                            writer.println("SHA-1: " + sha1);
                            algoList = algoList + "SHA-1,";
                        }
                        String sha256 = page.sha256;
                        if (sha256 != null) {
                            writer.println("SHA-256: " + sha256);
                            algoList = algoList + "SHA-256,";
                        }
                    } catch (Exception e) {
                        Exception ex = e;
                        ex.printStackTrace();
                        CharSequence msg = ctx.getText(R.string.aff);
                        String errMsg = ex.getMessage();
                        ToastUtils.showToast(ctx, msg + ". " + errMsg, Toast.LENGTH_LONG);
                        // saved is set on failure as well as success, so callers see the attempt
                        // as finished either way.
                        task.saved = true;
                        return Unit.INSTANCE;
                    } finally {
                        // Closes the writer on success and on failure; writer may still be null if
                        // opening the stream threw.
                        FileSizeFormatter.closeQuietly(writer);
                    }

                    if (kotlin.text.StringsKt.endsWith(algoList, ",", false)) {
                        // The list only ends in a comma when at least one hash was written; with
                        // none it stays empty and is shown as is.
                        algoList = StringHelpers.sliceRange(1, 0, algoList);
                    }
                    ToastUtils.showToast(ctx, ctx.getString(R.string.y8, algoList, output), Toast.LENGTH_LONG);
                    task.saved = true;

                    return Unit.INSTANCE;
                }
                case 12: {
                    Function2 action = (Function2) arg1;
                    MaterialDialog dialog = (MaterialDialog) arg2;
                    MaterialDialog wrapper = (MaterialDialog) input;

                    Editable text = DialogInputExtKt.getInputField(dialog).getText();
                    // A null Editable is passed as the empty string, so action never receives null
                    // text.
                    action.invoke(dialog, (text == null) ? empty : text);

                    return Unit.INSTANCE;
                }
                case 13: {
                    MaterialDialog dialog = (MaterialDialog) arg1;
                    Integer maxLength = (Integer) arg2;
                    CharSequence closeEvent = (CharSequence) input;

                    // Called with the current input text; the positive button is enabled only
                    // while at least one character is present.
                    boolean notEmpty = closeEvent.length() > 0;
                    ToastUtils.setButtonEnabled(dialog, WhichButton.POSITIVE, notEmpty);

                    // The counter error is refreshed only when a maximum length was configured.
                    if (maxLength != null) {
                        AppUtils3.updateCounterError(dialog);
                    }

                    return Unit.INSTANCE;
                }
                case 14: {
                    EditText editText = (EditText) arg1;
                    CharSequence text = (CharSequence) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;

                    // Moves the caret to the end of the given text, which must not be longer than
                    // the field's content.
                    editText.setSelection(text.length());

                    return Unit.INSTANCE;
                }
                case 15: {
                    SelectionItem item = (SelectionItem) arg1;
                    CheckBox checkBox = (CheckBox) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;

                    ArrayList selected = new ArrayList();
                    // Wrapped in a one-item list so the same bulk selection call serves a single
                    // checkbox.
                    selected.add(item.target);
                    SelectionController.setSelected(selected, checkBox.isChecked());

                    return Unit.INSTANCE;
                }
                case 16: {
                    SelectionMenuListener listener = (SelectionMenuListener) arg1;
                    List selection = (List) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;

                    MainActivity activity = listener.fragment.activity;
                    ArrayList uris = new ArrayList();
                    Iterator iter = selection.iterator();
                    while (iter.hasNext()) {
                        FileItem fileItem = (FileItem) iter.next();
                        String itemPath = fileItem.getPath();
                        // Remote items are opened one at a time, while local ones are collected
                        // and shown together in a single actions view.
                        if (PathUtils.isRemotePath(itemPath)) {
                            activity.openFile(fileItem.getPath(), fileItem.getPath());
                        } else {
                            uris.add(fileItem.getPath());
                        }
                    }
                    // Skipped when every selected item was remote or the selection was empty.
                    if (uris.size() > 0) {
                        FileActions.showFileActions(activity, uris);
                    }

                    return Unit.INSTANCE;
                }
                case 17: {
                    DelayedHolder holder = (DelayedHolder) arg1;
                    Runnable runnable = (Runnable) arg2;
                    // The cause is not inspected; any completion through this hook removes the
                    // pending runnable.
                    Throwable cause = (Throwable) input;

                    holder.handler.removeCallbacks(runnable);

                    return Unit.INSTANCE;
                }
                case 18: {
                    Function1 cb = (Function1) arg1;
                    MaterialDialog dialog = (MaterialDialog) arg2;
                    MaterialDialog wrapper = (MaterialDialog) input;

                    cb.invoke(dialog);
                    return Unit.INSTANCE;
                }
                case 19: {
                    ImageActivityCallback holder = (ImageActivityCallback) arg1;
                    GalleryItem item = (GalleryItem) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;

                    // A null holder skips the background work.
                    if (holder != null) {
                        new BackgroundTask3(1, holder, item).start();
                    }
                    return Unit.INSTANCE;
                }
                case 20: {
                    MultiRoleHolder holder = (MultiRoleHolder) arg1;
                    Activity activity = (Activity) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;

                    EditText urlInput = (EditText) holder.second;
                    // The second input is optional: it is checked only when not empty.
                    if (CommonUtils.isNotEmpty(urlInput.getText()) && !FileSizeFormatter.isValidInput(urlInput.getText().toString())) {
                        String msg = activity.getString(R.string.yl);
                        ToastUtils.showToast(activity, msg, Toast.LENGTH_SHORT);
                        return Unit.INSTANCE;
                    }

                    String name = ((EditText) holder.first).getText().toString().trim();
                    boolean valid = CommonUtils.isNotEmpty(name)
                            && (name.toLowerCase().startsWith("ftp://")
                            || name.toLowerCase().startsWith("ftps://")
                            || name.toLowerCase().startsWith("sftp://")
                            || name.toLowerCase().startsWith("http://")
                            || name.toLowerCase().startsWith("https://"));

                    if (!valid) {
                        // The error toast is shown through the Activity held in holder.third, not
                        // the activity passed as arg2.
                        ToastUtils.showToast(R.string.ala, (Activity) holder.third, Toast.LENGTH_SHORT);
                    }

                    // The dialog stays open on invalid input so the user can correct it.
                    if (valid) {
                        dialog.dismiss();
                        ServerConnector.connect(activity, name, null, urlInput.getText().toString());
                    }

                    return Unit.INSTANCE;
                }
                case 21: {
                    MetadataBuilder builder = (MetadataBuilder) arg1;
                    EditText pathInput = (EditText) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;

                    Context ctx = (Context) builder.context;
                    EditText nameInput = (EditText) ((View) builder.rootView).findViewById(R.id.input_name);
                    String path = pathInput.getText().toString();
                    String name = nameInput.getText().toString();
                    boolean hasPath = (path == null || path.equals(empty)) ? false : true;
                    boolean hasName = (name == null || name.equals(empty)) ? false : true;

                    // Checks run in order path, name, name validity, then location; the first
                    // failure shows its toast and stops.
                    if (!hasPath) {
                        ToastUtils.showToast(R.string.ala, ctx, Toast.LENGTH_SHORT);
                        return Unit.INSTANCE;
                    }
                    if (!hasName) {
                        ToastUtils.showToast(R.string.ze, ctx, Toast.LENGTH_SHORT);
                        return Unit.INSTANCE;
                    }
                    if (!CoroutineRunner.isValidName(name)) {
                        ToastUtils.showToast(ctx, ctx.getString(R.string.yl), Toast.LENGTH_LONG);
                        return Unit.INSTANCE;
                    }

                    try {
                        File dir = new File(path);
                        LinkedList cachedPaths = PathUtils.cachedPaths;

                        // Paths inside the app's private data directory are rejected
                        boolean isDataDir = true;
                        try {
                            String dirCanon = dir.getCanonicalPath();
                            File filesDir = ctx.getFilesDir();
                            // The parent of getFilesDir is the app's own data directory; any
                            // canonical path under it matches the prefix test.
                            File parent = filesDir.getParentFile();
                            String parentCanon = parent.getCanonicalPath();
                            isDataDir = dirCanon.startsWith(parentCanon);
                        } catch (IOException ex) {
                            // ignore
                        }
                        if (isDataDir) {
                            String msg = ctx.getString(R.string.y6, name);
                            ToastUtils.showToast(ctx, msg, Toast.LENGTH_LONG);
                            return Unit.INSTANCE;
                        }

                        BookmarkManager.createBookmark(name, PathUtils.buildBookmarkPath(path));
                        String okMsg = ctx.getString(R.string.y4, name);
                        ToastUtils.showToast(ctx, okMsg, Toast.LENGTH_LONG);

                    } catch (Exception e) {
                        Exception ex = e;
                        ex.printStackTrace();
                        String msg = ctx.getString(R.string.y6, name) + " " + ex.getMessage();
                        ToastUtils.showToast(ctx, msg, Toast.LENGTH_LONG);
                    }

                    return Unit.INSTANCE;
                }
                case 22: {
                    RoomIdQuery query = (RoomIdQuery) arg1;
                    androidx.work.impl.model.Preference entry = (androidx.work.impl.model.Preference) arg2;
                    SQLiteConnection c = (SQLiteConnection) input;
                    query.idCache.insert(c, entry);
                    return Unit.INSTANCE;
                }
                case 23: {
                    Object ids = arg1;
                    String idKey = (String) arg2;
                    SQLiteConnection c = (SQLiteConnection) input;
                    // arg1 must be a long array of ids; arg2 is passed as the key argument of the
                    // query.
                    return ReplaceRuleDao_Impl.findByIdsImpl(idKey, (long[]) ids, c);
                }
                case 24: {
                    TagDao dao = (TagDao) arg1;
                    TagEntity tag = (TagEntity) arg2;
                    SQLiteConnection c = (SQLiteConnection) input;
                    dao.dao.insert(c, tag);

                    return Unit.INSTANCE;
                }
                case 25: {
                    AnimatedView view = (AnimatedView) arg1;
                    TouchState state = (TouchState) arg2;
                    MotionEvent event = (MotionEvent) input;

                    ViewConfiguration config = ViewConfiguration.get(view.getContext());
                    int touchSlop = config.getScaledTouchSlop();

                    // A long click fires only when both horizontal and vertical movement stay
                    // under the touch slop, so a drag does not trigger it.
                    float dx = TouchMath.horizontalOffset(state.position);
                    float slop = touchSlop;

                    if (dx < slop && TouchMath.verticalOffset(state.position) < slop) {
                        boolean handled;
                        if (view.isLongClickable()) {
                            view.performLongClick();
                            handled = true;
                        } else {
                            handled = false;
                        }
                        // Records whether performLongClick was called; when movement exceeded the
                        // slop, handled keeps its earlier value.
                        state.handled = handled;
                    }

                    return Unit.INSTANCE;
                }
                case 26: {
                    VariantHolder2 holder = (VariantHolder2) arg1;
                    ItemBridge bridge = (ItemBridge) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;

                    // The callback keeps both holder and dialog so the outcome of authentication
                    // can act on them.
                    bridge.authenticate(new AuthCallback(holder, dialog));
                    return Unit.INSTANCE;
                }
                case 27: {
                    Context ctx = (Context) arg1;
                    String url = (String) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;

                    String displayUrl = empty;
                    if (url != null) {
                        displayUrl = url;
                    }
                    // Long texts keep their first and last 100 characters
                    if (displayUrl.length() > 200) {
                        // For a 250-character URL, cutLen is 150 and the prefix is characters 0 to
                        // 99 followed by "...".
                        int cutLen = displayUrl.length() - 100;
                        StringBuilder prefix = new StringBuilder().append(displayUrl.substring(0, 100)).append("...");
                        displayUrl = StringHelpers.truncateWith(displayUrl, cutLen, prefix);
                    }
                    // The full url, not the shortened text, is passed to the choice callback
                    // below.
                    dialog.message(null, displayUrl, null);

                    List options = Arrays.asList(ctx.getString(R.string.b5), ctx.getString(R.string.ba));
                    // Two options, with -1 meaning nothing is preselected.
                    WorkScheduler.showChoiceDialog(dialog, null, options, -1, false, new DialogCallback(ctx, url, dialog, 4));
                    return Unit.INSTANCE;
                }
                case 28: {
                    ItemLongClickListener listener = (ItemLongClickListener) arg1;
                    String url = (String) arg2;
                    MaterialDialog dialog = (MaterialDialog) input;

                    // Same as opcode 27, but the context comes from the listener's target and the
                    // listener itself goes to the callback.
                    Context ctx = (Context) ((PageType) listener.target).context;
                    String displayUrl = empty;
                    if (url != null) {
                        displayUrl = url;
                    }
                    // URLs over 200 characters are shortened with the same 100-character prefix
                    // rule as opcode 27.
                    if (displayUrl.length() > 200) {
                        int cutLen = displayUrl.length() - 100;
                        StringBuilder prefix = new StringBuilder().append(displayUrl.substring(0, 100)).append("...");
                        displayUrl = StringHelpers.truncateWith(displayUrl, cutLen, prefix);
                    }
                    dialog.message(null, displayUrl, null);

                    List options = Arrays.asList(ctx.getString(R.string.b5), ctx.getString(R.string.ba));
                    WorkScheduler.showChoiceDialog(dialog, null, options, -1, false, new DialogCallback(listener, url, dialog, 5));
                    return Unit.INSTANCE;
                }
                default: {
                    ChapterDao dao = (ChapterDao) arg1;
                    com.github.solvolix.data.entities.BookChapter chapter = (com.github.solvolix.data.entities.BookChapter) arg2;
                    SQLiteConnection c = (SQLiteConnection) input;
                    dao.dao.insert(c, chapter);

                    return Unit.INSTANCE;
                }
            }

        } catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown unchanged even though invoke
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Note the argument order: the string goes to arg2 and the object to arg1.
     */
    public ContinuationTask(int opcode, String str, Object obj) {
        this.opcode = opcode;
        this.arg2 = str;
        this.arg1 = obj;
    }

    public ContinuationTask(int opcode, Object obj1, Object obj2) {
        this.opcode = opcode;
        this.arg1 = obj1;
        this.arg2 = obj2;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
