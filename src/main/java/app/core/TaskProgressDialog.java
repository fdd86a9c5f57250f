package app.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

/**
 * A progress dialog: either shown at once by show/b/create (title, message, indeterminate,
 * cancelable, cancel listener, as ProgressDialog.show), or made for a running task
 * (new TaskProgressDialog(context, message, task)): cancelling it cancels that task. cancelable is
 * applied when it is shown; dialog is the dialog itself.
 */
public class TaskProgressDialog extends ProgressDialog {
    public static final Object LOCK = new Object();
    public static final Object EMPTY = new Object();
    public final TaskProgressDialog dialog = this;
    public Object task;
    public boolean cancelable = true;
    /** The form of a dialog that has input fields; none for a plain progress dialog. */
    public DialogBinding binding;
    /** The message given with the task; show() shows getMessage(), which a subclass may blank. */
    public String message;
    /** A task's dialog started later (ArchiveActionLambda): its button text, views and the listener given to the task. */
    public final Context context = getContext(), activity = context;
    public String buttonText;
    public boolean started;
    public final Views views = new Views();
    public TaskListener taskListener;
    /** The same dialog set up step by step (caldevia.BackgroundTask 20), its views, its title, whether shown and when timing started. */
    public final caldevia.AlertDialogBuilder alert = new caldevia.AlertDialogBuilder(this);
    public final CopyProgressViews view = new CopyProgressViews(getContext());
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public String title;
    public boolean visible;
    public long startTime;

    /** Starts the progress again from nothing. */
    public void resetProgress() {
        setProgress(0);
        startTime = System.currentTimeMillis();
    }

    /** The bar and the layout around it, found by updateViews. */
    public static final class Views {
        public View progressLayout;
        public ProgressBar progressBar;
    }

    public TaskProgressDialog(Context context) {
        super(context);
    }

    public TaskProgressDialog(Context context, String message, Object task) {
        super(context);
        this.task = task;
        this.message = message;
        setMessage(message);
        setIndeterminate(true);
        setOnCancelListener(d -> {
            if (this.task instanceof FileTask) {
                ((FileTask) this.task).cancel();
            }
        });
    }

    /** As (context, message, task), with the bar's indeterminate form and whether back cancels it. */
    public TaskProgressDialog(Context context, String message, Object task, boolean indeterminate, boolean cancelable) {
        this(context, message, task);
        setIndeterminate(indeterminate);
        this.cancelable = cancelable;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void show() {
        if (message != null) {
            setMessage(getMessage());
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        visible = true;
        super.show();
    }

    public static TaskProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate,
            boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        TaskProgressDialog dialog = new TaskProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.cancelable = cancelable;
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public static TaskProgressDialog b(Context context, CharSequence title, CharSequence message, boolean indeterminate,
            boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        return show(context, title, message, indeterminate, cancelable, cancelListener);
    }

    /** As show; a determinate dialog counts on a horizontal bar (getProgressBar). */
    public static TaskProgressDialog create(Context context, CharSequence title, CharSequence message, boolean indeterminate,
            boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        TaskProgressDialog dialog = new TaskProgressDialog(context);
        dialog.setProgressStyle(indeterminate ? STYLE_SPINNER : STYLE_HORIZONTAL);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.cancelable = cancelable;
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    /** Makes the dialog's views and finds its bar. */
    public void updateViews() {
        create();
        views.progressBar = getProgressBar();
        views.progressLayout = (View) views.progressBar.getParent();
    }

    public void setCustomView(View view) {
        setView(view);
    }

    /** The task no longer reports to this dialog. */
    public void release() {
        if (task instanceof FileTask && ((FileTask) task).listener == taskListener) {
            ((FileTask) task).listener = null;
        }
    }

    /** The shown dialog's bar. */
    public ProgressBar getProgressBar() {
        return (ProgressBar) findViewById(android.R.id.progress);
    }
}
