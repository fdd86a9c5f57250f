/*
 * Draws an animated ring chart. setData turns per-slice percentages into sweep angles, leaving a
 * gap after each non-empty slice, and onDraw paints each slice as a pie wedge, covers the middle
 * with a filled circle and prints the value with a percent sign there. An ObjectAnimator drives
 * the animateValue property from 0 to 1, and onDraw scales every start angle and sweep by it so
 * the slices grow around the circle. While that animation runs, setData only stores its arguments
 * in the pending fields. The radius and bounds are worked out on the first draw.
 */
package com.vallenix.fileexplorer.feature.cleaner.ui.viewholder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.caldevia.file.manager.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.AppSettings4;
import app.core.OverviewAnimationListener;

public class AceAnalysisProgressOverview extends View {
    public final RectF bounds;
    public Paint arcPaint;
    public TextPaint valueTextPaint;
    public TextPaint percentTextPaint;

    /**
     * Color ints matched to percentages and sweepAngles by index; onDraw unboxes them as Integer,
     * and setData reads percentages as Float.
     */
    public List colors;
    public List percentages;
    /**
     * Degrees per slice, built by setData; zero-percent slices stay 0 and are skipped when
     * drawing.
     */
    public float[] sweepAngles;
    public float displayValue;
    /**
     * Stays -1 until the first onDraw measures it; initPaints resets it to -1.
     */
    public int radius;
    public final PointF center;
    public final int defaultSizeRes;
    public final int paddingRes;
    /**
     * Degrees left after each non-empty slice; setData may shrink it and never restores it, so
     * later calls start from the reduced value.
     */
    public float gap;
    /**
     * Half the starting gap, 3 degrees, and the lowest value setData lets the gap fall to.
     */
    public final float minGap;
    /**
     * Any non-zero slice smaller than this many degrees is raised to it.
     */
    public final float minSweep;
    public final int valueTextSizeRes;
    public final int percentTextSizeRes;
    public Paint centerPaint;
    public ObjectAnimator animator;
    public float animateValue;
    public final long animationDuration;
    public final DecimalFormat formatter;
    /**
     * Set once the first setData starts the animation; after that setData only asks for a redraw.
     */
    public boolean started;
    public List pendingColors;
    public List pendingPercentages;
    public float pendingValue;
    /**
     * Layer type the view had before it was attached, put back on detach.
     */
    public int savedLayerType;
    /**
     * Reused by every onDraw to build the value text and cleared at the start of each draw.
     */
    public final StringBuilder textBuilder;

    public AceAnalysisProgressOverview(Context context) {
        super(context);
        this.bounds = new RectF();
        this.center = new PointF();
        this.defaultSizeRes = R.dimen.g3;
        this.paddingRes = R.dimen.eg;
        this.gap = 6.0F;
        this.minGap = this.gap / 2.0F;
        this.minSweep = 1.0F;
        this.valueTextSizeRes = R.dimen.ew;
        this.percentTextSizeRes = R.dimen.eg;
        this.animationDuration = 1500L;
        this.formatter = new DecimalFormat("#.##");
        this.animateValue = 1.0F;
        this.savedLayerType = 0;
        this.textBuilder = new StringBuilder();
        this.initPaints();
    }

    /**
     * All constructors call this last because it reads the resource ids assigned just before it.
     */
    public final void initPaints() {
        this.radius = -1;
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPaint.setStyle(Paint.Style.FILL);
        this.valueTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.valueTextPaint.setColor(Color.parseColor(this.getCenterTextColor()));
        this.valueTextPaint.setTextSize((float)this.getContext().getResources().getDimensionPixelSize(this.valueTextSizeRes));
        this.percentTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.percentTextPaint.setColor(Color.parseColor(this.getCenterTextColor()));
        this.percentTextPaint.setTextSize((float)this.getContext().getResources().getDimensionPixelSize(this.percentTextSizeRes));
        this.centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.centerPaint.setStrokeWidth(0.0F);
        this.centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.centerPaint.setColor(this.getResources().getColor(this.getCenterColor()));
        // ObjectAnimator sets this property through setAnimateValue, so every animation frame
        // triggers a redraw.
        this.animator = ObjectAnimator.ofFloat(this, "animateValue", new float[]{0.0F, 1.0F});
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animator.setDuration(this.animationDuration);
        this.animator.addListener(new OverviewAnimationListener(this, 1));
    }

