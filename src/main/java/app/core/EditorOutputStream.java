package app.core;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The stream a cache editor (ServiceHolder kind 3) writes through: a write error is not thrown but
 * marks the edit as failed (the editor's flag), so committing it discards the entry.
 */
public final class EditorOutputStream extends FilterOutputStream {
    private final ServiceHolder editor;

    public EditorOutputStream(ServiceHolder editor, OutputStream out) {
        super(out);
        this.editor = editor;
    }

    @Override
    public void write(int oneByte) {
        try {
            out.write(oneByte);
        } catch (IOException e) {
            editor.flag = true;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            editor.flag = true;
        }
    }

    @Override
    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            editor.flag = true;
        }
    }

    @Override
    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            editor.flag = true;
        }
    }
}
