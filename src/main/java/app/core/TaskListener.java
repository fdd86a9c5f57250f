package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.caldevia.file.manager.R;

/**
 * Follows a file job for the screen that started it (owner, with the caller's kind): when the job
 * ends in failure, the screen shows that it failed, with the job's message when it has one.
 * context is the owner when it is a Context. The main window's page is listed again at the end.
 */
public class TaskListener {
    public final Object owner;
    public final int kind;
    public final boolean flag;
    public Context context;

    public TaskListener(Object owner, int kind) {
        this(owner, kind, false);
    }

    public TaskListener(Object owner, int kind, boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.flag = flag;
        this.context = owner instanceof Context ? (Context) owner : null;
    }

    /**
     * The question of a copy step (caldevia.ArgsTask): Replace goes on with it, Cancel refuses it;
     * the caller sets the title and message.
     */
    public static Object createDialog(TaskListener listener, FileTask task, caldevia.TaskBase node) {
        caldevia.AlertDialogBuilder dialog = new caldevia.AlertDialogBuilder(listener.context);
        dialog.setPositiveButton(null, listener.context.getString(R.string.a1g), d -> answer(task, node, 2));
        dialog.setNegativeButton(null, listener.context.getString(R.string.bg), d -> answer(task, node, 3));
        return new caldevia.MaterialDialogHolder(dialog);
    }

    private static kotlin.Unit answer(FileTask task, caldevia.TaskBase node, int status) {
        node.status = status;
        node.handled = true;
        task.sendEvent(5, node);
        return kotlin.Unit.INSTANCE;
    }

    /** An event of the job: 4 is its end, with its status. */
    public void onTaskEvent(FileTask task, int event, Object[] args) {
        if (event == 4 && owner instanceof com.vallenix.fileexplorer.MainActivity) {
            // The main window's page lists its folder again once the job is done.
            new Handler(Looper.getMainLooper()).post(() -> ((com.vallenix.fileexplorer.MainActivity) owner).refresh(false));
        }
        if (event != 4 || task.status.code == 0 || task.isAborted() || context == null) {
            return;
        }
        final String message = task.status.message;
        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show(context,
                message == null ? context.getString(R.string.a1_) : context.getString(R.string.a1_) + ":" + message, Toast.LENGTH_SHORT));
    }
}
