// Stand-in for zoomimage's DecodeHelper (io.github.panpf.zoomimage, not served): what decodes an image's tiles.
package app.core;

public interface DecodeHelper {
}
