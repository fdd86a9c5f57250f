package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.caldevia.file.manager.R;

/**
 * Bookmarks the browser page (toolbar action 5): its title and address can be edited before the
 * bookmark is written.
 */
public final class BookmarkEditDialog {
    public Context context;
    public String url;
    public String title;
    public LinearLayout view;
    public EditText titleInput;
    public EditText urlInput;

    public final void setup() {
        this.view = new LinearLayout(this.context);
        this.view.setOrientation(LinearLayout.VERTICAL);
        this.titleInput = new EditText(this.context);
        this.titleInput.setText(this.title);
        this.urlInput = new EditText(this.context);
        this.urlInput.setText(this.url);
        this.view.addView(this.titleInput);
        this.view.addView(this.urlInput);
    }

    public final void display() {
        new AlertDialog.Builder(this.context).setTitle(R.string.bookmarks_shortcut_name).setView(this.view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (!new AddBookmarkDialog(this.context).add(this.titleInput.getText().toString().trim(), this.urlInput.getText().toString().trim())) {
                        ToastUtils.showToast(R.string.j0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
