/*
 * RecyclerView view holder whose titleView is left null by the constructor, for the caller to
 * assign.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public TextHolder(View view) {
        super(view);
    }
}
