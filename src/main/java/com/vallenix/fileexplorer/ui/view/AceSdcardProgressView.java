/*
 * Draws a round storage-usage gauge. It paints a background disc with an outer ring, a pie wedge
 * that starts at 12 o'clock and sweeps clockwise in proportion to used/total, and an inner disc
 * that covers the wedge's middle so that only a band shows. The percentage is centred on top, with
 * a smaller "%" sign after it. setProgress stores the percent and the sweep angle and schedules a
 * redraw, and onDraw recomputes all geometry from the current size on each pass. The paint colours
 * are chosen from the dark or light theme when the view is constructed.
 */
package com.vallenix.fileexplorer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.fileexplorer.App;
import com.caldevia.file.manager.R;

import java.text.DecimalFormat;

import app.core.CommonAppUtils;

public class AceSdcardProgressView extends View {
    public Paint backgroundPaint;
    public RectF bounds;
    public final int defaultSizeRes;
    public PointF center;
    public final int fillColorRes;
    public int innerRadius;
    public int progressColor;
    public final int progressColorRes;
    public Paint progressPaint;
    public int radius;
    public final int strokeColorRes;
    public final int strokeWidthRes;
    public final int symbolSizeRes;
    public int textColor;
    public final int textColorRes;
    public final int textSizeRes;
    public float percent = 0.0f;
    public float sweepAngle = 0.0f;
    /**
     * Like the other colour resources, this is fixed by the theme at construction, so a later
     * theme change is not picked up by an existing view.
     */
    public final int outerStrokeColorRes = CommonAppUtils.isDarkTheme() ? R.color.cw : R.color.nd;
    public Paint strokePaint = null;
    public TextPaint percentPaint = null;
    public TextPaint symbolPaint = null;
    /**
     * Shows at most two decimals and drops trailing zeros, so 3.5 prints as "3.5" and 3.456 as
     * "3.46".
     */
    public final DecimalFormat percentFormat = new DecimalFormat("#.##");

    /**
     * All three constructors set the same resource ids before calling initPaints, which reads
     * them.
     */
    public AceSdcardProgressView(Context context) {
        super(context);
        this.defaultSizeRes = R.dimen.fk;
        this.textSizeRes = R.dimen.ek;
        this.symbolSizeRes = R.dimen.eg;
        this.textColorRes = CommonAppUtils.isDarkTheme() ? R.color.n_ : R.color.nf;
        this.fillColorRes = CommonAppUtils.isDarkTheme() ? R.color.d0 : R.color.na;
        this.progressColorRes = CommonAppUtils.isDarkTheme() ? R.color.n_ : R.color.lj;
        this.strokeColorRes = CommonAppUtils.isDarkTheme() ? R.color.cw : R.color.nc;
        this.strokeWidthRes = R.dimen.fx;
        initPaints();
    }

    /**
     * Colours are resolved through the App.instance resources, and sizes through this view's
     * context. The fill and stroke paints use alpha 250, which is very slightly translucent.
     */
    public final void initPaints() {
        this.progressColor = App.instance.getResources().getColor(this.progressColorRes);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.progressPaint.setColor(this.progressColor);
        this.textColor = App.instance.getResources().getColor(this.textColorRes);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.percentPaint = textPaint;
        textPaint.setColor(this.textColor);
        this.percentPaint.setTextSize(getContext().getResources().getDimensionPixelSize(this.textSizeRes));
        TextPaint symbolTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.symbolPaint = symbolTextPaint;
        symbolTextPaint.setColor(this.textColor);
        this.symbolPaint.setTextSize(getContext().getResources().getDimensionPixelSize(this.symbolSizeRes));
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint = fillPaint;
        fillPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(App.instance.getResources().getColor(this.fillColorRes));
        this.backgroundPaint.setAlpha(250);
        Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = outlinePaint;
        outlinePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(1.0f);
        this.strokePaint.setColor(App.instance.getResources().getColor(this.strokeColorRes));
        this.strokePaint.setAlpha(250);
    }

