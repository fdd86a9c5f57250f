// Stand-in for the office engine's presentation view (the engine is not served): the members the viewer and the
// slide-show screen use. The stand-in engine renders nothing, so it never creates one.
package app.core;

import android.content.Context;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

public class ControlHolder extends FrameLayout {

    // Zoom of the page view
    public static final class ZoomControl {
        public float zoom = 1.0f;

        public void setZoom(float zoom, boolean redraw) {
            this.zoom = zoom;
        }
    }

    // The page view shown in print mode
    public static final class PrintModeView extends View {
        public final ZoomControl control = new ZoomControl();

        public float fitZoom = 1.0f;

        public PrintModeView(Context context) {
            super(context);
        }
    }

    // The cache of rendered page tiles
    public static final class TileManager {
        public void clear() {
        }
    }

    public final PrintModeView pgPrintMode;

    public final Size pageSize = new Size(0, 0);

    // The open deck and its render settings: none, as the stand-in opens nothing
    public SlideList slides;
    public Object renderOptions;

    // The continuous page view of a word-processor or PDF document: none, as the stand-in opens nothing
    public PagesView pageView;

    private final TileManager tileManager = new TileManager();

    public ControlHolder(Context context) {
        super(context);
        pgPrintMode = new PrintModeView(context);
    }

    public ZoomControl getControl() {
        return pgPrintMode.control;
    }

    public TileManager getTileManager() {
        return tileManager;
    }

    public int getRealSlideCount() {
        return 0;
    }

    // The slides the thumbnail strip lists: none, as nothing is ever opened here
    public int getSlideCount() {
        return getRealSlideCount();
    }

    public void release() {
        tileManager.clear();
    }
}
