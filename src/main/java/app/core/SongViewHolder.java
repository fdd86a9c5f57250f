package app.core;

import android.widget.TextView;

/** The text views of a song row, kept as the row's R.layout.bf tag. */
public final class SongViewHolder {
    public final TextView titleView;
    public final TextView artistView;
    public final TextView durationView;

    public SongViewHolder(TextView titleView, TextView artistView, TextView durationView) {
        this.titleView = titleView;
        this.artistView = artistView;
        this.durationView = durationView;
    }
}
