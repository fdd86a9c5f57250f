package com.rennenia.editor.v2.sdcard;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.core.PathUtils;

import java.io.File;
import java.io.Serializable;

/**
 * A file on a network location (its uri string is the pathname), opened in the editor from a
 * VIEW intent. Like MockUriFile, it reports itself readable and present without a local lookup.
 */
public class RemoteFile extends File implements Serializable {

    public RemoteFile(@NonNull String uriString) {
        super(uriString);
    }

    /** True for a uri on a network location the app reaches (smb, ftp, sftp, webdav). */
    public static boolean isRemoteFile(Uri uri) {
        return uri != null && PathUtils.isRemotePath(uri.toString());
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean exists() {
        return true;
    }

    @Override
    public boolean isFile() {
        return true;
    }
}
