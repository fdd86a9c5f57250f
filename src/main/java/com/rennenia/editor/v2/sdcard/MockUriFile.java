package com.rennenia.editor.v2.sdcard;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Pairs an Android Uri with a File pathname. Its existence and permission checks always return
 * true without touching the file system. The transient Uri is serialized as its string form.
 */
public class MockUriFile extends File implements Serializable {
    private transient Uri uri;

    public MockUriFile(@NonNull Uri uri, @NonNull String pathname) {
        super(pathname);
        this.uri = uri;
    }

    /**
     * After deserialization this is a new Uri parsed from the saved string, not the original
     * instance.
     */
    public Uri getUri() {
        return uri;
    }


    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canWrite() {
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

    // Uri is not serializable, so it is stored as its string form
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The read order matches writeObject: default fields first, then the string, which
        // Uri.parse turns back into a Uri.
        uri = Uri.parse((String) in.readObject());
    }
}
