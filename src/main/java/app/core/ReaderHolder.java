package app.core;

import java.io.Reader;

/** The source of a LineIterator: the reader (a BufferedReader) whose lines it reads. */
public class ReaderHolder {
    public final Reader reader;

    public ReaderHolder(Reader reader) {
        this.reader = reader;
    }
}
