/*
 * Runnable that runs one of an AdbShellSession's two callbacks, chosen by the index fixed at
 * construction. The callback is read from the session when run executes, so a callback set or
 * cleared after construction is honoured, and a null one is skipped.
 */
package app.core;

import com.vallenix.fileprovider.impl.local.adbshell.AdbShellSession;

public final class CallbackRunner implements Runnable {
    public final int index;
    public final AdbShellSession owner;

    public CallbackRunner(AdbShellSession session, int i) {
        index = i;
        owner = session;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdbShellSession session = owner;
        // Index 0 selects the secondary callback; every other value, negatives included, runs the
        // primary one.
        switch (index) {
            case 0: {
                ShellCallback callback = session.secondaryCallback;
                if (callback != null) {
                    callback.run();
                }
                return;
            }
            default: {
                ShellCallback callback = session.primaryCallback;
                if (callback != null) {
                    callback.run();
                }
                return;
            }
        }
    }
}
