/*
 * Runs one upload on an AsyncTask worker by handing the stored path, options, name and callback to
 * the client's upload. A DbxException is caught, kept in a field and turned into a null result, so
 * callers must read getError to tell failure apart.
 */
package app.core;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;

/**
 * Holds everything one upload needs; all fields except the upload error are fixed at construction.
 */
public final class DropboxUploadTask extends AsyncTask {
    public final String path;
    public final DropboxClient client;
    public final UploadOptions options;
    public final String name;
    public final TransferCallback callback;
    /**
     * Volatile because doInBackground writes it on the worker thread while getError may be called
     * from another thread.
     */
    private volatile DbxException error;

    public DropboxUploadTask(String path, DropboxClient client, UploadOptions options, String name, TransferCallback callback) {
        this.path = path;
        this.client = client;
        this.options = options;
        this.name = name;
        this.callback = callback;
    }

    public DbxException getError() {
        return this.error;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            return this.client.upload(this.options, this.path, this.name, this.callback);
        } catch (DbxException e) {
            // Storing the exception is the only failure report, because doInBackground cannot
            // throw checked exceptions.
            this.error = e;
            return null;
        }
    }
}
