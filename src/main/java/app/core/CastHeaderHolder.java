/*
 * RecyclerView view holder for a cast header row: it finds the name TextView once, when it is
 * built, and keeps it in nameView for later binding.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.caldevia.file.manager.R;

public final class CastHeaderHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView nameView;

    public CastHeaderHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.mr_cast_header_name);
    }
}
