package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.feature.image.SlideshowController;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A single-choice dialog pick handed to a controller; kind 6 picks the slide show interval, started when the dialog is confirmed. */
public final class ControllerChoiceAction implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final Object controller;
    public final int kind;

    public ControllerChoiceAction(Object controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
        switch (kind) {
            case 6:
            default:
                ((SlideshowController) controller).selectedIndex = index;
                return Unit.INSTANCE;
        }
    }
}
