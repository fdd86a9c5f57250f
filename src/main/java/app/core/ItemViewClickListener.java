package app.core;

import android.view.View;

/** A list row's view was clicked at position. */
public interface ItemViewClickListener {
    void onItemClick(View view, int position);
}
