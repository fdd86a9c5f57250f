package caldevia;

import android.content.Context;

import app.core.FileTask;
import com.caldevia.file.manager.R;

/** Asks before a delete (DeleteTask) or a move (MoveTask): Continue goes on, Cancel refuses the step. */
public class ConfirmDialog {
    public final AlertDialogBuilder dialog;

    public ConfirmDialog(BackgroundTask owner, Context context, DeleteTask node) {
        this(owner, context, (TaskBase) node, R.string.ae);
    }

    public ConfirmDialog(BackgroundTask owner, Context context, MoveTask node) {
        this(owner, context, (TaskBase) node, R.string.ah);
    }

    private ConfirmDialog(BackgroundTask owner, Context context, TaskBase node, int title) {
        dialog = new AlertDialogBuilder(context);
        dialog.setTitle(null, title);
        dialog.setDismissible(false);
        dialog.setPositiveButton(null, context.getString(R.string.wu), d -> answer(owner, node, 2));
        dialog.setNegativeButton(null, context.getString(R.string.bg), d -> answer(owner, node, 3));
    }

    private static kotlin.Unit answer(BackgroundTask owner, TaskBase node, int status) {
        node.status = status;
        node.handled = true;
        ((FileTask) owner.payload).sendEvent(5, node);
        return kotlin.Unit.INSTANCE;
    }
}
