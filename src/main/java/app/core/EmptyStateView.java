package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A list's placeholder: shows a message while the list has nothing to show.
 */
public class EmptyStateView extends FrameLayout {
    public final EmptyState emptyState;

    public EmptyStateView(Context context) {
        super(context);
        emptyState = new EmptyState(context);
        addView(emptyState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The placeholder text: state 0 hides it, 1 shows the message. */
    public static final class EmptyState extends TextView {
        public EmptyState(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setVisibility(View.GONE);
        }

        public void setState(int state) {
            setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }

        public void setMessage(String message) {
            setText(message);
        }
    }
}
