/*
 * Edit handler of type 2. It exposes a highlight state painted in the application's search-focus
 * color, looks up per-page styles with fallbacks, and shifts rectangles into page-view
 * coordinates. The host supplies the control. styleMap and pageView are public fields set by
 * callers. Without them, getStyle returns null and offsetRect returns the rectangle unchanged.
 */
package app.core;

import android.graphics.Paint;

import com.zalratec.office.java.awt.Rectangle;

import java.util.Map;

public final class SearchHighlightHandler implements EditHandler {
    public final ControlHolder host;
    public final HighlightState highlight;
    public Map styleMap;

    public SearchHighlightHandler(ControlHolder host) {
        this.host = host;
        // Reading the color dereferences host, so the constructor needs a non-null host even
        // though getControl later allows null.
        int color = host.getControl().getApplication().getOfficeUIconfig().searchFocusHighlightColor;
        HighlightState state = new HighlightState();
        state.enabled = true;
        state.startTime = 0L;
        state.endTime = 0L;
        state.handler = this;
        // Paint flag 1 is ANTI_ALIAS_FLAG, so highlight edges are smoothed.
        Paint paint = new Paint(1);
        state.paint = paint;
        paint.setColor(color);
        this.highlight = state;
    }

    @Override // app.core.EditHandler
    public byte getEditType() {
        return (byte) 2;
    }

    @Override // app.core.EditHandler
    public ReaderControl2 getControl() {
        if (this.host != null) {
            return this.host.getControl();
        }
        return null;
    }

    @Override // app.core.EditHandler
    public Highlight getHighlight() {
        return this.highlight;
    }

    @Override // app.core.EditHandler
    public PageStyle getStyle(int n) {
        PageStyle wStyle;
        if (this.host == null || this.styleMap == null) {
            return null;
        }
        // Tries key n, then -2, then -1, and returns the first non-null style. For example, with
        // only a -1 entry, getStyle(5) returns the -1 style.
        wStyle = (PageStyle) this.styleMap.get(n);
        if (wStyle == null) {
            wStyle = (PageStyle) this.styleMap.get(-2);
        }
        return wStyle == null ? (PageStyle) this.styleMap.get(-1) : wStyle;
    }

    public Rectangle offsetRect(long pgi, Rectangle rect, boolean model) {
        if (this.pageView != null) {
            if (this.pageView.layout != null) {
                // The layout adjusts the rectangle in place before the page view's offset is
                // added, so the caller's rectangle is modified and the same object is returned.
                this.pageView.layout.adjust(pgi, rect, false);
            }
            rect.x += this.pageView.offset.x;
            rect.y += this.pageView.offset.y;
        }
        return rect;
    }

    public PageView2 pageView;
}
