package com.github.talroro.gesture.youtube;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.caldevia.file.manager.R;
import com.github.talroro.M3PlayerActivity;
import com.github.talroro.gesture.youtube.views.M3SecondsView;

import app.core.BackgroundTask4;
import app.core.DialogCallback;
import app.core.PlayerController;

/** Over the picture: a tap toggles the controls, a double tap skips 10 s back (left half) or on (right half). */
public final class M3YouTubeOverlay extends FrameLayout {
    public DialogCallback listener;
    private final GestureDetector detector;
    private final Runnable hideTask = new BackgroundTask4(this, 24);

    public M3YouTubeOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    ((M3PlayerActivity) listener.owner).toggleControls();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                skip(e.getX() < getWidth() / 2f ? -10 : 10);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private void skip(int seconds) {
        PlayerController controller = M3PlayerActivity.controller;
        if (controller == null) {
            return;
        }
        controller.seekBy(seconds * 1000L);
        M3SecondsView secondsView = findViewById(R.id.m3_seconds_view);
        secondsView.setVisibility(VISIBLE);
        secondsView.setSeconds(secondsView.seconds + seconds);
        removeCallbacks(hideTask);
        postDelayed(hideTask, 650L);
    }
}
