package caldevia;

import android.view.View;

/** Hears a tap on a list row: the row's view and its position. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
