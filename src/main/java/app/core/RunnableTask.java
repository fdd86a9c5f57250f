package app.core;

import android.os.Handler;
import android.os.Looper;

import com.caldevia.file.manager.R;

/**
 * Background steps of the MEGA dialogs. Kind 2 signs in with the typed email and password; the MEGA
 * engine is the sign-in stand-in in stubs/nz/mega/sdk, which signs no one in, so the login is
 * reported as failed and the login dialog (holder) stays open.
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

    @Override
    public void run() {
        if (kind == 2) {
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showResId(R.string.e5));
        }
    }
}
