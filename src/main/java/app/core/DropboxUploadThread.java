/*
 * Runs one upload of a file's bytes from a pipe to Dropbox on its own thread, then records the new
 * file in the local cache. Files under 8 MiB go up in one request. Larger files go through an
 * upload session: the first chunk, then full chunks, then a final request that carries the rest
 * and commits the file. The shared StreamPipe's success flag tells the other end of the pipe how
 * the upload ended. The cache update runs only after a successful upload, and any failure in it is
 * ignored.
 */
package app.core;

import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.CommitInfo;
import com.dropbox.core.v2.files.UploadSessionCursor;
import com.dropbox.core.v2.files.WriteMode;

import java.io.PipedInputStream;

import java.util.Date;
import java.util.regex.Pattern;

public final class DropboxUploadThread extends Thread {
    public final DbxClientV2 client;
    public final String path;
    public final PipedInputStream source;
    public final long size;
    public final StreamPipe state;
    public final int accountId;

    public DropboxUploadThread(DbxConfig requestConfig, DbxClientV2 client, String path, PipedInputStream source, long size,
                              StreamPipe state, int accountId) {
        this.client = client;
        this.path = path;
        this.source = source;
        this.size = size;
        this.state = state;
        this.accountId = accountId;
    }


    @Override
    public final void run() {
        long uploadedTime;
        FileCacheRow cache;
        try {
            // 8 MiB; each session request reads exactly this many bytes from the pipe, except the
            // final one.
            int DEFAULT_CHUNK_SIZE = 8 * 1024 * 1024;
            uploadedTime = System.currentTimeMillis();

            // Chunked uploading is only for big files. Files less than a specified chunk size are
            // uploaded in a single request.

            if (size < DEFAULT_CHUNK_SIZE) {
                // ADD mode keeps an existing file at the path rather than overwriting it.
                client.files().uploadBuilder(path).withMode(WriteMode.ADD).uploadAndFinish(source);
            } else {
                // Start a new upload session.
                // The start request already carries the first chunk, so the session begins with
                // DEFAULT_CHUNK_SIZE bytes sent.
                final String sessionId = client.files().uploadSessionStart()
                        .uploadAndFinish(source, DEFAULT_CHUNK_SIZE).getSessionId();

                // The cursor offset must equal the bytes already sent, so it is rebuilt after each
                // append.
                long uploaded = DEFAULT_CHUNK_SIZE;
                UploadSessionCursor cursor = new UploadSessionCursor(sessionId, uploaded);

                // While more than 1 chunk's worth of data remains...
                long remaining = size - uploaded;
                // Example: size 20 MiB sends 8 at start and 8 in one append, leaving 4 for the
                // finish call. Size exactly 8 MiB skips the loop and finishes with 0 bytes.
                while (remaining > DEFAULT_CHUNK_SIZE) {
                    client.files().uploadSessionAppendV2(cursor)
                            .uploadAndFinish(source, DEFAULT_CHUNK_SIZE);
                    uploaded += DEFAULT_CHUNK_SIZE;
                    cursor = new UploadSessionCursor(sessionId, uploaded);

                    // Move to the next chunk count.
                    remaining = size - uploaded;
                }

                // Now at most one chunk's worth remains; finish the session with it.
                if (path == null) {
                    throw new IllegalArgumentException("Required value for 'path' is null");
                }
                // Accepts a path starting with "/", or "ns:" plus digits with an optional
                // sub-path, or "id:". Anything else throws before the commit, and the catch below
                // reports failure.
                if (!Pattern.matches("(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)|(id:.*)", path)) {
                    throw new IllegalArgumentException("String 'path' does not match pattern");
                }
                CommitInfo finish = CommitInfo.newBuilder(path).withMode(WriteMode.ADD)
                        .withClientModified(new Date(uploadedTime / 1000L * 1000L)).build();
                client.files().uploadSessionFinish(cursor, finish).uploadAndFinish(source, remaining);
            }

            // We've uploaded the entire file. Nothing more to read.
            state.success = true;
            // The row is created here so the cache step below only runs when the upload succeeded.
            cache = new FileCacheRow();
            cache.serverId = accountId;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                // Closing the pipe's read end stops the writer from blocking on a reader that no
                // longer reads.
                state.success = false;
                source.close();
            } catch (Exception ex) {
            }
            return;
        }

        try {
            // The parent entry is looked up in the same account's cache by the path's parent
            // folder.
            cache.parentId = CacheDatabase.getInstance().findEntryId(cache.serverId, DbxConfig.getParentPath(path));
            cache.path = path;

            // Stored as whole seconds since the epoch, the same instant used for the
            // client-modified time.
            cache.mtime = (int) (uploadedTime / 1000L);

            CacheDatabase fileCache = CacheDatabase.getInstance();
            // Any existing row for this account and path is deleted first, so a re-upload leaves
            // one row instead of two.
            FileCacheRow existing = fileCache.findEntry(accountId, path);
            if (existing != null) {
                fileCache.deleteEntry(accountId, existing, true);
            }
            CacheDatabase.getInstance().insertEntry(cache);
        } catch (Exception e) {
        }
    }
}
