package app.core;

/** Reads characters of a source: how many it holds, and the one at an index of a buffer. */
public interface ValueDecoder {
    int size();

    int charAt(int index, char[] buffer);
}
