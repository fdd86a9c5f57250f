package app.core;

import android.app.Activity;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.utils.entity.BookmarkData;
import com.caldevia.file.manager.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The home bookmark's shortcut menu: actions[position] is 0 rename, 1 open in a new tab,
 * 2 remove the bookmark. A bookmark is the file named shortcutName in the bookmark folder.
 */
public final class ShortcutMenuCallback implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final int[] actions;
    public final Activity activity;
    public final BookmarkData bookmark;
    public final String virtualKey;

    public ShortcutMenuCallback(int[] actions, Activity activity, BookmarkData bookmark, String virtualKey) {
        this.actions = actions;
        this.activity = activity;
        this.bookmark = bookmark;
        this.virtualKey = virtualKey;
    }

    @Override
    public final Unit invoke(MaterialDialog dialog, Integer position, CharSequence text) {
        dialog.dismiss();
        File file = new File(AppPaths.bookmarkPath, this.bookmark.shortcutName);
        switch (this.actions[position]) {
            case 0: {
                EditText input = new EditText(this.activity);
                input.setText(this.bookmark.shortcutName);
                new android.app.AlertDialog.Builder(this.activity).setTitle(R.string.b2).setView(input)
                        .setPositiveButton(android.R.string.ok, (d, which) -> rename(file, input.getText().toString().trim()))
                        .setNegativeButton(android.R.string.cancel, null).show();
                break;
            }
            case 1:
                ((MainActivity) this.activity).openInNewWindow(this.bookmark.targetLocation, null);
                break;
            case 2:
                if (this.virtualKey == null && file.delete()) {
                    BookmarkManager.notifyListeners();
                }
                break;
            default:
        }
        return Unit.INSTANCE;
    }

    public final void rename(File file, String name) {
        if (name.isEmpty() || name.contains("/") || new File(AppPaths.bookmarkPath, name).exists()) {
            return;
        }
        String previousName = this.bookmark.shortcutName;
        try {
            this.bookmark.shortcutName = name;
            File renamed = new File(AppPaths.bookmarkPath, name);
            BookmarkManager.writeBookmark(this.bookmark, renamed);
            file.delete();
        } catch (Exception e) {
            this.bookmark.shortcutName = previousName;
            e.printStackTrace();
        }
    }
}
