// Stand-in for zoomimage's ExifOrientation (io.github.panpf.zoomimage, not served): how a stored image is turned and mirrored.
package app.core;

public final class ImageOrientation {
    public final int rotation;
    public final boolean flipHorizontal;

    public ImageOrientation(int rotation, boolean flipHorizontal) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
    }
}
