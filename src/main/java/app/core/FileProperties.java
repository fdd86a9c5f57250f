package app.core;

/**
 * Plain mutable holder. Unset fields keep Java defaults: null for strings, 0 for numbers.
 */
public final class FileProperties {

    public String tag;
    public String mimeType;
    public int state;
    public int kind;
    public long size;
    public String name;
}
