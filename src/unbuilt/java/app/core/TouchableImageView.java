/*
 * Image view for an action menu that always counts a click as handled. When no click listener took
 * the click, it plays the click sound and calls the helper given at construction. It starts
 * clickable, focusable, visible and enabled, uses its content description as its tooltip and
 * passes touches to an OverflowForwardingListener. setFrame re-centres the background's ripple
 * hotspot whenever the view is laid out.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.caldevia.file.manager.R;

public final class TouchableImageView extends AppCompatImageView implements ActionMenuChild {
    public final androidx.appcompat.widget.b helper;

    public TouchableImageView(androidx.appcompat.widget.b hh, Context context) {
        super(context, null, R.attr.ag);
        helper  = hh;
        setClickable(true);
        setFocusable(true);
        setVisibility(View.VISIBLE);
        setEnabled(true);
        ViewHelper.setTooltipText(this, getContentDescription());
        setOnTouchListener(new OverflowForwardingListener(this, this));
    }

    @Override
    public final boolean performClick() {
        // When a click listener handled the click, the sound and the helper are skipped.
        if (super.performClick()) {
            return true;
        }
        playSoundEffect(SoundEffectConstants.CLICK);
        helper.n();
        return true;
    }

    @Override
    public final boolean hasDividerBefore() {
        return false;
    }

    @Override
    public final boolean hasDividerAfter() {
        return false;
    }

    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable drawable =  getDrawable();
        Drawable background = getBackground();
        // The hotspot is moved only when both an image and a background are set.
        if (drawable != null && background != null) {
            // 以内容区域中心为圆心设置波纹热点范围
            int w = this.getWidth(), h = this.getHeight();
            int halfSize = Math.max(w, h) / 2;
            int offsetX = getPaddingLeft() - getPaddingRight(),
                offsetY = getPaddingTop() - getPaddingBottom();
            int centerX = (w + offsetX) / 2;
            int centerY = (h + offsetY) / 2;
            background.setHotspotBounds(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);
        }
        return changed;
    }
}
