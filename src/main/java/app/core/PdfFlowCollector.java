package app.core;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.solvolix.ui.book.read.PdfActivity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The PDF reader's flows, by kind: 0 the search state (the result gone to, the results found) shows in the title bar;
 * 1 each search result joins the view's results, and the first one is gone to.
 */
public final class PdfFlowCollector implements FlowCollector<Object> {
    public final PdfActivity activity;
    public final int kind;

    public PdfFlowCollector(PdfActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        if (kind == 0) {
            Pair<?, ?> state = (Pair<?, ?>) value;
            activity.getBinding().titleBar.showSearchState((Integer) state.getFirst(), (Integer) state.getSecond());
        } else {
            PDFView pdfView = activity.getBinding().pdfView;
            pdfView.x.add(value);
            if (pdfView.x.size() == 1) {
                pdfView.y = 0;
                pdfView.j((SearchResult) value);
            }
            pdfView.invalidate();
        }
        return kotlin.Unit.INSTANCE;
    }
}
