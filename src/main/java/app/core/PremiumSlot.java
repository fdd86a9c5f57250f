package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one price slot of the premium screen (month, year, lifetime). */
public final class PremiumSlot {
    public final View root;
    public final TextView title;
    public final TextView hint;
    public final ImageView icon;

    public PremiumSlot(View root, TextView title, TextView hint, ImageView icon) {
        this.root = root;
        this.title = title;
        this.hint = hint;
        this.icon = icon;
    }
}
