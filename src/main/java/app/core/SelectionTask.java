package app.core;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.caldevia.file.manager.R;
import com.github.dalvavel.archive.CompressLevel;
import com.github.dalvavel.archive.EnumUtil;
import com.vallenix.fileexplorer.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The selection menu's compress (case 2), run off the main thread: it asks, on the main thread, for
 * the archive's name (a single entry's name, else its folder's), format and level, then packs the
 * selection (directories with all they hold, and the files) beside it; the list shows the archive.
 * items is the whole selection.
 */
public final class SelectionTask implements Runnable {
    public static final String[] FORMATS = {"zip", "7z", "tar"};
    public final SelectionMenuListener listener;
    public final List items;
    public final List directories;
    public final List files;
    public EditText nameInput;
    public RadioGroup formatGroup;
    public RadioGroup levelGroup;
    /** Set by the dialog's OK: the archive to write and the 7-Zip switches (EnumUtil) that say how. */
    public File target;
    public String[] switches;

    public SelectionTask(SelectionMenuListener listener, List items, List directories, List files) {
        this.listener = listener;
        this.items = items;
        this.directories = directories;
        this.files = files;
    }

    @Override
    public void run() {
        MainActivity activity = this.listener.fragment.activity;
        if (this.target == null) {
            File first = new File(((FileItem) this.items.get(0)).getFilePath());
            String name = this.items.size() > 1 ? first.getParentFile().getName()
                    : this.directories.isEmpty() ? RenameDialog.getBaseName(first.getName()) : first.getName();
            activity.runOnUiThread(() -> showDialog(activity, first.getParentFile(), name));
            return;
        }
        List<File> sources = new ArrayList<>();
        for (Object item : this.directories) {
            sources.add(new File(((FileItem) item).getFilePath()));
        }
        for (Object item : this.files) {
            sources.add(new File(((FileItem) item).getFilePath()));
        }
        boolean ok;
        try {
            ArchiveSource.compress(this.target, sources, this.switches);
            ok = true;
        } catch (Exception e) {
            this.target.delete();
            ok = false;
        }
        boolean done = ok;
        activity.runOnUiThread(() -> {
            ToastUtils.show(activity, done ? this.target.getName() : activity.getString(R.string.j0), Toast.LENGTH_SHORT);
            activity.refresh(false);
        });
    }

    private void showDialog(MainActivity activity, File folder, String name) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding / 2, padding, 0);
        this.nameInput = new EditText(activity);
        this.nameInput.setSingleLine(true);
        this.nameInput.setText(name);
        form.addView(this.nameInput);
        this.formatGroup = group(form, FORMATS, 0, RadioGroup.HORIZONTAL);
        this.levelGroup = group(form, activity.getResources().getStringArray(R.array.compress_levels), CompressLevel.NORMAL.ordinal(), RadioGroup.VERTICAL);
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.menu_compress, null);
        DialogCustomViewExtKt.customView(dialog, null, form, true, false, false, false);
        dialog.negativeButton(android.R.string.cancel, null, null);
        dialog.positiveButton(android.R.string.ok, null, d -> {
            String format = FORMATS[checked(this.formatGroup)];
            String typed = this.nameInput.getText().toString().trim();
            this.target = new File(folder, (typed.isEmpty() ? name : typed) + "." + format);
            this.switches = new String[]{EnumUtil.getArchiveFormat(format),
                    EnumUtil.getCompressLevelFormEnum(CompressLevel.values()[checked(this.levelGroup)])};
            AppExecutors.execute(this);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        activity.exitSelectionMode();
    }

    private static RadioGroup group(LinearLayout form, String[] labels, int checked, int orientation) {
        RadioGroup group = new RadioGroup(form.getContext());
        group.setOrientation(orientation);
        for (String label : labels) {
            RadioButton button = new RadioButton(form.getContext());
            button.setText(label);
            group.addView(button);
        }
        ((RadioButton) group.getChildAt(checked)).setChecked(true);
        form.addView(group);
        return group;
    }

    private static int checked(RadioGroup group) {
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }
}
