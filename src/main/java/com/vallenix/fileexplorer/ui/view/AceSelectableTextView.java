/*
 * Makes a quick tap trigger the click directly on release. If the finger lifts before the
 * long-press timeout since the last press, the click runs at once and default touch handling is
 * skipped, and other touches go to the text view as usual.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class AceSelectableTextView extends DirectionTextView {
    public long touchDownTime;

    public AceSelectableTextView(Context context) {
        super(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Integer action = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE. Only an up event within
        // the timeout takes the short-tap path.
        if (action != null && action.intValue() == 0) {
            this.touchDownTime = System.currentTimeMillis();
        } else if ((action == null || action.intValue() != 2) && action != null && action.intValue() == 1 && System.currentTimeMillis() - this.touchDownTime < ViewConfiguration.getLongPressTimeout()) {
            // Action 8 is View.GONE. The view signals itself as gone, cancels any pending long
            // press and clears the pressed state before clicking.
            onVisibilityChanged(this, 8);
            cancelLongPress();
            setPressed(false);
            callOnClick();
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    public AceSelectableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
