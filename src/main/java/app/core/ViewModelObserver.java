package app.core;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The office viewer's reactions to its view model, by kind: 0 document opened or not, 1 its name, 2 intent being
// handled, 3 progress shown or not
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
                if (Boolean.FALSE.equals(value)) {
                    activity.onOpenFailed(null);
                }
                break;
            case 1:
                if (value != null) {
                    activity.toolbar.title.setText(value.toString());
                }
                break;
            case 2:
                break;
            default:
                activity.showProgressBar(Boolean.TRUE.equals(value));
                break;
        }
        return Unit.INSTANCE;
    }
}
