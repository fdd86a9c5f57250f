package com.vallenix.fileprovider.impl.local.adbshell;

import app.core.ShellCallback;

/**
 * What a request for the ADB helper's service runs once it is answered (app.core.CallbackRunner):
 * the primary callback when the service is connected, the secondary one when it is not.
 */
public class AdbShellSession {
    public ShellCallback primaryCallback;
    public ShellCallback secondaryCallback;
}
