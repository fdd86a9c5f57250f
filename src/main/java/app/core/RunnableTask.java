package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import com.caldevia.file.manager.R;

/**
 * Background steps of the MEGA dialogs. Kind 2 signs in with the typed email and password (the MEGA
 * driver keeps the account's session): the drive is saved and shown in the main window and the
 * login dialog (holder) closes; a refused login leaves the dialog open with a toast.
 */
public final class RunnableTask implements Runnable {
    private final int kind;
    private final String email;
    private final String password;
    private final Object holder;

    public RunnableTask(int kind, String email, String password, Object holder) {
        this.kind = kind;
        this.email = email;
        this.password = password;
        this.holder = holder;
    }

    /** Kind 17: unless cancelled is set, runs block and completes the future with its result or error. */
    public RunnableTask(int kind, AtomicBoolean cancelled, CallbackToFutureAdapter.Completer completer, AsyncSource block) {
        this(kind, null, null, new Object[]{cancelled, completer, block});
    }

    @Override
    public void run() {
        if (kind == 17) {
            Object[] parts = (Object[]) holder;
            CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) parts[1];
            if (((AtomicBoolean) parts[0]).get()) {
                return;
            }
            try {
                completer.set(((AsyncSource) parts[2]).invoke());
            } catch (Throwable error) {
                completer.setException(error);
            }
            return;
        }
        if (kind == 2) {
            CloudDriver mega = MediaInfoReader.findProvider("mega");
            boolean added = mega instanceof NetFileSystem && ((NetFileSystem) mega).addServer(email, password);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!added) {
                    ToastUtils.showResId(R.string.e5);
                    return;
                }
                String path = PathUtils.buildPath("mega", email, "fake", "/");
                AppSettings.getInstance().addServer(path, email, false);
                ((com.afollestad.materialdialogs.MaterialDialog) ((DynamicHolder) holder).secondary).dismiss();
                com.vallenix.fileexplorer.MainActivity main = com.vallenix.fileexplorer.MainActivity.instance;
                if (main != null && main.getResultSink() != null) {
                    main.getResultSink().onResult(path, null);
                }
            });
        }
    }
}
