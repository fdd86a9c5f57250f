package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import java.io.File;
import java.util.Collections;
import kotlin.jvm.functions.Function1;

/**
 * The name-or-destination dialog of the selection menu. With extractMode it asks where an archive
 * goes: the current folder (pathMode 1), a folder named after the archive (2) or a typed path
 * (3), plus the character set of the entry names; otherwise it asks for a name, starting with
 * defaultName or the file's own name. OK runs ContinuationTask case 7, Cancel ActionDispatcher
 * case 7; callback receives the result when the caller gave one. Without extractMode and a callback,
 * OK renames the file (rename), keeping its extension when extensionLocked.
 */
public class RenameDialog {
    public final Context context;
    public final boolean extractMode;
    public final File archiveFile;
    /** The path as given (a server's or drive's keeps its "//", which File drops). */
    public final String path;
    public final Object callback;
    public final MaterialDialog dialog;
    public final View contentView;
    public final EditText pathInputView;
    public final TextView currentPathLabel;
    public final TextView archivePathLabel;
    public final TextView assignPathLabel;
    public final int normalColor;
    public final int selectedColor;
    /** The destination (extract) or the typed name. */
    public String targetPath;
    public int pathMode = 1;
    public String name = "UTF-8";
    /** The name's extension may not be changed. */
    public boolean extensionLocked;
    public boolean running;
    public boolean closed;
    public boolean dismissed;
    public boolean handled;
    /** OK is off until the input is valid again. */
    public boolean pending;

    public RenameDialog(Context context, boolean extractMode, String path, String defaultName, Object callback) {
        this.context = context;
        this.extractMode = extractMode;
        this.archiveFile = new File(path);
        this.path = path;
        this.callback = callback;
        this.normalColor = Color.GRAY;
        this.selectedColor = Color.rgb(0x21, 0x96, 0xF3);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding / 2, padding, 0);
        this.contentView = form;
        PathModeClickListener modeListener = new PathModeClickListener(this, form);
        File folder = this.archiveFile.getAbsoluteFile().getParentFile();
        String folderPath = folder != null ? folder.getPath() : "/";
        this.currentPathLabel = addLabel(form, R.id.radio_current_path, folderPath, modeListener);
        this.archivePathLabel = addLabel(form, R.id.radio_archive_path, folderPath + "/" + FileSizeFormatter.toFolderName(getBaseName(this.archiveFile.getName())), modeListener);
        this.assignPathLabel = addLabel(form, R.id.radio_assign_path, context.getString(R.string.alr), modeListener);
        this.pathInputView = new EditText(context);
        this.pathInputView.setSingleLine(true);
        form.addView(this.pathInputView);
        Button charsetButton = new Button(context);
        charsetButton.setId(R.id.btn_charset);
        charsetButton.setText(this.name);
        charsetButton.setOnClickListener(modeListener);
        form.addView(charsetButton);
        if (extractMode) {
            this.targetPath = folderPath;
            this.pathInputView.setText("/sdcard/");
            this.pathInputView.setVisibility(View.GONE);
            this.currentPathLabel.setTextColor(this.selectedColor);
        } else {
            this.currentPathLabel.setVisibility(View.GONE);
            this.archivePathLabel.setVisibility(View.GONE);
            this.assignPathLabel.setVisibility(View.GONE);
            charsetButton.setVisibility(View.GONE);
            this.targetPath = defaultName != null ? defaultName : this.archiveFile.getName();
            this.pathInputView.setText(this.targetPath);
            this.pathMode = 3;
        }
        MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(materialDialog, null, form, true, false, false, false);
        if (!extractMode) {
            materialDialog.title(R.string.b2, null);
        }
        materialDialog.positiveButton(android.R.string.ok, null, extractMode || callback != null ? new ContinuationTask(7, this, form) : d -> {
            rename();
            return kotlin.Unit.INSTANCE;
        });
        materialDialog.negativeButton(android.R.string.cancel, null, (Function1) new ActionDispatcher(this, 7));
        materialDialog.noAutoDismiss();
        materialDialog.setOnDismissListener(new DismissListener(this, 3));
        this.dialog = materialDialog;
    }

    private TextView addLabel(LinearLayout form, int id, String text, View.OnClickListener listener) {
        TextView label = new TextView(this.context);
        label.setId(id);
        label.setText(text);
        label.setTextColor(this.normalColor);
        int padding = (int) (8 * this.context.getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        label.setOnClickListener(listener);
        form.addView(label);
        return label;
    }

    /** True when OK may run: a typed path (pathMode 3) must be a valid absolute path; a name must not be blank. */
    public boolean isValid() {
        String text = this.pathInputView.getText().toString().trim();
        if (!this.extractMode) {
            return text.length() > 0;
        }
        return this.pathMode != 3 || FileSizeFormatter.isValidPath(text);
    }

    /**
     * Gives the file the typed name in its folder (a locked extension is put back when the name
     * lost it) and lists the main window's folder again; a blank or taken name is refused. A server's
     * or drive's entry is renamed by RenameTask through its source, off the main thread.
     */
    public boolean rename() {
        String newName = this.pathInputView.getText().toString().trim();
        String oldName = this.archiveFile.getName();
        String extension = oldName.substring(getBaseName(oldName).length());
        if (this.extensionLocked && !newName.endsWith(extension)) {
            newName = newName + extension;
        }
        File target = new File(this.archiveFile.getParentFile(), newName);
        if (newName.isEmpty() || (this.extensionLocked && newName.length() == extension.length()) || newName.contains("/") || target.exists()) {
            ToastUtils.showToast(App.instance, this.context.getString(target.exists() ? R.string.a19 : R.string.yh), Toast.LENGTH_SHORT);
            return false;
        }
        if (!PathUtils.isLocalPath(this.path)) {
            DataBuffer item = new DataBuffer(this.path);
            item.putExtra(newName, "item_rename_new_name");
            RenameTask task = new RenameTask();
            task.mode = 1;
            task.items = Collections.singletonList(item);
            task.activity = MainActivity.instance;
            task.callback = (Runnable) () -> {
                if (task.status.code != 0) {
                    ToastUtils.showToast(App.instance, this.context.getString(R.string.j0), Toast.LENGTH_SHORT);
                }
            };
            task.execute(true);
            this.dialog.dismiss();
            return true;
        }
        if (!this.archiveFile.renameTo(target)) {
            ToastUtils.showToast(App.instance, this.context.getString(R.string.j0), Toast.LENGTH_SHORT);
            return false;
        }
        this.dialog.dismiss();
        if (com.vallenix.fileexplorer.MainActivity.instance != null) {
            com.vallenix.fileexplorer.MainActivity.instance.refresh(false);
        }
        return true;
    }

    /** name without its last extension ("a.tar.gz" gives "a.tar"). */
    public static String getBaseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
