package app.core;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.PathInterpolator;

public final class CircleLoaderDrawable extends AnimatedDrawableBase {

	public CircleLoaderDrawable() {
		setProgress(0f);
	}

	@Override
	public final void draw(Canvas canvas, Paint paint) {
		if (bounds != null) {
			paint.setStyle(Paint.Style.STROKE);
			int radius = Math.min(bounds.width(), bounds.height()) / 2;
			paint.setStrokeWidth(radius / 12);
			canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
		}
	}

	@Override
	public final ValueAnimator createAnimator() {
		float[] fractions = new float[]{0f, 0.7f, 1f};
		ValueAnimatorBuilder builder = new ValueAnimatorBuilder(this);
		builder.addKeyframes(fractions, AnimationProperties.SCALE, new Float[]{0f, 1f, 1f});
		builder.addKeyframesInt(fractions, AnimationProperties.ALPHA, new Integer[]{255, 178, 0});
		builder.duration = 1000L;
		KeyframeInterpolator interpolator = new KeyframeInterpolator(
				new PathInterpolator(0.21f, 0.53f, 0.56f, 0.80f));
		interpolator.fractions = fractions;
		builder.interpolator = interpolator;
		return builder.build();
	}
}
