package app.core;

import android.net.Uri;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The office viewer's reactions to its view model, by kind: 0 the document's local file (the loader opens it), 1 its
// uri (the title shows its name), 2 intent being handled (the progress shows), 3 the message of a failed copy
public final class ViewModelObserver implements Function1<Object, Unit> {

    public final OfficeViewerActivity activity;

    public final int kind;

    public ViewModelObserver(OfficeViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0:
                // The local file of the document: the loader opens it, unless it already shows it
                if (value instanceof String && activity.loader != null && activity.loader.getView() == null) {
                    activity.loader.openFile((String) value);
                }
                break;
            case 1:
                if (value instanceof Uri) {
                    activity.toolbar.title.setText(((Uri) value).getLastPathSegment());
                }
                break;
            case 2:
                activity.showProgressBar(Boolean.TRUE.equals(value));
                break;
            default:
                // A message: the document could not be had
                if (value instanceof Integer) {
                    ToastUtils.show((Integer) value);
                    activity.onOpenFailed(null);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
