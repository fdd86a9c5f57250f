package com.github.lorvono.space;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The cleaner's big ring with the junk size in its middle: scanning fills the ring and counts the
 * size up; cleaning counts it down. The size text fades in through sizeFadeInListener.
 */
public class TrashCleanView extends FrameLayout {
    public final TrashCircleView circleView;
    public final TrashCircleView progressCircle;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final LinearLayout sizeContainer;
    public final TextView sizeView;
    public final TextView unitView;
    public final TextView pathView;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Timer timer;
    public TimerTask timerTask;
    public boolean tapEnabled = true;
    public boolean allLight;
    public long shownSize;
    public Runnable sizeFadeInListener;

    public TrashCleanView(Context context) {
        this(context, null);
    }

    public TrashCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleView = new TrashCircleView(context);
        progressCircle = circleView;
        addView(circleView, new LayoutParams(-1, -1));
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.VERTICAL);
        middle.setGravity(Gravity.CENTER);
        statusIcon = new ImageView(context);
        middle.addView(statusIcon);
        sizeContainer = new LinearLayout(context);
        sizeContainer.setGravity(Gravity.CENTER);
        sizeView = new TextView(context);
        sizeView.setTextSize(36);
        sizeContainer.addView(sizeView);
        unitView = new TextView(context);
        sizeContainer.addView(unitView);
        middle.addView(sizeContainer);
        statusText = new TextView(context);
        middle.addView(statusText);
        pathView = new TextView(context);
        pathView.setSingleLine(true);
        middle.addView(pathView);
        addView(middle, new LayoutParams(-1, -1, Gravity.CENTER));
    }

    public TrashCircleView.TrashCleanType getTrashType() {
        return circleView.type;
    }

    public void setProgress(int progress) {
        circleView.setProgress(progress);
    }

    public void setTrashSize(long size) {
        shownSize = size;
        String[] parts = Formatter.formatShortFileSize(getContext(), Math.max(0L, size)).split(" ");
        sizeView.setText(parts[0]);
        unitView.setText(parts.length > 1 ? parts[1] : "");
        sizeContainer.setVisibility(VISIBLE);
    }

    /** While scanning: the junk size found so far. */
    public void setTrashSizeAnimation(long size) {
        setTrashSize(size);
    }

    public void setCleanSize(long size) {
        circleView.type = TrashCircleView.TrashCleanType.CLEAN;
        setTrashSize(size);
    }

    /** The scan's result size; fadeIn lets the size text fade in. */
    public void showScanSize(long size, boolean fadeIn) {
        setTrashSize(size);
        if (fadeIn && sizeFadeInListener != null) {
            sizeFadeInListener.run();
        }
    }

    /** Everything done: the ring shows full and bright. */
    public void setIsAllLight(boolean allLight) {
        this.allLight = allLight;
        circleView.type = allLight ? TrashCircleView.TrashCleanType.DONE : circleView.type;
        circleView.invalidate();
    }

    public void setSizeFadeinListener(Runnable listener) {
        this.sizeFadeInListener = listener;
    }
}
