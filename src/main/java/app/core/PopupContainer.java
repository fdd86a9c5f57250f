/*
 * LinearLayout whose key, touch-intercept and measure behaviour is chosen by mode, with state cast
 * to a different helper for each mode. Modes 2 and 3 hand key events to a delegate. Mode 5 closes
 * a SortPopupMenu on back or menu keys. Mode 0 turns a horizontal drag into a swipe-back. Modes 1
 * and 4 force fixed sizes. Any other mode, or any method whose mode has no case, falls back to
 * plain LinearLayout behaviour, so state must match mode or the casts throw.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.caldevia.file.manager.R;

public final class PopupContainer extends LinearLayout {

    public final Object state;
    public final int mode;

    public PopupContainer(Object obj, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.state = obj;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean handled = true;
        int cat = this.mode;
        Object state = this.state;
        switch(cat) {
            // The delegate gets the first chance; the event reaches the normal view hierarchy only
            // if it returns false.
            case 2:
                return !((OrientationHelper) state).handleKeyEvent(keyEvent) ?
                        super.dispatchKeyEvent(keyEvent) : handled;
            case 3:
                return !((KeyEventDelegate) state).handleKeyEvent(keyEvent) ?
                        super.dispatchKeyEvent(keyEvent) : handled;
            case 5:
                SortPopupMenu menu = (SortPopupMenu) state;
                PopupTask task = menu.dismissTask;
                Handler handler = menu.handler;
                // Back dismisses on key release only, but its press is consumed as well, because
                // handled stays true. Menu dismisses on press and only while the menu is showing.
                // Dismissal is posted to the handler, not run within key dispatch.
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if(keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        handler.post(task);
                    }
                } else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN && menu.showing) {
                    handler.post(task);
                } else {
                    handled = super.dispatchKeyEvent(keyEvent);
                }
                return handled;
            default:
                return super.dispatchKeyEvent(keyEvent);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int mode = this.mode;
        Object state = this.state;
        switch(mode) {
            case 0:
                SwipeBackHelper helper = (SwipeBackHelper) state;
                boolean result;
                try {
                    boolean enabled = helper.enabled;
                    result = true;
                    // When the helper is disabled, false is returned, so this container intercepts
                    // nothing and children receive every touch.
                    if (!enabled) {
                        return false;
                    }
                    if (helper.isSwipeAllowed()) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            // A press records the start point and clears intercepted, starting a
                            // new gesture.
                            helper.downX = (int) motionEvent.getX();
                            helper.downY = (int) motionEvent.getY();
                            helper.intercepted = false;
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            // A release is claimed only if this gesture was already turned into a
                            // swipe.
                            result = helper.intercepted;
                            if (result) {
                                return result;
                            }
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                            int rawX = (int) (motionEvent.getX() - helper.downX);
                            int rawY = (int) (motionEvent.getY() - helper.downY);
                            // The drag must be mostly horizontal and past touchSlop. For example,
                            // a press at (100,200) and a move to (160,210) give rawX 60 and rawY
                            // 10, which starts a swipe when touchSlop is under 60.
                            if (Math.abs(rawX) > Math.abs(rawY)
                                    && Math.abs(rawX) > helper.touchSlop && !helper.intercepted) {
                                // The event is re-sent as CANCEL so children drop their pressed or
                                // scroll state. onSwipeBack runs only for rightward or zero
                                // horizontal travel, but the gesture is marked intercepted either
                                // way.
                                motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                                dispatchTouchEvent(motionEvent);
                                if (rawX >= 0) {
                                    helper.onSwipeBack();
                                }
                                helper.intercepted = true;
                                return result;
                            }
                        }
                    }
                } catch (Throwable th2) {
                    // Any failure is printed and falls through to the default intercept decision.
                    th2.printStackTrace();
                }
                result = super.onInterceptTouchEvent(motionEvent);
                return result;
            default:
                return super.onInterceptTouchEvent(motionEvent);
        }
    }

    @Override
    public final void onMeasure(int i4, int i2) {
        int i;
        int mode = this.mode;
        Object object = this.state;
        switch(mode) {
            case 1:
                // Ignores the parent's specs: the width is exactly the display width and the
                // height is exactly 75 dp.
                EditorTab tab = (EditorTab) object;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) tab.context.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getMetrics(displayMetrics);
                super.onMeasure(
                        View.MeasureSpec.makeMeasureSpec(
                                displayMetrics.widthPixels, MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(
                                        ColorMath.dpToPx(tab.context, 75.0F), MeasureSpec.EXACTLY));
                return;
            case 4:
                SelectionState panel = (SelectionState) ((HistoryListener) object).data;
                // A height of 0 means the anchor has not been measured yet, so the fk dimension is
                // used instead.
                i = panel.anchorView.getMeasuredHeight();
                if (i == 0) {
                    i = getResources().getDimensionPixelOffset(R.dimen.fk);
                }
                int emInt = getResources().getDimensionPixelOffset(R.dimen.em);
                // Each spec takes its mode from the matching incoming spec: i4 for width and i2
                // for height.
                super.onMeasure(
                        View.MeasureSpec.makeMeasureSpec(
                                panel.width,
                                        View.MeasureSpec.getMode(i4)),
                                        View.MeasureSpec.makeMeasureSpec(
                                                i + emInt, View.MeasureSpec.getMode(i2)));
                return;
            default:
                super.onMeasure(i4, i2);
                return;
        }
    }
}
