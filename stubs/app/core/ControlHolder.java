// Stand-in for the office engine's presentation view (the engine is not served): the members the viewer and the
// slide-show screen use. The stand-in loader (OfficeLoader, parsing with Apache POI) fills it with one page per
// slide showing the slide's text: all slides in a scrolling list, or only the current one in the slide show.
package app.core;

import android.content.Context;
import android.util.Size;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.FrameLayout;

public class ControlHolder extends FrameLayout {

    // Zoom of the page view
    public static final class ZoomControl {
        public float zoom = 1.0f;

        public void setZoom(float zoom, boolean redraw) {
            this.zoom = zoom;
        }
    }

    // The page view shown in print mode: the current slide's text
    public static final class PrintModeView extends TextView {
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

    public Size pageSize = new Size(0, 0);

    // One page view per slide
    public final LinearLayout pages;

    // The open deck and its render settings
    public SlideList slides;
    public Object renderOptions;

    // The continuous page view of a word-processor or PDF document: none, as the stand-in opens nothing
    public PagesView pageView;

    private final TileManager tileManager = new TileManager();

    public ControlHolder(Context context) {
        super(context);
        pgPrintMode = new PrintModeView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pages);
        addView(scroll);
    }

    public void setPageSize(int width, int height) {
        pageSize = new Size(width, height);
    }

    // A page's height at width, keeping the slides' aspect ratio
    public int pageHeight(int width) {
        return pageSize.getWidth() <= 0 ? 0 : width * pageSize.getHeight() / pageSize.getWidth();
    }

    /** Shows every slide, or in the slide show only the slide at index. */
    public void showSlide(boolean slideShow, int index) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(!slideShow || i == index ? VISIBLE : GONE);
        }
        if (slides != null && index >= 0 && index < slides.size()) {
            pgPrintMode.setText((String) slides.getSlide(index));
        }
    }

    public ZoomControl getControl() {
        return pgPrintMode.control;
    }

    public TileManager getTileManager() {
        return tileManager;
    }

    public int getRealSlideCount() {
        return slides == null ? 0 : slides.size();
    }

    // The slides the thumbnail strip lists
    public int getSlideCount() {
        return getRealSlideCount();
    }

    public void release() {
        tileManager.clear();
    }
}
