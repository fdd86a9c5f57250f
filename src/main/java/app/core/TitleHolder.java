package app.core;

import android.widget.TextView;

/** A card whose title line shows a summary text (TaskRunnable4 kind 10 sets it). */
public class TitleHolder {
    public final TextView titleView;

    public TitleHolder(TextView titleView) {
        this.titleView = titleView;
    }
}
