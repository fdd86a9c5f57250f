package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.caldevia.file.manager.R;

/**
 * The "add" tile of the home bookmarks: asks for a name and a location and writes the bookmark,
 * which BookmarkManager's listeners then show.
 */
public final class AddBookmarkDialog {
    public final Context context;

    public AddBookmarkDialog(Context context) {
        this.context = context;
    }

    public final void show() {
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText nameInput = new EditText(this.context);
        nameInput.setHint(R.string.b2);
        EditText locationInput = new EditText(this.context);
        locationInput.setHint("/sdcard");
        layout.addView(nameInput);
        layout.addView(locationInput);
        new AlertDialog.Builder(this.context).setTitle(R.string.bookmarks_shortcut_name).setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> add(nameInput.getText().toString().trim(), locationInput.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * A name that is empty, holds a slash or is taken, or an empty location, adds nothing.
     */
    public final boolean add(String name, String location) {
        if (name.isEmpty() || name.contains("/") || location.isEmpty()
                || new java.io.File(AppPaths.bookmarkPath, name).exists()) {
            return false;
        }
        try {
            BookmarkManager.createBookmark(name, location);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
