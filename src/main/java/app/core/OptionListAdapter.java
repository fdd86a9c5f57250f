package app.core;

/**
 * The rows of an option list: one row per option, and the callback told the tapped row's
 * position (PositionClickListener; the last row reports no position).
 */
public class OptionListAdapter {
    public final Object[] options;
    public final Object onPositionSelected;

    public OptionListAdapter(Object[] options, kotlin.jvm.functions.Function1 onPositionSelected) {
        this.options = options;
        this.onPositionSelected = onPositionSelected;
    }
}
