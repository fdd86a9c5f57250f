package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * An animated on/off switch: the animation's end frame shows "on", its start frame "off".
 */
public class SwitchAnimView extends LottieAnimationView {
    private boolean checked;

    public SwitchAnimView(Context context) {
        super(context);
    }

    public SwitchAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setProgress(checked ? 1f : 0f);
    }
}
