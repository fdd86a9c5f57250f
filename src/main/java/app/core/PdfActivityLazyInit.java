package app.core;

import com.github.solvolix.ui.book.read.PdfActivity;

import kotlin.jvm.functions.Function0;

/** The PDF reader's lazy values, by kind: 0 its loading dialog, 1 the task that turns a page on, 2 a page back. */
public final class PdfActivityLazyInit implements Function0<Object> {
    public final PdfActivity activity;
    public final int kind;

    public PdfActivityLazyInit(PdfActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new LoadingDialog(activity);
            case 1:
                return new PdfActivityTask(activity, 4);
            default:
                return new PdfActivityTask(activity, 3);
        }
    }
}
