package app.core;

import android.os.Handler;
import android.os.Message;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;

/**
 * A posted step whose kind says what it does for its owner: 12 opens the batch rename form for the
 * selected items (SelectionMenuListener), 14 refreshes the list once a media handler is registered
 * (TaskRunnable2), 7 counts the words of a note for its document info (DocumentInfoDialog) and
 * shows them while the dialog is open, 28 flushes a file watcher's queued events (ColorFactory kind 8). callback is the
 * selection action that started it, where there is one.
 */
public final class MultiItemCallback implements Runnable {
    public final Object owner;
    public final int kind;
    public Object callback;

    public MultiItemCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 12: {
                SelectionMenuListener listener = (SelectionMenuListener) this.owner;
                MainActivity activity = listener.fragment.activity;
                BatchRenameBinding binding = BatchRenameBinding.inflate(activity.getLayoutInflater());
                // The hub carries what ActionDispatcher kind 11 renames: activity, folder, form, items.
                ManagerHub hub = new ManagerHub(11, activity, activity.getCurrentPath(), binding,
                        new ArrayList(listener.fragment.selectedItems), false);
                MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                dialog.title(R.string.b2, null);
                DialogCustomViewExtKt.customView(dialog, null, binding.root, true, false, false, false);
                dialog.positiveButton(android.R.string.ok, null, new ActionDispatcher(hub, 11));
                dialog.negativeButton(android.R.string.cancel, null, null);
                dialog.show();
                return;
            }
            case 7: {
                DocumentInfoDialog info = (DocumentInfoDialog) this.owner;
                String words = info.text.trim();
                int count = words.isEmpty() ? 0 : words.split("\\s+").length;
                ((android.view.View) info.views.first).post(() -> {
                    if (info.dialog != null) {
                        ((android.widget.TextView) info.views.first).setText(info.context.getString(R.string.word_count, count));
                    }
                });
                return;
            }
            case 14:
                ((SelectionMenuListener) ((TaskRunnable2) this.owner).owner).fragment.activity.refresh();
                return;
            case 28: {
                Handler handler = ((FileWatcher) ((ColorFactory) this.owner).extra).handler;
                handler.sendMessage(Message.obtain(handler, 2));
                return;
            }
            default:
                break;
        }
    }
}
