package app.core;

import com.dropbox.core.v2.DbxClientV2;

import java.util.Date;
import java.util.regex.Pattern;

/**
 * Thread that uploads size bytes from source to path, then sets state.success and records the file
 * in CloudFileCache for accountId.
 */
public final class DropboxUploadTask2 extends Thread {
    public final DbxClientV2 client;
    public final String path;
    public final UploadSource source;
    public final long size;
    public final UploadState state;
    public final int accountId;

    public DropboxUploadTask2(DbxConfig requestConfig, DbxClientV2 client, String path, UploadSource source, long size,
                              UploadState state, int accountId) {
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
        CloudFileEntry cache;
        try {
            // 8 * 1024 * 1024 = 8,388,608 bytes. This is both the single-request threshold and the
            // size of every chunk except the last.
            int DEFAULT_CHUNK_SIZE = 8 * 1024 * 1024;
            uploadedTime = System.currentTimeMillis();

            // Chunked uploading is only for big files. Files less than a specified chunk size are
            // uploaded in a single request.

            DropboxRawClient dbxRawClientV2 = client.a;
            // A file of exactly 8 MiB is not below the threshold, so it takes the session path.
            if (size < DEFAULT_CHUNK_SIZE) {
                SingleUploadArg builder
                        = new SingleUploadArg(path, WriteMode.defaultMode, false, null, false, null, false, null);
                DropboxRequester requester = (DropboxRequester) dbxRawClientV2.requester;
                UploadConnection connection = requester.openUpload("content.dropboxapi.com", "2/files/upload",
                        builder, UploadSerializers.uploadArg);
                UploadedFileInfo uploadedFile = (UploadedFileInfo) new DropboxUploader(connection,
                        FileMetadataSerializers.fileMetadata, UploadErrorSerializers.uploadError, null, 3)
                        .uploadAndFinish(source);
            } else {
                DropboxRequester requester = (DropboxRequester) dbxRawClientV2.requester;

                // Start a new upload session.
                UploadConnection startConnection = requester.openUpload("content.dropboxapi.com",
                        "2/files/upload_session/start", new SessionStartArg(false, null, null),
                        UploadSerializers.startArg);
                DropboxUploader startUploader = new DropboxUploader(startConnection,
                        UploadSerializers.startResult, StartErrorSerializers.startError, null, 2);
                // The start request already carries the first chunk, so the session begins with
                // DEFAULT_CHUNK_SIZE bytes sent.
                final String sessionId = ((SessionStartResult) startUploader
                        .uploadAndFinish(new BoundedInputStream(source, DEFAULT_CHUNK_SIZE))).sessionId;

                // The cursor offset must equal the bytes the server has received, or the next
                // append or finish is placed wrongly.
                long uploaded = DEFAULT_CHUNK_SIZE;
                ResourceType2 cursor = new ResourceType2(sessionId, uploaded);

                // While more than 1 chunk's worth of data remains...
                long remaining = size - uploaded;
                // The strict ">" leaves a last chunk of exactly 8 MiB for finish. For example, 20
                // MiB is sent as start 8, append 8, finish 4, and 16 MiB as start 8, finish 8.
                while (remaining > DEFAULT_CHUNK_SIZE) {
                    AppendArg appendArg = new AppendArg(cursor, false, null);
                    UploadConnection appendConnection = requester.openUpload("content.dropboxapi.com",
                            "2/files/upload_session/append_v2", appendArg, UploadSerializers.appendArg);
                    new DropboxUploader(appendConnection, CommonSerializers.voidResult,
                            UploadErrorSerializers.appendError, null, 0)
                            .uploadAndFinish(new BoundedInputStream(source, DEFAULT_CHUNK_SIZE));
                    uploaded += DEFAULT_CHUNK_SIZE;
                    cursor = new ResourceType2(sessionId, uploaded);

                    // Move to the next chunk count.
                    remaining = size - uploaded;
                }

                // Now at most one chunk's worth remains; finish the session with it.
                if (path == null) {
                    throw new IllegalArgumentException("Required value for 'path' is null");
                }
                // path must begin with "/", be "ns:" plus digits with an optional path, or begin
                // with "id:".
                if (!Pattern.matches("(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)|(id:.*)", path)) {
                    throw new IllegalArgumentException("String 'path' does not match pattern");
                }
                // The client modified time is when the upload started, truncated to whole seconds.
                ResourceKey finish = new ResourceKey(cursor,
                        new ResourceOptions2(path, WriteMode.defaultMode,
                                false, DateUtils.truncateMillis(new Date(uploadedTime)),
                                false, null, false), null);
                UploadConnection finishConnection = requester.openUpload("content.dropboxapi.com",
                        "2/files/upload_session/finish", finish, UploadSerializers.finishArg);
                UploadedFileInfo uploadedFile = (UploadedFileInfo) new DropboxUploader(finishConnection,
                        FileMetadataSerializers.fileMetadata, UploadErrorSerializers.finishError, null, 1)
                        .uploadAndFinish(new BoundedInputStream(source, remaining));
            }

            // We've uploaded the entire file. Nothing more to read.
            state.success = true;
            // The cache entry is only built after a successful upload. The catch below returns
            // before the cache is touched.
            cache = new CloudFileEntry();
            cache.accountId = accountId;
        } catch (Exception e) {
            // On failure, success is set false and source is closed. Errors while closing are
            // ignored.
            try {
                e.printStackTrace();
                state.success = false;
                source.close();
            } catch (Exception ex) {
            }
            return;
        }

        // Cache failures are swallowed, so the upload still counts as successful.
        try {
            cache.parentId = CloudFileCache.getInstance().findId(cache.accountId, DbxConfig.getParentPath(path));
            cache.path = path;

            // Seconds since the epoch, e.g. 1,700,000,000,123 ms becomes 1,700,000,000.
            cache.modifiedTime = (int) (uploadedTime / 1000L);

            CloudFileCache fileCache = CloudFileCache.getInstance();
            // Any entry for the same account and path is removed first, so the cache keeps one
            // entry per path.
            CloudFileEntry existing = fileCache.find(accountId, path);
            if (existing != null) {
                fileCache.remove(accountId, existing, true);
            }
            CloudFileCache.getInstance().insert(cache);
        } catch (Exception e) {
        }
    }
}
