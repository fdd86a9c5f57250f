package app.core;

/** The choice dialog of a ChoiceSetting; closing it shows the chosen entry (ActionDispatcher kind 14). */
public final class ChoiceDialogListener {
    public final ChoiceSetting setting;

    public ChoiceDialogListener(ChoiceSetting setting) {
        this.setting = setting;
    }
}
