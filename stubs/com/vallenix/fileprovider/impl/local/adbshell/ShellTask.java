// Stand-in for the ADB shell file service (a device service through Shizuku/ADB, not available here): only the members the app calls (the shell session is never started here).
package com.vallenix.fileprovider.impl.local.adbshell;

public class ShellTask {
}