    /**
     * Expects a positive total. For example, used 25 and total 100 give percent 25 and a sweep of
     * 90 degrees, a quarter circle. Zero used forces the percent to 0, and postInvalidate allows
     * the call from a non-UI thread.
     */
    public final void setProgress(long used, long total) {
        if (used <= 0) {
            this.percent = 0.0f;
        } else {
            this.percent = (used * 1.0f) / total * 100.0f;
        }
        this.sweepAngle = ((used * 1.0f) / total) * 360.0f;
        postInvalidate();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0);
        // The radius is half the shorter side, so the circles fit a non-square view. The arc,
        // however, uses the full bounds and becomes an oval wedge if the view is not square.
        this.radius = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2;
        // For example, a 200x200 view with a 20px stroke dimension gives a radius of 100 and an
        // inner radius of 90, so the inner disc leaves a 10px band of wedge visible.
        this.innerRadius = this.radius - (getContext().getResources().getDimensionPixelSize(this.strokeWidthRes) / 2);
        this.bounds = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        this.center = new PointF(this.bounds.centerX(), this.bounds.centerY());
        this.strokePaint.setStrokeWidth(2.0f);
        canvas.drawCircle(this.center.x, this.center.y, this.radius, this.backgroundPaint);
        this.strokePaint.setColor(App.instance.getResources().getColor(this.outerStrokeColorRes));
        canvas.drawCircle(this.center.x, this.center.y, this.radius, this.strokePaint);
        // The drawing order matters: the wedge is drawn over the outer disc, and the inner disc
        // with its outline is then drawn over the wedge to hollow it out.
        this.progressPaint.setColor(this.progressColor);
        canvas.drawArc(this.bounds, -90.0f, this.sweepAngle, true, this.progressPaint);
        this.strokePaint.setStrokeWidth(1.0f);
        canvas.drawCircle(this.center.x, this.center.y, this.innerRadius, this.backgroundPaint);
        this.strokePaint.setColor(App.instance.getResources().getColor(this.strokeColorRes));
        canvas.drawCircle(this.center.x, this.center.y, this.innerRadius, this.strokePaint);
        StringBuilder builder = new StringBuilder();
        float currentPercent = this.percent;
        // Percents in (0, 0.01] are shown as 0.01 so that tiny usage does not read as zero. Values
        // above 10 are rounded to whole numbers, for example 42.6 becomes 43, and the rest use
        // percentFormat.
        if (currentPercent <= 0.0f || currentPercent > 0.01f) {
            builder.append(currentPercent > 10.0f ? Integer.valueOf(Math.round(currentPercent)) : this.percentFormat.format(currentPercent));
        } else {
            builder.append(0.01f);
        }
        // This offset moves the baseline so that the text's ascent-to-descent box is centred
        // vertically on the centre point.
        float baselineOffset = ((this.percentPaint.descent() - this.percentPaint.ascent()) / 2.0f) - this.percentPaint.descent();
        float measureText = this.percentPaint.measureText(builder.toString());
        // This is half the combined width of the number and the "%" sign, so the two are centred
        // together. The sign is then drawn immediately after the number.
        float halfWidth = (this.symbolPaint.measureText("%") + measureText) / 2.0f;
        canvas.drawText(builder.toString(), this.center.x - halfWidth, this.center.y + baselineOffset, this.percentPaint);
        float textLeft = this.center.x - halfWidth;
        canvas.drawText("%", this.percentPaint.measureText(builder.toString()) + textLeft, this.center.y + baselineOffset, this.symbolPaint);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(this.defaultSizeRes);
        // The default size is used unless the measure specs constrain it, and the result is never
        // smaller than the suggested minimum.
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), View.resolveSize(dimensionPixelSize, widthMeasureSpec)), Math.max(getSuggestedMinimumHeight(), View.resolveSize(dimensionPixelSize, heightMeasureSpec)));
    }

    /**
     * This does not invalidate the view, so the new colour appears on the next draw, when onDraw
     * reapplies it to the progress paint.
     */
    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public AceSdcardProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.defaultSizeRes = R.dimen.fk;
        this.textSizeRes = R.dimen.ek;
        this.symbolSizeRes = R.dimen.eg;
        this.textColorRes = CommonAppUtils.isDarkTheme() ? R.color.n_ : R.color.nf;
        this.fillColorRes = CommonAppUtils.isDarkTheme() ? R.color.d0 : R.color.na;
        this.progressColorRes = CommonAppUtils.isDarkTheme() ? R.color.n_ : R.color.lj;
        this.strokeColorRes = CommonAppUtils.isDarkTheme() ? R.color.cw : R.color.nc;
        this.strokeWidthRes = R.dimen.fx;
        initPaints();
    }

    public AceSdcardProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.defaultSizeRes = R.dimen.fk;
        this.textSizeRes = R.dimen.ek;
        this.symbolSizeRes = R.dimen.eg;
        this.textColorRes = CommonAppUtils.isDarkTheme() ? R.color.n_ : R.color.nf;
        this.fillColorRes = CommonAppUtils.isDarkTheme() ? R.color.d0 : R.color.na;
        this.progressColorRes = CommonAppUtils.isDarkTheme() ? R.color.n_ : R.color.lj;
        this.strokeColorRes = CommonAppUtils.isDarkTheme() ? R.color.cw : R.color.nc;
        this.strokeWidthRes = R.dimen.fx;
        initPaints();
    }
}
