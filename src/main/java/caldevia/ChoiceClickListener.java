package caldevia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A button of the name-clash dialog: records its choice (0 skip, 1 replace), closes the dialog, answers the callback. */
public class ChoiceClickListener implements Function1<AlertDialogBuilder, Unit> {
    public final int choice;
    public final MenuState state;

    public ChoiceClickListener(int choice, MenuState state) {
        this.choice = choice;
        this.state = state;
    }

    @Override
    public Unit invoke(AlertDialogBuilder dialog) {
        state.choice = choice;
        state.dialog.dismiss();
        state.callback.onChoice(choice, state.applyToAll != null && state.applyToAll.isChecked());
        return Unit.INSTANCE;
    }
}
