package com.vallenix.fileexplorer.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AceSelectableTextViewTest {

    /** A quick tap on selectable text is one click: no long press follows and the text is not left pressed. */
    @Test
    public void quickTapIsOnlyAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AceSelectableTextView text = new AceSelectableTextView(activity);
        text.setText("some text");
        text.setTextIsSelectable(true);
        activity.setContentView(text);
        shadowOf(Looper.getMainLooper()).idle();
        int[] clicks = new int[2];
        text.setOnClickListener(v -> clicks[0]++);
        text.setOnLongClickListener(v -> ++clicks[1] > 0);
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, clicks[0]);
        assertEquals(0, clicks[1]);
        assertFalse(text.isPressed());
    }
}
