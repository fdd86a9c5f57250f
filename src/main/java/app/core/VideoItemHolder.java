package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A row of a stream list: a folder row (ItemHolder's views) or a link row (title, address, more button). */
public final class VideoItemHolder extends ItemHolder {
    public TextView titleView;
    public TextView urlView;
    public ImageView moreView;

    public VideoItemHolder(View view) {
        super(view);
    }
}
