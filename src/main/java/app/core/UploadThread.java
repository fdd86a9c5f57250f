package app.core;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Sends what is written to an UploadStream to a drive's upload link (Yandex Disk: a PUT of the
 * file's bytes to the href it gave), then tells the stream whether the drive took it.
 */
public final class UploadThread extends Thread {
    public final YandexDrive drive;
    public final String href;
    public final long offset;
    public final UploadSession session;
    public final UploadStream upload;

    public UploadThread(YandexDrive drive, String href, long offset, UploadSession session, UploadStream upload) {
        this.drive = drive;
        this.href = href;
        this.offset = offset;
        this.session = session;
        this.upload = upload;
    }

    @Override
    public void run() {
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