    public final void setData(List colors, List percentages, float value) {
        // While the animation runs, the new data is only kept in the pending fields and nothing is
        // recalculated or redrawn here.
        if (this.animator.isRunning()) {
            this.pendingColors = colors;
            this.pendingPercentages = percentages;
            this.pendingValue = value;
        } else {
            this.colors = colors;
            this.percentages = percentages;
            this.displayValue = value;
            // colors decides the slice count, so percentages must hold at least as many entries.
            this.sweepAngles = new float[colors.size()];
            int size = this.sweepAngles.length;
            int index = 0;

            int nonZeroCount;
            for(nonZeroCount = 0; index < size; ++index) {
                if ((Float)this.percentages.get(index) > 0.0F) {
                    ++nonZeroCount;
                }
            }

            // For example, 99.9 and 0.1 percent give two non-zero slices, so 360 - 2 * 6 = 348
            // degrees are shared out.
            float sliceCount = (float)nonZeroCount;
            // Sweep left for the slices once a gap is reserved after each non-empty slice.
            float nonZeroSweepTotal = 360F - sliceCount * 1.0F * this.gap;
            ArrayList nonZeroIndexes = new ArrayList();
            float extraTotal = 0.0F;
            float totalNonZeroSliceSweep = 0.0F;
            for (index = 0;; ++index) {
                if (index >= this.sweepAngles.length) {
                    // Slices raised to the minimum sweep are paid for by shrinking the gaps.
                    if (extraTotal > 0.0F) {
                        // Continuing the example, averageGap is 0.652 / 2 = 0.326, and because
                        // 0.326 + 3 <= 6 the gap becomes 6 - 0.326 = 5.674 degrees.
                        float averageGap = extraTotal * 1.0F / sliceCount;
                        float minGapFactor = this.minGap;
                        float remainingExtra;
                        if (averageGap + minGapFactor <= this.gap) {
                            remainingExtra = this.gap - averageGap;
                            this.gap = remainingExtra;
                        } else {
                            // Otherwise the gap drops to minGap and each slice in nonZeroIndexes
                            // is changed by its share of totalNonZeroSliceSweep times extraTotal.
                            extraTotal -= (this.gap - minGapFactor) * sliceCount;
                            this.gap = minGapFactor;

                            for(index = 0; index < this.sweepAngles.length; ++index) {
                                if (nonZeroIndexes.contains(index)) {
                                    remainingExtra = this.sweepAngles[index];
                                    float sliceSweepFixup = remainingExtra * 1.0F / totalNonZeroSliceSweep * extraTotal;
                                    this.sweepAngles[index] = remainingExtra - sliceSweepFixup;
                                }
                            }
                        }
                    }

                    // Only the first call starts the grow animation; later calls just schedule a
                    // redraw, and postInvalidate allows that from any thread.
                    if (!this.started) {
                        if (!this.started && !this.animator.isRunning()) {
                            this.animateValue = 1.0F;
                            this.animator.start();
                            this.started = true;
                        }
                    } else {
                        this.postInvalidate();
                    }

                    return;
                }

                // Continuing the example, the slices get 347.652 and 0.348 degrees; the second is
                // below minSweep, so it becomes 1 and 0.652 is added to extraTotal, and only
                // slices at or above minSweep are recorded in nonZeroIndexes.
                float sweep = (Float)this.percentages.get(index) / 100.0F * nonZeroSweepTotal;
                this.sweepAngles[index] = sweep;
                if (this.sweepAngles[index] != 0.0F) {
                    if (this.sweepAngles[index] < this.minSweep) {
                        extraTotal += this.minSweep - this.sweepAngles[index];
                        this.sweepAngles[index] = this.minSweep;
                    } else {
                        nonZeroIndexes.add(index);
                        totalNonZeroSliceSweep += this.sweepAngles[index];
                    }
                }
            }
        }
    }

    public float getAnimateValue() {
        return this.animateValue;
    }

    public void setAnimateValue(float value) {
        this.animateValue = value;
        this.postInvalidate();
    }

    /**
     * Both colors follow the theme name in AppSettings4 when initPaints runs, so paints already
     * built keep the old colors after a theme change.
     */
    public int getCenterColor() {
        return "Dark".equals(AppSettings4.currentTheme) ? R.color.ci : R.color.n_;
    }

    public String getCenterTextColor() {
        return "Dark".equals(AppSettings4.currentTheme) ? "#FFFFFFFF" : "#cc000000";
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // From API 26 the view uses a software layer while attached, keeping the previous
        // type to restore in onDetachedFromWindow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.savedLayerType = this.getLayerType();
            this.setLayerType(LAYER_TYPE_SOFTWARE, this.arcPaint);
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.setLayerType(this.savedLayerType, this.arcPaint);
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0);
        // The radius comes from the smaller side minus padding on both edges: a 300 by 200 view
        // with 10 px padding gets (200 - 20) / 2 = 90. It is computed only while radius is -1.
        if (this.radius == -1) {
            if (this.getWidth() > this.getHeight()) {
                this.radius = (this.getHeight() - this.getContext().getResources().getDimensionPixelSize(this.paddingRes) * 2) / 2;
            } else {
                this.radius = (this.getWidth() - this.getContext().getResources().getDimensionPixelSize(this.paddingRes) * 2) / 2;
            }

            // bounds is a square of side 2 * radius centred in the view, and center is its
            // midpoint.
            this.bounds.left = (float)(this.getWidth() / 2 - this.radius);
            this.bounds.top = (float)(this.getHeight() / 2 - this.radius);
            this.bounds.right = (float)(this.getWidth() / 2 + this.radius);
            this.bounds.bottom = (float)(this.getHeight() / 2 + this.radius);
            this.center.set(this.bounds.centerX(), this.bounds.centerY());
        }

