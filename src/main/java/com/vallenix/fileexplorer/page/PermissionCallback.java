package com.vallenix.fileexplorer.page;

/** The user's answer to a USB access request (BrowserTo.kt): browsing goes on when granted. */
public interface PermissionCallback {
    void onResult(boolean granted);
}
