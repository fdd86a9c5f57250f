package app.core;

import android.view.WindowManager;

import com.github.solvolix.ui.book.read.PdfActivity;
import com.github.solvolix.ui.book.read.pdf.PdfThumbnailFragment;

import kotlin.jvm.functions.Function1;

/**
 * The PDF reader's callbacks, by kind: 0 back pressed (an open panel closes, else the reader leaves) and 1 the error
 * message closed (the reader leaves), 4 the reading config changed (colours again), 6 keep the screen on or not,
 * 7 the brightness view asked for (the menu shows), 8 and 9 the action bar or the seek bar to update (the menu view again).
 */
public final class PdfActivityCallback implements Function1<Object, Object>, SqlCallable {
    public final PdfActivity activity;
    public final int kind;

    public PdfActivityCallback(PdfActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                // A panel over the reader (the thumbnails) closes before the reader does.
                if (!activity.getSupportFragmentManager().getFragments().isEmpty()) {
                    new FragmentRemoveClickListener((PdfThumbnailFragment) activity.getSupportFragmentManager().getFragments().get(0)).onClick(null);
                    break;
                }
            case 1:
                activity.finish();
                break;
            case 4:
                activity.applyThemeColors();
                break;
            case 6:
                if (Boolean.TRUE.equals(value)) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            case 7:
                activity.getBinding().pdfMenu.runMenuIn();
                break;
            default:
                activity.upMenuView();
        }
        return kotlin.Unit.INSTANCE;
    }
}
