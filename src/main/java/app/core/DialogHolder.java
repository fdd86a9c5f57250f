package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

/**
 * Holds one dialog and what it shows. Built with an item, it is a properties dialog: it shows a
 * progress placeholder, reloads the item's details in the background and then shows them
 * (TaskRunner3 kind 13 calls showContent). A file operation's dialog keeps its progress panel.
 */
public final class DialogHolder {
    public final int kind;
    public Activity activity;
    public Context context;
    public MaterialDialog dialog;
    public DialogInterface.OnClickListener positiveClickListener;
    public DialogInterface.OnClickListener alternateClickListener;
    public DataBuffer item;
    public ProgressPanel panel;
    public View content;
    public FrameLayout container;

    public DialogHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public DialogHolder(Activity activity, DataBuffer item) {
        this.kind = 0;
        this.activity = activity;
        this.context = activity;
        this.item = item;
    }

    public final void show() {
        container = new FrameLayout(activity);
        ProgressBar placeholder = new ProgressBar(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER);
        container.addView(placeholder, params);
        dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, item.getName());
        DialogCustomViewExtKt.customView(dialog, null, container, true, false, false, false);
        dialog.positiveButton(android.R.string.ok, null, null);
        dialog.show();
        final DataBuffer source = item;
        AppExecutors.execute(() -> {
            DataBuffer details = null;
            try {
                details = PathUtils.isLocalPath(source.getPath()) ? new DataBuffer(source.getPath()) : source;
            } catch (Exception e) {
                details = null;
            }
            AppExecutors.post(new TaskRunner3(13, details, DialogHolder.this, placeholder));
        });
    }

    /** Puts the loaded content into the dialog in place of the placeholder. */
    public final void showContent() {
        if (content != null && container != null) {
            container.addView(content);
        }
    }
}
