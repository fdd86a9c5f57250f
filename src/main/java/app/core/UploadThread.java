package app.core;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Sends what is written to an upload stream to a drive's upload link, then tells the stream whether
 * the drive took it: Yandex Disk's, a PUT of the file's bytes to the href it gave; OneDrive's, the
 * file in one PUT or, with a session, in chunks.
 */
public final class UploadThread extends Thread {
    public YandexDrive drive;
    public String href;
    public long offset;
    public UploadSession session;
    public UploadStream upload;
    public OneDriveProvider oneDrive;
    public boolean useSession;
    public java.io.InputStream pipe;
    public String account;
    public String accessToken;
    public String parentPath;
    public String filePath;
    public StreamPipe out;

    public UploadThread(YandexDrive drive, String href, long offset, UploadSession session, UploadStream upload) {
        this.drive = drive;
        this.href = href;
        this.offset = offset;
        this.session = session;
        this.upload = upload;
    }

    public UploadThread(OneDriveProvider oneDrive, boolean useSession, String url, java.io.InputStream pipe, long size, String account, String password,
                        String accessToken, String parentPath, String filePath, StreamPipe out) {
        this.oneDrive = oneDrive;
        this.useSession = useSession;
        this.href = url;
        this.pipe = pipe;
        this.offset = size;
        this.account = account;
        this.accessToken = accessToken;
        this.parentPath = parentPath;
        this.filePath = filePath;
        this.out = out;
    }

    @Override
    public void run() {
        if (oneDrive != null) {
            try {
                out.success = href != null && (useSession ? OneDriveProvider.uploadChunked(oneDrive, href, pipe, offset, account)
                        : OneDriveProvider.uploadSmall(oneDrive, href, pipe, offset, accessToken, account, parentPath, filePath));
            } catch (Exception e) {
                out.success = false;
            } finally {
                try {
                    pipe.close();
                } catch (IOException ignored) {
                }
            }
            return;
        }
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.writeAll(Okio.source(session));
            }
        };
        try (Response response = drive.execute(new Request.Builder().url(href).put(body).build())) {
            upload.succeeded = response.isSuccessful();
        } catch (IOException e) {
            upload.succeeded = false;
        } finally {
            try {
                session.close();
            } catch (IOException ignored) {
            }
        }
    }
}
