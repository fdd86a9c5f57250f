// Stand-in for zoomimage's IntSizeCompat (io.github.panpf.zoomimage, not served): a width and height packed in one long, width in the high 32 bits.
package app.core;

public final class ImageSize {
    public final long packed;

    public ImageSize(int width, int height) {
        this.packed = ((long) width << 32) | (height & 0xFFFFFFFFL);
    }
}
