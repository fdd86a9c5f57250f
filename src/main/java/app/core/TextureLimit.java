package app.core;

/** The largest texture size that MaxTextureHolder reads from GL once, with its flags. */
public final class TextureLimit {
    public final int width;
    public final byte flags;
    public final int height;
    public final int mode;

    public TextureLimit(int width, byte flags, int height, int mode) {
        this.width = width;
        this.flags = flags;
        this.height = height;
        this.mode = mode;
    }
}
