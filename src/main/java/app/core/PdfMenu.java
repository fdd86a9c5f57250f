package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.github.solvolix.databinding.EbViewPdfMenuBinding;

/** The PDF reader's menu over the pages: the title bar and the bottom menu; shown or hidden as a whole. */
public final class PdfMenu extends FrameLayout {
    public final EbViewPdfMenuBinding menuBinding;
    public boolean isMenuShown = true;

    public PdfMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuBinding = EbViewPdfMenuBinding.inflate(LayoutInflater.from(context));
        addView(menuBinding.getRoot());
    }

    public void runMenuIn() {
        isMenuShown = true;
        setVisibility(VISIBLE);
    }

    public void runMenuOut() {
        isMenuShown = false;
        setVisibility(GONE);
    }

    /** The window has the focus again: the title bar shows the document's state anew. */
    public void onWindowFocused() {
        menuBinding.titleBar.refresh();
    }
}
