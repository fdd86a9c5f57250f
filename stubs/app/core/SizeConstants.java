// Stand-in for zoomimage's size constants (io.github.panpf.zoomimage, not served): the packed value of an unset size.
package app.core;

public final class SizeConstants {
    public static final int defaultValue = 0;

    private SizeConstants() {
    }
}