        int index = 0;

        float startAngle;
        for(startAngle = 0.0F; index < this.sweepAngles.length; ++index) {
            float sweep = this.sweepAngles[index];
            if (sweep > 0.0F) {
                this.arcPaint.setColor((Integer)this.colors.get(index));
                RectF oval = this.bounds;
                // animateValue scales both where a slice starts and how far it sweeps: at 0.5, a
                // slice starting at 180 degrees with sweep 100 is drawn from 90 over 50.
                float animatedStart = startAngle * this.getAnimateValue();
                float animatedSweep = sweep * this.getAnimateValue();
                // With useCenter true each slice is a wedge to the centre; the circle drawn next
                // covers the inner part and leaves a ring.
                canvas.drawArc(oval, animatedStart, animatedSweep, true, this.arcPaint);
                startAngle += sweep + this.gap;
            }
        }

        // Integer arithmetic gives the inner circle 3/4 of the radius, for example 90 * 3 / 4 =
        // 67.
        canvas.drawCircle(this.center.x, this.center.y, (float)(this.radius * 3 / 4), this.centerPaint);
        this.textBuilder.setLength(0);
        // Values above 10 are rounded (12.6 shows 13), other values use up to two decimals (3.456
        // shows 3.46), and values above 0 up to 0.01 always show 0.01.
        if (this.displayValue <= 0.0F || this.displayValue > 0.01F) {
            this.textBuilder.append(this.displayValue > 10.0F ? Math.round(this.displayValue) : this.formatter.format((double)this.displayValue));
        } else {
            this.textBuilder.append(0.01F);
        }

        // Offset from the vertical centre to the baseline that puts the value text's
        // ascent-to-descent box in the middle of the circle.
        float descentAndBaseline = (this.valueTextPaint.descent() - this.valueTextPaint.ascent()) / 2.0F - this.valueTextPaint.descent();
        // The number and the percent sign are measured together so the pair is centred as one,
        // with the sign drawn straight after the number.
        float percentWidth = this.valueTextPaint.measureText(this.textBuilder.toString()) + this.percentTextPaint.measureText("%");
        float textX = this.center.x - percentWidth / 2.0F;
        canvas.drawText(this.textBuilder.toString(), textX, this.center.y + descentAndBaseline, this.valueTextPaint);
        textX = this.center.x - percentWidth / 2.0F + this.valueTextPaint.measureText(this.textBuilder.toString());
        canvas.drawText("%", textX, this.center.y + descentAndBaseline, this.percentTextPaint);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The default size from resources is used unless the measure specs require another size,
        // and the suggested minimums are never undercut.
        int defaultSize = this.getContext().getResources().getDimensionPixelSize(this.defaultSizeRes);
        int width = resolveSize(defaultSize, widthSpec);
        int height = resolveSize(defaultSize, heightSpec);
        this.setMeasuredDimension(Math.max(this.getSuggestedMinimumWidth(), width), Math.max(this.getSuggestedMinimumHeight(), height));
    }

    public AceAnalysisProgressOverview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bounds = new RectF();
        this.center = new PointF();
        this.defaultSizeRes = R.dimen.g3;
        this.paddingRes = R.dimen.eg;
        this.gap = 6.0F;
        this.minGap = this.gap / 2.0F;
        this.minSweep = 1.0F;
        this.valueTextSizeRes = R.dimen.ew;
        this.percentTextSizeRes = R.dimen.eg;
        this.animationDuration = 1500L;
        this.formatter = new DecimalFormat("#.##");
        this.animateValue = 1.0F;
        this.savedLayerType = 0;
        this.textBuilder = new StringBuilder();
        this.initPaints();
    }

    public AceAnalysisProgressOverview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.bounds = new RectF();
        this.center = new PointF();
        this.defaultSizeRes = R.dimen.g3;
        this.paddingRes = R.dimen.eg;
        this.gap = 6.0F;
        this.minGap = this.gap / 2.0F;
        this.minSweep = 1.0F;
        this.valueTextSizeRes = R.dimen.ew;
        this.percentTextSizeRes = R.dimen.eg;
        this.animationDuration = 1500L;
        this.formatter = new DecimalFormat("#.##");
        this.animateValue = 1.0F;
        this.savedLayerType = 0;
        this.textBuilder = new StringBuilder();
        this.initPaints();
    }
}
