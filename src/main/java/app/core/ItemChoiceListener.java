package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.MainActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Choices of a toolbar list dialog. Kind 0, the "new" dialog of a local folder (target the
 * MainMenuClickListener): 0 new folder, 1 new file, each named in a prompt and made in the
 * current page's folder, which then reloads; 2 opens the options menu. Kind 1, the view mode
 * dialog (target a ViewModeTab): 0 list, 1 grid, 2 details.
 */
public final class ItemChoiceListener implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final Object target;
    public final MaterialDialog dialog;
    public final int kind;

    public ItemChoiceListener(Object target, MaterialDialog dialog, int kind) {
        this.target = target;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(MaterialDialog materialDialog, Integer index, CharSequence text) {
        if (this.kind == 1) {
            ((ViewModeTab) this.target).setViewMode(index);
            return Unit.INSTANCE;
        }
        MainActivity activity = ((MainMenuClickListener) this.target).host.mainActivity;
        ActivityResultSink fragment = activity.getCurrentFragment();
        if (index == 2) {
            activity.openOptionsMenu();
        } else if (fragment != null) {
            promptName(activity, fragment, index == 0);
        }
        return Unit.INSTANCE;
    }

    public final void promptName(Context context, ActivityResultSink fragment, boolean folder) {
        EditText input = new EditText(context);
        input.setText(folder ? R.string.h1 : R.string.h7);
        new AlertDialog.Builder(context).setTitle(R.string.as).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (create(fragment.getPath(), input.getText().toString().trim(), folder)) {
                        fragment.reloadList();
                    } else {
                        ToastUtils.showToast(R.string.j0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Makes the folder or the empty file; false for an empty or slashed name, one that exists, or
     * a folder that cannot be written.
     */
    public static boolean create(String parent, String name, boolean folder) {
        if (parent == null || name.isEmpty() || name.contains("/")) {
            return false;
        }
        File file = new File(parent, name);
        if (file.exists()) {
            return false;
        }
        try {
            return folder ? file.mkdir() : file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
