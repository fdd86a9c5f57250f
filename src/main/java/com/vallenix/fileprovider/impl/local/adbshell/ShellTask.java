package com.vallenix.fileprovider.impl.local.adbshell;

import android.os.Handler;
import android.os.Looper;

import app.core.CallbackRunner;

/** The request dialog's connection step: once the helper's service has answered, its session's callback runs on the main thread. */
public class ShellTask extends AdbShellSession {

    public void finish() {
        new Handler(Looper.getMainLooper()).post(new CallbackRunner(this, AdbShellManager.isAvailable() ? 1 : 0));
    }
}
