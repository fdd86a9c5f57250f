package com.vallenix.fileprovider.impl.local.adbshell;

/** The step waiting for the ADB helper's service to answer (AdbShellManager.initialize runs it once), or null. */
public final class ShellState {
    public static Runnable current;
}
