/*
 * Extends WebView with a mode that decides whether framework callbacks are guarded. In mode 0,
 * exceptions from drawing and touch handling are swallowed, key exceptions become handled, and a
 * D-pad center press on an editable field toggles the soft keyboard. Other modes pass calls
 * through unchanged, except that touch events then always report unhandled and mode 1 also makes
 * performClick report false.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class SafeWebView extends WebView {

    /**
     * 0 from the two standard constructors; any other value comes only through the four-argument
     * one.
     */
    public final int mode;

    public SafeWebView(Context paramContext)
    {
        super(paramContext);
        mode = 0;
    }

    public SafeWebView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        mode = 0;
    }

    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
    {
        switch (mode){
            case 0:
                try {
                    int actionCode = paramKeyEvent.getAction();
                    int keyCode = paramKeyEvent.getKeyCode();
                    // Only a key-down of D-pad center over an editable field is taken: the soft
                    // keyboard is toggled and the WebView never sees the key.
                    if (actionCode == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER && getHitTestResult().getType() == HitTestResult.EDIT_TEXT_TYPE){
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                } catch (Exception ignored) { }
                try {
                    return super.dispatchKeyEvent(paramKeyEvent);
                } catch (IllegalStateException e) {
                    // Only IllegalStateException is turned into handled; other exceptions still
                    // propagate.
                    return true;
                }

            default:
                return super.dispatchKeyEvent(paramKeyEvent);

        }

    }



    public void onDraw(Canvas paramCanvas)
    {
        switch(mode){
            case 0:
                try {
                    super.onDraw(paramCanvas);
                } catch (Exception ignored) { }
                break;
            default:
                super.onDraw(paramCanvas);
        }
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        switch(mode){
            case 0:
                try {
                    if (paramInt == KeyEvent.KEYCODE_DPAD_CENTER && getHitTestResult().getType() == HitTestResult.EDIT_TEXT_TYPE){
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                } catch (Exception ignored) { }
                // Unlike in dispatchKeyEvent, any exception from the key-down handler counts as
                // handled.
                try {
                    return super.onKeyDown(paramInt, paramKeyEvent);
                } catch (Exception e) {
                    return true;
                }
            default:
                return super.onKeyDown(paramInt, paramKeyEvent);
        }

    }

    public void onMeasure(int paramInt1, int paramInt2)
    {
        switch (mode) {
            case 0:
                // Requests a redraw on every measure pass before measuring.
                invalidate();
                super.onMeasure(paramInt1, paramInt2);
                break;
            default:
                super.onMeasure(paramInt1, paramInt2);
        }
    }

    public final boolean onTouchEvent(MotionEvent paramMotionEvent)
    {
        switch (mode) {
            case 0:
                boolean bool;
                try {
                    bool = super.onTouchEvent(paramMotionEvent);
                } catch (Exception ignored) {
                    bool = true;
                }
                return bool;
            default:
                super.onTouchEvent(paramMotionEvent);
                // The result is dropped; returning false on a down event means the rest of that
                // gesture is not sent here.
                return false;
        }
    }

    public boolean performClick() {
        switch(mode){
            case 1:
                super.performClick();
                return false;
            default:
                return super.performClick();
        }

    }

    // The byte parameter only tells this constructor apart; paramInt selects the mode
    public SafeWebView(Context paramContext, AttributeSet paramAttributeSet, int paramInt, byte paramByte)
    {
        // The two-argument super call passes no default style attribute.
        super(paramContext, paramAttributeSet);
        mode = paramInt;
    }
}
