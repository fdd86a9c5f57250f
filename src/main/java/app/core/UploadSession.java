package app.core;

import java.io.IOException;
import java.io.PipedInputStream;

/** The upload thread's end of an upload: what is written to the UploadStream is read here. */
public final class UploadSession extends PipedInputStream {

    public UploadSession() {
        super(65536);
    }

    /** Joins this end to the stream the caller writes. */
    public void start(UploadStream upload) throws IOException {
        connect(upload);
    }
}
