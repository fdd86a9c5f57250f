package com.github.solvolix.ui.book.read.page;

import android.content.Context;
import android.text.Layout;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.PageLayoutBinding;
import com.github.solvolix.ui.book.read.page.entities.TextPage;
import kotlin.jvm.functions.Function3;

/**
 * One page of the reader: shows a {@link TextPage} and finds the line and character under a touch.
 */
public class PageView extends FrameLayout {
    /** The page turn mode and the bars' layout mode the reader runs in. */
    public static int pageMode;
    public static int LAYOUT_MODE;
    public PageLayoutBinding binding;
    public TextPage textPage;
    private final TextView contentView;

    public PageView(Context context) {
        super(context);
        contentView = new TextView(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void showPage(TextPage page) {
        textPage = page;
        contentView.setText(page.text);
        invalidate();
    }

    /** Hands the callback (page position, line index, char index) the text under x, y; nothing if no text is there. */
    public final void dispatchTouch(float x, float y, Function3<Integer, Integer, Integer, ?> callback) {
        Layout layout = contentView.getLayout();
        if (layout == null) {
            return;
        }
        int line = layout.getLineForVertical((int) y - contentView.getTop());
        int offset = layout.getOffsetForHorizontal(line, x - contentView.getLeft());
        callback.invoke(0, line, offset);
    }
}
