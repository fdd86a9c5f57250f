package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A list's header row with one action (switching the view mode); a tap goes to the listener. */
public final class HeaderItemView extends LinearLayout {
    public final ImageView actionView;
    public Object listener;

    public HeaderItemView(Context context) {
        super(context);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        actionView = new ImageView(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(actionView, new LayoutParams(size, size));
        actionView.setOnClickListener(v -> {
            if (listener instanceof OnClickListener) {
                ((OnClickListener) listener).onClick(v);
            } else if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        });
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
