package app.core;

/**
 * An entry that is only a url or path (a web page of the browser tab, an archive to extract):
 * type and flags say what kind it is (5 is a web page).
 */
public class UrlState extends DataBuffer {
    public final int type;
    public final byte flags;

    public UrlState(String url) {
        this(url, 0, (byte) 0);
    }

    public UrlState(String url, int type, byte flags) {
        super(url, null, -1, 0);
        this.type = type;
        this.flags = flags;
    }
}
