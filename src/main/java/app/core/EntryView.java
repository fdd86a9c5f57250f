package app.core;

import android.view.View;
import android.widget.TextView;

/** A drawer storage row's model: its title and the row view showing it (DrawerController.entries values). */
public final class EntryView {
    public String title;
    public View view;

    public EntryView(String title) {
        this.title = title;
    }

    /** Shows the title in the row. */
    public void bind(View row) {
        if (row instanceof TextView) {
            ((TextView) row).setText(this.title);
        }
    }

    @Override
    public String toString() {
        return this.title;
    }
}
