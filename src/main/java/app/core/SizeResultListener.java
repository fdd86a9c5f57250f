package app.core;

import android.app.Activity;
import android.widget.TextView;

/** The delete dialog's size line at the end of the measuring: the final counts, as ProgressActions shows them. */
public final class SizeResultListener extends ProgressActions {

    public SizeResultListener(StringBuilder builder, Activity activity, TextView view) {
        super(5, builder, activity, view);
    }
}
